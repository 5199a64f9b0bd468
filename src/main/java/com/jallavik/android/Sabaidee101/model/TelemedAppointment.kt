/*
 * Holds an appointment's id, room, queue number, patient link, status and a start/end Date pair.
 * Nested Model, Queue and Default classes carry a nullable success flag. Model.Data holds the same
 * appointment fields, but with its dates as raw strings.
 */
package com.jallavik.android.Sabaidee101.model

import com.jallavik.android.Sabaidee101.helper.DateUtil
import java.io.Serializable
import java.util.Date

class TelemedAppointment: Serializable {

    constructor(slotId: Long) {

        this.id = slotId
    }

    /**
     * Both date strings go through DateUtil.fromJsonDateString with the same second argument, 7. A
     * null result makes !! throw NullPointerException, so construction fails instead of keeping a
     * default date.
     */
    constructor(appointmentId: Long, fromDate: String, throughDate: String) {

        this.id = appointmentId

        this.fromDate = DateUtil.fromJsonDateString(fromDate, 7)!!
        this.endDate = DateUtil.fromJsonDateString(throughDate, 7)!!
    }

    /**
     * Both constructors overwrite this, so -1 never remains after construction.
     */
    var id: Long = -1

    var roomId: Int? = null
    var finished: Boolean? = null
    var queueNumber: Int? = null
    var patientLink: String? = null

    /**
     * With the one-argument constructor, both dates keep roughly the instant the object was built.
     */
    var fromDate: Date = Date() // get date + start time
    var endDate: Date = Date() // get date + end time

    var status: String = ""

    inner class Model {
        var success: Boolean? = null

        var data = ArrayList<Data>()

        inner class Data {
            var appointmentId: Long? = null
            var roomId: Int? = null
            var fromDate: String? = null
            var throughDate: String? = null
            var patientLink: String? = null

            var finished: Boolean? = null
            var queueNumber: Int? = null
        }
    }

    inner class Queue {
        var success: Boolean? = null
        var queueNumber: Int? = null
        var currentQueueNumber: Int? = null
    }

    inner class Default {
        var success: Boolean? = null
    }

}
