/*
 * Lets the user edit the free-text note of one stored report and save it. onCreate loads the
 * report named by the "reportId" intent extra and fills the text field with its moreInfo. Pressing
 * submit writes the text back through ReportDataSource. It then logs an analytics event, returns
 * the report's start time as a formatted string under "selectedDate" with result
 * MainActivity.REPORT_SUCCESS, and finishes.
 */
package com.jallavik.android.Sabaidee101.activity.report

import android.content.Intent
import android.os.Bundle
import android.view.View
import java.text.SimpleDateFormat
import com.jallavik.android.Sabaidee101.activity.MainActivity
import com.jallavik.android.Sabaidee101.activity.common.BaseActivity
import com.jallavik.android.Sabaidee101.databinding.ActivityReportDescriptionFormBinding
import com.jallavik.android.Sabaidee101.db.ReportDataSource
import com.jallavik.android.Sabaidee101.service.AnalyticService

class ReportDescriptionFormActivity : BaseActivity() {
    private lateinit var binding: ActivityReportDescriptionFormBinding
    /**
     * Nullable but set in onCreate before the listener that dereferences it is attached, so the !!
     * calls cannot see null.
     */
    private var reportDataSource: ReportDataSource? = null
    private var reportId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityReportDescriptionFormBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        setTitle("บันทึกเพิ่มเติม")

        AnalyticService.logEvent("open_report_more_info", Bundle())

        reportDataSource = ReportDataSource(this)
        // Falls back to -1 when the caller sent no extra, and that value is passed to
        // getReportById unchecked.
        reportId = getIntent().getLongExtra("reportId", -1L)
        // The click listener captures this report, so the start time sent back is the one read at
        // load time.
        val report = reportDataSource!!.getReportById(reportId)
        binding.reportDescription.setText(report.moreInfo)


        binding.submitBtn.setOnClickListener(
                View.OnClickListener { view ->
                    reportDataSource!!.updateReportDescription(
                        reportId,
                        binding.reportDescription.getText().toString()
                    )
                    AnalyticService.logEvent("create_report_more_info", Bundle())
                    val intent = Intent()
                    // The pattern yields a timestamp with milliseconds and a numeric zone offset
                    // such as +0700, using the device's default zone.
                    val selectedDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(
                        report.startedAt
                    )
                    intent.putExtra("selectedDate", selectedDate)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    // REPORT_SUCCESS (2) is neither RESULT_OK (-1) nor RESULT_CANCELED (0), so the
                    // caller has to check for it explicitly.
                    setResult(MainActivity.REPORT_SUCCESS, intent)
                    finish()
                })
    }


}
