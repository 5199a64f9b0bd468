/*
 * Application object for the whole process: at start it hands itself to AnalyticService, and
 * setLanguage saves a language code, then switches the default locale and the resource
 * configuration to it.
 */
package com.jallavik.android.Sabaidee101

import android.app.Application
import com.jallavik.android.Sabaidee101.helper.SharedPrefUtil
import com.jallavik.android.Sabaidee101.service.AnalyticService
import java.util.Locale

class SBDApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AnalyticService.setContext(this)
    }

    /**
     * Stores the language and applies it to the app's resources.
     */
    fun setLanguage(lang: String) {
        SharedPrefUtil(this).setLanguage(lang)
        val locale = Locale(lang)
        Locale.setDefault(locale)
        val config = resources.configuration
        config.setLocale(locale)
        // Resource lookups made after this use lang; screens already shown keep the text they
        // loaded.
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
