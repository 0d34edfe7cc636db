package com.netflix.mediaclient.service.logging

import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.SdkHarness
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL

/** The SDK's client-logging events reach the stand-in server's logging endpoint, with the gameplay session id. */
@RunWith(RobolectricTestRunner::class)
class ClientLoggingToServerTest {
    @Test
    fun signInEventsAreKeptByTheServerWithTheSession() {
        val harness = SdkHarness()
        try {
            harness.signIn("ana@example.com", "letmein1", "PROF1AAA")
            // await keeps fetching the whole log until an event of that type is present, so
            // earlier events in the log do not matter.
            val signIn = SdkHarness.await { keptEvents(harness).firstOrNull { it.optString("type") == "SignInSucceeded" } }
            assertEquals("password", signIn.getString("authType"))
            assertEquals(NetflixPlatformProvider.getGamePlaySessionId(), signIn.getString("gamePlaySessionId"))
        } finally {
            harness.stop()
        }
    }

    /**
     * Reads the log URL, parses the body as a JSON array and returns its objects in array order.
     */
    private fun keptEvents(harness: SdkHarness): List<JSONObject> =
        JSONArray(URL(harness.server.logUrl).readText()).let { events -> (0 until events.length()).map { events.getJSONObject(it) } }
}
