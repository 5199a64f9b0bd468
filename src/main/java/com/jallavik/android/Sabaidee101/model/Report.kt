/*
 * Holds one health report: a fine-or-sick flag, symptoms, location, timing, an optional image and
 * record ids. Symptoms are given either as a ready list or as comma-separated text, where each
 * text entry becomes a Symptom whose first two arguments are that entry. The getters turn the
 * symptom list into maps, title lists or joined strings. All of them except getSymptomName
 * dereference symptoms with !!, so symptoms must be set first. The inner Model is a separate
 * all-nullable shape with nested address and location holders.
 */
package com.jallavik.android.Sabaidee101.model

import android.content.Context
import android.net.Uri
import com.jallavik.android.Sabaidee101.helper.Util
import java.io.Serializable
import java.util.Date

class Report : Serializable {

    var fine: Boolean = false
    var moreInfo = ""

    var startedAt: Date? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var locationName: String? = null
    var suggestion: String? = null
    // Uri is not Serializable, so the image is left out when a report is serialized.
    @Transient
    var image: Uri? = null
    var duration: Double? = null
    var address: String? = null
    var id: Long? = null
    var uid: Long? = null

    var createdAt: Date? = null

    var lastModified: Date? = null

    /**
     * Private so that reads go through getAnimalContact, which turns null into false.
     */
    private var animalContact: Boolean? = null

    var symptoms: ArrayList<Symptom>? = null

    var createdBy: Long? = null

    var isNew: Boolean = false

    constructor(isFine: Boolean) {
        fine = isFine
    }

    constructor(isFine: Boolean, symptoms: ArrayList<Symptom>?, animalContact: Boolean?, moreInfo: String, latitude: Double?, longitude: Double?, createdBy: Long?) {
        this.fine = isFine
        this.latitude = latitude
        this.longitude = longitude
        this.symptoms = symptoms
        this.animalContact = animalContact
        this.moreInfo = moreInfo
        this.createdBy = createdBy
    }

    // symptomText is a comma-separated list of symptom titles
    constructor(isFine: Boolean, symptomText: String?, animalContact: Boolean?, moreInfo: String, createdBy: Long?) {
        this.fine = isFine
        this.animalContact = animalContact
        this.moreInfo = moreInfo
        this.createdBy = createdBy

        // When the text is null, symptoms stays null, and the !! getters would then throw;
        // "cough,fever" gives two Symptoms, titled "cough" and "fever".
        if (symptomText !== null) {
            val list = ArrayList<Symptom>()

            for (row in symptomText.split(",".toRegex()).toTypedArray()) {
                list.add(Symptom(row, row, -1))
            }
            this.symptoms = list
        }
    }

    /**
     * The text is non-null here, so symptoms is always set; an empty string splits into one entry,
     * a Symptom with an empty title.
     */
    constructor(isFine: Boolean, symptomText: String, animalContact: Boolean?, moreInfo: String, latitude: Double?, longitude: Double?, createdBy: Long?) {
        this.fine = isFine
        this.latitude = latitude
        this.longitude = longitude
        this.animalContact = animalContact
        this.moreInfo = moreInfo
        this.createdBy = createdBy

        var dataSymptoms: Array<String>

        dataSymptoms = symptomText.split(",".toRegex()).toTypedArray()

        val list = ArrayList<Symptom>()
        for (row in dataSymptoms) {
            list.add(Symptom(row, row, -1))
        }
        this.symptoms = list
    }


    fun getFineString(): String = if (fine) "fine" else "sick"

    /**
     * Keyed by title, so a later symptom with the same title replaces an earlier one.
     */
    fun getMapSymptoms(): HashMap<String, Symptom> {
        val map = HashMap<String, Symptom>()

        for (symptom in symptoms!!) {
            map[symptom.title] = symptom
        }

        return map
    }

    /**
     * Goes through getStringSymptoms, so it throws the same way when symptoms is null.
     */
    fun getInlineStringSymptoms(): String {
        return Util.ArrayListToString(getStringSymptoms())
    }

    fun getStringSymptoms(): ArrayList<String> {
        val result = ArrayList<String>()

        for (symptom in symptoms!!) {
            result.add(symptom.title)
        }

        return result
    }

    fun getStringExtraSymptoms(context: Context): ArrayList<String> {
        val result = ArrayList<String>()

        for (symptom in symptoms!!) {
            // Keeps only symptoms without an icon.
            if (symptom.icon == null) {
                result.add(symptom.title)
            }
        }

        return result
    }

    fun getAnimalContact(): Boolean = animalContact ?: false

    fun setAnimalContact(animalContact: Boolean?) {
        this.animalContact = animalContact
    }

    /**
     * A null path leaves any image already set unchanged.
     */
    fun setImage(path: String?) {
        if (path != null) {
            this.image = Uri.parse(path)
        }
    }

    fun getSymptomName(): String {
        // Unlike the other symptom getters, a null list yields an empty string instead of
        // throwing.
        val symptoms = symptoms ?: return ""

        val list = ArrayList<String>()
        symptoms.forEach {
            // Empty titles are skipped: titles "cough", "" and "fever" give "cough,fever".
            if (it.title != "") {
                list.add(it.title)
            }
        }

        return list.joinToString(",")
    }

    /**
     * As an inner class, a Model can only be created through an existing Report instance; every
     * field starts as null.
     */
    inner class Model() {

        var id: Long? = null
        var startedAt: String? = null
        var isFine: Boolean? = null
        var animalContact: Boolean? = null
        var moreInfo: String? = null
        var createdAt: Boolean? = null
        var symptoms: List<String>? = null
        var address: _Address? = null
        var location: _Location? = null
        var sicksenseId: Long? = null
        var isILI: Boolean? = null
        var isAnonymous: Boolean? = null

        var locationByAddress: _Location? = null

        var userAddress: _Address? = null

        inner class _Address() {
            var subdistrict: String? = null
            var district: String? = null
            var city: String? = null
        }

        inner class _Location(){
            var latitude: Double? = null
            var longitude: Double? = null
        }

    }
}
