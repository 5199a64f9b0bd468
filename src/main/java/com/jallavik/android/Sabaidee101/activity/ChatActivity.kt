/*
 * Runs a chat screen in which the user and a remote conversation service exchange messages, with
 * one piece of content as the topic. onCreate reads the content extras, binds the RecyclerView to
 * the shared messages list, creates a session id and sends the content body as the first user
 * message. sendMessage adds the user's text and then either closes the screen with a result for
 * MainActivity or sends the text through DFApiRequestor with a MessageCallback. The callback
 * schedules each reply through showMessage at staggered delays and may add quick-reply buttons.
 * Every change to messages is followed by notifyDataSetChanged, because the adapter reads that
 * same list directly.
 */
package com.jallavik.android.Sabaidee101.activity

import ai.api.android.AIDataService
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.activity.common.BaseActivity
import com.jallavik.android.Sabaidee101.api.DFApiRequestor
import com.jallavik.android.Sabaidee101.databinding.ActivityChatBinding
import com.jallavik.android.Sabaidee101.databinding.ContentChatBinding
import com.jallavik.android.Sabaidee101.model.Content
import com.jallavik.android.Sabaidee101.model.Message
import com.jallavik.android.Sabaidee101.service.AnalyticService
import com.jallavik.android.Sabaidee101.widget.ChatButton
import java.util.Date
import java.util.UUID
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the conversation state for a single content item. The uuid and currentProject fields set
 * in onCreate are sent with every request.
 */
class ChatActivity : BaseActivity() {

    var content: Content? = null
    val TAG = "ChatActivity"
    /**
     * The list is shared with DFMessageAdapter, so it is changed only together with a
     * notifyDataSetChanged call.
     */
    var messages = ArrayList<Message>()

    private lateinit var activityBinding: ActivityChatBinding
    private lateinit var binding: ContentChatBinding

    var adapter: DFMessageAdapter? = null
    var aiDataService: AIDataService? = null

    var context: Context? = null

    /**
     * The session id sent with each request, created once per screen in onCreate.
     */
    var uuid: String? = null

    var currentProject: String? = null

    /**
     * Stays -1 when the launching intent carries no content id, because onCreate passes that same
     * default to getLongExtra.
     */
    var contentId: Long = -1L
    var contentTitle: String = ""

    /**
     * Ends the chat and hands MainActivity the "report" topic under the CHAT_BACK result code. The
     * caller decides where to go from there.
     */
    fun gotoHealthForm() {
        val i = Intent()
        i.apply {
            putExtra("topic", "report")
        }
        setResult(MainActivity.CHAT_BACK, i)
        finish()
    }

    fun gotoSituationPage() {
        val i = Intent()
        i.apply {
            putExtra("topic", "situation")
        }
        setResult(MainActivity.CHAT_BACK, i)
        finish()
    }

    /**
     * Renders messages from the list it is given, which is the activity's own messages list, so it
     * has no copy of its own.
     */
    class DFMessageAdapter constructor(private val items:  ArrayList<Message>, context: Context): RecyclerView.Adapter<DFMessageAdapter.ViewHolder>() {

        companion object {
            var TYPE_USER = 1
            var TYPE_BOT = 2
            var TYPE_BOT_IMAGE = 3
            var TYPE_BOT_LOADING = 3
        }

        /**
         * TYPE_BOT inflates the bot layout and every other type inflates the user layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view: View
            if (viewType == TYPE_BOT) {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_bot, parent, false)
                return DFMessageAdapter.ViewHolder(view)
            }
            view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_user, parent, false)
            return DFMessageAdapter.ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.bind(item)
        }

        /**
         * Only the isSelf flag picks the row type.
         */
        override fun getItemViewType(position: Int): Int {
            val item = items[position]
            if (item.isSelf) {
                return TYPE_USER
            }
            return TYPE_BOT
        }

        class ViewHolder constructor(itemsView: View) : RecyclerView.ViewHolder(itemsView) {
            fun bind(message: Message) {

                if (message.isSelf) {
                    val view: TextView = itemView.findViewById(R.id.message)
                    view.text = message.message
                } else {
                    // Bot messages containing a link are shown as images
                    if (message.message.indexOf("https://") > -1 || message.message.indexOf("http://") > -1) {
                        val imageView: ImageView = itemView.findViewById(R.id.imageView)

                        Glide.with(itemView.context)
                            .load(message.message)
                            .fallback(R.mipmap.avatar_large_1)
                            .into(imageView)

                        // Rows are recycled, so each bot branch sets all three blocks' visibility
                        // again, or a reused row could show a stale image or spinner.
                        itemView.findViewById<LinearLayout>(R.id.messageText).visibility = View.GONE
                        itemView.findViewById<LinearLayout>(R.id.messageImage).visibility = View.VISIBLE
                        itemView.findViewById<LinearLayout>(R.id.messageLoading).visibility = View.GONE;
                    }
                    else {
                        // The LOADING text is a marker that showMessage uses for its placeholder
                        // row, so it is never shown as text.
                        if (message.message == LOADING) {

                            itemView.findViewById<LinearLayout>(R.id.messageText).visibility = View.GONE
                            itemView.findViewById<LinearLayout>(R.id.messageImage).visibility = View.GONE
                            itemView.findViewById<LinearLayout>(R.id.messageLoading).visibility = View.VISIBLE;

                        } else {

                            val view: TextView = itemView.findViewById(R.id.message)
                            view.text = message.message

                            itemView.findViewById<LinearLayout>(R.id.messageText).visibility = View.VISIBLE
                            itemView.findViewById<LinearLayout>(R.id.messageImage).visibility = View.GONE
                            itemView.findViewById<LinearLayout>(R.id.messageLoading).visibility = View.GONE;
                        }


                    }
                }
            }
        }
    }

    companion object {
        var PARAM_CONTENT_ID = "content_id"
        var PARAM_CONTENT_TITLE = "content_title"
        var PARAM_CONTENT_BODY = "content_body"
        var PARAM_CONTENT_PROJECT_ID = "content_project_id"

        /**
         * DELAY is in milliseconds and is multiplied by a reply's index to space replies apart.
         */
        var LOADING = "DFLoading"
        var DELAY = 2000
    }

    /**
     * Schedules a reply in three steps: loading row, then its removal, then the reply itself. For
     * example, with i = 2, t = 4000: the loading row appears at 4000 ms, is removed at 5050 ms and
     * the message is added at 5070 ms.
     */
    fun showMessage(message: Message, i: Int) {

        val t = (DELAY * i).toLong()
        val loading = Message(-1, LOADING, false, Date())
        // Handler() uses the looper of the thread that calls showMessage, and these runnables
        // change the list and the views on that thread.
        Handler().postDelayed({
                messages.add(loading)
                adapter!!.notifyDataSetChanged()
                binding.listView.scrollToPosition(messages.size-1)
            }, t )

        Handler().postDelayed({
                // Removes this reply's own loading row, even when the user's text came after it.
                messages.remove(loading)
                adapter!!.notifyDataSetChanged()
            }, t + 1050 )

        // The reply is added 20 ms after its loading row is removed, so the two never show at the
        // same time.
        Handler().postDelayed({
                messages.add(message)
                adapter!!.notifyDataSetChanged()
                binding.listView.scrollToPosition(messages.size-1)
            }, t + 1070)
    }

    /**
     * An inner class, so it can reach the activity's binding, adapter and context.
     */
    inner class MessageCallback : Callback<Message.Model> {

        override fun onResponse(call: Call<Message.Model>, response: Response<Message.Model>) {
            try {

                // Any missing part of the response throws at these !! operators, and the catch
                // below only logs it.
                val response = response.body()!!
                Log.d("TAG", "count: " + response.result!!.queryResult!!.fulfillmentMessages!!.size)
                // i counts the LINE entries in order and sets each reply's delay slot.
                var i = 0;
                for (m in response.result!!.queryResult!!.fulfillmentMessages!!) {
                    // Entries for other platforms are skipped and do not take a delay slot.
                    if (m.platform == "LINE") {
                        when (m.message) {

                            "text" -> {
                                val msg: Message = Message(
                                    -1,
                                    m.text!!.text!![0],
                                    false,
                                    Date()
                                )
                                showMessage(msg, i)
                            }
                            "quickReplies" -> {
                                val msg: Message = Message(
                                    -1,
                                    m.quickReplies!!.title!!,
                                    false,
                                    Date()
                                )
                                showMessage(msg, i)
                                // Buttons show 1000 ms into the slot, before the title text
                                // arrives at 1070 ms. For i = 0, that is at 1000 ms.
                                Handler().postDelayed({
                                    // Clearing first makes a new set of quick replies replace the
                                    // old buttons instead of adding to them.
                                    binding.buttonView.removeAllViews()
                                    for (btnStr in m.quickReplies!!.quickReplies!!) {
                                        //Button
                                        val button = ChatButton(context!!).apply {
                                            // Zero width with weight 1 makes every button take an
                                            // equal share of the row.
                                            layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f).apply {
                                                setMargins(10, 10, 10, 10)
                                            }

                                            setText(btnStr)
                                            setOnClickListener {
                                                sendMessage(btnStr)
                                            }
                                        }

                                        binding.buttonView.addView(button)
                                    }

                                    binding.buttonView.visibility = View.VISIBLE
                                    adapter!!.notifyDataSetChanged()
                                    binding.listView.scrollToPosition(messages.size-1)
                                }, DELAY * i + 1000.toLong())
                            }
                            "image" -> {
                                val msg: Message = Message(
                                    -1,
                                    m.image!!.imageUri!!,
                                    false,
                                    Date()
                                )
                                showMessage(msg, i)
                            }
                        }
                        // This also counts LINE entries of an unhandled kind, so such an entry
                        // leaves an empty DELAY gap before the next reply.
                        i += 1;
                    }
                }

                adapter!!.notifyDataSetChanged()
            }
            catch (ex: Exception) {
                Log.d("TAG", ex.toString())
            }
        }

        override fun onFailure(call: Call<Message.Model>, t: Throwable) {
            Log.d("MessageCallback", "onFailure")
            // Only transport failures reach here. An HTTP error response goes to onResponse, where
            // body() is null.
            Toast.makeText(this@ChatActivity, R.string.send_failed, Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * The user's text is added to messages before any branch, so the navigation phrases are also
     * recorded in the list before the screen closes.
     */
    fun sendMessage(text: String ) {


        // INVISIBLE hides the old quick replies but keeps their space in the layout.
        binding.buttonView.visibility = View.INVISIBLE

        messages.add(Message(-1, text, true, Date()))

        // An exact match with either fixed phrase logs completion and closes the chat towards the
        // health form, without contacting the service.
        if (text.equals("บันทึกสุขภาพ") || text.equals("บันทึกประจำวัน")) {
            val bundle = Bundle()
            bundle.putLong("item_id", this.contentId)
            bundle.putString("item_name", this.contentTitle)
            bundle.putString("close_sentence", text)

            AnalyticService.logEvent("read_complete_content", bundle)

            gotoHealthForm()
        }
        else if (
            text.equals("สถานการณ์ปัจจุบัน") ||
            text.equals("สถานการณ์ระบาด") ||
            text.equals("สถานการณ์") ) {

            val bundle = Bundle()
            bundle.putLong("item_id", this.contentId)
            bundle.putString("item_name", this.contentTitle)
            bundle.putString("close_sentence", text)

            AnalyticService.logEvent("read_complete_content", bundle)

            gotoSituationPage()
        }
        else {
            // A new requestor is made for each send. Its replies come back through
            // MessageCallback.
            val dfApi = DFApiRequestor(this)
            dfApi.sendMessage(uuid, text, currentProject, MessageCallback())
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Logs the close event with the same item fields as read_content, then lets the normal back
     * handling finish the activity.
     */
    override fun onBackPressed() {
        val bundle = Bundle()
        bundle.putLong("item_id", this.contentId)
        bundle.putString("item_name", this.contentTitle)

        AnalyticService.logEvent("close_content", bundle)

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityBinding = ActivityChatBinding.inflate(layoutInflater)
        binding = ContentChatBinding.bind(activityBinding.root)
        setContentView(activityBinding.root)

        context = this    // get the context

        // Each extra is read once here. The id defaults to -1 and the strings are null when
        // absent.
        var content_id: Long = intent.getLongExtra(PARAM_CONTENT_ID, -1)
        var content_title = intent.getStringExtra(PARAM_CONTENT_TITLE)
        var content_body = intent.getStringExtra(PARAM_CONTENT_BODY)
        var content_project_id = intent.getStringExtra(PARAM_CONTENT_PROJECT_ID)

        // A missing or empty project id falls back to a fixed default project.
        if (content_project_id == null || content_project_id == "") {
            content_project_id = "sabaidee-app-nriybg"
        }

        contentId = content_id
        // The title extra is required, because the !! throws when it is absent.
        contentTitle = content_title!!

        val bundle = Bundle()
        bundle.putLong("item_id", content_id)
        bundle.putString("item_name", content_title)
        AnalyticService.logEvent("read_content", bundle)


        currentProject = content_project_id

        setTitle(content_title)

        // Set up the RecyclerView
        val layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.listView.layoutManager = layoutManager
        adapter = DFMessageAdapter(messages, context!!)
        binding.listView.adapter = adapter

        // The session id is the decimal form of the UUID's upper 64 bits, so it can be negative.
        uuid = UUID.randomUUID().mostSignificantBits.toString()

        // Without a body there is nothing to start the conversation with, so the screen closes
        // right after its setup.
        if (content_body == null) {
            finish()
            return
        }

        sendMessage(content_body)
    }
}
