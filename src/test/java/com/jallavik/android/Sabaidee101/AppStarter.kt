package com.jallavik.android.Sabaidee101

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Not a test: the README's start command runs it. It starts the app from the manifest's launcher
 * as Robolectric does, lets the one-second hand-over run, and prints the activity it reached, its
 * title and the texts on its screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppStarter {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var activity: Activity? = null
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            idle(Duration.ofSeconds(1))
            intent = shadowOf(activity).nextStartedActivity
        }
        // Give the servers' answers time to arrive.
        repeat(20) { idle(Duration.ofMillis(100)); Thread.sleep(100) }
        println("Activity: " + activity!!.javaClass.name)
        println("Title: " + activity.title)
        println("Texts:")
        texts(activity.window.decorView).forEach { println("  $it") }
    }

    private fun idle(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
