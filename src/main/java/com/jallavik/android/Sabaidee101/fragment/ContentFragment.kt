/*
 * Shows a two-column grid of content items that are fetched page by page through
 * EditorApiRequestor, filtered by a category string that three choice buttons set. The first load,
 * a swipe refresh and each category switch reset page to 1, and scrolling to the bottom asks for
 * the next page. Each request gets its own ContentCallback, which keeps the category and page
 * current when it was built and ignores replies that no longer match. A first-page reply replaces
 * the list, a later page appends to it, and a new adapter is then installed. Tapping an item logs
 * an analytics event and opens ChatActivity for a result through the host activity.
 */
package com.jallavik.android.Sabaidee101.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.activity.MainActivity
import com.jallavik.android.Sabaidee101.activity.ChatActivity
import com.jallavik.android.Sabaidee101.api.EditorApiRequestor
import com.jallavik.android.Sabaidee101.databinding.FragmentContentBinding
import com.jallavik.android.Sabaidee101.model.Content
import com.jallavik.android.Sabaidee101.model.Content.Model
import com.jallavik.android.Sabaidee101.service.AnalyticService
import java.util.ArrayList
import java.util.Date
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ContentFragment : Fragment(){

    val TAG = "Content List Screen"
    /**
     * Shared by the adapter and ContentCallback; a first-page reply swaps in a new list object,
     * which is why the callback builds a new adapter.
     */
    var contents = ArrayList<Content>()

    /**
     * Sent with every request and compared by ContentCallback to drop replies meant for an earlier
     * choice.
     */
    var category = ""
    /**
     * Only the scroll listener raises this; every other request sets it back to 1 first.
     */
    var page: Int = 1
    private var adapter: ContentAdapter? = null

    /**
     * Set when a reply has no results, so scrolling stops asking for pages until a refresh or
     * category switch clears it.
     */
    var isEmpty: Boolean = false
    // Set while a next page is on its way, so further scroll events ask for no more pages.
    var isLoading: Boolean = false
    private lateinit var binding: FragmentContentBinding


    /**
     * Logged once per fragment instance, not each time its view is rebuilt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticService.logEvent("open_contents_screen", Bundle())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit, so the listeners and callbacks that use it must not run before this
        // assignment.
        binding = FragmentContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun getAdapter(): ContentAdapter? {
        return adapter
    }

    fun setAdapter(adapter: ContentAdapter?) {
        this.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.listView.layoutManager = GridLayoutManager(context, 2)
        // The adapter is installed before the first request so the grid exists while the reply is
        // pending.
        adapter = ContentAdapter(contents)
        binding.listView.adapter = adapter
        page = 1
        isEmpty = false
        val requester = EditorApiRequestor(context)
        // ContentCallback's default arguments capture category and page when it is constructed, so
        // it has to be built after they are set; here it keeps the current category with page 1.
        requester.getContents(category, page, ContentCallback())
        // A refresh keeps the category but restarts at page 1; if page 2 is still loading, its
        // reply no longer matches page 1 and is dropped, while the page-1 reply clears isLoading.
        binding.swipeLayout.setOnRefreshListener {
            page = 1
            isEmpty = false
            val requester = EditorApiRequestor(context)
            requester.getContents(category, page, ContentCallback())
        }



        // Each choice button marks itself black and the others gray, then reloads its category
        // from page 1.
        binding.choice0Btn.setOnClickListener {
            binding.choice0Btn.setTextColor(resources.getColor(R.color.font_black))
            binding.choice1Btn.setTextColor(resources.getColor(R.color.font_gray))
            binding.choice2Btn.setTextColor(resources.getColor(R.color.font_gray))

            category = ""
            page = 1
            isEmpty = false
            val requester = EditorApiRequestor(context)
            requester.getContents(category, page, ContentCallback())
        }

        binding.choice1Btn.setOnClickListener {
            binding.choice0Btn.setTextColor(resources.getColor(R.color.font_gray))
            binding.choice1Btn.setTextColor(resources.getColor(R.color.font_black))
            binding.choice2Btn.setTextColor(resources.getColor(R.color.font_gray))


            category = "Better_World"
            page = 1
            isEmpty = false
            val requester = EditorApiRequestor(context)
            requester.getContents(category, page, ContentCallback())
        }

        binding.choice2Btn.setOnClickListener {
            binding.choice0Btn.setTextColor(resources.getColor(R.color.font_gray))
            binding.choice1Btn.setTextColor(resources.getColor(R.color.font_gray))
            binding.choice2Btn.setTextColor(resources.getColor(R.color.font_black))


            category = "Better_Self"
            page = 1
            isEmpty = false
            val requester = EditorApiRequestor(context)
            requester.getContents(category, page, ContentCallback())
        }

        // Initial colouring marks the first choice as selected.
        binding.choice0Btn.setTextColor(resources.getColor(R.color.font_black))
        binding.choice1Btn.setTextColor(resources.getColor(R.color.font_gray))
        binding.choice2Btn.setTextColor(resources.getColor(R.color.font_gray))

        // Load the next page once the list can no longer scroll down
        binding.listView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->

            if (binding.listView != null) {
                // Reaching the bottom asks for the next page once it has arrived, and stops once a
                // page comes back empty and sets isEmpty.
                if (!binding.listView.canScrollVertically(1)) {
                    if (!isEmpty && !isLoading) {
                        isLoading = true
                        // The page is raised before the callback is built so the callback captures
                        // the new number; from page 2 this asks for page 3.
                        page += 1
                        val requester = EditorApiRequestor(context)
                        requester.getContents(category, page, ContentCallback())
                    }
                }
            }
        }
    }

    /**
     * Shows whatever list it was given, so it has to be replaced whenever contents becomes a new
     * list.
     */
    inner class ContentAdapter(private val items: ArrayList<Content>) :
        RecyclerView.Adapter<ContentAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_content_grid, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val content = items[position]
            holder.bind(content)
        }

        inner class ViewHolder(itemsView: View) : RecyclerView.ViewHolder(itemsView) {
            /**
             * Sets the title, teaser and a centre-cropped cover image, and installs the click
             * handler for this item.
             */
            fun bind(content: Content) {
                itemView.findViewById<TextView>(R.id.headerText).text = content.title
                itemView.findViewById<TextView>(R.id.teaserText).text = content.description
                Glide.with(itemView.context)
                    .load(content.imageUri)
                    .centerCrop()
                    .into(itemView.findViewById<ImageView>(R.id.imageView))
                itemView.setOnClickListener {
                    val bundle = Bundle()
                    // Asserts that the item has an id, which is both logged and passed to
                    // ChatActivity.
                    val id = content.id!!
                    bundle.putLong("item_id", content.id!!)
                    bundle.putString("item_name", content.title)
                    // Uses the fragment's category at tap time, not a value stored with the item.
                    bundle.putString("content_type", category)
                    AnalyticService.logEvent("open_content", bundle)
                    val intent = Intent(itemView.context, ChatActivity::class.java)
                    intent.putExtra(ChatActivity.PARAM_CONTENT_ID, id)
                    intent.putExtra(ChatActivity.PARAM_CONTENT_TITLE, content.title)
                    intent.putExtra(ChatActivity.PARAM_CONTENT_BODY, content.body)
                    intent.putExtra(ChatActivity.PARAM_CONTENT_PROJECT_ID, content.content_project_id)
                    // Started through the host activity, so the result arrives there under
                    // MainActivity.CHAT_BACK rather than in this fragment.
                    activity!!.startActivityForResult(intent, MainActivity.CHAT_BACK)
                }
            }
        }
    }

    /**
     * Takes the category and page it was asked for, so a reply that came too late for them (after
     * a category switch or a refresh) is dropped.
     */
    inner class ContentCallback(private val requestCategory: String = category, private val requestPage: Int = page) : Callback<Model> {
        override fun onResponse(call: Call<Model>, response: Response<Model>) {
            // For example, with page 3 of Better_World in flight and a switch to Better_Self, the
            // old reply has requestCategory Better_World and returns here without touching the
            // list.
            if (requestCategory != category || requestPage != page) return
            isLoading = false
            // Any reply ends a refresh, even one that leaves the list as it is.
            binding.swipeLayout.isRefreshing = false
            try {
                val model = response.body()!!
                Log.d("TAG", "count: " + model.results!!.size)
                // An empty reply only sets isEmpty; the list already shown stays as it is.
                if (model.results!!.size == 0) {
                    isEmpty = true
                }
                else {
                    // Page 1 starts a new list, so a refresh or category switch drops earlier
                    // items instead of appending to them.
                    if (page == 1) {
                        contents = arrayListOf<Content>()
                    }
                    for (result in model.results!!) {
                        // Each item gets the current time as its date, not a value from the reply.
                        val content = Content(result.title, result.is_vip, Date())
                        content.id = result.id
                        content.description = result.description
                        content.body = result.body
                        content.content_project_id = result.content_project_id
                        try {
                            content.imageUri = result.cover_image
                        } catch (e: Exception) {

                        }
                        contents.add(content)
                    }
                    // A new adapter is needed because contents may now be a different list object
                    // from the one the old adapter holds.
                    adapter = ContentAdapter(contents)
                    if (binding.listView != null) {
                        binding.listView.adapter = adapter
                    }
                    if (page > 1) {
                        binding.listView.scrollToPosition((page - 1) * 100)
                    }
                    adapter!!.notifyDataSetChanged()
                    if (binding.swipeLayout != null) {
                        binding.swipeLayout.isRefreshing = false
                    }
                }
            }
            catch (e: Exception) {}
        }

        /**
         * A failed request clears the loading and refresh states and shows a short toast; page
         * keeps the number that was asked for.
         */
        override fun onFailure(call: Call<Model>, t: Throwable) {
            if (requestCategory != category || requestPage != page) return
            isLoading = false
            binding.swipeLayout.isRefreshing = false
            Toast.makeText(binding.root.context, R.string.load_failed, Toast.LENGTH_SHORT).show()
        }
    }
}
