/*
 * Shows one member's stored profile and offers three actions: edit the member, open their health
 * report, or delete them. onCreate reads the member id from the launching intent, and refreshData
 * then loads that member from UserDataSource and fills in the views and click handlers. Editing
 * opens MemberFormActivity, and onActivityResult redraws the screen when it returns
 * MEMBER_SUCCESS. The health-report action marks the member as current in SharedPrefUtil and
 * returns a result to the caller. Deletion broadcasts the removal locally, deletes the member
 * through UserDataSource and closes the screen.
 */
package com.jallavik.android.Sabaidee101.activity.member

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.activity.MainActivity
import com.jallavik.android.Sabaidee101.activity.common.BaseActivity
import com.jallavik.android.Sabaidee101.databinding.ActivityMemberInfoBinding
import com.jallavik.android.Sabaidee101.databinding.ContentMemberInfoBinding
import com.jallavik.android.Sabaidee101.db.UserDataSource
import com.jallavik.android.Sabaidee101.helper.SharedPrefUtil
import com.jallavik.android.Sabaidee101.model.Address
import com.jallavik.android.Sabaidee101.model.Avatar
import com.jallavik.android.Sabaidee101.model.User
import com.jallavik.android.Sabaidee101.service.AnalyticService
import java.text.SimpleDateFormat
import java.util.Date

class MemberInfoActivity : BaseActivity() {

    companion object {
        /**
         * Extra key under which callers pass the member id as a Long.
         */
        var PARAM_USER_ID = "user_id"
    }
    private lateinit var activityBinding : ActivityMemberInfoBinding
    private lateinit var binding : ContentMemberInfoBinding
    var context : Context? = null
    /**
     * Holds -1 when the launching intent carried no id, because -1 is the default given to
     * getLongExtra.
     */
    var userId : Long? = null
    var user : User? = null
    var userDataSource : UserDataSource? = null
    var sharedPrefUtil: SharedPrefUtil? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityBinding = ActivityMemberInfoBinding.inflate(layoutInflater)
        binding = ContentMemberInfoBinding.bind(activityBinding.root)
        setContentView(activityBinding.root)

        title = getString(R.string.title_activity_member_info)

        context = this

        userDataSource = UserDataSource(this)
        sharedPrefUtil = SharedPrefUtil(this)

        userId = intent.getLongExtra(PARAM_USER_ID, -1)

        if (userId != -1L) {
            user = userDataSource!!.getUserById(userId!!)
        }
        else {
            user = User(-1)
        }

        refreshData()

    }

    /**
     * Reloads the member from the data source on each call, so edits saved by the form appear
     * after it returns. It also reassigns all three click listeners, and each new listener
     * replaces the earlier one rather than adding to it.
     */
    fun refreshData() {

        user = userDataSource!!.getUserById(userId!!)

        binding.nameText.text = user!!.name
        // Empty fields show a dash: a birth year of "" becomes "-", and so does a null or empty
        // moreInfo.
        val birthyear = if (user!!.birthyear != "") user!!.birthyear else "-"
        binding.birthYearText.text = birthyear
        val moreInfo = if (user!!.moreInfo != null && user!!.moreInfo != "") user!!.moreInfo else "-"
        binding.moreInfoText.text = moreInfo

        // The large picture is found by appending "_large" to the avatar code, so code "3" looks
        // up key "3_large". If the map or that key is missing, the model is null and Glide shows
        // the fallback image.
        val avatar = Glide.with(this)
                .load(Avatar.map?.get(user!!.avatarCode + "_large"))
                .fallback(R.mipmap.avatar_large_1)
        avatar.into(binding.avatarSelectBtn)


        // province
        val addressJson : String? = user!!.address
        // The address is stored as a JSON string and parsed by Address. Only its Thai province,
        // amphoe and tambon names are shown, and a null or empty string shows a dash in all three.
        if (addressJson != null && addressJson != "") {
            val address = Address(addressJson)
            binding.provinceText.text = address.province_th
            binding.amphoeText.text = address.amphoe_th
            binding.tambonText.text = address.tambon_th
        }
        else {
            binding.provinceText.text = "-"
            binding.amphoeText.text = "-"
            binding.tambonText.text = "-"
        }

        binding.submitBtn.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.submitBtn.text = "บันทึกสุขภาพ"
        binding.deleteBtn.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.deleteBtn.text = "ลบ" + user!!.name
        // The delete button is made invisible, and takes no taps, when the shown member is the
        // device's own user.
        if (sharedPrefUtil!!.myUserId == userId) {
            binding.deleteBtn.alpha = 0f
            binding.deleteBtn.isEnabled = false
        } else {
            binding.deleteBtn.alpha = 1f
            binding.deleteBtn.isEnabled = true
        }

        binding.editBtn.setOnClickListener {
            toForm()
        }

        binding.submitBtn.setOnClickListener {
            toHealthForm()
        }

        binding.deleteBtn.setOnClickListener {
            toDelete()
        }
    }

    fun toForm() {
        val bundle = Bundle()
        // Logs the member id as item_id before the edit form opens.
        bundle.putLong("item_id", user!!.id!!)
        AnalyticService.logEvent("open_edit_member_profile", bundle)

        val intent = Intent(context, MemberFormActivity::class.java)
        intent.putExtra(MemberFormActivity.PARAM_USER_ID, user!!.id)
        // Uses MEMBER_SUCCESS as the request code, and onActivityResult refreshes the screen when
        // the form returns that result code.
        startActivityForResult(intent, MainActivity.MEMBER_SUCCESS)
    }

    fun toHealthForm() {

        // Makes this member the current one before the caller opens the report.
        sharedPrefUtil!!.currentUserId = userId

        val intent = Intent()
        intent.putExtra("topic", "report")

        // The selected date is the current moment, formatted with milliseconds and a numeric zone
        // offset such as +0700.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        val currentDate = simpleDateFormat.format(Date())

        intent.putExtra("selectedDate", currentDate)

        // MEMBER_SUCCESS with topic "report" and selectedDate hands control back to the caller to
        // open the health report for the current user.
        setResult(MainActivity.MEMBER_SUCCESS, intent)

        val bundle = Bundle()
        bundle.putLong("item_id", user!!.id!!)
        AnalyticService.logEvent("open_health_form_from_member_profile", bundle)
        finish()
    }

    fun toDelete() {
        AlertDialog.Builder(context)
                .setTitle(R.string.member_delete_title)
                .setMessage(R.string.member_delete_message)
                .setPositiveButton(android.R.string.yes, DialogInterface.OnClickListener { dialog, whichButton ->
                    val intent = Intent("user")
                    // Listeners of the "user" broadcast receive the member object and the action
                    // "delete" before the member is removed from the database.
                    intent.putExtra("user", user)
                    intent.putExtra("action", "delete")
                    LocalBroadcastManager.getInstance(context!!).sendBroadcast(intent)
                    userDataSource!!.deleteUser(user!!.id!!)

                    // fall back to own profile if the deleted member was the current one
                    if (sharedPrefUtil!!.currentUserId == userId) {
                        val myUserId = sharedPrefUtil!!.myUserId

                        sharedPrefUtil!!.currentUserId = myUserId
                    }

                    val bundle = Bundle()
                    bundle.putLong("item_id", user!!.id!!)
                    AnalyticService.logEvent("delete_member_profile", bundle)
                    // Leaves without calling setResult, so onActivityResult in the caller gets no
                    // MEMBER_SUCCESS.
                    onBackPressed()
                })
                .setNegativeButton(android.R.string.no, DialogInterface.OnClickListener { dialog, whichButton ->

                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show()
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only MEMBER_SUCCESS triggers a refresh, whatever the request code; the edit form is
        // started with that code too.
        if (resultCode == MainActivity.MEMBER_SUCCESS) {
            refreshData()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
