/*
 * Runs the create-or-edit flow for one member. onCreate loads the member for the passed id, or
 * starts a blank one with id -1, into user. show swaps the two fragments into R.id.content.
 * changeToForm and changeToAvatarSelect pass user's fields as string arguments, with null fields
 * sent as empty strings. submitMember then either updates the stored member or creates it and
 * takes the new id, logs the matching event, and finishes.
 */
package com.jallavik.android.Sabaidee101.activity.member

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.activity.MainActivity
import com.jallavik.android.Sabaidee101.activity.common.BaseActivity
import com.jallavik.android.Sabaidee101.db.UserDataSource
import com.jallavik.android.Sabaidee101.fragment.member.MemberAvatarFormFragment
import com.jallavik.android.Sabaidee101.fragment.member.MemberFormFragment
import com.jallavik.android.Sabaidee101.model.Address
import com.jallavik.android.Sabaidee101.model.User
import com.jallavik.android.Sabaidee101.service.AnalyticService

/**
 * Creates a member, or edits the one whose id it gets, switching between the form and the avatar
 * grid. user holds what the two have entered so far; it finishes with MEMBER_SUCCESS.
 */
class MemberFormActivity : BaseActivity() {

    companion object {
        const val PARAM_USER_ID = "user_id"
    }

    var user: User? = null
    var address: Address? = null

    /**
     * -1 means no id was passed, so the screen creates a member instead of editing one;
     * submitMember checks this again.
     */
    private var userId: Long = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_form)
        userId = intent.getLongExtra(PARAM_USER_ID, -1)
        user = if (userId != -1L) UserDataSource(this).getUserById(userId) else User(-1)
        title = getString(if (userId != -1L) R.string.title_activity_member_edit else R.string.title_activity_member_create)
        // Only on first creation: after recreation the fragment manager restores the shown
        // fragment, and adding one here would replace it with a fresh form.
        if (savedInstanceState == null) {
            changeToForm()
        }
    }

    fun changeToForm() {
        // Requires user to be set; if getUserById found nothing, the !! here throws.
        val user = this.user!!
        show(MemberFormFragment(), Bundle().apply {
            putString("name", user.name ?: "")
            putString("birthyear", user.birthyear ?: "")
            putString("address", user.address ?: "")
            putString("moreInfo", user.moreInfo ?: "")
            putString("avatarCode", user.avatarCode ?: "")
        })
    }

    fun changeToAvatarSelect() {
        show(MemberAvatarFormFragment(), Bundle().apply { putString("avatarCode", user!!.avatarCode ?: "") })
    }

    private fun show(fragment: Fragment, arguments: Bundle) {
        fragment.arguments = arguments
        supportFragmentManager.beginTransaction().replace(R.id.content, fragment).commit()
    }

    fun submitMember() {
        val userDataSource = UserDataSource(this)
        val user = this.user!!
        if (userId != -1L) {
            userDataSource.updateUser(user)
            AnalyticService.logEvent("edit_member_profile", Bundle().apply { putLong("item_id", userId) })
        } else {
            // createUser's return value becomes the member's id, so the logged item_id is the new
            // id rather than -1.
            user.id = userDataSource.createUser(user)
            AnalyticService.logEvent("create_member_profile", Bundle().apply { putLong("item_id", user.id) })
        }
        setResult(MainActivity.MEMBER_SUCCESS)
        finish()
    }
}
