/*
 * Starts the SDK and checks the crash reporter client it creates. The client's foreground
 * attribute follows an activity as it is set up and stopped. Its player id attribute follows the
 * sign-in, and a report sent afterwards carries it too.
 */
package com.netflix.mediaclient.service.b

import android.app.Activity
import backtraceio.library.BacktraceClient
import com.netflix.nfgsdk.internal.SdkHarness
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The SDK starts the crash reporter; it follows the app's foreground state and the player who signs in. */
@RunWith(RobolectricTestRunner::class)
class CrashReportingTest {
    @Test
    fun reporterFollowsForegroundAndPlayer() {
        val harness = SdkHarness()
        try {
            // Waits for the newest client that already has the player id attribute, then reads
            // that client's attributes directly.
            val client = SdkHarness.await { BacktraceClient.CLIENTS.lastOrNull()?.takeIf { it.attributes.containsKey("netflix.player.id") } }
            assertEquals(false, client.attributes["netflix.application.foreground"])
            val game = Robolectric.buildActivity(Activity::class.java).setup()
            assertEquals(true, client.attributes["netflix.application.foreground"])

            harness.signIn("ana@example.com", "letmein1")
            val player = harness.userAgent.getCurrentProfileGuid()
            SdkHarness.await { client.attributes["netflix.player.id"]?.takeIf { it == player } }
            // The exception sent here becomes the last report, which must carry the profile GUID
            // awaited just above.
            ParseError.JSONException().NetworkError(IllegalStateException("boom"))
            assertEquals(player, client.reports.last()["netflix.player.id"])

            game.pause().stop()
            assertEquals(false, client.attributes["netflix.application.foreground"])
        } finally {
            // Stopping in finally means a failed assertion does not leave the harness running.
            harness.stop()
        }
    }
}
