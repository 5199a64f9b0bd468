/*
 * Shows a summary of the symptoms in the reports that ReportDataSource.getFilter7DaysCreatedBy
 * returns for one user, and lets the user share that summary as an image. onCreate loads the
 * reports and skips those marked fine. It sorts each non-empty symptom title into a body list or a
 * mental list, keeping repeats so they can be counted. changeData is the single refresh path: it
 * picks the list that matches the toggled categories, counts each title, puts the most frequent
 * one in the header and passes the next few to SymptomAdapter, whose cells read their counts from
 * the shared selectedMap. shareImage renders the on-screen layout to a PNG in the cache and hands
 * it to a share chooser.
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
import com.jallavik.android.Sabaidee101.databinding.ActivityReportMultipleShareBinding
import com.jallavik.android.Sabaidee101.db.ReportDataSource
import com.jallavik.android.Sabaidee101.db.UserDataSource
import com.jallavik.android.Sabaidee101.helper.SharedPrefUtil
import com.jallavik.android.Sabaidee101.model.Address
import com.jallavik.android.Sabaidee101.model.Report
import com.jallavik.android.Sabaidee101.model.Symptom
import com.jallavik.android.Sabaidee101.model.User
import com.jallavik.android.Sabaidee101.service.AnalyticService

import java.io.File
import java.io.FileOutputStream

class ReportMultipleShareActivity : BaseActivity() {
    private lateinit var binding: ActivityReportMultipleShareBinding
    var adapter: SymptomAdapter? = null
    var userDataSource: UserDataSource? = null
    var sharedPrefUtil: SharedPrefUtil? = null
    var reportDataSource: ReportDataSource? = null
    var user: User? = null
    var userId: Long? = null
    var address: Address? = null
    /**
     * Holds the tokens "mental" and "body" for the categories that are switched on. The two toggle
     * buttons add or remove them, and changeData reads them to choose which list to count.
     */
    var selectedCategory = arrayListOf<String>()
    var reportId: Long? = null
    var reports: ArrayList<Report>? = null
    /**
     * allSymptoms, mentalSymptoms and bodySymptoms keep one entry per occurrence, so a title
     * reported in three reports appears three times; changeData relies on these repeats for its
     * counts.
     */
    var allSymptoms: ArrayList<String>? = null
    var mentalSymptoms: ArrayList<String>? = null
    var bodySymptoms: ArrayList<String>? = null

    /**
     * selectedSymptom refers to whichever list changeData chose, not a copy. selectedMap maps each
     * title in that list to its number of occurrences, and the adapter's cells read it.
     */
    var selectedSymptom: ArrayList<String>? = null
    var selectedMap: HashMap<String, Int>? = null


    /**
     * View-type ids that SymptomAdapter.getItemViewType returns to choose between the body and
     * mental cell layouts.
     */
    companion object {
        var TYPE_BODY = 1
        var TYPE_MENTAL = 2
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportMultipleShareBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AnalyticService.logEvent("open_share_one_day_records", Bundle())

        sharedPrefUtil = SharedPrefUtil(this)
        userDataSource = UserDataSource(this)
        reportDataSource = ReportDataSource(this)

        selectedCategory.add("mental")
        selectedCategory.add("body")
        binding.listView.layoutManager = GridLayoutManager(this, 4)
        // A missing extra yields -1, and then a placeholder User(-1L) is used instead of a
        // database lookup. The reports query below still runs with -1.
        userId = intent.getLongExtra(SickReportActivity.PARAM_USER_ID, -1L)
        user = if (userId != -1L) {
            userDataSource!!.getUserById(userId!!)
        } else {
            User(-1L)
        }

        reports = reportDataSource!!.getFilter7DaysCreatedBy(userId!!)

        allSymptoms = arrayListOf()
        mentalSymptoms = arrayListOf()
        bodySymptoms = arrayListOf()
        for(report in reports!!){
            // Reports flagged fine add nothing, and empty titles are skipped. Any title whose
            // categoryMap entry is not "body" goes into the mental list, including titles that are
            // missing from the map.
            if(!report.fine){
                for(symptom in report.symptoms!!) {
                    if (symptom.title != "") {
                        allSymptoms!!.add(symptom.title)
                        if (Symptom.categoryMap!![symptom.title] == "body") {
                            bodySymptoms!!.add(symptom.title)
                        } else {
                            mentalSymptoms!!.add(symptom.title)
                        }
                    }
                }
            }

        }


        // This must run before the share button can be tapped, because the click handler
        // dereferences selectedSymptom, which changeData assigns.
        changeData()


        binding.btnShare.setOnClickListener{
            // Taps are ignored when the chosen categories yield no symptoms, for example when both
            // toggles are off.
            if(selectedSymptom!!.size > 0) {
                shareImage()
            }
        }


        // Each toggle flips its token in selectedCategory and rebuilds the summary, so turning
        // both off leaves an empty list and hides the main symptom.
        binding.checkedBodyBtn.setOnClickListener{
            if(!selectedCategory.contains("body")){
                selectedCategory.add("body")
            }else{
                selectedCategory.remove("body")
            }
            changeData()
        }


        binding.checkedMentalBtn.setOnClickListener{
            if(!selectedCategory.contains("mental")){
                selectedCategory.add("mental")
            }else{
                selectedCategory.remove("mental")
            }
            changeData()
        }

        binding.closeButton.setOnClickListener{
            onBackPressed()
        }
    }

    /**
     * Creates a bitmap the size of the view, paints the view's background (or plain white if it
     * has none), then draws the view on top. The view must already be laid out, because
     * Bitmap.createBitmap rejects a zero width or height.
     */
    private fun getBitmapFromView(view: View): Bitmap {
        val returnedBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        val bgDrawable = view.background
        if (bgDrawable != null) bgDrawable.draw(canvas) else canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return returnedBitmap
    }

    private fun shareImage() {

        // Captures the summary layout as it is currently drawn, so the image reflects the latest
        // changeData result.
        val observeView = findViewById<RelativeLayout>(R.id.canvas)
        var bitmap = getBitmapFromView(observeView)
        try {
            // Always writes to the same cacheDir/images/image.png, overwriting the previous share;
            // the path rebuilt below must name this same file.
            val cachePath = File(this.cacheDir, "images")
            cachePath.mkdirs()   // don't forget to make the directory
            val stream = FileOutputStream("$cachePath/image.png")
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)

            stream.close()
        } catch (e: Exception) {
            e.printStackTrace()
            // Without a fresh image there is nothing to share.
            return
        }

        val imagePath = File(this.cacheDir, "images")
        val newFile = File(imagePath, "image.png")
        // The authority string must match the FileProvider declared for the app, and that provider
        // must expose the images directory, or getUriForFile throws.
        val contentUri =
            FileProvider.getUriForFile(this, "com.jallavik.android.Sabaidee101.fileprovider", newFile)

        if (contentUri != null) {
            AnalyticService.logEvent("share_weekly_records", Bundle())
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // temp permission for receiving app to read this file
            shareIntent.setDataAndType(contentUri, contentResolver.getType(contentUri))
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            startActivity(Intent.createChooser(shareIntent, "Choose an app"))
        }
    }

    inner class SymptomAdapter(private val items: List<String>) :
        RecyclerView.Adapter<SymptomAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // viewType comes from getItemViewType below, so body titles get the body cell layout
            // and every other value gets the mental one.
            return if(viewType == TYPE_BODY){
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_symptom_share_multi_body, parent, false)
                ViewHolder(view)
            }else{
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_symptom_share_multi_mental, parent, false)
                ViewHolder(view)
            }

        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position], position)

        }

        override fun getItemViewType(position: Int): Int {
            // Same rule as in onCreate: only an exact "body" entry in categoryMap counts as body.
            return if (Symptom.categoryMap!![items[position]] == "body") TYPE_BODY else TYPE_MENTAL
        }



        inner class ViewHolder(itemsView: View) : RecyclerView.ViewHolder(itemsView)  {
            fun bind(symptom: String, position: Int) {


                itemView.findViewById<TextView>(R.id.text).text = symptom
                val imageView = itemView.findViewById<ImageView>(R.id.icon)
                Glide
                    .with(itemView.context)
                    .load(Symptom.iconMap!![symptom])
                    .into(imageView)


                val tv = itemView.findViewById<TextView>(R.id.numText)
                // Reads the activity's selectedMap, which changeData fills before it creates this
                // adapter, so every item in the list has a count here.
                tv.text = selectedMap!![symptom].toString()
            }
        }

    }


    /**
     * Rebuilds the header and grid from selectedCategory. With both tokens present the combined
     * list wins. With one token, that category's list is used. With none, the empty list assigned
     * first remains.
     */
    private fun changeData() {
        selectedSymptom = arrayListOf()
        if(selectedCategory.contains("mental")) {
            selectedSymptom = mentalSymptoms
            binding.checkedMentalImage.setImageResource(R.mipmap.ic_telemed_checked)
        }else{
            binding.checkedMentalImage.setImageResource(R.mipmap.ic_circle_selected)
        }

        if(selectedCategory.contains("body")){
            selectedSymptom = bodySymptoms
            binding.checkedBodyImage.setImageResource(R.mipmap.ic_telemed_checked)
        }else{
            binding.checkedBodyImage.setImageResource(R.mipmap.ic_circle_selected)
        }

        if(selectedCategory.contains("mental")&&selectedCategory.contains("body")){
            selectedSymptom = allSymptoms
        }

        selectedMap = hashMapOf<String, Int>()

        // count how often each symptom was reported
        for (symptom in selectedSymptom!!){
            // Example: [cough, fever, cough] gives cough=2 and fever=1.
            if(selectedMap!![symptom] != null){

                selectedMap!![symptom] = selectedMap!![symptom]!!+1
            }else{
                selectedMap!![symptom] = 1
            }

        }

        // Sorts titles by ascending count and keeps that order in a LinkedHashMap, so reversing
        // next gives descending order. With counts cough 5, headache 3, rash 2 and fever 1, the
        // result is cough, headache, rash, fever. Titles with equal counts end up in the reverse
        // of their HashMap iteration order.
        var symptomList = selectedMap!!.toList().sortedBy { (_, value) -> value }.toMap().keys.toList()




        symptomList = symptomList.reversed()
        // The most frequent title goes to the header with its count and a body or mental badge,
        // and it is then left out of the grid list.
        if(symptomList.isNotEmpty()) {
            val symptom = symptomList[0]
            binding.mainSymptomText.text = symptom
            Glide
                .with(this)
                .load(Symptom.iconMap!![symptom])
                .into(binding.mainSymptomIcon)
            binding.mainSymptomNumText.text = selectedMap!![symptom].toString()
            binding.mainSymptom.visibility = View.VISIBLE
            if(Symptom.categoryMap!![symptom] == "body"){
                binding.mainSymptomSelected.setImageResource(R.mipmap.ic_circle_body)
            }else{
                binding.mainSymptomSelected.setImageResource(R.mipmap.ic_circle_mental)
            }
            // subList(1,5) keeps positions 1 to 4, so the grid shows at most four titles. A list
            // of six leaves four, a list of five also leaves four, and a list of three leaves two.
            symptomList = if(symptomList.size > 5){
                ArrayList(symptomList.subList(1,5))

            }else{
                ArrayList(symptomList.subList(1,symptomList.size))
            }
        }else{


            // With no symptoms the header is hidden and the grid gets an empty list.
            binding.mainSymptom.visibility = View.GONE
        }




        // A new adapter is built on every refresh instead of updating the items of the old one.
        adapter = SymptomAdapter(symptomList)
        binding.listView.adapter = adapter
        adapter!!.notifyDataSetChanged()



    }
}
