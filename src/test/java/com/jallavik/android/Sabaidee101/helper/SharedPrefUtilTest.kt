/*
 * Checks SharedPrefUtil's user ids: currentUserId falls back to myUserId, then to -1 when neither
 * is set, and setting it leaves myUserId alone. clearAllData resets myUserId to -1 but keeps the
 * avatar icon.
 */
package com.jallavik.android.Sabaidee101.helper

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedPrefUtilTest {
    @Test
    fun currentUserFallsBackToOwnUserThenToMinusOne() {
        val prefs = SharedPrefUtil(RuntimeEnvironment.getApplication())
        assertEquals(-1L, prefs.currentUserId)

        prefs.myUserId = 4L
        assertEquals(4L, prefs.currentUserId)

        prefs.currentUserId = 9L
        assertEquals(9L, prefs.currentUserId)
        assertEquals(4L, prefs.myUserId)
    }

    @Test
    fun clearingAllDataKeepsTheAvatarIcon() {
        val prefs = SharedPrefUtil(RuntimeEnvironment.getApplication())
        prefs.myUserId = 4L
        prefs.setMyAvatarIcon("avatar3")
        prefs.clearAllData()
        assertEquals("avatar3", prefs.getMyAvatarIcon())
        assertEquals(-1L, prefs.myUserId)
    }
}
