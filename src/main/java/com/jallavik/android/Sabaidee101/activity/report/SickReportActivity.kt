/*
 * Collects symptoms for one member and turns them into a stored sick report. onCreate reads the
 * member id, an optional report id and an optional selectedDate, and on first creation places
 * ReportFormFragment in R.id.content with the report id. submitReport either writes symptoms into
 * the existing report, marking it not fine, or stores a new report dated from selectedDate or now.
 * finishWithDay then returns REPORT_SUCCESS with a day string in the pattern FineReportActivity
 * also uses.
 */
package com.jallavik.android.Sabaidee101.activity.report

import android.content.Intent
import android.os.Bundle
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.activity.MainActivity
import com.jallavik.android.Sabaidee101.activity.common.BaseActivity
import com.jallavik.android.Sabaidee101.db.ReportDataSource
import com.jallavik.android.Sabaidee101.fragment.report.ReportFormFragment
import com.jallavik.android.Sabaidee101.model.Report
import com.jallavik.android.Sabaidee101.model.Symptom
import com.jallavik.android.Sabaidee101.service.AnalyticService
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The sick report: ReportFormFragment's symptom grid. Submitting stores the report for the member
 * and day it was opened with, or changes the report whose id it got, then returns to that day.
 */
class SickReportActivity : BaseActivity() {

    companion object {
        const val PARAM_USER_ID = "userId"
        const val PARAM_REPORT_ID = "reportId"
    }

    /**
     * submitReport saves whatever this list holds at the moment it is called; an empty list is
     * stored as it is.
     */
    var symptoms: ArrayList<Symptom> = ArrayList()

    private var userId: Long = -1
    /**
     * -1 means a new report; any other value makes submitReport load and change that report.
     */
    private var reportId: Long = -1
    private var selectedDate: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_form)
        title = getString(R.string.title_activity_sick_report)

        userId = intent.getLongExtra(PARAM_USER_ID, -1)
        reportId = intent.getLongExtra(PARAM_REPORT_ID, -1)
        selectedDate = intent.getStringExtra("selectedDate")
        AnalyticService.logEvent(if (reportId == -1L) "open_sick_report" else "open_edit_report", Bundle())

        if (savedInstanceState == null) {
            val fragment = ReportFormFragment()
            fragment.arguments = Bundle().apply { putLong("reportId", reportId) }
            supportFragmentManager.beginTransaction().replace(R.id.content, fragment).commit()
        }
    }

    fun submitReport() {
        val reportDataSource = ReportDataSource(this)
        val day = if (selectedDate != null) SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(selectedDate!!) else Date()
        if (reportId != -1L) {
            val report = reportDataSource.getReportById(reportId)
            report.fine = false
            report.symptoms = symptoms
            reportDataSource.updateReport(report)
            // Edits return the report's own start day, not selectedDate, so the caller goes back
            // to the day the report belongs to; startedAt must be set on the stored report.
            finishWithDay(report.startedAt!!)
            // finish only schedules the close, so this log call still runs.
            AnalyticService.logEvent("edit_report", Bundle())
        } else {
            val report = Report(false, symptoms, null, "", null, null, userId)
            report.startedAt = day
            report.createdAt = day
            reportDataSource.createReport(report)
            finishWithDay(day)
            AnalyticService.logEvent("create_sick_report", Bundle())
        }
    }

    private fun finishWithDay(day: Date) {
        val intent = Intent()
        intent.putExtra("selectedDate", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(day))
        setResult(MainActivity.REPORT_SUCCESS, intent)
        finish()
    }
}
