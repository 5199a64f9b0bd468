/*
 * Makes the own member both the recorded self and the current user, and stores reports for it on
 * days counted from today, so that screen tests find known history. The member is created through
 * UserDataSource when the fixture is built.
 */
package com.jallavik.android.Sabaidee101

import android.content.Context
import com.jallavik.android.Sabaidee101.db.ReportDataSource
import com.jallavik.android.Sabaidee101.db.UserDataSource
import com.jallavik.android.Sabaidee101.helper.SharedPrefUtil
import com.jallavik.android.Sabaidee101.model.Report
import org.joda.time.LocalDate
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Date

/** The own member as current user, and reports stored for it on given days. */
class ReportFixture {
    val context: Context = RuntimeEnvironment.getApplication()
    val reports = ReportDataSource(context)
    val userId: Long = UserDataSource(context).createMe()

    /**
     * Both preferences point at the new member, so screens that read the current user show these
     * reports.
     */
    init {
        SharedPrefUtil(context).myUserId = userId
        SharedPrefUtil(context).currentUserId = userId
    }

    /** Midnight of the day [offset] days from today, plus [hours]. */
    fun day(offset: Int, hours: Int = 0): Date = Date(LocalDate.now().plusDays(offset).toDate().time + hours * 3600000L)

    /**
     * The selectedDate text format; the calendar test parses the screen's result with the same
     * pattern.
     */
    fun dayText(date: Date): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(date)

    fun store(offset: Int, symptoms: String?, moreInfo: String = "", hours: Int = 9) = storeAt(day(offset, hours), symptoms, moreInfo)

    /**
     * A null symptoms passes true as the first Report argument and an empty symptom text, which
     * the list shows as a fine row. startedAt and createdAt share one time, e.g. store(-1, null)
     * writes at 09:00 yesterday.
     */
    fun storeAt(at: Date, symptoms: String?, moreInfo: String = ""): Long {
        val report = Report(symptoms == null, symptoms ?: "", null, moreInfo, userId)
        report.startedAt = at
        report.createdAt = report.startedAt
        return reports.createReport(report)
    }
}
