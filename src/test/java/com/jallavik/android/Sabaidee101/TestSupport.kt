package com.jallavik.android.Sabaidee101

import android.os.Looper
import androidx.core.content.FileProvider
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.Socket
import java.time.Duration

/** Starts the stand-in servers of stubs/server (once per test run) and waits for their answers. */
object TestSupport {
    private fun isOpen(port: Int) = try {
        Socket("127.0.0.1", port).close(); true
    } catch (e: Exception) {
        false
    }

    fun startServer(script: String, port: Int) {
        if (isOpen(port)) return
        val process = ProcessBuilder("python3", File("stubs/server/$script").absolutePath, port.toString())
            .redirectErrorStream(true).redirectOutput(File("target/$script.log")).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val deadline = System.currentTimeMillis() + 10000
        while (!isOpen(port)) {
            check(System.currentTimeMillis() < deadline) { "$script did not start" }
            Thread.sleep(50)
        }
    }

    /** Lets the main looper run a few frames, so that views are laid out. */
    fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    /**
     * FileProvider keeps the roots it resolved in a static cache, which outlives the app and the
     * cache folder of an earlier test.
     */
    fun clearFileProviderRoots() {
        val cache = FileProvider::class.java.getDeclaredField("sCache")
        cache.isAccessible = true
        (cache.get(null) as MutableMap<*, *>).clear()
    }

    /** Runs the main looper until [done] holds, as the servers' answers arrive. */
    fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(20)
        }
    }
}
