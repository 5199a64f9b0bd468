/*
 * Shows a paged timeline of Content items in a vertical RecyclerView and opens the chat screen for
 * an item when it is tapped. Page 1 is requested when the view is created and on pull-to-refresh.
 * Each later page is requested when the list can scroll no further down. Every reply goes through
 * TimelineContentCallback, which drops replies for a page other than the current one and rebuilds
 * the adapter over the shared contents list. The page, isEmpty and isLoading fields are shared
 * between the scroll listener and that callback.
 */
package com.jallavik.android.Sabaidee101.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.activity.MainActivity
import com.jallavik.android.Sabaidee101.activity.ChatActivity
import com.jallavik.android.Sabaidee101.api.EditorApiRequestor
import com.jallavik.android.Sabaidee101.databinding.FragmentHomeBinding
import com.jallavik.android.Sabaidee101.model.Content
import com.jallavik.android.Sabaidee101.service.AnalyticService
import java.util.Date
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeFragment : Fragment() {
    /**
     * Assigned in onCreateView, before onViewCreated installs the listeners and sends the first
     * request that read it.
     */
    private lateinit var binding: FragmentHomeBinding

    val TAG = "Home Screen"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged once per fragment creation, with an empty parameter bundle, so a re-created view
        // does not log it again.
        AnalyticService.logEvent("open_home_screen", Bundle())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The list the current adapter shows; a page-1 reply swaps in a new list, and the highlight
     * buttons reorder it in place.
     */
    var contents = arrayListOf<Content>()
    var adapter: TimelineAdapter? = null
    /**
     * Position of the highlighted row whose view type was asked for last; un-highlighted items are
     * re-inserted here.
     */
    var highlightIdx = 0
    /**
     * 1-based number of the newest page requested; callbacks compare their own page with it to
     * spot stale replies.
     */
    var page = 1
    /**
     * Set when a page comes back with no results, which stops scroll-driven loading until the
     * paging is reset to page 1.
     */
    var isEmpty = false
    // Set while a next page is on its way, so further scroll events ask for no more pages.
    var isLoading = false

    companion object {
        /**
         * View type codes that getItemViewType returns and onCreateViewHolder uses to pick the row
         * layout.
         */
        var TYPE_NORMAL = 1
        var TYPE_HIGHLIGHT = 2
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val manager = LinearLayoutManager(requireContext())
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.listView.layoutManager = manager

        adapter = TimelineAdapter(contents)
        binding.listView.adapter = adapter
        // Resets paging so a re-created view starts again from the first page.
        page = 1
        isEmpty = false

        EditorApiRequestor(context).getTimelineContents(page, TimelineContentCallback())

        binding.swipeLayout.setOnRefreshListener {
            // Going back to page 1 also makes any reply still pending for a later page stale, so
            // TimelineContentCallback drops it.
            page = 1
            isEmpty = false
            EditorApiRequestor(context).getTimelineContents(page, TimelineContentCallback())
        }
        binding.listView.setOnScrollChangeListener { _, _, _, _, _ ->
            if (binding.listView != null) {
                // Load the next page once the list can no longer scroll down
                if (!binding.listView.canScrollVertically(1) && !isEmpty && !isLoading) {
                    isLoading = true
                    // Incremented before the callback is built, so the callback's default
                    // requestPage captures the new value, e.g. 2 after the first scroll to the
                    // bottom.
                    page++
                    EditorApiRequestor(context).getTimelineContents(
                        page,
                        TimelineContentCallback()
                    )
                }
            }
        }
    }

    /**
     * The given list must be the same object as contents, since the click handlers edit contents
     * and then notify the adapter field.
     */
    inner class TimelineAdapter(private val items: ArrayList<Content>) :
        RecyclerView.Adapter<TimelineAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            if (viewType == TYPE_HIGHLIGHT) {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_content_highlight, parent, false
                )
                return ViewHolder(view)
            } else {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_content_normal, parent, false
                )
                return ViewHolder(view)
            }

        }


        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position])
        }

        /**
         * Besides returning the type, this records a highlighted row's position in highlightIdx,
         * so highlightIdx follows whichever highlight RecyclerView asked about last.
         */
        override fun getItemViewType(position: Int): Int {
            return if (items[position].isHighlight) {
                highlightIdx = position
                TYPE_HIGHLIGHT
            } else {
                TYPE_NORMAL
            }
        }

        inner class ViewHolder(itemsView: View) : RecyclerView.ViewHolder(itemsView) {
            fun bind(
                content: Content
            ) {
                var bundle = Bundle()
                if (content.isHighlight) {
                    itemView.findViewById<TextView>(R.id.headerText).text = content.title
                    itemView.findViewById<TextView>(R.id.teaserText).text = content.description
                    Glide.with(itemView.context).load(content.imageUri).centerCrop().into(
                        itemView
                            .findViewById<ImageView>(R.id.imageView)
                    )

                    // Tapping chat un-highlights the item and moves it to highlightIdx, then
                    // redraws the whole list. It then logs the open and starts the chat screen.
                    itemView.findViewById<Button>(R.id.gotoChatBtn).setOnClickListener {
                        content.isHighlight = false // เลิกไฮไลน์ไอเทม
                        contents.remove(content)
                        // E.g. with highlightIdx 2 and this item at index 2, removing and
                        // re-adding it puts it back at index 2, now drawn with the normal layout.
                        contents.add(highlightIdx,content)
                        adapter!!.notifyDataSetChanged()
                        // Steps the re-insert position back by one for the next highlight, never
                        // below 0; in the example above it drops from 2 to 1.
                        if(--highlightIdx < 0) highlightIdx = 0

                        bundle = Bundle()
                        // The item is reordered before this point; if its id is null, this throws,
                        // so no event is logged and no chat screen opens.
                        bundle.putLong("item_id",content.id!!)
                        bundle.putString("item_name",content.title)
                        bundle.putString("content_type","Highlight")
                        AnalyticService.logEvent("open_content",bundle)

                        val intent = Intent(itemView.context, ChatActivity::class.java)
                        intent.putExtra(ChatActivity.PARAM_CONTENT_ID, content.id!!)
                        intent.putExtra(ChatActivity.PARAM_CONTENT_TITLE, content.title)
                        intent.putExtra(ChatActivity.PARAM_CONTENT_BODY, content.body)
                        intent.putExtra(ChatActivity.PARAM_CONTENT_PROJECT_ID, content.content_project_id)
                        // Both paths start the chat screen with the same request code, CHAT_BACK,
                        // through the host activity.
                        activity!!.startActivityForResult(intent, MainActivity.CHAT_BACK)
                    }

                    // Dismiss does the same reordering as the chat button, but it only logs a
                    // dismiss event and opens nothing.
                    itemView.findViewById<Button>(R.id.dismissBtn).setOnClickListener {

                        content.isHighlight = false // เลิกไฮไลน์ไอเทม

                        contents.remove(content)
                        contents.add(highlightIdx,content)
                        adapter!!.notifyDataSetChanged()
                        if(--highlightIdx < 0) highlightIdx = 0

                        bundle = Bundle()
                        bundle.putLong("item_id",content.id!!)
                        bundle.putString("item_name",content.title)
                        bundle.putString("content_type","Dismissed")
                        AnalyticService.logEvent("dismiss_content",bundle)
                    }

                } else {
                    itemView.findViewById<TextView>(R.id.headerText).text = content.title
                    itemView.findViewById<TextView>(R.id.teaserText).text = content.description

                    Glide.with(itemView.context).load(content.imageUri).centerCrop().into(
                        itemView
                            .findViewById<ImageView>(R.id.imageView)
                    )

                    // Normal rows open the chat screen on a tap anywhere on the row and log it
                    // with content type NORMAL.
                    itemView.setOnClickListener {
                        bundle = Bundle()
                        bundle.putLong("item_id",content.id!!)
                        bundle.putString("item_name",content.title)
                        bundle.putString("content_type","NORMAL")
                        AnalyticService.logEvent("open_content",bundle)

                        val intent = Intent(itemView.context, ChatActivity::class.java)

                        intent.putExtra(ChatActivity.PARAM_CONTENT_ID, content.id!!)
                        intent.putExtra(ChatActivity.PARAM_CONTENT_TITLE, content.title)
                        intent.putExtra(ChatActivity.PARAM_CONTENT_BODY, content.body)
                        intent.putExtra(ChatActivity.PARAM_CONTENT_PROJECT_ID, content.content_project_id)
                        activity!!.startActivityForResult(intent, MainActivity.CHAT_BACK)

                    }
                }
            }
        }
    }


    /**
     * Takes the page it was asked for, so a reply that came too late for it (after a refresh) is
     * dropped.
     */
    inner class TimelineContentCallback(private val requestPage: Int = page) : Callback<Content.Model> {
        /**
         * A stale failure is ignored. A current one clears the loading and refreshing states and
         * shows the load_failed toast.
         */
        override fun onFailure(call: Call<Content.Model>, t: Throwable) {
            Log.d("TAG", "onFailure ")
            if (requestPage != page) return
            isLoading = false
            binding.swipeLayout.isRefreshing = false
            Toast.makeText(binding.root.context, R.string.load_failed, Toast.LENGTH_SHORT).show()
        }

        override fun onResponse(
            call: Call<Content.Model>,
            response: Response<Content.Model>
        ) {
            if (requestPage != page) return
            isLoading = false
            // Any reply ends a refresh, even one that leaves the list as it is.
            binding.swipeLayout.isRefreshing = false
            try {
                // A missing body or results list throws here, and the outer catch swallows it,
                // leaving the list unchanged.
                val model = response.body()!!
                var results = model.results!!
                Log.d("TAG", "count: ${results.size}")

                // An empty page marks the end of the timeline and returns before the list is
                // touched, so the current items stay shown.
                if (results.size == 0) {
                    isEmpty = true
                    return
                }

                // Page 1 replaces the list rather than clearing it, so the old adapter keeps its
                // old items until the new adapter is set below.
                if (page == 1)
                    contents = arrayListOf()

                for (result in results) {
                    // Date() stamps each item with the time this reply was handled.
                    val item = Content(result.title, result.is_vip, Date())
                    item.id = result.id
                    item.description = result.description
                    item.body = result.body
                    item.isHighlight = result.is_highlight
                    item.content_project_id = result.content_project_id
                    try {
                        item.imageUri = result.cover_image
                    } catch (e: Exception) {
                    }
                    contents.add(item)
                }

                // A fresh adapter over the current contents keeps the adapter and the list the
                // same object after a page-1 reply swaps the list.
                adapter = TimelineAdapter(contents)

                if (binding.listView != null)
                    binding.listView.adapter = adapter
                // Later pages scroll to index (page - 1) * 100, e.g. index 200 for page 3.
                if(page > 1) binding.listView.scrollToPosition((page - 1) * 100)
                adapter!!.notifyDataSetChanged()
                if (binding.swipeLayout != null)
                    binding.swipeLayout.isRefreshing = false
            } catch (e: Exception) {
            }
        }

    }
}
