/*
 * Base activity that installs a toolbar and sets the app language each time content is set, and
 * forwards permission results to registered listeners. Every setContentView overload first lets
 * the platform attach the layout, then calls initialize and setToolBar, so the toolbar lookup sees
 * the new views. setToolBar inflates a custom action bar view only when the layout has a toolbar,
 * and setTitle writes into that view, so titles reach it only after setContentView has run.
 * onCreate logs an analytics event.
 */
package com.jallavik.android.Sabaidee101.activity.common

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.SBDApplication

open class BaseActivity : AppCompatActivity(), ActivityCompat.OnRequestPermissionsResultCallback {

	private var toolbar: Toolbar? = null
	private var customView: View? = null

	interface RequestPermissionsListener {
		fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
	}

	/**
	 * Listeners are called in the order they were added; adding the same listener twice makes it
	 * run twice per result.
	 */
	private val listeners = ArrayList<RequestPermissionsListener>()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

		val params = Bundle()
		mFirebaseAnalytics.logEvent("activity_create", params)
	}

	/**
	 * Reapplies the current configuration and display metrics, then passes "th" to the
	 * application's setLanguage, on every setContentView call.
	 */
	private fun initialize() {

		val config = resources.configuration
		val dm = resources.displayMetrics
		resources.updateConfiguration(config, dm)

		(application as SBDApplication).setLanguage("th")
	}

	override fun setContentView(view: View) {
		super.setContentView(view)
		initialize()
		setToolBar()
	}

	override fun setContentView(layoutResID: Int) {
		super.setContentView(layoutResID)
		initialize()
		setToolBar()
	}

	override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
		super.setContentView(view, params)
		initialize()
		setToolBar()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// Both the platform home id and the app's own home id trigger back navigation; the item is
		// still passed on to super afterwards.
		if (item.itemId == android.R.id.home || item.itemId == R.id.home) {
			onBackPressed();
		}

		return super.onOptionsItemSelected(item)
	}

	override fun onStart() {
		super.onStart()

	}


	fun addOnRequestPermissionsListener(listener: RequestPermissionsListener) {
		listeners.add(listener)
	}

	fun removeOnRequestPermissionsListener(listener: RequestPermissionsListener?) {
		listeners.remove(listener)
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// Iterates over a copy, so a listener may remove itself during the callback without
		// disturbing the loop.
		for (listener in ArrayList(listeners)) {
			listener.onRequestPermissionsResult(requestCode, permissions, grantResults)
		}
	}


	/**
	 * If the layout has no view with the toolbar id, nothing is changed and customView stays null.
	 */
	open fun setToolBar() {
		toolbar = findViewById(R.id.toolbar) as Toolbar?
		if (toolbar != null) {
			setSupportActionBar(toolbar)

			supportActionBar!!.setDisplayHomeAsUpEnabled(true)
			supportActionBar!!.setDisplayShowHomeEnabled(true)

			customView = layoutInflater.inflate(R.layout.action_bar, null)
			val params = ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT)

			supportActionBar!!.setCustomView(customView, params)
			supportActionBar!!.setDisplayShowTitleEnabled(false)
			supportActionBar!!.setDisplayShowCustomEnabled(true)
			supportActionBar!!.setHomeButtonEnabled(false)

		}
	}

	override public fun setTitle(title: CharSequence?) {
		super.setTitle(title)

		// customView is inflated in the same branch that sets toolbar, so a non-null toolbar means
		// the custom title view exists.
		if (toolbar != null) {
			val textView = customView!!.findViewById(R.id.toolbarTitle) as TextView
			textView.text = title
		}
	}



}
