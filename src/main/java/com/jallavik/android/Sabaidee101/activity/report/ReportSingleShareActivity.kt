/*
 * Shows a single day's report as a card that can be shared as an image. onCreate reads the report
 * and user ids from the intent and loads both records. It sorts the report's symptom titles into
 * body and mental lists. The two toggle buttons edit selectedCategory, and each toggle calls
 * changeData, which rebuilds the grid adapter from at most six matching titles. The share button
 * draws the canvas layout into a PNG in the cache directory and hands it out through FileProvider.
 * The binding must be inflated before changeData runs, because changeData writes to the bound
 * views.
 */
package com.jallavik.android.Sabaidee101.activity.report

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.activity.common.BaseActivity
import com.jallavik.android.Sabaidee101.databinding.ActivityReportSingleShareBinding
import com.jallavik.android.Sabaidee101.db.ReportDataSource
import com.jallavik.android.Sabaidee101.db.UserDataSource
import com.jallavik.android.Sabaidee101.helper.SharedPrefUtil
import com.jallavik.android.Sabaidee101.model.Address
import com.jallavik.android.Sabaidee101.model.Avatar
import com.jallavik.android.Sabaidee101.model.Report
import com.jallavik.android.Sabaidee101.model.Symptom
import com.jallavik.android.Sabaidee101.model.User
import com.jallavik.android.Sabaidee101.service.AnalyticService

import java.io.File
import java.io.FileOutputStream

class ReportSingleShareActivity : BaseActivity() {

    var sharedPrefUtil: SharedPrefUtil? = null
    var userDataSource: UserDataSource? = null
    var reportDataSource: ReportDataSource? = null
    var address : Address? = null
    var user: User? = null

    var userId : Long? = null
    var reportId: Long? = null
    var report : Report? = null

    /**
     * Filled only when a report id is passed; allSymptoms keeps report order across both
     * categories.
     */
    var bodySymptoms: ArrayList<String>? = null
    var mentalSymptoms: ArrayList<String>? = null
    var allSymptoms: ArrayList<String>? = null


    private lateinit var binding: ActivityReportSingleShareBinding

    /**
     * Holds the strings "mental" and/or "body"; starts empty and is seeded with both in onCreate.
     */
    var selectedCategory : ArrayList<String> = ArrayList()
    /**
     * The list the grid currently shows; the share button checks it is non-empty for a sick
     * report.
     */
    var selectedSymptom : ArrayList<String>? = null

    companion object {
        /**
         * Used as RecyclerView view types by SymptomAdapter, not as category codes in the data.
         */
        var TYPE_BODY = 1
        var TYPE_MENTAL = 2
    }

    /**
     * The view must already be laid out, because Bitmap.createBitmap rejects a width or height of
     * zero.
     */
    private fun getBitmapFromView(view: View): Bitmap {
        //Define a bitmap with the same size as the view
        val returnedBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        //Bind a canvas to it
        val canvas = Canvas(returnedBitmap)
        //Get the view's background
        val bgDrawable = view.background
        // The background is painted first so areas the view leaves transparent come out opaque in
        // the PNG.
        if (bgDrawable != null)
        //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas)
        else
        //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE)
        // draw the view on the canvas
        view.draw(canvas)
        //return the bitmap
        return returnedBitmap
    }

    private fun shareImage() {

        // Captured at click time, so the image reflects whichever categories are toggled on at
        // that moment.
        var bitmap =  getBitmapFromView(findViewById<RelativeLayout>(R.id.canvas))
        try {

            // Every share writes to the same images/image.png, replacing the previous image.
            val cachePath: File = File(this.cacheDir, "images")
            cachePath.mkdirs()
            val fileOutputStream: FileOutputStream =
                FileOutputStream("$cachePath/image.png")
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            fileOutputStream.close()

        } catch ( e:Exception) {
            e.printStackTrace()
            // Without a fresh image there is nothing to share.
            return
        }


        // Rebuilds the same path written above so the URI points at the file just saved.
        val imagePath = File(this.cacheDir, "images")
        val newFile =  File(imagePath, "image.png")
        // Gives receiving apps a content URI instead of a raw file path; the authority string must
        // match a provider the app declares.
        var contentUri = FileProvider.getUriForFile(this, "com.jallavik.android.Sabaidee101.fileprovider", newFile)

        if (contentUri != null) {
            // Logged only once a URI is obtained, just before the chooser opens.
            AnalyticService.logEvent("share_one_day_records", Bundle())

            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // temp permission for receiving app to read this file
            // FileProvider reports the MIME type from the file extension, so this resolves to the
            // PNG type.
            intent.setDataAndType(contentUri, contentResolver.getType(contentUri))
            intent.putExtra(Intent.EXTRA_STREAM, contentUri)
            startActivity(Intent.createChooser(intent, "Choose an app"))
        }
    }


    /**
     * Picks the symptom list from the toggles, with later checks overriding earlier ones. Only
     * mental gives mentalSymptoms, only body gives bodySymptoms, both give allSymptoms. Neither
     * leaves the empty list made here, which blocks sharing. The chosen list is then cut to its
     * first six entries; for example, eight titles shrink to six.
     */
    private fun changeData() {
        selectedSymptom = ArrayList()

        if (selectedCategory.contains("mental")) {
            selectedSymptom = mentalSymptoms
            binding.checkedMentalImage.setImageResource(R.mipmap.ic_telemed_checked)
        } else {
            binding.checkedMentalImage.setImageResource(R.mipmap.ic_circle_selected)
        }
        if (selectedCategory.contains("body")) {
            selectedSymptom = bodySymptoms
            binding.checkedBodyImage.setImageResource(R.mipmap.ic_telemed_checked)
        } else {
            binding.checkedBodyImage.setImageResource(R.mipmap.ic_circle_selected)
        }

        if (selectedCategory.contains("mental") && selectedCategory.contains("body")) {
            selectedSymptom = allSymptoms
        }

        if (selectedSymptom!!.size > 6) {
            // Copies the sublist so the adapter does not hold a view backed by the source list.
            selectedSymptom = ArrayList(selectedSymptom!!.subList(0, 6))
        }

        // A new adapter is built on every call rather than mutating the old one's items.
        adapter = SymptomAdapter(selectedSymptom!!)
        binding.listView.adapter = adapter
        adapter!!.notifyDataSetChanged()


    }
    var adapter: SymptomAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportSingleShareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AnalyticService.logEvent("open_share_one_day_records", Bundle())
        sharedPrefUtil = SharedPrefUtil(this)
        userDataSource = UserDataSource(this)
        reportDataSource = ReportDataSource(this)

        selectedCategory.add("mental")
        selectedCategory.add("body")
        binding.listView.layoutManager = GridLayoutManager(this, 3)

        val intent = intent

        // A missing extra yields -1, which is treated below as "no record".
        reportId = intent.getLongExtra(SickReportActivity.PARAM_REPORT_ID, -1)
        userId = intent.getLongExtra(SickReportActivity.PARAM_USER_ID, -1)

        if (userId != -1L) {
            user = userDataSource!!.getUserById(userId!!)
        } else {
            // With no user id, a placeholder User(-1) lets the later user!! accesses proceed.
            user = User(-1)
        }

        if (reportId != -1L) {
            report = reportDataSource!!.getReportById(reportId!!)


            allSymptoms = ArrayList()
            mentalSymptoms = ArrayList()
            bodySymptoms = ArrayList()
            // Titles that are empty are skipped. Any title whose categoryMap entry is not "body",
            // including titles missing from the map, goes to the mental list.
            // SymptomAdapter.getItemViewType applies the same rule, so the two agree.
            for (symptom in report!!.symptoms!!) {
                if (symptom.title != "") {
                    allSymptoms!!.add(symptom.title)
                    if (Symptom.categoryMap!!.get(symptom.title) == "body") {
                        bodySymptoms!!.add(symptom.title)
                    } else {
                        mentalSymptoms!!.add(symptom.title)
                    }
                }

            }

            // Both categories are pre-selected, so the first grid shows allSymptoms capped at six.
            changeData()

        } else {
            // Without a report id, a not-fine Report is used so the sick layout is shown.
            report = Report(false)

        }


        if (report!!.fine) {
            binding.fineReport.visibility = View.VISIBLE
            binding.sickReport.visibility = View.GONE
            binding.selectedCategoryLayout.visibility = View.GONE
            // The avatar key is the user's avatarCode plus "_large"; if the map has no entry, the
            // load model is null and Glide shows the fallback image.
            Glide.with(this).load(Avatar.map?.get("" + user!!.avatarCode + "_large")).fallback(R.mipmap.avatar_large_1).into(findViewById<ImageView>(R.id.imageView))
            binding.shareText.setText("วันนี้ "+ user!!.name+" สบายดี")




        } else {

            binding.fineReport.visibility = View.GONE
            binding.sickReport.visibility = View.VISIBLE
            binding.selectedCategoryLayout.visibility = View.VISIBLE

        }


        binding.btnShare.setOnClickListener {
            // A fine report can always be shared; a sick one only when at least one symptom is
            // shown in the grid.
            if (report!!.fine || (!report!!.fine && selectedSymptom!!.size > 0)) {



                    shareImage()

            }
        }


        // Toggles body membership and redraws both check icons and the grid.
        binding.checkedBodyBtn.setOnClickListener {
            if (!selectedCategory.contains("body")) {
                selectedCategory.add("body")
            } else {
                selectedCategory.remove("body")
            }
            changeData()
        }

        binding.checkedMentalBtn.setOnClickListener {
            if (!selectedCategory.contains("mental")) {
                selectedCategory.add("mental")
            } else {
                selectedCategory.remove("mental")
            }
            changeData()
        }
        binding.closeButton.setOnClickListener {
            onBackPressed()

        }



    }

    /**
     * Each item is a symptom title; the layout is chosen per item by category, and the icon is
     * looked up by title.
     */
    inner class SymptomAdapter(private val items: ArrayList<String>) : RecyclerView.Adapter<SymptomAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Any view type other than TYPE_BODY gets the mental layout.
            if (viewType == TYPE_BODY) {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_symptom_share_body, parent, false)

                return ViewHolder(view)
            } else {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_symptom_share_mental, parent, false)

                return ViewHolder(view)
            }
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position], position)
        }

        override fun getItemViewType(position: Int): Int {
            if (Symptom.categoryMap!!.get(items[position]) == "body") {
                return TYPE_BODY
            } else {
                return TYPE_MENTAL
            }
        }

        inner class ViewHolder(itemsView: View) : RecyclerView.ViewHolder(itemsView) {
            fun bind(symptom: String, position: Int) {


                itemView.findViewById<TextView>(R.id.text).setText(symptom)

                val imageView = itemView.findViewById<ImageView>(R.id.icon)
                // The icon comes from Symptom.iconMap keyed by the title shown above it.
                Glide.with(itemView.context).load(Symptom.iconMap!!.get(symptom)).into(imageView)




            }
        }


    }

}
