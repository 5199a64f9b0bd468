/*
 * Models one symptom entry that can travel through Java serialization, plus static lookup tables
 * keyed by Thai symptom titles. Each instance keeps a title and a code with commas turned into
 * spaces, and an optional icon. Reading code translates the stored value through a per-instance
 * table from getMapSymptoms, so several Thai spellings fold into one English code. The companion
 * fills three parallel maps (icon, advice and category) once on first use, all keyed by the same
 * 27 titles.
 */
package com.jallavik.android.Sabaidee101.model

import com.jallavik.android.Sabaidee101.R
import java.io.Serializable

class Symptom : Serializable {
    /**
     * Commas become spaces, so "ตัวร้อน,มีไข้" is stored as "ตัวร้อน มีไข้", which is a key of the
     * three companion maps.
     */
    constructor(title: String) {
        this.title = title.replace(",", " ")
        code = title.replace(",", " ")
    }

    /**
     * Runs the one-argument constructor first, then overwrites the cleaned code with the given
     * value as is; a null code makes the getter return null.
     */
    constructor(title: String, code: String?, icon: Int) : this(title) {
        this.code = code
        this.icon = icon
    }

    /**
     * Built anew for every instance and, being a plain field, written out with each serialized
     * object; only the code getter reads it.
     */
    private val codeSymptoms = getMapSymptoms()

    var title: String
    /**
     * Stays null unless the three-argument constructor or setIcon sets it.
     */
    var icon: Int? = null
        private set
    // Returns the mapped code when one is registered for the stored code
    var code: String?
        get() {
            // Example: a stored "มีไข้" reads back as "fever", while "fever" is not a key and is
            // returned unchanged, so repeated reads agree.
            if (field != null && field in codeSymptoms) {
                return codeSymptoms[field]
            }
            return field
        }
    var part: String? = null
    var id: Long? = null
    var isOwn: Boolean = false

    /**
     * Public way to change icon, since the property's setter is private; it takes a non-null Int,
     * so it cannot clear the icon.
     */
    fun setIcon(icon: Int) {
        this.icon = icon
    }

    companion object {
        /**
         * All three are assigned in init below, yet typed nullable, so readers need safe calls or
         * !!.
         */
        var iconMap: HashMap<String, Int>?
        var adviceMap: HashMap<String, Int>?
        var categoryMap: HashMap<String, String>?

        fun getMapSymptoms(): HashMap<String, String> {
            val map = HashMap<String, String>()
            map.put("มีไข้", "fever")
            map.put("ไข้", "fever")
            map.put("ไอ", "cough")
            map.put("คลื่นไส้", "nuasea")
            map.put("ปวดศีรษะ", "headache")
            map.put("ตาแดง", "red-eye")
            map.put("เจ็บคอ", "sore-throat")
            map.put("เวียนศีรษะ", "headache")
            map.put("ผื่นคัน", "rash")
            map.put("ปวดข้อ", "jointache")
            map.put("ท้องเสีย", "diarrhea")
            map.put("ปัสสาวะสีเข้ม", "dark-urine")
            map.put("เลือดออก", "bleeding")
            map.put("ไมเกรน", "migraine")
            map.put("คัดจมูก", "stuffed-nose")
            map.put("น้ำมูกไหล", "stuffed-nose")
            map.put("ปวดท้อง", "stomachache")
            return map
        }

        /**
         * These keys differ from getMapSymptoms, for example "ปวดหัว" here against "ปวดศีรษะ"
         * there, and match only exactly, spaces and slashes included.
         */
        init {
            iconMap = hashMapOf(
                    Pair("ตัวร้อน มีไข้", R.mipmap.symptom1)
                    , Pair("ไอ", R.mipmap.symptom2)
                    , Pair("เจ็บคอ", R.mipmap.symptom3)
                    , Pair("ปวดหัว", R.mipmap.symptom4)
                    , Pair("ท้องเสีย", R.mipmap.symptom5)
                    , Pair("ครั่นเนื้อครั่นตัว อ่อนเพลีย", R.mipmap.symptom6)
                    , Pair("หายใจลำบาก", R.mipmap.symptom7)
                    , Pair("ปวดเมื่อยตามตัว", R.mipmap.symptom8)
                    , Pair("วิงเวียน", R.mipmap.symptom9)
                    , Pair("เป็นผื่น", R.mipmap.symptom10)
                    , Pair("คัดจมูก", R.mipmap.symptom11)
                    , Pair("น้ำมูกไหล", R.mipmap.symptom12)
                    , Pair("ปัสสาวะสีเข้ม", R.mipmap.symptom14)
                    , Pair("ปวดท้อง", R.mipmap.symptom13)
                    , Pair("ตาแดง", R.mipmap.symptom15)
                    , Pair("นอนมาก/นอนไม่หลับ", R.mipmap.symptom16)
                    , Pair("หงุดหงิด ว้าวุ่น กระวนกระวาย", R.mipmap.symptom17)
                    , Pair("ไม่มีสมาธิ", R.mipmap.symptom18)
                    , Pair("เบื่อ เซ็ง", R.mipmap.symptom19)
                    , Pair("ไม่อยากเจอผู้คน", R.mipmap.symptom20)
                    , Pair("กินมาก/กินน้อย", R.mipmap.symptom21)
                    , Pair("หงุดหงิด", R.mipmap.symptom22)
                    , Pair("เครียด", R.mipmap.symptom23)
                    , Pair("เศร้า / ท้อแท้", R.mipmap.symptom24)
                    , Pair("กังวล", R.mipmap.symptom25)
                    , Pair("เบื่อ", R.mipmap.symptom26)
                    , Pair("รู้สึกผิด", R.mipmap.symptom27)
            )

            // The 12 titles that categoryMap files under "mental" hold -1 instead of a resource
            // id, so test for -1 before loading an image.
            adviceMap = hashMapOf(
                    Pair("ตัวร้อน มีไข้", R.mipmap.advice_fever)
                    , Pair("ไอ", R.mipmap.advice_cough)
                    , Pair("เจ็บคอ", R.mipmap.advice_sore_throat)
                    , Pair("ปวดหัว", R.mipmap.advice_headache)
                    , Pair("ท้องเสีย", R.mipmap.advice_diarrhea)
                    , Pair("ครั่นเนื้อครั่นตัว อ่อนเพลีย", R.mipmap.advice_tried)
                    , Pair("หายใจลำบาก", R.mipmap.advice_shortness_breath)
                    , Pair("ปวดเมื่อยตามตัว", R.mipmap.advice_achy)
                    , Pair("วิงเวียน", R.mipmap.advice_dizzy)
                    , Pair("เป็นผื่น", R.mipmap.advice_rash)
                    , Pair("คัดจมูก", R.mipmap.advice_stuffy_nose)
                    , Pair("น้ำมูกไหล", R.mipmap.advice_running_nose)
                    , Pair("ปัสสาวะสีเข้ม", R.mipmap.advice_urine)
                    , Pair("ปวดท้อง", R.mipmap.advice_stomachache)
                    , Pair("ตาแดง", R.mipmap.advice_red_eye)
                    , Pair("นอนมาก/นอนไม่หลับ", -1)
                    , Pair("หงุดหงิด ว้าวุ่น กระวนกระวาย", -1)
                    , Pair("ไม่มีสมาธิ", -1)
                    , Pair("เบื่อ เซ็ง", -1)
                    , Pair("ไม่อยากเจอผู้คน", -1)
                    , Pair("กินมาก/กินน้อย", -1)
                    , Pair("หงุดหงิด", -1)
                    , Pair("เครียด", -1)
                    , Pair("เศร้า / ท้อแท้", -1)
                    , Pair("กังวล", -1)
                    , Pair("เบื่อ", -1)
                    , Pair("รู้สึกผิด", -1)
            )

            // A title absent from one map gives null there while the other maps still answer.
            categoryMap = hashMapOf(
                    Pair("ตัวร้อน มีไข้", "body")
                    , Pair("ไอ", "body")
                    , Pair("เจ็บคอ", "body")
                    , Pair("ปวดหัว", "body")
                    , Pair("ท้องเสีย", "body")
                    , Pair("ครั่นเนื้อครั่นตัว อ่อนเพลีย", "body")
                    , Pair("หายใจลำบาก", "body")
                    , Pair("ปวดเมื่อยตามตัว", "body")
                    , Pair("วิงเวียน", "body")
                    , Pair("เป็นผื่น", "body")
                    , Pair("คัดจมูก", "body")
                    , Pair("น้ำมูกไหล", "body")
                    , Pair("ปัสสาวะสีเข้ม", "body")
                    , Pair("ปวดท้อง", "body")
                    , Pair("ตาแดง", "body")
                    , Pair("นอนมาก/นอนไม่หลับ", "mental")
                    , Pair("หงุดหงิด ว้าวุ่น กระวนกระวาย", "mental")
                    , Pair("ไม่มีสมาธิ", "mental")
                    , Pair("เบื่อ เซ็ง", "mental")
                    , Pair("ไม่อยากเจอผู้คน", "mental")
                    , Pair("กินมาก/กินน้อย", "mental")
                    , Pair("หงุดหงิด", "mental")
                    , Pair("เครียด", "mental")
                    , Pair("เศร้า / ท้อแท้", "mental")
                    , Pair("กังวล", "mental")
                    , Pair("เบื่อ", "mental")
                    , Pair("รู้สึกผิด", "mental")
            )
        }

    }
}
