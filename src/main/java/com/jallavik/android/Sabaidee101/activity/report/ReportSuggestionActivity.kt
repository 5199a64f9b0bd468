/*
 * Shows the advice for one symptom, whose name comes in as the PARAM_CONTENT_TITLE intent extra.
 * It logs a "read_suggestion" analytics event for that name, uses the name as the screen title,
 * then loads an icon and an advice picture from the Symptom maps keyed by the same name.
 */
package com.jallavik.android.Sabaidee101.activity.report

import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.jallavik.android.Sabaidee101.activity.common.BaseActivity
import com.jallavik.android.Sabaidee101.databinding.ActivityReportSuggestionBinding
import com.jallavik.android.Sabaidee101.model.Symptom
import com.jallavik.android.Sabaidee101.service.AnalyticService

class ReportSuggestionActivity : BaseActivity () {

  companion object {
    var PARAM_CONTENT_TITLE = "symptom_title"
  }

  private lateinit var binding: ActivityReportSuggestionBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivityReportSuggestionBinding.inflate(layoutInflater)
    setContentView(binding.root)

    val symptomName : String? = intent.getStringExtra(PARAM_CONTENT_TITLE)
    var bundle = Bundle()
    // The same name serves as both item_id and item_name, so the event carries no separate
    // identifier.
    bundle.putString("item_id", symptomName);
    bundle.putString("item_name", symptomName);
    AnalyticService.logEvent("read_suggestion", bundle)
    title = symptomName
    Glide.with(this).load(Symptom.iconMap!![symptomName]).into(binding.icon)
    val advice : Int? = Symptom.adviceMap!![symptomName]
    // A missing entry and -1 both mean there is no advice picture, so the view is hidden with GONE
    // and takes no space.
    if (advice == null || advice == -1) {
      binding.adviceImage.visibility = View.GONE
    } else {
      Glide.with(this).load(advice).into(binding.adviceImage)
    }
  }

}
