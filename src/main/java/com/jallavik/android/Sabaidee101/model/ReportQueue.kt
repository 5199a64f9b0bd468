/*
 * Queue entry recording a report id with creation and modification times.
 */
package com.jallavik.android.Sabaidee101.model

class ReportQueue(var reportId: Long, var createdAt: Long) {
    var modifiedAt: Long = 0
}
