package com.jallavik.android.Sabaidee101.widget

import com.jallavik.android.Sabaidee101.model.TelemedWardSlot

/**
 * Receives a ward's slots once the telemed server has answered.
 */
interface SlotDataCallback {
    fun onFinishFetching(slots: ArrayList<TelemedWardSlot>)
}
