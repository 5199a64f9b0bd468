/*
 * Stores a fine report as soon as the screen first opens, shows a message with the member's name,
 * and on close returns REPORT_SUCCESS with the report's day. The user id is read under
 * SickReportActivity's key. The day comes from the selectedDate extra, or is now when that extra
 * is absent, and the close button writes it back in the same pattern.
 */
package com.jallavik.android.Sabaidee101.activity.report

import android.content.Intent
import android.os.Bundle
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.activity.MainActivity
import com.jallavik.android.Sabaidee101.activity.common.BaseActivity
import com.jallavik.android.Sabaidee101.databinding.FragmentReportPositiveBinding
import com.jallavik.android.Sabaidee101.db.ReportDataSource
import com.jallavik.android.Sabaidee101.db.UserDataSource
import com.jallavik.android.Sabaidee101.model.Report
import com.jallavik.android.Sabaidee101.service.AnalyticService
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The fine report: stores it for the member and day it was opened with, shows the good news, and
 * closing returns to that day.
 */
class FineReportActivity : BaseActivity() {

    private lateinit var binding: FragmentReportPositiveBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentReportPositiveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AnalyticService.logEvent("open_fine_report", Bundle())

        val userId = intent.getLongExtra(SickReportActivity.PARAM_USER_ID, -1)
        val selectedDate = intent.getStringExtra("selectedDate")
        // The pattern is year-month-day, a literal T, the time with milliseconds, and a numeric
        // zone such as +0700.
        val day = if (selectedDate != null) SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(selectedDate) else Date()
        // Guarded so that recreating the screen, for example on rotation, does not store a second
        // report.
        if (savedInstanceState == null) {
            val report = Report(true, "", null, "", userId)
            report.startedAt = day
            report.createdAt = day
            ReportDataSource(this).createReport(report)
            AnalyticService.logEvent("create_fine_report", Bundle())
        }

        val user = UserDataSource(this).getUserById(userId)
        // An unknown id gives a null user and so an empty name in the message.
        binding.messageBox.text = getString(R.string.report_fine_message, user?.name ?: "")
        binding.closeButton.setOnClickListener {
            val data = Intent()
            data.putExtra("selectedDate", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(day))
            setResult(MainActivity.REPORT_SUCCESS, data)
            finish()
        }
    }
}
