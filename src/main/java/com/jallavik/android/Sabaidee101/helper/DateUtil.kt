package com.jallavik.android.Sabaidee101.helper

import android.content.Context
import com.jallavik.android.Sabaidee101.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates shown in Thai: Thai month names and Buddhist-era years (Gregorian + 543).
 */
object DateUtil {

    val THAI_FULL_MONTH = arrayOf(
        "มกราคม", "กุมภาพันธ์", "มีนาคม", "เมษายน", "พฤษภาคม", "มิถุนายน",
        "กรกฎาคม", "สิงหาคม", "กันยายน", "ตุลาคม", "พฤศจิกายน", "ธันวาคม"
    )

    private const val BUDDHIST_ERA_OFFSET = 543

    /**
     * Parses a server date such as "2021-01-31T09:30:00", with or without milliseconds and a zone
     * ("Z" or "+07:00"). A date without a zone is taken in GMT+[hourOffset]. Returns null when the
     * text is no such date.
     */
    fun fromJsonDateString(text: String?, hourOffset: Int): Date? {
        if (text == null) return null
        val zoned = Regex("(Z|[+-]\\d{2}:?\\d{2})$").containsMatchIn(text)
        val pattern = (if (text.contains('.')) "yyyy-MM-dd'T'HH:mm:ss.SSS" else "yyyy-MM-dd'T'HH:mm:ss") + (if (zoned) "XXX" else "")
        val format = SimpleDateFormat(pattern, Locale.US)
        format.isLenient = false
        format.timeZone = TimeZone.getTimeZone(String.format(Locale.US, "GMT%+03d:00", hourOffset))
        return try {
            format.parse(text)
        } catch (e: ParseException) {
            null
        }
    }

    /** "17 ธันวาคม 2569" */
    fun convertToThaiDate(date: Date): String {
        val cal = Calendar.getInstance()
        cal.time = date
        return String.format(
            Locale.US, "%d %s %d", cal.get(Calendar.DAY_OF_MONTH),
            THAI_FULL_MONTH[cal.get(Calendar.MONTH)], cal.get(Calendar.YEAR) + BUDDHIST_ERA_OFFSET
        )
    }

    /** The Thai date, led by "วันนี้" (today) or "เมื่อวาน" (yesterday) when it is one of them. */
    fun convertToThaiDateForTimeline(context: Context, date: Date?): String {
        if (date == null) return ""
        val day = Calendar.getInstance()
        day.time = date
        val today = Calendar.getInstance()
        val yesterday = Calendar.getInstance()
        yesterday.add(Calendar.DAY_OF_YEAR, -1)
        val label = when {
            isSameDay(day, today) -> context.getString(R.string.today)
            isSameDay(day, yesterday) -> context.getString(R.string.yesterday)
            else -> null
        }
        val text = convertToThaiDate(date)
        return if (label == null) text else "$label $text"
    }

    /** "17 ธันวาคม 2569 เวลา 10:00 - 10:30 น." */
    fun convertToThaiDateRange(from: Date, to: Date): String {
        return convertToThaiDate(from) + " เวลา " + convertToThaiTimeRange(from, to)
    }

    /** "10:00 - 10:30 น." */
    fun convertToThaiTimeRange(from: Date, to: Date): String {
        val format = SimpleDateFormat("HH:mm", Locale.US)
        return format.format(from) + " - " + format.format(to) + " น."
    }

    /** Seconds from [now] to [date]: positive while [date] lies ahead. */
    fun diffDateSeconds(date: Date, now: Date): Long {
        return (date.time - now.time) / 1000
    }

    /** The time from [now] to [date] in days, hours and minutes, leaving out parts that are 0. */
    fun diffDateTimeText(date: Date, now: Date): String {
        val minutes = Math.max(diffDateSeconds(date, now), 0) / 60
        val parts = ArrayList<String>()
        if (minutes / (24 * 60) > 0) parts.add("${minutes / (24 * 60)} วัน")
        if (minutes / 60 % 24 > 0) parts.add("${minutes / 60 % 24} ชั่วโมง")
        if (minutes % 60 > 0 || parts.isEmpty()) parts.add("${minutes % 60} นาที")
        return parts.joinToString(" ")
    }

    private fun isSameDay(a: Calendar, b: Calendar): Boolean {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }
}
