/*
 * Signs in and idles the main looper so the messaging component has the user agent. It then
 * registers one push token and revokes it, waiting on each callback and expecting success with no
 * error.
 */
package com.netflix.nfgsdk.internal.messaging

import android.os.Looper
import com.netflix.nfgsdk.internal.SdkHarness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The game registers the device's push token with the player's consent, then revokes it. */
@RunWith(RobolectricTestRunner::class)
class MessagingTest {
    private val harness = SdkHarness()

    @After
    fun tearDown() = harness.stop()

    @Test
    fun registerThenRevokeToken() {
        harness.signIn("ana@example.com", "letmein1", "PROF1AAA")
        val messaging = harness.sdk.netflixMessaging!!
        shadowOf(Looper.getMainLooper()).idle()

        // Each callback's two arguments are packed into one Pair so await can wait on a single
        // nullable value. Null means the callback has not run yet.
        var registered: Pair<Boolean, String?>? = null
        messaging.registerMessagingToken("push-token-1") { success, error -> registered = success to error }
        assertEquals(true to null, SdkHarness.await { registered })

        var revoked: Pair<Boolean, String?>? = null
        messaging.revokeMessagingToken("push-token-1") { success, error -> revoked = success to error }
        assertEquals(true to null, SdkHarness.await { revoked })
    }
}
