/*
 * Shows twelve avatar codes in a three-column grid, lets the user pick one, and on submit hands
 * the pick to the host activity. onCreate sets the starting code from the arguments, onViewCreated
 * builds the grid and wires the submit button, and each row's bind both draws its tile and takes
 * taps. The only state the rows and updateAvatar share is avatarCode: bind reads it to place the
 * selection marker, a tap overwrites it, and updateAvatar reads it on submit.
 */
package com.jallavik.android.Sabaidee101.fragment.member

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.activity.member.MemberFirstTimeOnboardingActivity
import com.jallavik.android.Sabaidee101.activity.member.MemberFormActivity
import com.jallavik.android.Sabaidee101.databinding.FragmentReportFormBinding
import com.jallavik.android.Sabaidee101.model.Avatar

class MemberAvatarFormFragment : Fragment() {

    private lateinit var binding: FragmentReportFormBinding
    var adapter: AvatarAdapter? = null
    /**
     * The order here is the grid order, and each entry serves both as the key prefix for the
     * Avatar.map lookup and as the value stored when chosen.
     */
    var avatarCodes = arrayOf("avatar1", "avatar2", "avatar3", "avatar4", "avatar5", "avatar6", "avatar7", "avatar8", "avatar9", "avatar10", "avatar11","avatar12")
    /**
     * onCreate always overwrites this initial value before any view exists, so it is never what a
     * row is compared against.
     */
    var avatarCode: String = "avatar_1"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // A missing "avatarCode" key yields "avatar1", and an explicitly empty string is also
            // turned into "avatar1", so the first tile starts marked.
            avatarCode = arguments!!.getString("avatarCode", "avatar1")
            if (avatarCode == "") {
                avatarCode = "avatar1"
            }
        } else {
            avatarCode = "avatar1"
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment

        binding = FragmentReportFormBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With three columns, the twelve codes fill four rows.
        binding.listView.layoutManager = GridLayoutManager(context, 3)
        adapter = AvatarAdapter(avatarCodes)
        binding.listView.adapter = adapter
        adapter!!.notifyDataSetChanged()

        binding.submitBtn.setOnClickListener {
            updateAvatar()
        }

    }

    /**
     * On a MemberFormActivity host, the chosen code is written into user before changeToForm()
     * is called.
     */
    fun updateAvatar() {
        // The non-null assertion on user means a MemberFormActivity host must already hold a user
        // when submit is pressed, or this throws.
        if (activity is MemberFormActivity) {
            (activity as MemberFormActivity).user!!.avatarCode = avatarCode
            (activity as MemberFormActivity).changeToForm()
        } else if (activity is MemberFirstTimeOnboardingActivity) {
        }
    }

    inner class AvatarAdapter(private val items: Array<String>) :
        RecyclerView.Adapter<AvatarAdapter.ViewHolder>() {
        // Create new views (invoked by the layout manager)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Inflate a new view hierarchy from the specified XML resource.
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_avatar_select, parent, false)

            return ViewHolder(view)
        }

        override fun getItemCount(): Int = items.size

        // Replace the contents of a view (invoked by the layout manager)
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position], position)
        }

        inner class ViewHolder(itemsView: View) : RecyclerView.ViewHolder(itemsView) {
            // Bind data to views in the holder
            fun bind(code: String, position: Int) {
                val icon: ImageView = itemView.findViewById(R.id.icon)
                // The image key is the code plus "_large", e.g. "avatar3" looks up
                // "avatar3_large"; a null map yields a null model for Glide.
                Glide.with(itemView.context)
                    .load(Avatar.map?.get(code + "_large"))
                    .into(icon)

                val selected: ImageView = itemView.findViewById<ImageView>(R.id.selected)
                if (avatarCode == code) {
                    selected.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the marker's space, so tiles keep the same
                    // layout whether selected or not.
                    selected.visibility = View.INVISIBLE
                }

                itemView.setOnClickListener {
                    // The whole adapter is refreshed, not just this row, because the previously
                    // chosen tile must also be rebound to hide its marker, e.g. tapping avatar5
                    // while avatar2 is chosen rebinds both.
                    avatarCode = code
                    this@MemberAvatarFormFragment.adapter!!.notifyDataSetChanged()
                }
            }
        }
    }

}
