/*
 * Signs in with a profile, registers a handler that keeps the latest access event, and waits for
 * one to arrive, expecting OK. The server is stopped whether or not the check passes.
 */
package com.netflix.nfgsdk.internal

import com.netflix.android.api.events.NetflixSdkEventHandler
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.mediaclient.StatusCode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Signed in with a profile, the auth check that registering the game's handler runs ends in the access check's OK. */
@RunWith(RobolectricTestRunner::class)
class AuthCheckOnStartTest {
    @Test
    fun signedInPlayerIsAllowed() {
        val harness = SdkHarness()
        try {
            harness.signIn("ana@example.com", "letmein1", "PROF1AAA")
            var event: PlayerAccessEvent? = null
            harness.sdk.registerEventReceiver(object : NetflixSdkEventHandler {
                override fun onNetflixUiShown() {}
                override fun onNetflixUiHidden() {}
                // This keeps the last event, so a later non-OK event seen in the same looper pass
                // would fail the check.
                override fun onPlayerAccessChanged(playerAccessEvent: PlayerAccessEvent) { event = playerAccessEvent }
            })
            assertEquals(StatusCode.OK, SdkHarness.await { event }.statusCode)
        } finally {
            harness.stop()
        }
    }
}
