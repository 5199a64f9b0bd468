/*
 * Shows the confirmation screen for an appointment. It reads the ward and slot held by the host
 * TelemedAppointmentFormActivity and fills in the ward name and the slot's date range. The choose
 * button moves the activity on to its next screen.
 */
package com.jallavik.android.Sabaidee101.fragment.telemed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.activity.telemed.TelemedAppointmentFormActivity
import com.jallavik.android.Sabaidee101.helper.DateUtil

class TelemedAppointmentConfirmFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The host must be TelemedAppointmentFormActivity; each cast below throws otherwise.
        val root: View = inflater.inflate(R.layout.fragment_telemed_appointment_confirm, container, false)
        root.findViewById<View>(R.id.chooseBtn).setOnClickListener {
            val formActivity : TelemedAppointmentFormActivity = activity as TelemedAppointmentFormActivity
            formActivity.nextScreen()
        }


        // A null ward or slot leaves the matching text view as the layout defines it.
        if ((activity as TelemedAppointmentFormActivity).currentWard != null) {
            val textView = root.findViewById<TextView>(R.id.ward_name)
            textView.text = (activity as TelemedAppointmentFormActivity).currentWard!!.name
        }

        if ((activity as TelemedAppointmentFormActivity).currentSlot != null) {
            val slot = (activity as TelemedAppointmentFormActivity).currentSlot!!
            val time = root.findViewById<TextView>(R.id.time_description)
            // The range is built from the slot's start and end by DateUtil's Thai formatter.
            time.text = DateUtil.convertToThaiDateRange(slot.fromDate, slot.endDate)
        }
        return root
    }
}
