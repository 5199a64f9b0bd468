/*
 * Hosts the bottom-navigation tabs and receives notification launches. onCreate wires the nav
 * host's controller to both the action bar and the bottom bar. It registers a listener that
 * retitles the screen and shows the telemed menu item only on the report tab. It then reads
 * notification extras to open a patient link in a browser or start ChatActivity for a result.
 * onActivityResult turns returned topics into tab switches and passes other results to the
 * fragments inside the nav host.
 */
package com.jallavik.android.Sabaidee101.activity

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.firebase.analytics.FirebaseAnalytics
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.activity.common.BaseActivity
import com.jallavik.android.Sabaidee101.activity.telemed.TelemedAppointmentListActivity
import com.jallavik.android.Sabaidee101.databinding.ActivityMainBinding
import com.jallavik.android.Sabaidee101.helper.SharedPrefUtil
import com.jallavik.android.Sabaidee101.service.AnalyticService
import java.util.Date

class MainActivity : BaseActivity() {

    private lateinit var binding: ActivityMainBinding
    val TAG = "MainActivity"

    /**
     * Kept from onCreateOptionsMenu so the destination listener can toggle it; it is null until
     * the menu exists, and the listener skips it then.
     */
    private var telemedScreen: MenuItem? = null
    private var nextScreen: MenuItem? = null

    var navController: NavController? = null
    var selectedDate: Date = Date()
    var sharedPrefUtil: SharedPrefUtil? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sharedPrefUtil = SharedPrefUtil(this)

        // The !! calls require the theme to supply an action bar; the home and up affordances are
        // switched off entirely.
        supportActionBar!!.setHomeButtonEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        supportActionBar!!.setDisplayShowHomeEnabled(false)

        applyBottomNavFont()
        navController = findNavController(R.id.nav_host_fragment)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        val appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.navigation_home, R.id.navigation_content,
                R.id.navigation_report, R.id.navigation_family,
                R.id.navigation_situation
            )
        )
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        setupActionBarWithNavController(navController!!, appBarConfiguration)
        binding.navView.setupWithNavController(navController!!)

        // Runs on every navigation, including the first. The title follows the destination label.
        // While telemed is active, the item is visible only on the report tab; otherwise it keeps
        // the hidden state set in onCreateOptionsMenu.
        navController!!.addOnDestinationChangedListener { _, _, _ ->
            title = navController!!.currentDestination?.label
            telemedScreen?.let {
                if (sharedPrefUtil!!.telemedIsActive!!) {
                    it.isVisible = navController!!.currentDestination?.id == R.id.navigation_report
                }
            }
        }

        // Only launches flagged isFCM, as OnboardingActivity sets it, are read for notification
        // extras.
        if (intent.getBooleanExtra("isFCM", false)) {

            val contentType = intent.getStringExtra("contentType")
            val contentId = intent.getStringExtra("contentId")
            val contentTitle = intent.getStringExtra("contentTitle")
            val contentProjectId = intent.getStringExtra("contentProjectId")
            val contentUrl = intent.getStringExtra("contentUrl")
            val contentDescription = intent.getStringExtra("contentDescription")

            val messageType = intent.getStringExtra("messageType")
            val patientLink = intent.getStringExtra("patientLink")

            // A patient link takes precedence: it opens in the browser and returns before any
            // content handling.
            if(messageType == "patientLink" && patientLink != null) {
                var browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://telemed.example/meet.html?link=$patientLink"))
                startActivity(browserIntent)
                return
            }

            // Content opens only for type content with a non-empty id; the same bundle is logged
            // under a general and a notification-specific event name.
            if (contentType == "content" && contentId != null && contentId != "") {

                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, contentId)
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, contentId)
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Notification")
                bundle.putBoolean("start_from_notification", true)
                AnalyticService.logEvent("open_content", bundle)
                AnalyticService.logEvent("open_content_from_notification", bundle)
                val intent = Intent(this, ChatActivity::class.java)
                // The title falls back to the id, e.g. id abc with title "" gives title abc; the
                // id also becomes the body.
                intent.putExtra(
                    ChatActivity.PARAM_CONTENT_TITLE,
                    if(contentTitle != null && contentTitle != "") contentTitle else contentId
                )
                intent.putExtra(ChatActivity.PARAM_CONTENT_BODY, contentId)
                intent.putExtra(ChatActivity.PARAM_CONTENT_PROJECT_ID, contentProjectId)
                // CHAT_BACK is the request code here; ChatActivity's reply arrives in
                // onActivityResult.
                startActivityForResult(intent, CHAT_BACK)
            }
        }

    }

    /**
     * Finds the Material menu view among the bottom bar's children and sets the bundled font on
     * each item's small and large label, looked up by Material's label view ids; labels that
     * aren't TextViews keep their font.
     */
    private fun applyBottomNavFont() {
        for (i in 0 until binding.navView.childCount) {
            val childView = binding.navView.getChildAt(i)
            if (childView is BottomNavigationMenuView) {
                for (j in 0 until childView.childCount) {
                    val item = childView.getChildAt(j)
                    val smallLabel = item.findViewById<View>(com.google.android.material.R.id.navigation_bar_item_small_label_view)
                    if (smallLabel is TextView) {
                        val typeface = Typeface.createFromAsset(assets, "fonts/BaiJamjuree-Regular.ttf")
                        smallLabel.typeface = typeface
                    }
                    val bigLabel = item.findViewById<View>(com.google.android.material.R.id.navigation_bar_item_large_label_view)
                    if (bigLabel is TextView) {
                        val typeface = Typeface.createFromAsset(assets, "fonts/BaiJamjuree-Regular.ttf")
                        bigLabel.typeface = typeface
                    }
                }
            }
        }
    }

    /**
     * The telemed item starts hidden; only the destination listener can reveal it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main_setting, menu)
        telemedScreen = menu.findItem(R.id.navigation_telemed)
        nextScreen = menu.findItem(R.id.navigation_setting)
        telemedScreen!!.isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.navigation_telemed -> {
                // go to telemed
                startActivity(Intent(this, TelemedAppointmentListActivity::class.java))
            }
        }
        when (item.itemId) {
            R.id.navigation_setting -> {
                // go to setting
                startActivity(Intent(this, SettingActivity::class.java))
            }
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result code CHAT_BACK with topic report or situation selects that tab, which also
        // navigates through the bar's setup in onCreate; other topics leave the tab unchanged.
        if (resultCode == MainActivity.CHAT_BACK && data != null) {
            val topic = data.getStringExtra("topic")
            if (topic == "report") {
                binding.navView.selectedItemId = R.id.navigation_report
            } else if (topic == "situation") {
                binding.navView.selectedItemId = R.id.navigation_situation
            }
        }

        // MEMBER_SUCCESS with topic report selects the report tab. Every other result code,
        // CHAT_BACK included, goes to the nav host's fragments, so code 101 with topic situation
        // both switches tabs and reaches them.
        if(resultCode == MainActivity.MEMBER_SUCCESS) {
            if (data != null) {
                if(data.getStringExtra("topic") == "report") {
                    binding.navView.selectedItemId = R.id.navigation_report
                }
            }
        } else {
            // Only the first top-level fragment is checked; if it isn't a NavHostFragment, the
            // safe calls make the forwarding do nothing.
            val fragments = supportFragmentManager.fragments
            (fragments.first() as? NavHostFragment).let {
                val current = it?.childFragmentManager?.fragments
                current?.forEach { fragment -> fragment.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    /**
     * CHAT_BACK is used both as the request code for ChatActivity and as a result code checked in
     * onActivityResult.
     */
    companion object {
        const val REPORT_SUCCESS = 2
        const val MEMBER_SUCCESS = 10
        const val CHAT_BACK = 101
    }

}
