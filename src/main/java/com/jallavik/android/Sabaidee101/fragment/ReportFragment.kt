/*
 * Shows one member's daily health reports in a swipeable pager whose last page is today, with a
 * row of member buttons above it to switch whose reports are shown. At creation the fragment works
 * out the current member id from shared preferences, and creates a "me" user if none is stored.
 * The pager adapter then builds one ReportSelectFragment per day from that id and the page's day
 * offset from today. The buttons, page selection, calendar results and member-list results all
 * update the shared userId, selectedDateTime and numPage. The pager is then moved through
 * refreshPage or refreshPager.
 */
package com.jallavik.android.Sabaidee101.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.activity.MainActivity
import com.jallavik.android.Sabaidee101.activity.member.MemberCalendarActivity
import com.jallavik.android.Sabaidee101.activity.member.MemberListActivity
import com.jallavik.android.Sabaidee101.databinding.FragmentReportBinding
import com.jallavik.android.Sabaidee101.db.ReportDataSource
import com.jallavik.android.Sabaidee101.db.UserDataSource
import com.jallavik.android.Sabaidee101.fragment.report.ReportSelectFragment
import com.jallavik.android.Sabaidee101.helper.DateUtil
import com.jallavik.android.Sabaidee101.helper.SharedPrefUtil
import com.jallavik.android.Sabaidee101.model.User
import com.jallavik.android.Sabaidee101.service.AnalyticService
import com.jallavik.android.Sabaidee101.widget.UserButton
import com.jallavik.android.Sabaidee101.widget.ViewPagerCustomDuration

import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import org.joda.time.DateTime
import org.joda.time.LocalDate

class ReportFragment : Fragment() {
    private lateinit var binding: FragmentReportBinding

    val TAG = "Health Report Screen"

    /**
     * Id of the member whose reports are paged; kept in step with sharedPrefUtil.currentUserId,
     * which other screens also read and write.
     */
    private var userId: Long? = null
    private var user: User? = null
    var members: ArrayList<User>? = null
    private var isRefreshPage: Boolean = false

    private lateinit var viewPager: ViewPagerCustomDuration

    private var listView: RecyclerView? = null

    private lateinit var reportDataSource: ReportDataSource
    private lateinit var userDataSource: UserDataSource
    private var currentMemberButton: UserButton? = null

    private lateinit var sharedPrefUtil: SharedPrefUtil
    private lateinit var mPageReferenceMap: HashMap<Int, ReportSelectFragment>

    /**
     * Day currently shown; read by the next/previous buttons, the calendar launch and onResume,
     * and rewritten whenever a page is selected.
     */
    var selectedDateTime: DateTime = DateTime()
    /**
     * Page count of the pager; the last index (numPage - 1) is always today, so growing this value
     * adds older days at the front.
     */
    private var numPage = 365

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPrefUtil = SharedPrefUtil(requireContext())
        userDataSource = UserDataSource(context)
        reportDataSource = ReportDataSource(context)

        // A stored id of -1 means "unset": fall back first to the current member, then to the
        // owner's own id, and create the owner user only when both are unset.
        userId = sharedPrefUtil.currentUserId
        if (userId != null && userId == -1L) {
            userId = sharedPrefUtil.myUserId
            if (userId != null && userId == -1L) {
                userId = userDataSource.createMe()
                sharedPrefUtil.myUserId = userId
            }
        }

        // From here userId is expected to be non-null; it is written back so later screens see the
        // same current member.
        user = userDataSource.getUserById(userId!!)
        members = userDataSource.all
        sharedPrefUtil.currentUserId = userId

        selectedDateTime = DateTime()

        val bundle = Bundle()
        AnalyticService.logEvent("open_report_screen", bundle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentReportBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Rebuilds the adapter one message later on the main looper so pages pick up changes made
     * while away, then jumps back to selectedDateTime's page.
     */
    override fun onResume() {
        super.onResume()
        Handler().postDelayed({
            val fm = childFragmentManager
            mPagerAdapter = ReportPagerAdapter(fm)
            viewPager.adapter = mPagerAdapter
            refreshPage(selectedDateTime, 1)
        }, 1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewPager = binding.viewPager

        val fm = childFragmentManager
        mPagerAdapter = ReportPagerAdapter(fm)
        viewPager.adapter = mPagerAdapter

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageScrollStateChanged(state: Int) {


            }

            // Pages map to days by offset from the last page; with numPage 365, position 360 is 4
            // days ago.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    // Reached the oldest page: prepend another year of pages and move back to the same day
                    numPage = numPage + 365
                    // After growing by 365, the day that was at index 0 now sits at index 365 (0 -
                    // 364 and 365 - 729 both give -364 days). The pager is moved there without
                    // animation, and the pages on either side are refreshed.
                    mPagerAdapter!!.notifyDataSetChanged()

                    val handler = Handler()
                    handler.postDelayed({
                        viewPager.setCurrentItem(365, false)
                        mPagerAdapter!!.refreshView(365)
                        mPagerAdapter!!.refreshView(365 - 1)
                        mPagerAdapter!!.refreshView(365 - 2)
                    }, 1)
                } else {
                    // Same position-to-day mapping as ReportPagerAdapter.getItem, so the header
                    // and MainActivity.selectedDate match the page on screen.
                    val posOffset = position - (numPage - 1)
                    selectedDateTime = DateTime().plusDays(posOffset)
                    val thaiDateForTimeline = DateUtil.convertToThaiDateForTimeline(
                        context!!,
                        selectedDateTime.toDate()
                    )
                    binding.dayText.text = thaiDateForTimeline
                    (activity as MainActivity?)!!.selectedDate = selectedDateTime.toDate()
                    isRefreshPage = false
                }

            }
        })

        // Start on today's page.
        viewPager.currentItem = numPage - 1

        binding.nextBtn.setOnClickListener { v ->
            val tempDateTime = selectedDateTime.plusDays(1)
            // Next stops at today: a day after now is never selected, but the event is still
            // logged.
            if (tempDateTime.compareTo(DateTime()) <= 0) {
                selectedDateTime = tempDateTime
                refreshPage(tempDateTime, 100)
            }
            val bundle = Bundle()
            AnalyticService.logEvent("report_next_day", bundle)
        }
        binding.previousBtn.setOnClickListener { v ->
            val tempDateTime = selectedDateTime.plusDays(-1)
            // Previous has no lower bound here; days older than the pager holds are handled by the
            // index-0 growth in onPageSelected.
            selectedDateTime = tempDateTime
            refreshPage(tempDateTime, 100)
            val bundle = Bundle()
            AnalyticService.logEvent("report_previous_day", bundle)
        }
        binding.calendarBtn.setOnClickListener { v -> clickMemberCalendar() }

        refreshMemberButtons()
    }

    /**
     * Rebuilds the member row to fit the screen width, then adds an "add" button that opens the
     * member list.
     */
    fun refreshMemberButtons() {
        val userButtonContainerView = binding.userChooseView
        userButtonContainerView.removeAllViews()
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        val lastMarginMemberButton = 95
        val margin = 20
        var buttonWidth = 125

        // Integer division already floors; for a 1080 px wide screen (1080 - 95) / 125 = 7. The
        // loop then shows at most 6 members, leaving room for the 95 px add button.
        val numMember = Math.floor(((width - lastMarginMemberButton) / buttonWidth).toDouble()).toInt()

        var isCheckUser = false
        var countUser = 0

        members = userDataSource.all
        for (m in members!!) {
            if (countUser >= numMember - 1) {
                break
            }

            // Keep the last member slot for the current user if it has not been shown yet
            if (countUser == numMember - 2 && !isCheckUser && m.id!! != sharedPrefUtil.currentUserId) {
                continue
            }

            val button = UserButton(context)

            // set layout
            val params = LinearLayout.LayoutParams(
                buttonWidth,
                ViewGroup.LayoutParams.MATCH_PARENT, 0.0f
            )
            params.setMargins(10 * 2, 10, 10, 10)
            button.layoutParams = params
            button.setUserIcon(m)
            if (m.id!! != sharedPrefUtil.currentUserId) {
                button.setUserSelected(false)
            } else {
                // Remembered so changeCurrentMember can clear its highlight later.
                currentMemberButton = button
                button.setUserSelected(true)
                isCheckUser = true
            }

            button.setOnClickListener { v -> changeCurrentMember(m.id!!, button) }
            binding.userChooseView.addView(button)
            countUser++
        }

        val button = ImageButton(context)
        button.background = resources.getDrawable(R.drawable.round_transparent_button)
        val params = LinearLayout.LayoutParams(
            lastMarginMemberButton,
            ViewGroup.LayoutParams.MATCH_PARENT, 0.0f
        )
        params.setMargins(margin, 10, 10, 10)
        button.layoutParams = params

        Glide.with(requireContext())
            .load(R.mipmap.ic_add)
            .into(button)
        button.setOnClickListener {
            val intent = Intent(context, MemberListActivity::class.java)
            intent.putExtra("userId", userId as Serializable?)
            // The member list is started with REPORT_SUCCESS as request code; onActivityResult
            // reacts to REPORT_SUCCESS as result code.
            startActivityForResult(intent, MainActivity.REPORT_SUCCESS)
        }

        binding.userChooseView.addView(button)
    }

    /**
     * Saves the current member for the calendar screen and passes the shown day in the same date
     * pattern that onActivityResult parses back.
     */
    fun clickMemberCalendar() {
        sharedPrefUtil.currentUserId = userId

        val bundle = Bundle()
        AnalyticService.logEvent("open_calendar_record", bundle);

        val intent = Intent(context, MemberCalendarActivity::class.java)
        intent.putExtra("userId", userId as Serializable?)
        intent.putExtra(
            "selectedDate",
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(selectedDateTime.toDate())
        )
        startActivityForResult(intent, 5)
    }

    /**
     * Expects currentMemberButton to be set by refreshMemberButtons. It moves the highlight to the
     * tapped button, then jumps the pager to today for the new member.
     */
    fun changeCurrentMember(memberId: Long, button: UserButton) {
        userId = memberId
        sharedPrefUtil.currentUserId = userId

        user = userDataSource.getUserById(userId!!)

        currentMemberButton!!.setUserSelected(false)
        button.setUserSelected(true)
        currentMemberButton = button

        refreshPager()

        val bundle = Bundle()
        bundle.putLong("item_id", memberId)
        AnalyticService.logEvent("switch_member", bundle)
    }

    /**
     * Builds one report page per day and keeps a map from position to live page so pages can be
     * told to reload.
     */
    inner class ReportPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        private val mPageReferenceMap: HashMap<Int, ReportSelectFragment> =
            HashMap<Int, ReportSelectFragment>()

        override fun getCount(): Int {
            return numPage
        }

        override fun getItem(position: Int): Fragment {
            // Last page is today; position p is today plus (p - numPage + 1) days.
            val posOffset = position - (numPage - 1)
            val date = DateTime().plusDays(posOffset)
            val args = Bundle()
            args.putString(
                "selectedDate",
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(date.toDate())
            )
            args.putLong("userId", userId!!)
            val fragment = ReportSelectFragment()
            fragment.arguments = args
            // Recorded so refreshView can reach pages that are alive; destroyItem removes them
            // again.
            mPageReferenceMap[position] = fragment
            return fragment
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
            mPageReferenceMap.remove(position)
        }

        /**
         * Does nothing for positions whose page is not currently held, such as ones outside the
         * offscreen range.
         */
        fun refreshView(position: Int) {
            if (mPageReferenceMap[position] != null) {
                val fragment = mPageReferenceMap[position]
                fragment!!.refreshPage()
            }
        }
    }

    private var mPagerAdapter: ReportPagerAdapter? = null

    /**
     * Whole days between the date and today; for a date 3 days back and numPage 365 the target
     * page is 361. The delay argument is not used.
     */
    fun refreshPage(date: DateTime, delay: Int) {
        val now =
            ((LocalDate.now().toDate().time - DateTime(date).toLocalDate().toDate().time) / 86400000).toInt()
        viewPager.setCurrentItem(numPage - 1 - now, true)
    }

    /**
     * Jumps to the page of the given day without animation and reloads it and up to two live
     * neighbours on each side.
     */
    fun refreshPager(selectedDate: DateTime) {
        val date = selectedDate.toDate()
        val pageOf =
            ((LocalDate.now().toDate().time - DateTime(date).toLocalDate().toDate().time) / 86400000).toInt()
        var i = numPage - 1 - pageOf

        // A date older than the pager reaches gives a negative index; adding a year of pages
        // shifts it. For example, 400 days back with numPage 365 gives -36, which becomes 329
        // after numPage rises to 730.
        if (i < 0) {
            numPage = numPage + 365
            mPagerAdapter!!.notifyDataSetChanged()
            i = numPage - 1 - pageOf
        }

        val handler = Handler()
        // Deferred to a later main-looper message so the move and reloads run after the current
        // call returns.
        handler.postDelayed({
            viewPager.setCurrentItem(i, false)
            mPagerAdapter!!.refreshView(i)
            mPagerAdapter!!.refreshView(i - 1)
            mPagerAdapter!!.refreshView(i - 2)
            mPagerAdapter!!.refreshView(i + 1)
            mPagerAdapter!!.refreshView(i + 2)
        }, 1)
    }

    /**
     * Same as refreshPager(DateTime) but for today, so pageOf is 0 and the target is the last
     * page.
     */
    fun refreshPager() {
        val date = Date()
        val pageOf =
            ((LocalDate.now().toDate().time - DateTime(date).toLocalDate().toDate().time) / 86400000).toInt()
        var i = numPage - 1 - pageOf

        if (i < 0) {
            numPage = numPage + 365
            mPagerAdapter!!.notifyDataSetChanged()
            i = numPage - 1 - pageOf
        }

        val handler = Handler()
        handler.postDelayed({
            viewPager.setCurrentItem(i, false)
            mPagerAdapter!!.refreshView(i)
            mPagerAdapter!!.refreshView(i - 1)
            mPagerAdapter!!.refreshView(i - 2)
            mPagerAdapter!!.refreshView(i + 1)
            mPagerAdapter!!.refreshView(i + 2)
        }, 1)
    }

    fun updatePage(position: Int): ReportSelectFragment {
        val date = selectedDateTime.plusDays(position - 1).toDate()
        var fragment = mPageReferenceMap!![position]
        fragment!!.setCurrentDate(date)
        return fragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // REPORT_SUCCESS carries the date picked on the calendar, or the member picked in the
        // member list (stored as the current member). If that date cannot be parsed, the screen
        // falls back to today.
        if (resultCode == MainActivity.REPORT_SUCCESS) {
            if (data != null) {
                userId = sharedPrefUtil.currentUserId
                user = userDataSource.getUserById(userId!!)
                val selectedDate = data.getStringExtra("selectedDate")
                try {
                    val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(selectedDate)
                    selectedDateTime = DateTime(date)
                } catch (e: ParseException) {
                    selectedDateTime = DateTime()
                }
                refreshMemberButtons()
                refreshPager(selectedDateTime)
            }
        }
    }
}
