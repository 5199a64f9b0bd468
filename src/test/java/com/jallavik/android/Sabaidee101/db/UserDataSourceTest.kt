/*
 * Exercises the user table: createMe adds the own user only once, and each create, update and
 * delete is stored and announced as a local broadcast carrying an action extra and the user. The
 * init block registers a receiver for the "user" action, and the receiver records each broadcast
 * as an action and user pair for the final asserts.
 */
package com.jallavik.android.Sabaidee101.db

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.jallavik.android.Sabaidee101.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserDataSourceTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val source = UserDataSource(context)
    private val broadcasts = ArrayList<Pair<String?, User?>>()

    init {
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                broadcasts.add(intent.getStringExtra("action") to intent.getSerializableExtra("user") as User?)
            }
        }, IntentFilter("user"))
    }

    @Test
    fun createMeMakesMeOnceAndReturnsTheOldestRowAfter() {
        val me = source.createMe()
        source.createUser(User("Mali", "2530", null, null, null, "", ""))

        // A second createMe, made after another user exists, gives back the first id and adds no
        // row. getAll lists the own user first.
        assertEquals(me, source.createMe())
        assertEquals(listOf("Me", "Mali"), source.getAll().map { it.name })
    }

    @Test
    fun changesAreStoredAndBroadcast() {
        val id = source.createUser(User("Mali", "2530", "f", null, null, "[a][b][c]", "asthma"))
        val user = source.getUserById(id)
        assertEquals("2530", user.birthyear)
        assertEquals("[a][b][c]", user.address)

        user.name = "Malee"
        source.updateUser(user)
        assertEquals("Malee", source.getUserById(id).name)

        source.deleteUser(id)
        assertNull(source.getUserById(id))
        // LocalBroadcastManager hands broadcasts out through the main looper, so the list stays
        // empty until the looper is idled here.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(UserDataSource.ACTION_CREATE, UserDataSource.ACTION_UPDATE, UserDataSource.ACTION_DELETE), broadcasts.map { it.first })
        // Every broadcast carries the user, and the delete one still has the name set by the
        // update.
        assertEquals(listOf("Mali", "Malee", "Malee"), broadcasts.map { it.second!!.name })
    }
}
