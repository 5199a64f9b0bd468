/*
 * Lists the stored family members in a two-column grid and adds one extra cell at the end that
 * opens the new-member form, while tapping any other cell opens that member's info screen. The
 * shared members list and adapter are rebuilt by refreshData on view creation, on resume, on a
 * MEMBER_SUCCESS result, and on most local "user" broadcasts. An "update" broadcast instead
 * patches the avatar of the matching member in the list and redraws. Both child screens are
 * started through the host activity with request code MEMBER_SUCCESS.
 */
package com.jallavik.android.Sabaidee101.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.activity.MainActivity
import com.jallavik.android.Sabaidee101.activity.member.MemberFormActivity
import com.jallavik.android.Sabaidee101.activity.member.MemberInfoActivity
import com.jallavik.android.Sabaidee101.databinding.FragmentMemberBinding
import com.jallavik.android.Sabaidee101.db.UserDataSource
import com.jallavik.android.Sabaidee101.model.Avatar
import com.jallavik.android.Sabaidee101.model.User
import com.jallavik.android.Sabaidee101.service.AnalyticService

class MemberFragment : Fragment() {
    val TAG = "Family Management Screen"

    /**
     * Replaced wholesale by each refreshData; after a refresh its last element is always the
     * placeholder with id -1.
     */
    var members = ArrayList<User>()
    /**
     * Null until the first refreshData; the receiver's update branch dereferences it with !!, so
     * it relies on the view having been created first.
     */
    var adapter: MemberAdapter? = null

    private lateinit var binding: FragmentMemberBinding

    var userDataSource: UserDataSource? = null

    /**
     * Registered in onCreate for the "user" action and expects a serializable User under the
     * "user" extra.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            if (intent.action == "user") {
                val user = intent.getSerializableExtra("user") as User
                // Copies only avatarCode onto members with the same id; for example, a broadcast
                // for id 5 changes only that cell's image after the redraw, and the placeholder
                // (id -1) is never matched by a stored user.
                if (intent.getStringExtra("action") == "update") {
                    for (member in members) {
                        if (member.id == user.id) {
                            member.avatarCode = user.avatarCode
                        }
                    }
                    adapter!!.notifyDataSetChanged()
                } else {
                    // Any other action value, including none, reloads from storage; members.size-1
                    // is the placeholder cell, so scrolling there brings a newly added member,
                    // which sits just before it, into view.
                    refreshData()
                    binding.listView.scrollToPosition(members.size-1)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(mMessageReceiver,
            IntentFilter("user")
        )

        val bundle = Bundle()
        AnalyticService.logEvent("open_member_screen", bundle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMemberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val listView = binding.listView
        // Two cells per row.
        listView.layoutManager = GridLayoutManager(context, 2)

        // Needs binding, so it can only run after onCreateView; on first display onResume calls it
        // again, so the list is loaded twice.
        refreshData()
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    /**
     * Each call creates a new data source, list and adapter; with 3 stored users members ends with
     * 4 entries, index 3 being the placeholder.
     */
    fun refreshData() {
        userDataSource = UserDataSource(context)
        members = userDataSource!!.getAll()
        // Trailing placeholder entry that opens the "add member" form
        members.add(User(-1).apply {
            name = "เพิ่มสมาชิก"
        })
        adapter = MemberAdapter(members)
        binding.listView.adapter = adapter
        adapter!!.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only MEMBER_SUCCESS from a child screen triggers a reload.
        if (resultCode == MainActivity.MEMBER_SUCCESS) {
            refreshData()
        }
    }

    fun toInfo(user: User) {
        val bundle = Bundle()
        // Requires a non-null id, which is both logged as item_id and passed to the info screen.
        bundle.putLong("item_id", user.id!!)
        AnalyticService.logEvent("open_member_profile", bundle)
        val intent = Intent(context, MemberInfoActivity::class.java)
        intent.putExtra(MemberInfoActivity.PARAM_USER_ID, user.id!!)
        // Same constant that onActivityResult compares resultCode against.
        requireActivity().startActivityForResult(intent, MainActivity.MEMBER_SUCCESS)
    }

    /**
     * Opens the member form with no extras and logs an event with an empty bundle.
     */
    fun toForm(user: User) {

        val bundle = Bundle()
        AnalyticService.logEvent("open_create_member_profile", bundle)
        val intent = Intent(context, MemberFormActivity::class.java)
        requireActivity().startActivityForResult(intent, MainActivity.MEMBER_SUCCESS)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mMessageReceiver)
    }

    /**
     * Holds the very list instance that refreshData assigns to members, so the receiver's in-place
     * avatar edits are visible to it.
     */
    inner class MemberAdapter (private val items: ArrayList<User>) : RecyclerView.Adapter<MemberAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_member_grid, parent, false))
        }

        override fun getItemCount(): Int {
            return items.size;
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            return holder.bind(items[position]);
        }

        inner class ViewHolder(itemsView: View) : RecyclerView.ViewHolder(itemsView) {
            /**
             * The avatar is looked up in Avatar.map under avatarCode + "_large" (code "x" gives
             * key "x_large"); a missing map or entry yields a null model, so Glide shows
             * avatar_large_1 instead.
             */
            fun bind(user: User) {
                itemView.findViewById<TextView>(R.id.userText).text = user.name

                val avatar = itemView.findViewById<ImageView>(R.id.avatar)
                Glide.with(itemView.context).load(Avatar.map?.get(user.avatarCode + "_large")).fallback(R.mipmap.avatar_large_1).into(avatar)

                if (user.id != null && user.id == -1L) {
                    // This later load into the same ImageView replaces the avatar request with the
                    // add icon for the placeholder.
                    Glide.with(itemView.context).load(R.mipmap.ic_add).into(avatar)
                }

                itemView.setOnClickListener {
                    // A null id or any id other than -1 goes to the info screen; only -1 opens the
                    // form.
                    if (user.id == null || user.id != -1L) {
                        toInfo(user);
                    } else {
                        toForm(user);
                    }
                }
            }
        }
    }

}
