/*
 * Lets the current user enter a name, birth year and telephone number and register with a
 * telemedicine service. onCreate works out which user id to use, loads that user, fills the name
 * field and builds the birth-year spinner. The submit button then runs sendUserToTelemed, which
 * reads the same user, birthYearText and sharedPrefUtil fields, so onCreate must run first. On a
 * successful response, the returned token and a registered flag are saved to preferences and the
 * activity closes. Every other outcome shows an alert dialog and leaves the screen open.
 */
package com.jallavik.android.Sabaidee101.activity.telemed

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.activity.common.BaseActivity
import com.jallavik.android.Sabaidee101.api.TelemedApiRequestor
import com.jallavik.android.Sabaidee101.databinding.ActivityTelemedRegistrationBinding
import com.jallavik.android.Sabaidee101.db.AddressDataSource
import com.jallavik.android.Sabaidee101.db.UserDataSource
import com.jallavik.android.Sabaidee101.helper.SharedPrefUtil
import com.jallavik.android.Sabaidee101.model.Address
import com.jallavik.android.Sabaidee101.model.User

import java.util.Calendar
import java.util.UUID

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TelemedRegistrationActivity : BaseActivity() {

    private var address: Address? = null
    private lateinit var binding: ActivityTelemedRegistrationBinding
    /**
     * Like the other address lists and adapters here, this field is never read or written in this
     * class.
     */
    private var amphoes : ArrayList<String>? = null
    private var tambons : ArrayList<String>? = null
    private var provinces : ArrayList<String>? = null
    private var user: User? = null
    private var adapterAmphoe : ArrayAdapter<String>? = null
    private var adapterProvince : ArrayAdapter<String>? = null
    private var adapterTambon : ArrayAdapter<String>? = null
    private var addressDataSource: AddressDataSource? = null

    private var birthYear = arrayListOf<String>()
    var userDataSource: UserDataSource? = null
    var userId : Long? = null
    var sharedPrefUtil: SharedPrefUtil? = null
    var nameText: String? = null
    var moreInfoText: String? = null
    var birthYearText: String? = null


    var apiRequestor: TelemedApiRequestor? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTelemedRegistrationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle("ปรึกษาพยาบาล")
        userDataSource = UserDataSource(this)
        sharedPrefUtil = SharedPrefUtil(this)
        apiRequestor = TelemedApiRequestor(this)

        // -1 means "not set". The code falls back from the current user id to the device owner's
        // id. If that is also -1, it creates the owner record and stores the new id. If
        // currentUserId is null, neither branch runs and the userId!! below throws.
        userId = sharedPrefUtil!!.currentUserId
        if (userId != null && userId!! == -1L) {
            userId = sharedPrefUtil!!.myUserId
            if (userId != null && userId!! == -1L) {
                userId = userDataSource!!.createMe()
                sharedPrefUtil!!.myUserId = userId
            }
        }
        // The stored name, birth year and extra info are cached so initBirthYear can preselect the
        // saved year.
        user = userDataSource!!.getUserById(userId!!)
        nameText = user!!.name
        birthYearText = user!!.birthyear
        moreInfoText = user!!.moreInfo

        binding.editName.setText(nameText)
        initBirthYear()


        binding.submitBtn.setOnClickListener {
            sendUserToTelemed()
        }

    }
    fun initBirthYear() {
        val cal = Calendar.getInstance()
        // Adding 543 converts the Gregorian year to a Buddhist Era year. The list runs from that
        // year down to 100 years earlier, so it holds 101 entries, newest first.
        val currentYear: Int = cal.get(Calendar.YEAR) + 543
        val maxOld = 100
        val oldYear = currentYear - maxOld
        birthYear = arrayListOf<String>()
        var i = currentYear
        while (i >= oldYear) {
            birthYear.add(i.toString())
            i--
        }
        val adapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, birthYear)
        binding.spinner.adapter = adapter

        // This listener keeps birthYearText matched to whatever the spinner shows, including
        // selections made by setSelection below.
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                birthYearText = birthYear[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // ไม่ทำอะไร
            }
        }
        // The list is searched for the saved year, and the matching index is selected. If the
        // saved year is outside the 101-year range, no index is selected here.
        if (birthYearText != null) {
            val count = adapter.count
            var i = 0
            while (i < count) {
                val item: String = adapter.getItem(i).toString()
                if (item == birthYearText!!) {
                    binding.spinner.setSelection(i)
                }
                i++
            }
        } else {
            // With no saved year, the default is the newest year, which is the one at index 0.
            birthYearText = birthYear.get(0);
        }
    }

    fun sendUserToTelemed() {
        // The form values are copied into the in-memory user only. They are not written back
        // through userDataSource here.
        user!!.name = binding.editName.text.toString()
        user!!.birthyear = birthYearText
        user!!.tel = binding.editTelephoneText.text.toString()
        // Registration needs a non-empty push token in preferences. Without one, the else branch
        // below shows an error dialog.
        if(sharedPrefUtil!!.telemedFCMToken != null && sharedPrefUtil!!.telemedFCMToken != ""){
            if(user!!.name != "" && user!!.tel != "") {
                val uuid: UUID = UUID.randomUUID()
                // The device id is the upper 64 bits of a new random UUID written as a signed
                // decimal, with any minus sign removed. For example, -4821 becomes "4821". A fresh
                // id is made on every submit.
                var deviceId = uuid.mostSignificantBits.toString()
                deviceId = deviceId.replace("-", "")
                apiRequestor!!.registerUser(deviceId, sharedPrefUtil!!.telemedFCMToken, user, object:
                    Callback<User.TelemedModel> {
                    override fun onResponse(call: Call<User.TelemedModel>,response: Response<User.TelemedModel>) {
                        try {
                            val telemedModel: User.TelemedModel? = response.body()
                            // A null body or a false success flag throws here and lands in the
                            // catch, which shows the failure dialog.
                            check(telemedModel!!.success == true)
                            // The flag and token are saved before finish() so they are in
                            // preferences once this screen closes.
                            sharedPrefUtil!!.telemedIsRegistration = true
                            sharedPrefUtil!!.telemedUserToken = telemedModel.token
                            finish()
                        }catch (e: Exception){
                            val builder = AlertDialog.Builder(this@TelemedRegistrationActivity)
                            builder.setTitle("ไม่สามารถลงทะเบียนได้ในขณะนี้ กรุณาติดต่อเจ้าหน้าที่ค่ะ")
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setPositiveButton(R.string.yes) { dialog, which -> }
                                .show()
                        }
                    }

                    // This runs when the request itself fails, for example when there is no
                    // connection, rather than when a response comes back.
                    override fun onFailure(call: Call<User.TelemedModel>, t: Throwable) {
                        AlertDialog.Builder(this@TelemedRegistrationActivity)
                            .setTitle("ไม่สามารถลงทะเบียนได้ขนาดนี้ กรุณาตรวจสอบอินเตอร์เน็ตของท่าน")
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton(R.string.yes) { dialog, which -> }
                            .show()
                    }
                })
            }else {
                // This branch is reached when the name or the telephone number is empty.
                val builder = AlertDialog.Builder(this)
                builder.setTitle("กรุณากรอกข้อมูลให้ครบถ้วน")
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(R.string.yes) { dialog, which -> }
                    .show()
            }
        }else {
            // A missing push token shows the same message as a network failure in onFailure.
            val builder = AlertDialog.Builder(this)
            builder.setTitle("ไม่สามารถลงทะเบียนได้ขนาดนี้ กรุณาตรวจสอบอินเตอร์เน็ตของท่าน")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(R.string.yes) { dialog, which -> }
                .show()
        }


    }
}
