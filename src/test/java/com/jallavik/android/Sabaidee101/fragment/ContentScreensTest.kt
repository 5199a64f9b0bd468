/*
 * Drives the home timeline, the content library and the situation web page inside a built
 * MainActivity, against a local content server started for each test. Tabs are switched through
 * the bottom navigation, and the fragment on show is read from the nav host's child fragment
 * manager. Paging is triggered by scrolling the RecyclerView. awaitMain waits until its condition
 * holds, and settle is called before list views are read.
 */
package com.jallavik.android.Sabaidee101.fragment

import android.os.Looper
import android.webkit.WebView
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.TestSupport.awaitMain
import com.jallavik.android.Sabaidee101.TestSupport.settle
import com.jallavik.android.Sabaidee101.TestSupport.startServer
import com.jallavik.android.Sabaidee101.activity.ChatActivity
import com.jallavik.android.Sabaidee101.activity.MainActivity
import com.jallavik.android.Sabaidee101.api.EditorApiRequestor
import com.jallavik.android.Sabaidee101.model.Content
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class ContentScreensTest {
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // Started before the activity is built, since its first tab is the timeline whose five
        // items the tests wait for.
        startServer("content_server.py", 8081)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun current(): Fragment =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments[0]

    private fun selectTab(id: Int) {
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = id
        // Idling the main looper runs the navigation change, so current() then returns the new
        // tab.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun scrollToBottom(list: RecyclerView) {
        settle()
        // Scrolling up first makes the long downward scroll move the list even when it already
        // sits at the bottom, so the scroll listener fires again.
        list.scrollBy(0, -200)
        list.scrollBy(0, 100000)
        settle()
    }

    /** Reaches the bottom twice, both times before the next page can arrive. */
    private fun reachTheBottomTwice(list: RecyclerView) {
        // There is no settle between the scrolls, so both bottom hits happen before the first page
        // request is answered.
        settle()
        list.scrollBy(0, 100000)
        list.scrollBy(0, -100)
        list.scrollBy(0, 100)
    }

    @Test
    fun timelinePagesUntilAnEmptyPage() {
        val home = current() as HomeFragment
        awaitMain { home.contents.size == 5 }
        assertEquals(listOf(true, true, false), home.contents.take(3).map { it.isHighlight })

        val list = main.findViewById<RecyclerView>(R.id.listView)
        // Two bottom hits bring only one more page: five items grow to seven and page becomes 2.
        reachTheBottomTwice(list)
        awaitMain { home.contents.size == 7 }
        assertEquals(2, home.page)
        scrollToBottom(list)
        awaitMain { home.isEmpty }
        // After an empty page has come back, another bottom hit requests nothing more: page stays
        // 3 and the count stays 7.
        scrollToBottom(list)
        assertEquals(3, home.page)
        assertEquals(7, home.contents.size)
    }

    @Test
    fun highlightGoesToChatOrIsDismissed() {
        val home = current() as HomeFragment
        awaitMain { home.contents.size == 5 }
        settle()
        val list = main.findViewById<RecyclerView>(R.id.listView)

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Button>(R.id.gotoChatBtn).performClick()
        val chat = shadowOf(main).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals("ไข้หวัดใหญ่", chat.getStringExtra(ChatActivity.PARAM_CONTENT_BODY))
        assertEquals("sabaidee-app-nriybg", chat.getStringExtra(ChatActivity.PARAM_CONTENT_PROJECT_ID))
        assertEquals(1L, chat.getLongExtra(ChatActivity.PARAM_CONTENT_ID, -1))

        settle()
        val highlighted = home.contents.indexOfFirst { it.isHighlight }
        // Dismiss on the first highlighted row clears every highlight and starts no activity.
        list.findViewHolderForAdapterPosition(highlighted)!!.itemView.findViewById<Button>(R.id.dismissBtn).performClick()
        assertFalse(home.contents.any { it.isHighlight })
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun libraryShowsACategoryInTwoColumns() {
        selectTab(R.id.navigation_content)
        val library = current() as ContentFragment
        awaitMain { library.contents.size == 5 }
        val all = library.requireView().findViewById<RecyclerView>(R.id.listView)
        reachTheBottomTwice(all)
        awaitMain { library.contents.size == 7 }
        assertEquals(2, library.page)

        // choice1Btn picks a category. Its reply replaces the seven items with three, which are
        // compared sorted because their order isn't checked.
        main.findViewById<android.view.View>(R.id.choice1Btn).performClick()
        awaitMain { library.contents.size == 3 }
        settle()
        assertEquals(listOf(2L, 4L, 7L), library.contents.map { it.id!! }.sorted())
        val list = library.requireView().findViewById<RecyclerView>(R.id.listView)
        assertEquals(2, (list.layoutManager as androidx.recyclerview.widget.GridLayoutManager).spanCount)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("ฝุ่น PM2.5", shadowOf(main).nextStartedActivity.getStringExtra(ChatActivity.PARAM_CONTENT_BODY))
    }

    @Test
    fun aLateReplyForTheEarlierCategoryIsDropped() {
        selectTab(R.id.navigation_content)
        val library = current() as ContentFragment
        awaitMain { library.contents.size == 5 }
        // This callback is made while the unfiltered list is shown. Its reply arrives only after
        // the category has been switched.
        val late = library.ContentCallback()
        main.findViewById<android.view.View>(R.id.choice1Btn).performClick()
        awaitMain { library.contents.size == 3 }

        var answered = false
        // Delegates to the old callback and sets a flag, so the test can wait until that reply has
        // been handled. The category's three items must survive it.
        EditorApiRequestor(main).getContents("", 1, object : Callback<Content.Model> by late {
            override fun onResponse(call: Call<Content.Model>, response: Response<Content.Model>) {
                late.onResponse(call, response)
                answered = true
            }
        })
        awaitMain { answered }
        assertEquals(listOf(2L, 4L, 7L), library.contents.map { it.id!! }.sorted())
    }

    @Test
    fun situationLoadsTheSituationSite() {
        selectTab(R.id.navigation_situation)
        val web = main.findViewById<WebView>(R.id.webView)
        assertEquals("https://www.sicksense.org/", shadowOf(web).lastLoadedUrl)
        // Finishing the page makes the client inject CSS that hides the site's top bar.
        shadowOf(web).webViewClient.onPageFinished(web, "https://www.sicksense.org/")
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains(".toggle-topbar { display: none !important }"))
        assertEquals(main.getString(R.string.title_situation), main.title)
    }
}
