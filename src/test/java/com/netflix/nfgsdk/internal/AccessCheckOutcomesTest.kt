package com.netflix.nfgsdk.internal

import com.netflix.android.api.events.NetflixSdkEventHandler
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Each outcome of the access check on start, as the stand-in server answers it: the status the game's handler gets,
 * the screen the SDK opens and whether the player stays signed in.
 */
@RunWith(RobolectricTestRunner::class)
class AccessCheckOutcomesTest {
    /**
     * denied is the server's denial code, or null for none; screen is the expected activity, or
     * null for none. For example, Case(null, 0, ...) allows zero sessions and expects
     * NGP_LIMIT_ONLINE_SLOTS_EXCEEDED with the error screen while the player stays signed in.
     */
    private class Case(val denied: String?, val maxSessions: Int, val status: StatusCode, val screen: Class<*>?, val signedIn: Boolean)

    @Test
    fun accessCheckOutcomes() {
        val harness = SdkHarness()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        try {
            for (case in listOf(
                Case(null, 0, StatusCode.NGP_LIMIT_ONLINE_SLOTS_EXCEEDED, SdkErrorActivity::class.java, true),
                Case(null, 2, StatusCode.OK, null, true),
                Case("APP_UPDATE_REQUIRED", 2, StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED, SdkErrorActivity::class.java, true),
                Case("PROFILE_RESELECTION_REQUIRED", 2, StatusCode.NGP_ACCESS_PROFILE_RESELECTION_REQUIRED, SdkAuthActivity::class.java, true),
                Case("LOGOUT_SUGGESTED", 2, StatusCode.NGP_ACCESS_LOGOUT_SUGGESTED, SdkAuthActivity::class.java, false),
            )) {
                // Only the LOGOUT_SUGGESTED case expects a signed-out end, and this check makes
                // every case start signed in whatever the order.
                if (!harness.userAgent.isUserLoggedIn()) harness.signIn("ana@example.com", "letmein1", "PROF1AAA")
                harness.server.denyAccess("ana@example.com", case.denied)
                harness.server.limitPlaySessions("ana@example.com", case.maxSessions)
                // Drains intents left by earlier cases so the one read below belongs to this case.
                while (app.nextStartedActivity != null) continue
                var event: PlayerAccessEvent? = null
                harness.sdk.registerEventReceiver(object : NetflixSdkEventHandler {
                    override fun onNetflixUiShown() {}
                    override fun onNetflixUiHidden() {}
                    // Keeps only the first event, so later ones do not overwrite it.
                    override fun onPlayerAccessChanged(playerAccessEvent: PlayerAccessEvent) { event = event ?: playerAccessEvent }
                })
                assertEquals(case.status, SdkHarness.await { event }.statusCode)
                // With no screen expected the queue is read once, since awaiting a null would run
                // to await's time limit and fail.
                val started = if (case.screen == null) app.nextStartedActivity else SdkHarness.await { app.nextStartedActivity }
                // The status in the message names the failing case.
                assertEquals("${case.status}", case.screen?.name, started?.component?.className)
                // The sign-in state may change after the screen starts, so it is polled until it
                // matches.
                SdkHarness.await { if (harness.userAgent.isUserLoggedIn() == case.signedIn) true else null }
            }
        } finally {
            harness.stop()
        }
    }

    /** Another app on the device recorded a sign-out in the shared NGP store: on start this one signs out too. */
    @Test
    fun sharedSignOutElsewhereSignsOutHere() {
        val harness = SdkHarness()
        try {
            harness.signIn("ana@example.com", "letmein1", "PROF1AAA")
            val platform = com.netflix.mediaclient.service.NetflixPlatformProvider.getNetflixPlatform()!!
            platform.agentRegistry.ngpStore.writeLogoutStore(com.netflix.nfgsdk.internal.storage.NgpStoreApi.LogoutStoreBlob().apply {
                // One second in the future, so the record is newer than the sign-in just made; its
                // creation time is set to the same value.
                sharedSignOutTime = System.currentTimeMillis() + 1000
                creationTimeInMs = sharedSignOutTime
                writer = "another.app"
            })
            // Registering a handler starts the check; its events are ignored because only the
            // sign-in state is checked.
            harness.sdk.registerEventReceiver(object : NetflixSdkEventHandler {
                override fun onNetflixUiShown() {}
                override fun onNetflixUiHidden() {}
                override fun onPlayerAccessChanged(playerAccessEvent: PlayerAccessEvent) {}
            })
            SdkHarness.await { if (!harness.userAgent.isUserLoggedIn()) true else null }
        } finally {
            harness.stop()
        }
    }
}
