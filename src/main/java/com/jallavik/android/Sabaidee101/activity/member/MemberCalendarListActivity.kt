/*
 * Shows the current user's own reports as a vertical list, with each row styled by whether the
 * report is marked fine. onCreate builds the preference and database helpers, reads the current
 * user id and loads the reports that user created. It hands that list to ReportAdapter. The
 * adapter picks a view type from Report.fine, inflates the positive or negative row layout to
 * match, and its ViewHolder fills in the date, symptom and extra text. Both handled menu actions
 * go back to the previous screen.
 */
package com.jallavik.android.Sabaidee101.activity.member

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.activity.common.BaseActivity
import com.jallavik.android.Sabaidee101.databinding.ActivityMemberCalendarListBinding
import com.jallavik.android.Sabaidee101.db.ReportDataSource
import com.jallavik.android.Sabaidee101.db.UserDataSource
import com.jallavik.android.Sabaidee101.helper.DateUtil
import com.jallavik.android.Sabaidee101.helper.SharedPrefUtil
import com.jallavik.android.Sabaidee101.model.Report
import com.jallavik.android.Sabaidee101.service.AnalyticService

import java.util.ArrayList

class MemberCalendarListActivity : BaseActivity() {
    private lateinit var listBinding: ActivityMemberCalendarListBinding
    private lateinit var context: Context
    var sharedPrefUtil: SharedPrefUtil? = null
    var userDataSource: UserDataSource? = null
    var reportDataSource: ReportDataSource? = null
    var reports = ArrayList<Report>()
    var adapter: ReportAdapter? = null
    private var nextScreen: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listBinding = ActivityMemberCalendarListBinding.inflate(layoutInflater)
        setContentView(listBinding.root)

        val logBundle = Bundle()
        AnalyticService.logEvent("open_list_record", logBundle)

        setTitle(getString(R.string.title_activity_member_calendar_list))

        val context: Context = this
        sharedPrefUtil = SharedPrefUtil(context)
        this.userDataSource = UserDataSource(context)
        this.reportDataSource = ReportDataSource(context)

        val mLayout = LinearLayoutManager(context)
        mLayout.orientation = LinearLayoutManager.VERTICAL
        listBinding.listView.layoutManager = mLayout

        // Both !! throw if shared preferences hold no current user id, so this screen needs a
        // signed-in user before it opens.
        val userId = sharedPrefUtil!!.currentUserId!!
        // Only reports whose creator matches this id are loaded; the same ArrayList object is
        // passed to the adapter, which stores it as its items.
        reports = reportDataSource!!.getAllFilterCreatedBy(userId)
        adapter = ReportAdapter(reports)
        listBinding.listView.adapter = adapter
        adapter!!.notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.calendar_list_form, menu)
        // The list item is kept in nextScreen, but the selection handler below matches it by id
        // instead.
        nextScreen = menu.findItem(R.id.calendar_list)
        return true
    }

    /**
     * The toolbar home button and the list item both call onBackPressed, and the result from super
     * is then returned for every item, handled or not.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.calendar_list -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    class ReportAdapter(private val items : ArrayList<Report>) : RecyclerView.Adapter<ReportAdapter.ViewHolder>() {

        companion object {
            /**
             * These are the view type codes returned by getItemViewType and checked in
             * onCreateViewHolder; any value other than TYPE_FINE_REPORT gets the negative layout.
             */
            var TYPE_FINE_REPORT = 1
            var TYPE_SICK_REPORT = 2
        }

        /**
         * For example, a report with fine true yields type 1 and item_report_positive_small, while
         * fine false yields type 2 and item_report_negative_small.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            if (viewType == TYPE_FINE_REPORT)
                return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_report_positive_small, parent, false))
            return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_report_negative_small, parent, false))
        }

        override fun getItemCount(): Int { return items.size }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.bind(item)
        }

        /**
         * bind reads symptomText only on the non-fine branch, so this check on Report.fine must
         * stay in step with the layout each type inflates.
         */
        override fun getItemViewType(position: Int): Int {
            if (items[position].fine) return TYPE_FINE_REPORT
            return TYPE_SICK_REPORT
        }

        class ViewHolder(itemsView : View) : RecyclerView.ViewHolder(itemsView) {
            /**
             * Both branches format createdAt through DateUtil with the row's context; fine rows
             * leave out the symptom field and set only the date and moreInfo.
             */
            fun bind(report : Report) {
                if (report.fine) {
                    val dateText = DateUtil.convertToThaiDateForTimeline(itemView.context, report.createdAt)
                    itemView.findViewById<TextView>(R.id.dayText).text = dateText
                    itemView.findViewById<TextView>(R.id.moreInfoText).text = report.moreInfo
                } else {
                    val dateText = DateUtil.convertToThaiDateForTimeline(itemView.context, report.createdAt)
                    itemView.findViewById<TextView>(R.id.dayText).text = dateText
                    itemView.findViewById<TextView>(R.id.symptomText).text = report.getSymptomName()
                    itemView.findViewById<TextView>(R.id.moreInfoText).text = report.moreInfo                }
                itemView.setOnClickListener {  }
            }
        }
    }
}
