/*
 * Holds a ward's id, name and image URL, with a nested Model listing wards by id and name.
 */
package com.jallavik.android.Sabaidee101.model

import java.io.Serializable

class TelemedWard: Serializable {

    constructor(wardId: Long, name: String) {

        this.id = wardId
        this.name = name

    }

    var id: Long = 0

    var name: String = ""

    /**
     * Neither the constructor nor Model.Data sets this, so it stays empty until assigned.
     */
    var imageUrl: String = ""

    inner class Model {
        var success: Boolean? = null

        var data: ArrayList<Data> = ArrayList()

        inner class Data {
            var wardId: Long? = null
            var name: String? = null
        }
    }

}
