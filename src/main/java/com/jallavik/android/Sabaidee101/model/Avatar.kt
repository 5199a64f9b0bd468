/*
 * Turns an avatar code string into a mipmap resource ID through one static table shared by every
 * instance. The table holds three sets of twelve avatars, large, sabaidee and sick. Because the
 * table is a public mutable var, any change to it affects every later lookup.
 */
package com.jallavik.android.Sabaidee101.model

import com.jallavik.android.Sabaidee101.R

class Avatar {
    /**
     * The key looked up in map. It is empty by default, and no entry has that key.
     */
    var code: String = ""
    constructor() {
        this.code = ""
    }

    constructor(code: String) {
        this.code = code
    }

    /**
     * For example, "avatar3_sick" gives R.mipmap.avatar_3_sick. A code not in the table, including
     * the default empty code, or a map set to null, throws NullPointerException.
     */
    fun getObjectFromCode(): Int {
        return map!!.get(this.code)!!
    }

    companion object {
        /**
         * Keys follow "avatar<n>_<set>" for n from 1 to 12. Resource names differ by set:
         * avatar_large_n for large, avatar_n_sabaidee and avatar_n_sick for the others.
         */
        public var map: HashMap<String, Int>? = hashMapOf(
            "avatar1_large" to R.mipmap.avatar_large_1,
            "avatar2_large" to R.mipmap.avatar_large_2,
            "avatar3_large" to R.mipmap.avatar_large_3,
            "avatar4_large" to R.mipmap.avatar_large_4,
            "avatar5_large" to R.mipmap.avatar_large_5,
            "avatar6_large" to R.mipmap.avatar_large_6,
            "avatar7_large" to R.mipmap.avatar_large_7,
            "avatar8_large" to R.mipmap.avatar_large_8,
            "avatar9_large" to R.mipmap.avatar_large_9,
            "avatar10_large" to R.mipmap.avatar_large_10,
            "avatar11_large" to R.mipmap.avatar_large_11,
            "avatar12_large" to R.mipmap.avatar_large_12,

            "avatar1_sabaidee" to R.mipmap.avatar_1_sabaidee,
            "avatar2_sabaidee" to R.mipmap.avatar_2_sabaidee,
            "avatar3_sabaidee" to R.mipmap.avatar_3_sabaidee,
            "avatar4_sabaidee" to R.mipmap.avatar_4_sabaidee,
            "avatar5_sabaidee" to R.mipmap.avatar_5_sabaidee,
            "avatar6_sabaidee" to R.mipmap.avatar_6_sabaidee,
            "avatar7_sabaidee" to R.mipmap.avatar_7_sabaidee,
            "avatar8_sabaidee" to R.mipmap.avatar_8_sabaidee,
            "avatar9_sabaidee" to R.mipmap.avatar_9_sabaidee,
            "avatar10_sabaidee" to R.mipmap.avatar_10_sabaidee,
            "avatar11_sabaidee" to R.mipmap.avatar_11_sabaidee,
            "avatar12_sabaidee" to R.mipmap.avatar_12_sabaidee,

            "avatar1_sick" to R.mipmap.avatar_1_sick,
            "avatar2_sick" to R.mipmap.avatar_2_sick,
            "avatar3_sick" to R.mipmap.avatar_3_sick,
            "avatar4_sick" to R.mipmap.avatar_4_sick,
            "avatar5_sick" to R.mipmap.avatar_5_sick,
            "avatar6_sick" to R.mipmap.avatar_6_sick,
            "avatar7_sick" to R.mipmap.avatar_7_sick,
            "avatar8_sick" to R.mipmap.avatar_8_sick,
            "avatar9_sick" to R.mipmap.avatar_9_sick,
            "avatar10_sick" to R.mipmap.avatar_10_sick,
            "avatar11_sick" to R.mipmap.avatar_11_sick,
            "avatar12_sick" to R.mipmap.avatar_12_sick



        )
    }
}
