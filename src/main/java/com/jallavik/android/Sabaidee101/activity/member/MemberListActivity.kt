/*
 * Lists every stored user, plus a trailing placeholder row, and lets the person switch the current
 * member or open the member form. onCreate loads the users from UserDataSource, appends a User
 * with id -1 and builds MemberAdapter with the current id read from SharedPrefUtil.
 * getItemViewType picks one of three row layouts: the -1 placeholder, the row whose id matches the
 * current id, or any other user. Tapping a user row stores its id and calls changeMember, which
 * returns a result and finishes. Tapping the placeholder starts MemberFormActivity, and
 * onActivityResult rebuilds the list when that form reports MEMBER_SUCCESS.
 */
package com.jallavik.android.Sabaidee101.activity.member

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.activity.MainActivity
import com.jallavik.android.Sabaidee101.activity.common.BaseActivity
import com.jallavik.android.Sabaidee101.databinding.ActivityMemberListBinding
import com.jallavik.android.Sabaidee101.databinding.ContentMemberListBinding
import com.jallavik.android.Sabaidee101.db.UserDataSource
import com.jallavik.android.Sabaidee101.helper.SharedPrefUtil
import com.jallavik.android.Sabaidee101.model.Avatar
import com.jallavik.android.Sabaidee101.model.User
import com.jallavik.android.Sabaidee101.service.AnalyticService

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class MemberListActivity : BaseActivity() {
    /**
     * Replaced by a new adapter on every reload rather than notified of changes.
     */
    var adapter: MemberAdapter? = null
    private lateinit var binding : ContentMemberListBinding
    private lateinit var activityBinding : ActivityMemberListBinding
    var sharedPrefUtil: SharedPrefUtil? = null
    var userDataSource: UserDataSource? = null
    val TAG = "MemberListActivity"
    var members = ArrayList<User>()
    /**
     * Holds -1L only until onCreate reads the preference; each new adapter compares this value
     * against row ids to choose the selected layout.
     */
    var currentUserId : Long? = -1L

    fun changeMember() {
        val intent = Intent()
        // Formats the current time as date, 'T', time with milliseconds and a numeric zone offset
        // such as +0700.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        val selectedDate = dateFormat.format(Date())
        intent.putExtra("selectedDate", selectedDate)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // REPORT_SUCCESS tells the caller the member changed. The back button also returns it, but
        // with no data.
        setResult(MainActivity.REPORT_SUCCESS, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityBinding = ActivityMemberListBinding.inflate(layoutInflater)
        // Binds the content views found inside the activity layout's root, so listView comes from
        // this binding while setContentView uses the outer root.
        binding = ContentMemberListBinding.bind(activityBinding.root)
        setContentView(activityBinding.root);
        setTitle(getString(R.string.title_activity_member_list))

        val manager = LinearLayoutManager(this)
        manager.orientation = RecyclerView.VERTICAL
        binding.listView.layoutManager = manager

        userDataSource = UserDataSource(this)

        sharedPrefUtil = SharedPrefUtil(this)
        // Requires a stored current user id, since a null value throws at the second !!.
        currentUserId =  sharedPrefUtil!!.currentUserId!!

        // The placeholder below is appended to this returned list, and the adapter receives the
        // same list instance.
        members = userDataSource!!.all

        // Placeholder entry shown as the "add member" button
        val addMember = User(-1)
        addMember.name = "เพิ่มสมาชิก"

        // Appended after all users, so the placeholder is always the last row.
        members.add(addMember)

        adapter = MemberAdapter(members, currentUserId!!)
        binding.listView.adapter = adapter
        AnalyticService.logEvent("open_switch_member", Bundle())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // MEMBER_SUCCESS means the member form finished. The list is reloaded and gets a new
        // adapter, so the placeholder has to be added again.
        if(resultCode == MainActivity.MEMBER_SUCCESS) {
            // Re-reads the preference so the highlighted row follows whatever id it now holds.
            currentUserId =  sharedPrefUtil!!.currentUserId!!

            members = userDataSource!!.all

            val addMember = User(-1)
            addMember.name = "เพิ่มสมาชิก"

            members.add(addMember)

            adapter = MemberAdapter(members, currentUserId!!)
            binding.listView.adapter = adapter
        }
    }

    override fun onBackPressed() {
        setResult(MainActivity.REPORT_SUCCESS)

        super.onBackPressed()
    }

    inner class MemberAdapter(
        private val items: ArrayList<User>,
        val currentUserId: Long
    ) : RecyclerView.Adapter<MemberAdapter.ViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            return if(viewType == TYPE_ADD_BUTTON) {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_member_add_button, parent, false)
                ViewHolder(view)
            } else if(viewType == TYPE_USER_SELECTED) {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_member_selected_button, parent, false)
                ViewHolder(view)
            } else {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_member_button, parent, false)
                ViewHolder(view)
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int
        ) {
            holder.bind(items[position])
        }

        override fun getItemViewType(position: Int): Int {
            // The -1 test comes first, so the placeholder keeps TYPE_ADD_BUTTON even when
            // currentUserId still holds its initial -1L.
            return if(items[position].id != null && items[position].id == -1L) TYPE_ADD_BUTTON
            else if(items[position].id != null && items[position].id == currentUserId) TYPE_USER_SELECTED
            else TYPE_USER
        }

        inner class ViewHolder(itemsView: View) : RecyclerView.ViewHolder(itemsView) {
            fun bind(user: User) {
                val activity : MemberListActivity = this@MemberListActivity
                itemView.findViewById<TextView>(R.id.userText).text = user.name

                val avatar = itemView.findViewById<ImageView>(R.id.avatar)
                // The lookup key is avatarCode plus "_large", so avatarCode 3 gives "3_large". A
                // missing map or key yields null, and Glide then shows the fallback image.
                Glide.with(itemView.context).load(
                    Avatar.map?.get(user.avatarCode + "_large")
                ).fallback(R.mipmap.avatar_large_1).into(avatar)

                // For the placeholder, this second load into the same view replaces the avatar
                // request with the add icon.
                if(user.id != null && user.id == -1L) {
                    Glide.with(itemView.context).load(R.mipmap.ic_add).into(avatar)
                }

                // The listener closes over the user passed to this bind, so a recycled holder acts
                // on the row it currently shows.
                itemView.setOnClickListener{
                    if(user.id == null || user.id != -1L) {
                        // The id is written before changeMember runs, so the preference already
                        // holds the new member when this screen finishes.
                        activity.sharedPrefUtil!!.currentUserId = user.id

                        val bundle = Bundle()
                        bundle.putLong("item_id", user.id!!)
                        AnalyticService.logEvent("switch_member", bundle)

                        activity.changeMember()
                    }
                    else {
                        AnalyticService.logEvent("open_create_member_profile", Bundle())
                        // MEMBER_SUCCESS is the request code here, but onActivityResult reloads
                        // only when the result code equals MEMBER_SUCCESS.
                        activity.startActivityForResult(Intent(itemView.context, MemberFormActivity::class.java), MainActivity.MEMBER_SUCCESS);
                    }
                }

            }
        }
    }

    companion object {
        /**
         * Three distinct values that getItemViewType returns and onCreateViewHolder maps to
         * layouts; any unmatched type falls to the plain user layout.
         */
        val TYPE_USER = 1
        val TYPE_USER_SELECTED = 2
        val TYPE_ADD_BUTTON = 3
    }
}
