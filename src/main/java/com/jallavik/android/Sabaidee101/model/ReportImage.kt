/*
 * Links a stored image URI to its report, with optional thumbnail.
 */
package com.jallavik.android.Sabaidee101.model

import android.graphics.Bitmap

class ReportImage(var imageUri: String, var reportId: Long) {
    var uid: Long = 0
    var thumbnail: Bitmap? = null
}
