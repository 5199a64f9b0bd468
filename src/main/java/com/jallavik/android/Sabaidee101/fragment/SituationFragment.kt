/*
 * Shows a fixed web page in a WebView and, after every page finishes loading, injects a style
 * element that hides the page's top bar and weekly statistics block. onCreate logs an analytics
 * event, onCreateView inflates the binding, and onViewCreated configures the WebView and starts
 * the load.
 */
package com.jallavik.android.Sabaidee101.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.jallavik.android.Sabaidee101.databinding.FragmentSituationBinding
import com.jallavik.android.Sabaidee101.service.AnalyticService

class SituationFragment : Fragment() {
    val TAG = "Sicksense Screen"

    /**
     * Loaded once, from onViewCreated.
     */
    private val url = "https://www.sicksense.org/"
    private lateinit var binding : FragmentSituationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = Bundle()
        AnalyticService.logEvent("open_situation_screen", bundle)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentSituationBinding.inflate(inflater, container,false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets the page run its own scripts and the style snippet that onPageFinished injects.
        binding.webView.settings.javaScriptEnabled = true
        // Applies only to pages that do not declare their own encoding.
        binding.webView.settings.defaultTextEncodingName="utf-8"
        binding.webView.webViewClient = object : WebViewClient() {
            // This runs once every page has loaded, including links followed inside the WebView,
            // so the style is injected again into each new document.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                System.out.println("onPageFinished")

                // Hide the page's top bar and weekly stat block
                val js = "var style = document.createElement('style'); style.innerHTML = ' .toggle-topbar { display: none !important } .ili-stat-ili-thisweek { display: none !important } '; document.head.appendChild(style);"
                // No result callback is given, so the script's outcome is ignored; the !important
                // rules override the page's own display settings.
                view!!.evaluateJavascript(js, null)
            }
        }


        binding.webView.loadUrl(url)
    }
}
