/*
 * Holds one content item as a mutable object built from a title, VIP flag and creation date, with
 * a second constructor that also sets the highlight flag. Model and Result mirror a list payload
 * in snake_case field names, with the count kept as a string. Because they are inner classes, a
 * Model needs an enclosing Content instance and a Result needs an enclosing Model.
 */
package com.jallavik.android.Sabaidee101.model

import java.util.Date

class Content(title: String, isVIP: Boolean, createdAt: Date) {

    companion object {
        var TYPE_NORMAL = "NORMAL"
        var TYPE_HIGHLIGHT = "HIGHLIGHT"
    }

    var id: Long? = null
    var title = ""
    var isVIP = false
    var isSuggest = false
    var description = ""
    var imageUri = ""
    var body = ""
    var weight = 1
    var version = 1
    var content_project_id = ""
    var createdAt: Date
    var lastModified: Date? = null
    var isHighlight = false
    var isDeleted = false

    /**
     * This runs after the property initializers above, so title and isVIP replace their defaults;
     * createdAt has no default and must be assigned here.
     */
    init {
        this.title = title
        this.isVIP = isVIP
        this.createdAt = createdAt
    }

    /**
     * The primary constructor and init block run first, then isHighlight is set.
     */
    constructor (title: String, isVIP: Boolean, isHighlight: Boolean, createdAt: Date) : this(title, isVIP, createdAt) {
        this.isHighlight = isHighlight
    }

    inner class Model {
        var count: String? = null
        /**
         * Starts as an empty list rather than null, but stays nullable.
         */
        var results: ArrayList<Result>? = ArrayList<Result>()

        inner class Result {
            var id: Long? = null
            var title = ""
            var description = ""
            var body = ""
            var cover_image = ""
            var is_vip = false
            var is_suggest = false
            var is_highlight = false
            var is_frontpage = false
            var is_deleted = false
            var weight = 1
            var version = 1
            var content_project_id = ""
            var highlight_at = ""
            var published_at = ""
            var created_at = ""
            var modified_at = ""
        }
    }
}
