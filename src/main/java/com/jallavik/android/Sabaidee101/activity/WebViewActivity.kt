/*
 * Displays one bundled HTML page in a WebView, chosen by the "page" extra. onCreate inflates the
 * layout, calls refresh to set the title and asset URL, then loads that URL with JavaScript
 * enabled.
 */
package com.jallavik.android.Sabaidee101.activity

import android.os.Bundle
import com.jallavik.android.Sabaidee101.activity.common.BaseActivity
import com.jallavik.android.Sabaidee101.databinding.ActivityWebViewBinding

class WebViewActivity : BaseActivity() {

    private lateinit var binding: ActivityWebViewBinding

    var page: String = ""
    /**
     * Set by refresh, and only for "page_about" or "page_warning".
     */
    var url = ""

    fun  refresh () {
        // Throws if the activity was started without a "page" extra.
        page = intent.getStringExtra("page")!!

        page?.let {
            if (it == "page_about") {
                title = "เกี่ยวกับสบายดี"
                url = "file:///android_asset/about/page_about.html"
            } else if (page == "page_warning") {
                title = "ข้อควรระวังและคำแนะนำ"
                url = "file:///android_asset/about/page_warning.html"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before loadUrl below, which reads the url it sets.
        refresh()

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.defaultTextEncodingName = "utf-8";
        binding.webView.loadUrl(url)

    }
}
