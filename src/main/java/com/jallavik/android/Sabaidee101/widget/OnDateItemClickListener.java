/*
 * Callback passing on the date of a clicked item in a week page.
 */
package com.jallavik.android.Sabaidee101.widget;

import org.joda.time.DateTime;

public interface OnDateItemClickListener {
    void onChange(DateTime date);
}
