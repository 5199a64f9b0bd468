/*
 * Shows one user's daily health report for a selected day and sends taps on it to the screens that
 * create, edit, describe or share that report. refreshPage reads the current user id, loads that
 * user and the report for selectedDate, then shows exactly one of three panels: a chooser when
 * there is no report, a positive panel when the report is fine, and a negative panel otherwise.
 * Every click handler reads userId, selectedDate and report as the latest refreshPage left them,
 * so refreshPage must run before any tap. Dates move between screens as strings in the pattern
 * yyyy-MM-dd'T'HH:mm:ss.SSSZ, and ReportAdditionalAdapter draws the extra rows under a report.
 */
package com.jallavik.android.Sabaidee101.fragment.report

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.activity.MainActivity
import com.jallavik.android.Sabaidee101.activity.member.MemberCalendarActivity
import com.jallavik.android.Sabaidee101.activity.report.FineReportActivity
import com.jallavik.android.Sabaidee101.activity.report.ReportDescriptionFormActivity
import com.jallavik.android.Sabaidee101.activity.report.ReportSingleShareActivity
import com.jallavik.android.Sabaidee101.activity.report.ReportSuggestionActivity
import com.jallavik.android.Sabaidee101.activity.report.SickReportActivity
import com.jallavik.android.Sabaidee101.databinding.FragmentReportSelectBinding
import com.jallavik.android.Sabaidee101.databinding.ItemReportNegativeBinding
import com.jallavik.android.Sabaidee101.databinding.ItemReportSelectBinding
import com.jallavik.android.Sabaidee101.db.ReportDataSource
import com.jallavik.android.Sabaidee101.db.UserDataSource
import com.jallavik.android.Sabaidee101.helper.DateUtil
import com.jallavik.android.Sabaidee101.helper.SharedPrefUtil
import com.jallavik.android.Sabaidee101.model.Avatar
import com.jallavik.android.Sabaidee101.model.Report
import com.jallavik.android.Sabaidee101.model.Symptom
import com.jallavik.android.Sabaidee101.model.User
import com.jallavik.android.Sabaidee101.service.AnalyticService
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.LocalDate

class ReportSelectFragment : Fragment() {
    companion object {
        /**
         * Both parameters are ignored and no arguments are set, so onCreate falls back to the
         * current date for a fragment made here.
         */
        fun newInstance(param1: String, param2: String) =
                ReportSelectFragment()

        /**
         * These codes serve both as ReportAdditional.additionalType values and as RecyclerView
         * view types; the adapter treats any value other than TYPE_MORE_INFO as a suggestion row.
         */
        var TYPE_MORE_INFO = 10
        var TYPE_SYMPTOM_SUGGESTION = 20
    }

    /**
     * When set, this replaces the default navigation in clickEditSickButton only; the other
     * handlers always start their activity.
     */
    private var onClickSickListener: OnClickSickListener? = null

    fun setOnClickSickListener(onClickSickListener: OnClickSickListener?) {
        this.onClickSickListener = onClickSickListener
    }

    interface OnClickSickListener {
        fun onClick()
    }

    /**
     * The result comes back under MainActivity.REPORT_SUCCESS, the same request code the other
     * report screens use.
     */
    fun clickFineButton() {
        val intent = Intent(mContext, FineReportActivity::class.java)
        intent.putExtra("userId", userId)
        // The Z field writes the zone offset, so the receiving screen can parse the string back to
        // the same instant with this pattern, as onCreate does for its own argument.
        intent.putExtra(
            "selectedDate",
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(selectedDate)
        )
        startActivityForResult(intent, MainActivity.REPORT_SUCCESS)
    }

    fun clickEditSickButton() {
        if (onClickSickListener != null) {
            onClickSickListener!!.onClick()
        } else {
            val intent = Intent(mContext, SickReportActivity::class.java)
            intent.putExtra("userId", userId)
            intent.putExtra(
                "selectedDate",
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(selectedDate)
            )
            startActivityForResult(intent, MainActivity.REPORT_SUCCESS)
        }
    }

    /**
     * Starts a new sick report, since no report id is passed; clickAskForChangeSickButton is the
     * variant that edits an existing one.
     */
    fun clickSickButton() {
        val intent = Intent(mContext, SickReportActivity::class.java)
        intent.putExtra("userId", userId)
        intent.putExtra(
            "selectedDate",
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(selectedDate)
        )
        startActivityForResult(intent, MainActivity.REPORT_SUCCESS)
    }

    fun clickCalendarBtn() {
        val intent = Intent(context, MemberCalendarActivity::class.java)
        intent.putExtra("userId", userId)
        intent.putExtra(
            "selectedDate",
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(selectedDate)
        )
        // Request code 5 separates the calendar result from the report screens, which all use
        // REPORT_SUCCESS.
        startActivityForResult(intent, 5)
    }

    /**
     * The listeners that call this are set only on the positive and negative panels, which are
     * shown only after a report was loaded, so report and its id are expected to be non-null here.
     */
    fun clickAskForChangeSickButton() {
        val params = Bundle()
        params.putLong("item_id", report!!.id!!)
        AnalyticService.logEvent("open_edit_report", params)

        val intent = Intent(mContext, SickReportActivity::class.java)
        intent.putExtra("userId", userId)
        intent.putExtra(
            "selectedDate",
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(selectedDate)
        )
        // The report id tells SickReportActivity to edit that report rather than create a new one.
        intent.putExtra(SickReportActivity.PARAM_REPORT_ID, report!!.id)
        startActivityForResult(intent, MainActivity.REPORT_SUCCESS)
    }


    /**
     * The report id goes under the plain key "reportId" here, while the share screen receives
     * SickReportActivity's parameter constants; each target reads its own keys.
     */
    fun clickDescriptionButton(reportId: Long) {
        val intent = Intent(mContext, ReportDescriptionFormActivity::class.java)
        intent.putExtra("userId", userId)
        intent.putExtra("reportId", reportId)
        startActivityForResult(intent, MainActivity.REPORT_SUCCESS)
    }

    fun clickShareButton(reportId: Long) {
        val intent = Intent(mContext, ReportSingleShareActivity::class.java)
        intent.putExtra(SickReportActivity.PARAM_USER_ID, userId)
        intent.putExtra(SickReportActivity.PARAM_REPORT_ID, reportId)
        startActivityForResult(intent, MainActivity.REPORT_SUCCESS)
    }

    /**
     * Captured in onCreate and used for intents, data sources and date formatting.
     */
    private var mContext: Context? = null
    private lateinit var inflater: LayoutInflater
    /**
     * Set only by the past-or-today branch of refreshPage; a future date leaves the report from
     * the previous day in place.
     */
    private var report: Report? = null
    private lateinit var binding: FragmentReportSelectBinding
    /**
     * This binding and the next are bound on the fragment's own root, so their views are looked up
     * inside the included panels of that layout.
     */
    private lateinit var reportBinding: ItemReportNegativeBinding
    private lateinit var reportSelectBinding: ItemReportSelectBinding
    private var reportDataSource: ReportDataSource? = null
    private var userDataSource: UserDataSource? = null
    private var sharedPrefUtil: SharedPrefUtil? = null
    /**
     * Parsed from arguments in onCreate and replaced through setCurrentDate.
     */
    private var selectedDate: Date? = null
    private var userId: Long? = null
    private var user: User? = null
    /**
     * Rebuilt as a new list on each positive or negative render and handed to a new adapter, so an
     * old adapter never sees the new rows.
     */
    var additional = ArrayList<ReportAdditional>()


    //region Model
    inner class ReportAdditional {
        // Not assigned anywhere in this file; rows are keyed and shown by title.
        var symptom: Symptom? = null
        var title: String = ""
        var description: String = ""
        // The default of -1 matches neither type code, so getItemViewType would show such a row as
        // a suggestion.
        var additionalType: Int = -1;
    }
    //endregion

    //region adapter
    class ReportAdditionalAdapter(
        private val items: ArrayList<ReportAdditional>,
        context: Context
    ) :
        RecyclerView.Adapter<ReportAdditionalAdapter.ViewHolder>() {


        /**
         * viewType is whatever getItemViewType returned, so only the two layouts below are ever
         * inflated.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            if (viewType == TYPE_MORE_INFO) {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_report_more_info, parent, false)
                return ViewHolder(view)
            } else {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_report_suggestion, parent, false)
                return ViewHolder(view)
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.bind(item)
        }

        /**
         * For example, an item with additionalType 10 yields 10, while items with 20 or the
         * default -1 both yield 20.
         */
        override fun getItemViewType(position: Int): Int {
            return if (items[position].additionalType == TYPE_MORE_INFO) {
                TYPE_MORE_INFO
            } else {
                TYPE_SYMPTOM_SUGGESTION
            }
        }

        /**
         * Views are found by id on every bind; the two layouts share the title id, and only the
         * suggestion layout is expected to hold an icon.
         */
        class ViewHolder(itemsView: View) : RecyclerView.ViewHolder(itemsView) {

            fun bind(additional: ReportAdditional) {
                if (additional.additionalType == TYPE_MORE_INFO) {
                    itemView.findViewById<TextView>(R.id.title).text = additional.title
                } else {
                    itemView.findViewById<TextView>(R.id.title).text = additional.title
                    val icon = itemView.findViewById<ImageView>(R.id.icon)
                    // iconMap is force-unwrapped, so it must be filled before any suggestion row
                    // binds; the symptom title is the lookup key.
                    Glide.with(itemView.context)
                        .load(Symptom.iconMap!![additional.title])
                        .into(icon)

                    // Uses a plain startActivity, so nothing comes back to this fragment from the
                    // suggestion screen.
                    itemView.setOnClickListener {

                        val intent = Intent(
                            itemView.context,
                            ReportSuggestionActivity::class.java
                        )
                        intent.putExtra(ReportSuggestionActivity.PARAM_CONTENT_TITLE, additional.title)
                        itemView.context.startActivity(intent)
                    }
                }

            }

        }
    }
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.mContext = context
        // The fragment is attached by onCreate, so context is expected to be non-null when the
        // preferences helper is built.
        sharedPrefUtil = SharedPrefUtil(mContext!!)

        reportDataSource = ReportDataSource(mContext)
        userDataSource = UserDataSource(mContext)
        // With no arguments, or a string that does not match the pattern, the day shown defaults
        // to now.
        selectedDate = if(arguments != null) {
            try {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                    .parse(arguments!!.getString("selectedDate"))
            } catch (e: ParseException) {
                Date()
            }
        } else {
            Date()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stored only for later use; the bindings below are all built from the one inflated root.
        this.inflater = inflater
        binding = FragmentReportSelectBinding.inflate(inflater, container, false)
        reportBinding = ItemReportNegativeBinding.bind(binding.root)
        reportSelectBinding = ItemReportSelectBinding.bind(binding.root)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // refreshPage touches the bindings and requireActivity, so it can run only once the view
        // exists.
        refreshPage()
    }

    /**
     * Meant for callers switching days; as it calls refreshPage at once, it must not run before
     * onViewCreated.
     */
    fun setCurrentDate(date: Date?) {
        selectedDate = date
        refreshPage()
    }

    fun refreshPage() {

        val display =
            requireActivity().getWindowManager().defaultDisplay
        val size = Point()
        display.getSize(size)
        val height1 = size.y

        // The id is read again on every refresh, so a change of current user shows on the next
        // refresh.
        userId = sharedPrefUtil!!.currentUserId
        user = userDataSource!!.getUserById(userId!!)

        // future dates have nothing to report, so the content is hidden and takes no taps
        if(LocalDate.now().isBefore(DateTime(selectedDate).toLocalDate())){
            binding.contentView.alpha = 0f
            binding.contentView.visibility = View.INVISIBLE
        } else {
            binding.contentView.alpha = 1f
            binding.contentView.visibility = View.VISIBLE
            val dateText = DateUtil.convertToThaiDateForTimeline(mContext!!, selectedDate)
            // Converting to LocalDate and back drops the time of day, so every moment of one day
            // queries the same date.
            report = reportDataSource!!.getLiteFilterCurrentDayCreatedBy(
                userId,
                DateTime(selectedDate).toLocalDate().toDate()
            )
            Log.e("selectedDate", dateText)
            // Exactly one of the three panels is made visible in each branch below.
            if (report == null) {
                binding.selectView.visibility = View.VISIBLE
                binding.positiveView.visibility = View.GONE
                binding.negativeView.visibility = View.GONE
                val selectView = binding.selectView
                val imageView = selectView.findViewById<ImageView>(R.id.avatar)
                reportSelectBinding.userText.text = user!!.name
                // Glide's fallback is used when the model is null, which covers a missing
                // Avatar.map or an unknown avatarCode.
                Glide.with(requireContext())
                    .load(
                        Avatar.map?.get(
                            user!!.avatarCode + "_large"
                        )
                    )
                    .fallback(R.mipmap.avatar_large_1)
                    .into(imageView)
                selectView.findViewById<LinearLayout>(R.id.fineButton).setOnClickListener {
                    clickFineButton()
                }
                selectView.findViewById<LinearLayout>(R.id.sickButton).setOnClickListener {
                    clickSickButton()
                }
                // In the chooser panel the button with this id opens the calendar, while the
                // panels for a saved report use the same id to share it.
                selectView.findViewById<RelativeLayout>(R.id.shareButton).setOnClickListener {
                    clickCalendarBtn()
                }
            } else if (report?.fine == true) {
                binding.selectView.visibility = View.GONE
                binding.positiveView.visibility = View.VISIBLE
                binding.negativeView.visibility = View.GONE
                val user = user!!
                val positiveView = binding.positiveView
                positiveView.findViewById<TextView>(R.id.userName).text = user.name
                val imageView = positiveView.findViewById<ImageView>(R.id.avatar)
                Glide.with(requireContext())
                    .load(
                        Avatar.map?.get(
                            user.avatarCode + "_large"
                        )
                    )
                    .fallback(R.mipmap.avatar_large_1)
                    .into(imageView)

                additional = ArrayList()

                // An empty moreInfo adds no row; any other text becomes a single more-info row.
                if (report!!.moreInfo != "") {
                    val r = ReportAdditional()
                    r.title = report!!.moreInfo
                    r.additionalType = TYPE_MORE_INFO
                    additional.add(r)
                }
                if (additional.size > 0) {
                    val linearLayoutManager =
                        LinearLayoutManager(context)
                    linearLayoutManager.orientation = RecyclerView.VERTICAL
                    val rv = positiveView.findViewById<RecyclerView>(R.id.listView)
                    rv.layoutManager = linearLayoutManager
                    val myAdapter = ReportAdditionalAdapter(additional, requireContext())
                    rv.adapter = myAdapter
                    myAdapter.notifyDataSetChanged()
                }
                positiveView.findViewById<Button>(R.id.changeReportButton).setOnClickListener {
                    clickAskForChangeSickButton()
                }

                positiveView.findViewById<Button>(R.id.editDescription).setOnClickListener {
                    // report is read when the tap happens, so the id is that of the report loaded
                    // by the latest refresh.
                    clickDescriptionButton(report!!.id!!)
                }


                binding.positiveView.findViewById<RelativeLayout>(R.id.shareButton).setOnClickListener {
                    clickShareButton(report!!.id!!)
                }

            } else {
                binding.selectView.visibility = View.GONE
                binding.positiveView.visibility = View.GONE
                binding.negativeView.visibility = View.VISIBLE
                // Filled through the negative-item binding bound on the root, while the name and
                // avatar below are looked up on negativeView directly.
                reportBinding.symptomText.text = report!!.getSymptomName()

                val user = user!!
                binding.negativeView.findViewById<TextView>(R.id.userName).text = user.name
                val imageView = binding.negativeView.findViewById<ImageView>(R.id.avatar)
                Glide.with(requireContext())
                    .load(
                        Avatar.map?.get(
                            user.avatarCode + "_large"
                        )
                    )
                    .fallback(R.mipmap.avatar_large_1)
                    .into(imageView)

                additional = ArrayList()

                // The more-info row goes first, so it stays at the top of the list, above the
                // suggestion rows.
                if (report!!.moreInfo != "") {
                    val r = ReportAdditional()
                    r.title = report!!.moreInfo
                    r.additionalType = TYPE_MORE_INFO
                    additional.add(r)
                }
                // only symptoms that have an advice entry get a suggestion row
                report!!.getStringSymptoms().forEach { s ->
                    val advice = Symptom.adviceMap!![s]
                    // A symptom missing from adviceMap, or mapped to -1, gets no suggestion row;
                    // for instance, a report with two symptoms, one mapped to -1, gives one
                    // suggestion row.
                    if (advice != null && advice != -1) {
                        val symptom = ReportAdditional()
                        symptom.title = s
                        symptom.additionalType = TYPE_SYMPTOM_SUGGESTION
                        additional.add(symptom)
                    }
                }
                // Rows follow insertion order: at most one more-info row, then suggestions in the
                // order getStringSymptoms returns them.
                if (additional.size > 0) {
                    val linearLayoutManager =
                        LinearLayoutManager(context)
                    linearLayoutManager.orientation = RecyclerView.VERTICAL
                    val rv = binding.negativeView.findViewById<RecyclerView>(R.id.listView)
                    rv.layoutManager = linearLayoutManager
                    val myAdapter = ReportAdditionalAdapter(additional, requireContext())
                    rv.adapter = myAdapter
                    myAdapter.notifyDataSetChanged()

                } else {
                    // No rows for this day, so none are kept from a day shown before.
                    binding.negativeView.findViewById<RecyclerView>(R.id.listView).adapter = null
                }
                binding.negativeView.findViewById<Button>(R.id.changeReportButton)
                    .setOnClickListener {
                        clickAskForChangeSickButton()
                    }

                binding.negativeView.findViewById<Button>(R.id.editDescription).setOnClickListener {
                    clickDescriptionButton(report!!.id!!)
                }


                // The share screen receives the id of the report currently shown, read from report
                // when tapped.
                binding.negativeView.findViewById<RelativeLayout>(R.id.shareButton).setOnClickListener {
                    clickShareButton(report!!.id!!)
                }
            }
        }
    }


}
