/*
 * Holds a slot id and a start/end Date pair. Either it comes from the id alone, or it is parsed
 * from two date strings like those carried in Model.Data.
 */
package com.jallavik.android.Sabaidee101.model

import com.jallavik.android.Sabaidee101.helper.DateUtil
import java.io.Serializable
import java.util.Date

class TelemedWardSlot: Serializable {

    constructor(slotId: Long) {

        this.id = slotId
    }

    constructor(slotId: Long, fromDate: String, throughDate: String) {

        this.id = slotId

        // If either date string parses to null, !! throws NullPointerException.
        this.fromDate = DateUtil.fromJsonDateString(fromDate, 7)!!
        this.endDate = DateUtil.fromJsonDateString(throughDate, 7)!!
    }

    var id: Long = -1

    /**
     * These defaults remain only when the one-argument constructor is used.
     */
    var fromDate: Date = Date() // get date + start time
    var endDate: Date = Date() // get date + end time

    inner class Model {
        var success: Boolean? = null

        var data = ArrayList<Data>()

        inner class Data {
            var slotId: Long? = null
            var fromDate: String? = null
            var throughDate: String? = null
        }
    }

}
