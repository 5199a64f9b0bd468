package com.squareup.timessquare

import android.database.DataSetObserver
import android.widget.BaseAdapter
import java.util.Date

/**
 * times-square 1.6.5, the release served, has no month formatter: each init() labels the months
 * with its own format. This labels them with [formatter] again whenever the calendar's months are
 * rebuilt or redrawn, before their views are bound.
 */
fun CalendarPickerView.setMonthFormatter(formatter: (Date) -> String) {
    val field = CalendarPickerView::class.java.getDeclaredField("adapter")
    field.isAccessible = true
    (field.get(this) as BaseAdapter).registerDataSetObserver(object : DataSetObserver() {
        override fun onChanged() {
            months.forEach { it.label = formatter(it.date) }
        }
    })
}
