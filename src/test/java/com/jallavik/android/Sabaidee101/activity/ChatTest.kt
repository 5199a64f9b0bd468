/*
 * Drives ChatActivity against the chat server on port 8082, which is started before each test if
 * it is not already listening. The screen opens with a content item whose body becomes the first,
 * self-sent message. Each test first waits on the main looper with real time until the server has
 * answered, then advances virtual time in steps to watch queued replies replace a typing row.
 * Quick-reply buttons, the fallback for unmatched text, a message sent while a reply is pending,
 * an error answer, and the hand-back to MainActivity through the activity result are all checked.
 */
package com.jallavik.android.Sabaidee101.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.TestSupport.awaitMain
import com.jallavik.android.Sabaidee101.TestSupport.startServer
import com.jallavik.android.Sabaidee101.widget.ChatButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    /**
     * The title becomes the screen title and the body is sent as the first message.
     */
    private val chatIntent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
        .putExtra(ChatActivity.PARAM_CONTENT_ID, 1L)
        .putExtra(ChatActivity.PARAM_CONTENT_TITLE, "ไข้หวัดใหญ่ รู้ทันป้องกันได้")
        .putExtra(ChatActivity.PARAM_CONTENT_BODY, "ไข้หวัดใหญ่")
        .putExtra(ChatActivity.PARAM_CONTENT_PROJECT_ID, "sabaidee-app-nriybg")

    @Before
    fun setUp() = startServer("chat_server.py", 8082)

    /**
     * Moves the main looper's clock forward without real waiting, so delayed posts fire in their
     * order.
     */
    private fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Message texts in list order; the typing row shows as ChatActivity.LOADING.
     */
    private fun texts(chat: ChatActivity) = chat.messages.map { it.message }

    @Test
    fun repliesAppearOneByOneAfterATypingRowAndAQuickReplySendsItself() {
        val chat = Robolectric.buildActivity(ChatActivity::class.java, chatIntent).setup().get()
        assertEquals("ไข้หวัดใหญ่ รู้ทันป้องกันได้", chat.title)
        assertTrue(chat.messages[0].isSelf)
        val session = chat.uuid

        // awaitMain polls with real sleeps because the answer comes over a socket; virtual time
        // can only be advanced after it has arrived.
        awaitMain { texts(chat) == listOf("ไข้หวัดใหญ่", ChatActivity.LOADING) }
        // 1070 ms lets the typing row give way to the first reply; each later reply is checked
        // after another 2000 ms.
        advance(1070)
        assertEquals(listOf("ไข้หวัดใหญ่", "ไข้หวัดใหญ่มักมีไข้สูง ปวดเมื่อยตามตัว และไอ"), texts(chat))
        advance(2000)
        assertEquals("http://127.0.0.1:8082/images/flu.png", texts(chat).last())
        advance(2000)
        assertEquals("อยากรู้เรื่องไหนต่อ", texts(chat).last())
        // After the last reply, the quick-reply row is visible with one ChatButton per option, in
        // the server's order.
        val buttons = chat.findViewById<LinearLayout>(R.id.buttonView)
        assertEquals(View.VISIBLE, buttons.visibility)
        assertEquals(listOf("วิธีป้องกัน", "บันทึกสุขภาพ"),
            (0 until buttons.childCount).map { (buttons.getChildAt(it) as ChatButton).findViewById<TextView>(R.id.button).text.toString() })

        // Tapping an option appends it as the user's own message and sends it in the same session,
        // as the unchanged uuid shows.
        buttons.getChildAt(0).performClick()
        assertEquals("วิธีป้องกัน", chat.messages.last().message)
        assertTrue(chat.messages.last().isSelf)
        awaitMain { texts(chat).last() == ChatActivity.LOADING }
        advance(1070)
        assertEquals("ล้างมือบ่อยๆ และสวมหน้ากากเมื่ออยู่ในที่แออัด", texts(chat).last())
        assertEquals(session, chat.uuid)

        // The remaining replies are waited out first; the second option then finishes the chat
        // with CHAT_BACK and topic report.
        advance(3000)
        buttons.getChildAt(1).performClick()
        assertTrue(chat.isFinishing)
        assertEquals(MainActivity.CHAT_BACK, shadowOf(chat).resultCode)
        assertEquals("report", shadowOf(chat).resultIntent.getStringExtra("topic"))
    }

    @Test
    fun aTextNoIntentMatchesGetsTheFallbackForLineOnly() {
        val chat = Robolectric.buildActivity(ChatActivity::class.java,
            Intent(chatIntent).putExtra(ChatActivity.PARAM_CONTENT_BODY, "สวัสดี")).setup().get()
        // The body matches no intent, so the last reply is the fallback text.
        awaitMain { texts(chat).last() == ChatActivity.LOADING }
        advance(1070)
        assertEquals("ขอโทษนะ ยังไม่เข้าใจ ลองเลือกหัวข้อด้านล่าง", texts(chat).last())
    }

    @Test
    fun aTextSentWhileAReplyIsPendingStaysAndTheTypingRowGoes() {
        val chat = Robolectric.buildActivity(ChatActivity::class.java, chatIntent).setup().get()
        awaitMain { texts(chat).last() == ChatActivity.LOADING }
        // After 2500 ms the typing row is still last, so a reply is still pending when the user's
        // text is sent.
        advance(2500)
        assertEquals(ChatActivity.LOADING, texts(chat).last())
        chat.sendMessage("บันทึกประจำวัน")
        // 600 ms later the user's text is in the list and no typing row remains.
        advance(600)
        assertTrue(texts(chat).contains("บันทึกประจำวัน"))
        assertFalse(texts(chat).contains(ChatActivity.LOADING))
    }

    @Test
    fun anErrorStatusFromTheChatServerIsLoggedAndTheChatStays() {
        // With an unknown project id the server answers with an error status; the test waits for
        // the logged error under tag TAG and then finds only the opening message.
        val chat = Robolectric.buildActivity(ChatActivity::class.java,
            Intent(chatIntent).putExtra(ChatActivity.PARAM_CONTENT_PROJECT_ID, "no-such-project")).setup().get()
        awaitMain { ShadowLog.getLogsForTag("TAG").any { it.msg.contains("NullPointerException") } }
        assertEquals(listOf("ไข้หวัดใหญ่"), texts(chat))
    }

    @Test
    fun theSituationPhraseSwitchesMainToTheSituationTab() {
        // MainActivity starts the chat for a result; the started intent is built into a real
        // ChatActivity so that its result can be fed back.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.startActivityForResult(chatIntent, MainActivity.CHAT_BACK)
        val started = shadowOf(main).nextStartedActivity
        val chat = Robolectric.buildActivity(ChatActivity::class.java, started).setup().get()

        // This phrase finishes the chat with a result, and handing that result back to main
        // selects the situation tab.
        chat.sendMessage("สถานการณ์")
        shadowOf(main).receiveResult(started, shadowOf(chat).resultCode, shadowOf(chat).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.navigation_situation, main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId)
    }
}
