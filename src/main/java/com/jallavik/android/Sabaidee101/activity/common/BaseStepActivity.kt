/*
 * Multi-step form activity: a subclass supplies its pages from getScreens, read once in onCreate,
 * and currentPage indexes that list. The next menu item runs the page's validation and advances;
 * renderScreen swaps the page's fragment into R.id.content, relabels the next button, and finishes
 * the activity once the index passes the last page. Back steps one page down, and from the first
 * page it asks for confirmation before finishing. Nothing here renders the first page, so
 * renderScreen or setPage must be called for one to appear.
 */
package com.jallavik.android.Sabaidee101.activity.common

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.helper.SharedPrefUtil
import java.util.concurrent.Callable

open class BaseStepActivity : BaseActivity() {

    var currentPage = 0
    /**
     * When set, the next render at page 0 jumps to the last page instead, then the flag clears.
     */
    var backFromLast = false

    private var mCurrentFragment: Fragment? = null
	var nextButton: MenuItem? = null
	/**
	 * Becomes true only when renderScreen moves past the last page and finishes the activity.
	 */
	var isDone = false
	    private set

	private var screens: MutableList<StepPage>? = null

	private var sharedPrefUtil: SharedPrefUtil? = null

	/**
	 * With the default empty list, rendering page 0 finishes at once, since 0 >= size 0.
	 */
	open fun getScreens(): ArrayList<StepPage> { return ArrayList() }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		sharedPrefUtil = SharedPrefUtil(this)
		screens = getScreens()
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.form, menu)
		nextButton = menu.findItem(R.id.navigation_next)
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == R.id.navigation_next) {
			Log.d("currentPage", "currentPage")
			nextScreen()
		}
		return super.onOptionsItemSelected(item)
	}

	override fun onBackPressed() {
		// From page 0 the index becomes -1, renderScreen returns false, and the index resets to 0
		// while the dialog asks whether to leave; only its positive button finishes.
		currentPage--
		Log.e("currentPage", "$currentPage")

		val success = renderScreen()
		if (!success) {
			currentPage = 0
			AlertDialog.Builder(this)
					.setTitle("คุณต้องการยกเลิกการจองนัดหมายใช่หรือไม่")
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setPositiveButton(R.string.yes) { dialog, which -> super.finish() }.show()
		}
	}


	open fun nextScreen() {
		if (currentPage > screens!!.size - 1) {
			return
		}

		val page = screens!!.get(currentPage)

		// A null or empty validation result lets the page advance; a non-empty one is shown as a
		// dialog title and blocks it. An exception thrown inside the try is printed and the page
		// still advances.
		if (page.validation != null && !page.validation!!.call().equals("")) {

			try {
				val message = page.validation!!.call()
				if (message != null) {
					AlertDialog.Builder(this)
							.setTitle(message)
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setPositiveButton(R.string.yes) { dialog, which -> }.show()

					return
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}

		}

		Log.d("currentPage", "currentPage " + currentPage)
		// With 3 screens, pressing next on page 2 makes it 3, so renderScreen sets isDone and
		// finishes.
		currentPage++


		renderScreen()
	}

	private fun changeFragmentHelper(): FragmentTransaction {
		val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)

		return supportFragmentManager.beginTransaction()
	}

	/**
	 * Returns false for a negative index or after finishing past the end, otherwise true. With 3
	 * screens, page 2 labels the button with title_done and pages 0 and 1 with title_next.
	 */
	fun renderScreen(): Boolean {
		Log.d("currentPage", "" + currentPage)
		if (currentPage < 0) {
			return false
		}

		if (currentPage >= screens!!.size) {
			isDone = true
			finish()
			return false
		}

		if (backFromLast && currentPage == 0) {
			currentPage = screens!!.size - 1
			backFromLast = false
		}


		mCurrentFragment = screens!![currentPage].fragment

		// nextButton stays null until onCreateOptionsMenu runs, so earlier renders leave its title
		// unchanged.
		if (nextButton != null) {

			var title = getString(R.string.title_next)
			if (currentPage >= screens!!.size - 1) {
				title = getString(R.string.title_done)
			}

			nextButton!!.title = title
			nextButton!!.isVisible = true
		}

		hideKeyboard()

		val transaction = changeFragmentHelper()
		transaction.replace(R.id.content, mCurrentFragment!!).commit()

		return currentPage >= 0
	}

	fun hideKeyboard() {
		val view = currentFocus
		if (view != null) {
			val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
			imm.hideSoftInputFromWindow(view.windowToken, 0)
		}
	}

	fun getCurrentFragment(): Fragment? {
		return mCurrentFragment
	}

	/**
	 * Asking for the current page does nothing; any other value, including one out of range, goes
	 * through renderScreen's end and negative handling.
	 */
	fun setPage(page: Int) {
		if (page == currentPage) {
			return
		}
		currentPage = page
		renderScreen()
	}

	/**
	 * Pairs a fragment with an optional check that returns an error message, or an empty string
	 * when the page is valid.
	 */
	class StepPage @JvmOverloads constructor(var title: String, var fragment: Fragment, var validation: Callable<String>? = null) {

		/**
		 * These constructors store the given arguments on the passed fragment instance itself.
		 */
		constructor(title: String, fragment: Fragment, arguments: Bundle?, validation: Callable<String>?) : this(title, fragment, validation) {
			this.fragment.arguments = arguments
		}

		constructor(title: String, fragment: Fragment, arguments: Bundle?) : this(title, fragment) {
			this.fragment.arguments = arguments
		}
	}
}
