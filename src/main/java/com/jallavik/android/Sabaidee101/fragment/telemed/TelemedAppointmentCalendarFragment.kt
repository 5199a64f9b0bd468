/*
 * Lets the user pick an appointment day from a month calendar for the ward that the host
 * TelemedAppointmentFormActivity holds. onCreateView sets up the times-square picker with a custom
 * cell layout, a decorator and a Thai month title, then asks the activity to refresh slots. The
 * fetch callback rebuilds mSlotReferenceMap, keyed by each slot's local day, and re-initialises
 * the picker so the decorator can mark those days. A tapped day is looked up in the same map: a
 * hit stores currentDate and activates the choose button, while a miss clears the pick. The inner
 * decorator reads mSlotReferenceMap and selectedLocalDate, so both must be set before cells are
 * redrawn.
 */
package com.jallavik.android.Sabaidee101.fragment.telemed

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.activity.telemed.TelemedAppointmentFormActivity
import com.jallavik.android.Sabaidee101.databinding.FragmentTelemedAppointmentCalendarBinding
import com.jallavik.android.Sabaidee101.databinding.FragmentTelemedAppointmentTimeslotBinding
import com.jallavik.android.Sabaidee101.helper.DateUtil
import com.jallavik.android.Sabaidee101.helper.SharedPrefUtil
import com.jallavik.android.Sabaidee101.model.TelemedWard
import com.jallavik.android.Sabaidee101.model.TelemedWardSlot
import com.jallavik.android.Sabaidee101.widget.SlotDataCallback
import com.squareup.timessquare.CalendarCellDecorator
import com.squareup.timessquare.CalendarCellView
import com.squareup.timessquare.CalendarPickerView
import com.squareup.timessquare.DayViewAdapter
import com.squareup.timessquare.setMonthFormatter

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

import org.joda.time.DateTime
import org.joda.time.LocalDate

class TelemedAppointmentCalendarFragment : Fragment() {

    private lateinit var calendarBinding: FragmentTelemedAppointmentCalendarBinding
    private lateinit var binding: FragmentTelemedAppointmentTimeslotBinding


    var currentWard: TelemedWard? = null
    var currentSlot: TelemedWardSlot? = null
    var adapter: TelemedAppointmentTimeSlotFragment.WardSlotAdapter? = null

    private var initialY = 0f
    private var endY = 0f
    private var minDate: Calendar? = null
    private val month = -1
    private var isRefresh = true
    private var isDown = false
    private var daysName: GridView? = null
    private var calendar: CalendarPickerView? = null
    private var selectedDate: Date? = null
    private var selectedLocalDate: LocalDate? = null
    var currentDate: Date? = null
    private var sharedPrefUtil: SharedPrefUtil? = null
    var slots = arrayListOf<TelemedWardSlot>()
    var mSlotReferenceMap: HashMap<Date, TelemedWardSlot>? = hashMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host must be TelemedAppointmentFormActivity, or this cast throws; the ward is read
        // once here, when the fragment is created.
        val formActivity = activity as TelemedAppointmentFormActivity
        currentWard = formActivity.currentWard
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        calendarBinding = FragmentTelemedAppointmentCalendarBinding.inflate(inflater, container, false)
        val root = calendarBinding.root
        // Both bindings wrap the same root view, so binding.chooseBtn is the same button found by
        // id below.
        binding = FragmentTelemedAppointmentTimeslotBinding.bind(calendarBinding.root)
        if (currentWard != null) {
            val textView = root.findViewById<TextView>(R.id.ward_name)
            textView.text = currentWard!!.name
        }
        root.findViewById<View>(R.id.chooseBtn).setOnClickListener {
            val formActivity = activity as TelemedAppointmentFormActivity
            formActivity.nextScreen()
        }
        selectedDate = Date()
        minDate = Calendar.getInstance()
        // minDate is moved to the first of the current month, so the days of this month before
        // today still appear; the decorator greys them.
        minDate!!.time = selectedDate
        minDate!![Calendar.DAY_OF_MONTH] = 1
        val nextYear = Calendar.getInstance()
        nextYear.time = Date()
        // Despite its name, nextYear is one month after today, and that is the upper bound given
        // to the picker.
        nextYear.add(Calendar.MONTH, 1)
        sharedPrefUtil = SharedPrefUtil(requireContext())
        this.calendar = root.findViewById<CalendarPickerView>(R.id.calendar_view)
        this.calendar!!.setDecorators(listOf<CalendarCellDecorator>(CustomCalendarCellDecorator(requireContext())))
        this.calendar!!.setCustomDayView(CustomDayViewAdapter())
        this.calendar!!.setMonthFormatter { date ->
            val cal = Calendar.getInstance()
            cal.time = date
            val month = cal[Calendar.MONTH]
            // THAI_FULL_MONTH is indexed by Calendar.MONTH, which runs 0 to 11.
            val rawName = DateUtil.THAI_FULL_MONTH[month]
            // Buddhist Era year
            val year = cal[Calendar.YEAR] + 543
            // For example, Gregorian year 2000 becomes 2543.
            String.format("%s %d", rawName, year)
        }

        this.calendar!!.init(minDate!!.time, nextYear.time).inMode(CalendarPickerView.SelectionMode.SINGLE)
            .withSelectedDate(selectedDate)

        this.calendar!!.setOnDateSelectedListener(object : CalendarPickerView.OnDateSelectedListener {
            override fun onDateSelected(date: Date) {
                val selectedSlot =
                    mSlotReferenceMap!![DateTime(date).toLocalDate().toDate()]
                if (selectedSlot != null) {
                    selectedLocalDate = LocalDate(date)
                    currentDate = date
                    binding.chooseBtn.isActivated = true
                } else {
                    // A day without a slot deactivates the button and drops the earlier pick.
                    binding.chooseBtn.isActivated = false
                    selectedLocalDate = null
                    currentDate = null
                }
                Log.v("selectedLocalDate", "$selectedLocalDate")
            }

            override fun onDateUnselected(date: Date) {

            }
        })

        if (currentWard != null) {
            val formActivity = activity as TelemedAppointmentFormActivity
            formActivity.refreshSlots(object : SlotDataCallback {
                override fun onFinishFetching(response: ArrayList<TelemedWardSlot>) {
                    // A fresh map replaces the old one, so slots from an earlier fetch do not
                    // linger.
                    mSlotReferenceMap = hashMapOf()
                    for (slot in response) {
                        val fromDate = DateTime(slot.fromDate).toLocalDate().toDate()
                        val endDate = DateTime(slot.endDate).toLocalDate().toDate()
                        // A slot is stored under its start day and, if different, its end day;
                        // days strictly between them get no entry. A later slot on the same day
                        // overwrites an earlier one.
                        mSlotReferenceMap!![fromDate] = slot
                        if (fromDate != endDate)
                            mSlotReferenceMap!![endDate] = slot
                    }

                    // Re-initialising makes the picker rebuild its cells, so the decorator runs
                    // again against the new map; no date is preselected this time.
                    calendar!!.init(minDate!!.time, nextYear.time)
                        .inMode(CalendarPickerView.SelectionMode.SINGLE)

                    calendar!!.refreshDrawableState()
                }

            })


        }

        // This listener replaces the one set above, so a click first passes currentDate to the
        // activity and then advances.
        root.findViewById<Button>(R.id.chooseBtn).setOnClickListener {
            val formActivity = activity as TelemedAppointmentFormActivity
            formActivity.currentDate = currentDate
            formActivity.nextScreen()
        }
        // The button starts deactivated; onDateSelected activates it only for a day that has a
        // slot.
        root.findViewById<Button>(R.id.chooseBtn).setActivated(false)
        return root
    }

    class CustomDayViewAdapter : DayViewAdapter {

        /**
         * Each cell gets the custom layout, and its day_view TextView becomes the cell's
         * day-of-month text that the decorator colours.
         */
        override fun makeCellView(parent: CalendarCellView) {
            val inflater = LayoutInflater.from(parent.context)
            val layout = inflater.inflate(R.layout.telemed_day_view_custom, parent, false)
            parent.addView(layout)
            parent.setDayOfMonthTextView(layout.findViewById<TextView>(R.id.day_view))
        }
    }

    /**
     * It is an inner class so that it can read the fragment's mSlotReferenceMap and
     * selectedLocalDate on each decorate call.
     */
    inner class CustomCalendarCellDecorator(private val context: Context) : CalendarCellDecorator {


        override fun decorate(cellView: CalendarCellView, date: Date) {

            if (!cellView.isCurrentMonth) {
                // Days from neighbouring months stay in the grid but are fully transparent.
                cellView.alpha = 0.0f
            } else {
                cellView.alpha = 1.0f
            }


            val selectedLayout = cellView.findViewById<RelativeLayout>(R.id.selectedLayout)
            val icon = cellView.findViewById<RelativeLayout>(R.id.icon)

            val dateTime = DateTime(date)
            Log.d("mSlotReferenceMap", mSlotReferenceMap!!.size.toString())
            // The icon shows only on days that are keys in the slot map, which holds just the
            // start and end days of each slot.
            if (mSlotReferenceMap!![dateTime.toLocalDate().toDate()] != null) {
                icon.visibility = View.VISIBLE
            } else {
                icon.visibility = View.INVISIBLE
            }

            // Both sides are compared as local-midnight milliseconds; a match shows the
            // half-transparent selection layer and returns early, skipping the past-day grey.
            if (selectedLocalDate != null && selectedLocalDate!!.toDate().time == dateTime.toLocalDate().toDate().time) {
                cellView.dayOfMonthTextView.setTextColor(Color.BLACK)

                selectedLayout.alpha = 0.5f
                cellView.refreshDrawableState()

                return
            }

            // Past days are greyed out
            if (DateTime(date).toLocalDate().compareTo(DateTime().toLocalDate()) >= 0) {
                cellView.dayOfMonthTextView.setTextColor(Color.BLACK)
            } else {
                cellView.dayOfMonthTextView.setTextColor(Color.GRAY)
            }
            // Cells that are not selected hide the selection layer, which clears it from a day
            // that was picked earlier.
            selectedLayout.alpha = 0.0f

            cellView.refreshDrawableState()
        }
    }

}
