/*
 * Shows a member's health reports on a month calendar and hands back the day the user taps.
 * onCreate parses the incoming date, derives the range start in minYear, loads the day-to-report
 * map from that start and only then initialises the CalendarPickerView. That order matters because
 * init draws the cells, and CustomCalendarCellDecorator reads both the map and selectedLocalDate
 * for each cell. Tapping a day returns it as a formatted result and finishes. Pulling down at the
 * top calls refresh, which moves minYear one month earlier, reloads the map and re-initialises the
 * picker.
 */
package com.jallavik.android.Sabaidee101.activity.member

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.activity.MainActivity
import com.jallavik.android.Sabaidee101.activity.common.BaseActivity
import com.jallavik.android.Sabaidee101.activity.report.ReportMultipleShareActivity
import com.jallavik.android.Sabaidee101.activity.report.SickReportActivity
import com.jallavik.android.Sabaidee101.databinding.ActivityMemberCalendarBinding
import com.jallavik.android.Sabaidee101.db.ReportDataSource
import com.jallavik.android.Sabaidee101.db.UserDataSource
import com.jallavik.android.Sabaidee101.helper.DateUtil
import com.jallavik.android.Sabaidee101.helper.SharedPrefUtil
import com.jallavik.android.Sabaidee101.model.Avatar
import com.jallavik.android.Sabaidee101.model.Report
import com.jallavik.android.Sabaidee101.model.User
import com.jallavik.android.Sabaidee101.service.AnalyticService
import com.squareup.timessquare.CalendarCellDecorator
import com.squareup.timessquare.CalendarCellView
import com.squareup.timessquare.CalendarPickerView
import com.squareup.timessquare.DayViewAdapter
import com.squareup.timessquare.setMonthFormatter

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap

import org.joda.time.DateTime
import org.joda.time.LocalDate

class MemberCalendarActivity : BaseActivity() {

    private lateinit var context: Context
    private lateinit var sharedPrefUtil: SharedPrefUtil
    private lateinit var userDataSource: UserDataSource
    private lateinit var reportDataSource: ReportDataSource

    private lateinit var user : User

    /**
     * Reports keyed by day, loaded from minYear onward; the decorator looks up each cell's
     * local-midnight Date here.
     */
    private var mReportReferenceMap: HashMap<Date, Report>? = null

    private lateinit var selectedDate: Date

    private lateinit var calendar: CalendarPickerView
    private lateinit var minYear: Calendar
    /**
     * Used as month - 1 = -2 for Calendar.MONTH; the lenient Calendar rolls that back into the
     * previous year.
     */
    private val month = -1

    private var nextScreen: MenuItem? = null

    private lateinit var selectedLocalDate: LocalDate

    /**
     * Blocks a second pull from starting refresh while one is pending; refresh sets it back to
     * true when done.
     */
    private var isRefresh = true

    private var daysName: GridView? = null

    private lateinit var binding: ActivityMemberCalendarBinding

    /**
     * Touch state: y of the previous event, y of the latest move, and whether that move went
     * downward.
     */
    private var initialY = 0f
    private var endY = 0f
    private var isDown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMemberCalendarBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        AnalyticService.logEvent("open_calendar_record", Bundle())

        setTitle(getString(R.string.title_activity_member_calendar))

        context = this

        val selectedDateString = intent.getStringExtra("selectedDate")
        // Falls back to the current time when the extra does not parse with this pattern.
        selectedDate = try {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(selectedDateString)
        } catch (e : ParseException) {
            Date()
        }
        selectedLocalDate = LocalDate(selectedDate)
        minYear = Calendar.getInstance()
        minYear.time = selectedDate
        // Example: selectedDate 15 May 2023 becomes 1 May 2023, then MONTH -2 rolls it to 1
        // November 2022, the first day the picker shows.
        minYear.set(Calendar.DAY_OF_MONTH, 1)
        minYear.set(Calendar.MONTH, month - 1)

        sharedPrefUtil = SharedPrefUtil(context)
        userDataSource = UserDataSource(context)
        reportDataSource = ReportDataSource(context)
        val userId = sharedPrefUtil.currentUserId!!
        user = userDataSource.getUserById(userId)!!

        // Loaded before calendar.init because init draws the cells and the decorator reads this
        // map.
        mReportReferenceMap = reportDataSource.getMapFilterSinceCreatedBy(user.id, minYear.time)

        val calendarEndDate = Calendar.getInstance()
        calendarEndDate.time = Date()
        // One day past today, so today itself falls inside the picker's range.
        calendarEndDate.add(Calendar.DAY_OF_MONTH, 1)

        calendar = findViewById(R.id.calendar_view)
        calendar.setMonthFormatter { date ->
            val cal = Calendar.getInstance()
            cal.time = date
            val m = cal.get(Calendar.MONTH)
            // MONTH is zero-based (0 to 11), matching an index into the month-name array.
            val monthName = DateUtil.THAI_FULL_MONTH[m]
            // Buddhist era year
            val year = cal.get(Calendar.YEAR) + 543
            // Example: a date in 2023 is shown with year 2566.
            String.format("%s %d", monthName, year)
        }
        calendar.decorators = listOf<CalendarCellDecorator>(CustomCalendarCellDecorator(context, user))
        calendar.setCustomDayView(CustomDayViewAdapter())
        calendar.init(minYear.time, calendarEndDate.time).inMode(CalendarPickerView.SelectionMode.SINGLE).withSelectedDate(selectedDate)

        calendar.setOnDateSelectedListener(object : CalendarPickerView.OnDateSelectedListener {
            override fun onDateSelected(date: Date) {
                selectedLocalDate = LocalDate(date)
                val data = Intent()
                data.putExtra( "selectedDate", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(date))
                // Callers read "selectedDate" back in the same pattern it was parsed with, under
                // REPORT_SUCCESS.
                setResult(MainActivity.REPORT_SUCCESS, data)
                finish()
            }

            override fun onDateUnselected(date: Date) {
            }
        })

        // Pulling down while at the top loads one more month back
        calendar.setOnTouchListener { v: View, ev: MotionEvent ->
            if (ev.action == MotionEvent.ACTION_MOVE)
            {
                endY = ev.y
                isDown = initialY - endY < 0
            }
            else if (ev.action == MotionEvent.ACTION_UP) {
                // A first child whose top is above -100 px means the list is at or near its top.
                if (isDown && calendar.getChildAt(0).top > -100 && isRefresh) {
                    isRefresh = false
                    refresh()
                }
                isDown = false
            }
            initialY = ev.y
            // Returning false leaves the event to the picker, so normal scrolling still works.
            false
        }

        calendar.setOnInvalidDateSelectedListener { date ->
        }

        binding.shareButton.setOnClickListener {
            val intent = Intent(context, ReportMultipleShareActivity::class.java)
            intent.putExtra(SickReportActivity.PARAM_USER_ID, userId)
            startActivity(intent)
        }
    }

    fun refresh() {
        // Moves the range start one month back and rebuilds the picker over the wider range. The
        // map is reloaded before init for the same reason as in onCreate, and this init passes no
        // selected date.
        runOnUiThread {
            minYear.add(Calendar.MONTH, -1)
            mReportReferenceMap = reportDataSource.getMapFilterSinceCreatedBy(user.id, minYear.time)
            val calendarEndDate = Calendar.getInstance()
            // Tomorrow again, computed from the current time.
            calendarEndDate.add(Calendar.DAY_OF_MONTH, 1)
            calendar.init(minYear.time, calendarEndDate.time).inMode(CalendarPickerView.SelectionMode.SINGLE)
            isRefresh = true
        }
    }

    override fun onCreateOptionsMenu(menu: Menu) : Boolean {
        menuInflater.inflate(R.menu.calendar_form, menu)
        nextScreen = menu.findItem(R.id.navigation_list)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                this.onBackPressed()
            }
            R.id.navigation_list -> {
                val intent = Intent(context, MemberCalendarListActivity::class.java)
                intent.putExtra(MemberFormActivity.PARAM_USER_ID, user.id)
                context.startActivity(intent)
            }
        }

        // Both handled items still return the superclass result.
        return super.onOptionsItemSelected(item)
    }

    class CustomDayViewAdapter : DayViewAdapter {
        /**
         * Inflates the custom cell layout and gives its day_view to the cell, so the picker writes
         * day numbers there; the decorator later finds selectedLayout and icon inside this layout.
         */
        override fun makeCellView(parent: CalendarCellView) {
            val cellView = LayoutInflater.from(parent.context).inflate(R.layout.day_view_custom, parent, false)
            parent.addView(cellView)
            val dayView = cellView.findViewById<TextView>(R.id.day_view)
            parent.setDayOfMonthTextView(dayView)
        }
    }

    inner class CustomCalendarCellDecorator(context: Context, user: User) : CalendarCellDecorator {

        private val user = user
        private val avatar = Avatar()
        private val context = context

        override fun decorate(cellView: CalendarCellView, date: Date) {

            val calendar = Calendar.getInstance()
            calendar.time = date

            // Days from neighbouring months turn invisible but keep their space in the grid.
            if (!cellView.isCurrentMonth) {
                cellView.alpha = 0f
            } else {
                cellView.alpha = 1f

            }

            val wrapper = cellView.findViewById<RelativeLayout>(R.id.selectedLayout)
            val dateTime = DateTime(date)
            // Both sides are local midnight in milliseconds, so the time of day is ignored when
            // matching the selected day.
            if (selectedLocalDate.toDate().time == dateTime.toLocalDate().toDate().time) {
                cellView.dayOfMonthTextView.setTextColor(Color.BLACK)
                wrapper.alpha = 0.5f

            } else {
                // Compares the full instant with now, so any cell dated after this moment is drawn
                // gray.
                if (calendar.time.time > Calendar.getInstance().time.time) { // Future date
                    cellView.dayOfMonthTextView.setTextColor(Color.GRAY)
                } else {
                    cellView.dayOfMonthTextView.setTextColor(Color.BLACK)
                }
                wrapper.alpha = 0f
            }

            var thumbnail =  cellView.findViewById<ImageView>(R.id.icon)
            // The key is the cell's local-midnight Date, so a report is found only when the map
            // holds that exact instant; the map is assigned in onCreate before any cell is drawn.
            val report = mReportReferenceMap!![dateTime.toLocalDate().toDate()]

            // The avatar resource is looked up by the user's avatarCode plus _sabaidee when fine
            // or _sick otherwise, e.g. code X gives X_sick. If there is no entry, or Avatar.map is
            // null, the avatar_1 images are used.
            if (report != null) {
                val avatarCode = user.avatarCode
                val avatarResId : Int?
                if (report.fine) {
                    avatarResId = Avatar.map?.get("${avatarCode}_sabaidee")
                    if (avatarResId != null) {
                        thumbnail.setImageResource(avatarResId)
                    }
                    else
                        thumbnail.setImageResource(R.mipmap.avatar_1_sabaidee)
                } else {
                    avatarResId = Avatar.map?.get("${avatarCode}_sick")
                    if (avatarResId != null) {
                        thumbnail.setImageResource(avatarResId)
                    }
                    else
                        thumbnail.setImageResource(R.mipmap.avatar_1_sick)
                }
                // The icon replaces the day number. Both alphas are set in each branch, so a cell
                // never keeps the look of an earlier decoration.
                thumbnail.alpha = 1f
                cellView.dayOfMonthTextView.alpha = 0f
            } else {
                thumbnail.alpha = 0f
                cellView.dayOfMonthTextView.alpha = 1f
            }

            // Redraws the cell with the alpha and colour changes made above.
            cellView.refreshDrawableState()
        }
    }
}
