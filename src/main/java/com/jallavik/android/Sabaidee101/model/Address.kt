/*
 * Holds one Thai location at three levels, tambon, amphoe and province, with Thai and English
 * names, a code and coordinates. Fields a constructor leaves unset stay empty strings or 0.0, and
 * id stays -1 until Id sets it. locationName builds the bracketed string that the single-string
 * constructor parses, so the Thai names survive that round trip.
 */
package com.jallavik.android.Sabaidee101.model

import java.util.regex.Pattern

class Address {
    private var id: Long = -1L
    var tambon_th: String = ""
    var tambon_en: String = ""
    var amphoe_en: String = ""
    var amphoe_th: String = ""
    var province_en: String = ""
    var province_th: String = ""
    var code: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    /**
     * Public access to the private id, whose default is -1.
     */
    var Id: Long
        get() = id
        set(value) {
            id = value
        }

    /**
     * Parameters come in province-first order, the reverse of the bracketed string.
     */
    constructor(province_th: String, amphoe_th: String, tambon_th: String) {
        this.tambon_th = tambon_th
        this.amphoe_th = amphoe_th
        this.province_th = province_th
    }

    constructor(code: String, tambon_th: String, tambon_en: String, amphoe_th: String, amphoe_en: String, province_th: String, province_en: String, latitude: Double,  longitude: Double) {
        this.tambon_th = tambon_th
        this.tambon_en = tambon_en
        this.amphoe_th = amphoe_th
        this.amphoe_en = amphoe_en
        this.province_th = province_th
        this.province_en = province_en
        this.code = code
        this.latitude = latitude
        this.longitude = longitude

    }

    // Parses a name of the form "[tambon][amphoe][province]"
    constructor(locationName: String) {
        if (locationName == "") {
            this.tambon_th = ""
            this.amphoe_th = ""
            this.province_th = ""
        }
        else {
            // Lazy groups end at the first ']', so names containing ']' split wrongly. find also
            // accepts text around the match. "[a][b][c]" gives tambon a, amphoe b, province c.
            val p = Pattern.compile("""\[(.*?)\]\[(.*?)\]\[(.*?)\]""")
            val m = p.matcher(locationName)
            if (m.find()) {
                try {
                    this.tambon_th = m.group(1)
                    this.amphoe_th = m.group(2)
                    this.province_th = m.group(3)
                } catch (e: Exception) {
                    this.tambon_th = ""
                    this.amphoe_th = ""
                    this.province_th = ""
                }
            }
            else {
                // Input without three bracketed groups leaves all three names empty.
                this.tambon_th = ""
                this.amphoe_th = ""
                this.province_th = ""
            }
        }
    }

    /**
     * Contains only the Thai names. The English names, code and coordinates are left out.
     */
    val locationName: String
    get() {
        return "[" + this.tambon_th + "][" + this.amphoe_th + "][" + this.province_th + "]"
    }

}
