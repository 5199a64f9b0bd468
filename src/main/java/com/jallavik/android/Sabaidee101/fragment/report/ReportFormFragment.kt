/*
 * Builds a symptom report by toggling tiles in a three-column grid with two headed sections, then
 * passes the chosen symptoms to a SickReportActivity host for submission. onCreate opens a
 * ReportDataSource and either loads an existing report, pre-selecting its symptom titles, or
 * starts a fresh Report(false). Symptom names are the selection keys throughout: selectedSymptoms
 * holds names, each bind checks membership to show the marker, and a tap toggles membership and
 * refreshes the adapter. The symptom adapter is wrapped in SectionedGridRecyclerViewAdapter for
 * display. On submit, the names become Symptom objects that are set on the activity before
 * submitReport is called.
 */
package com.jallavik.android.Sabaidee101.fragment.report

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.activity.report.SickReportActivity
import com.jallavik.android.Sabaidee101.databinding.FragmentReportFormBinding
import com.jallavik.android.Sabaidee101.db.ReportDataSource
import com.jallavik.android.Sabaidee101.model.Report
import com.jallavik.android.Sabaidee101.model.Symptom
import com.jallavik.android.Sabaidee101.widget.SectionedGridRecyclerViewAdapter

class ReportFormFragment : Fragment() {

    private lateinit var binding: FragmentReportFormBinding
    var adapter: SymptomAdapter? = null

    /**
     * When arguments exist but have no "reportId" key, this becomes -1, and it stays null when
     * there are no arguments at all.
     */
    var reportId: Long? = null
    var report: Report? = null

    var reportDataSource: ReportDataSource? = null
    /**
     * This holds symptom names in tap order, and they are matched against itemNames by string
     * equality.
     */
    var selectedSymptoms: ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        reportDataSource = ReportDataSource(requireContext())
        selectedSymptoms = ArrayList()

        if (arguments != null) {
            val extra = arguments!!.getLong("reportId", -1)
            reportId = extra

            if (reportId != -1L) {
                // getReportById must return a report with a non-null symptoms list, or the
                // non-null assertions here throw.
                report = reportDataSource!!.getReportById(reportId!!)
                for (symptom in report!!.symptoms!!) {
                    // Empty titles are skipped so they never enter the selection list.
                    if (symptom.title != "") {
                        selectedSymptoms!!.add(symptom.title)
                    }
                }
            } else {
                report = Report(false)
            }

        } else {
            report = Report(false)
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
    /**
     * These names are also the titles stored in reports, so renaming one means a saved report's
     * old title no longer marks any tile when reloaded.
     */
    var itemNames = arrayOf("หงุดหงิด", "เครียด", "เศร้า / ท้อแท้", "กังวล", "เบื่อ", "รู้สึกผิด", "ตัวร้อน มีไข้", "ไอ", "เจ็บคอ", "ปวดหัว", "ท้องเสีย", "ครั่นเนื้อครั่นตัว อ่อนเพลีย", "หายใจลำบาก", "ปวดเมื่อยตามตัว", "วิงเวียน", "เป็นผื่น", "คัดจมูก","น้ำมูกไหล", "ปวดท้อง", "ปัสสาวะสีเข้ม", "ตาแดง")
    /**
     * bind indexes this array by adapter position, so it must keep the same length (21) and order
     * as itemNames to pair each image with its name.
     */
    var itemImages = arrayOf(R.mipmap.symptom22, R.mipmap.symptom23, R.mipmap.symptom24, R.mipmap.symptom25, R.mipmap.symptom26, R.mipmap.symptom27, R.mipmap.symptom1, R.mipmap.symptom2, R.mipmap.symptom3, R.mipmap.symptom4, R.mipmap.symptom5, R.mipmap.symptom6, R.mipmap.symptom7, R.mipmap.symptom8, R.mipmap.symptom9, R.mipmap.symptom10, R.mipmap.symptom11, R.mipmap.symptom12, R.mipmap.symptom13, R.mipmap.symptom14, R.mipmap.symptom15)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.listView.layoutManager = GridLayoutManager(context, 3)
        adapter = SymptomAdapter(itemNames)
        adapter!!.notifyDataSetChanged()

        val sections: ArrayList<SectionedGridRecyclerViewAdapter.Section> = ArrayList<SectionedGridRecyclerViewAdapter.Section>()
        //Sections
        sections.add(SectionedGridRecyclerViewAdapter.Section(0, "จิตใจ"))
        sections.add(SectionedGridRecyclerViewAdapter.Section(6, "ร่างกาย"))
        //Add your adapter to the sectionAdapter
        val mSectionedAdapter = SectionedGridRecyclerViewAdapter(activity, R.layout.listview_header, R.id.header, binding.listView, adapter)
        mSectionedAdapter.setSections(sections.toTypedArray())

        //Apply this adapter to the RecyclerView
        binding.listView.adapter = mSectionedAdapter

        binding.submitBtn.setOnClickListener {

            // Each submit builds a fresh list, one Symptom per selected name, in tap order.
            var symptoms:ArrayList<Symptom> = ArrayList()
            for (selectedSymptom in selectedSymptoms!!) {
                symptoms.add(Symptom(selectedSymptom))
            }
            (activity as SickReportActivity).symptoms = symptoms
            (activity as SickReportActivity).submitReport()

        }
    }

    inner class SymptomAdapter(private val items: Array<String>) :
        RecyclerView.Adapter<SymptomAdapter.ViewHolder>() {
        // Create new views (invoked by the layout manager)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Inflate a new view hierarchy from the specified XML resource.
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_symptom_select, parent, false)

            return ViewHolder(view)
        }

        override fun getItemCount(): Int = items.size

        // Replace the contents of a view (invoked by the layout manager)
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position], position)
        }

        inner class ViewHolder(itemsView: View) : RecyclerView.ViewHolder(itemsView) {
            // Bind data to views in the holder
            fun bind(symptom: String, position: Int) {
                val text: TextView = itemView.findViewById(R.id.text)
                text.text = symptom

                var icon:ImageView = itemView.findViewById(R.id.icon)
                // The position passed in from onBindViewHolder picks the image, so each icon
                // follows its name's index.
                Glide.with(itemView.context)
                    .load(itemImages[position])
                    .into(icon)

                val selected: ImageView = itemView.findViewById<ImageView>(R.id.selected)
                // indexOf compares with equals, so a title loaded from a report marks a tile only
                // if it matches that tile's name exactly.
                if (selectedSymptoms!!.indexOf(symptom) > -1) {
                    selected.visibility = View.VISIBLE
                } else {
                    selected.visibility = View.INVISIBLE
                }

                itemView.setOnClickListener {
                    // This toggles the name: tapping a tile twice adds and then removes it,
                    // leaving the list as it was, and the add happens only when the name is
                    // absent, so taps never create duplicates.
                    if (selectedSymptoms!!.indexOf(symptom) == -1) {
                        selectedSymptoms!!.add(symptom)
                    } else {
                        selectedSymptoms!!.remove(symptom)
                    }
                    // A full refresh rebinds the tapped tile so its marker visibility flips to
                    // match the list.
                    this@ReportFormFragment.adapter!!.notifyDataSetChanged()
                    Log.d("symptoms", selectedSymptoms.toString())
                }

            }
        }
    }
}
