/*
 * Delivers a debugger detection to the protector's callback entry point, then polls the test
 * server's log endpoint until an AppTamperingDetected event appears. The event must name the
 * tampering type and carry the session id that the platform provider reports.
 */
package com.netflix.nfgsdk.internal.tamper

import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.SdkHarness
import no.promon.shield.Shield
import no.promon.shield.callbacks.DebuggerData
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL

/** A detection the protector reports to the SDK's callback handler becomes a logged AppTamperingDetected event. */
@RunWith(RobolectricTestRunner::class)
class TamperCallbackTest {
    @Test
    fun debuggerDetectionIsLoggedWithTheSession() {
        val harness = SdkHarness()
        try {
            Shield.deliverCallback(DebuggerData(true))
            // The event is not logged at once, so await fetches the whole log again until the
            // array holds a match.
            val event = SdkHarness.await {
                JSONArray(URL(harness.server.logUrl).readText()).let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
                    .firstOrNull { it.optString("type") == "AppTamperingDetected" }
            }
            assertEquals("debugger", event.getString("tamperingType"))
            assertEquals(NetflixPlatformProvider.getGamePlaySessionId(), event.getString("gamePlaySessionId"))
        } finally {
            harness.stop()
        }
    }
}
