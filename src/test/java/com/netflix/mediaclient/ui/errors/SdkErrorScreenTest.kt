/*
 * Checks the SDK's error screen. The SDK's UI, reached through the harness, is asked to show an
 * error for a status; the SdkErrorActivity intent it starts is built into an activity, and a
 * button on it is clicked. The outcome is read from the next started intent, by class name or data
 * URI, or from the screen finishing. storeIsInstalled registers a resolver for the store's details
 * URI before the update button is tried, and the harness is stopped after each test.
 */
package com.netflix.mediaclient.ui.errors

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.SdkHarness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The SDK's error screen, opened through the SDK's UI for a status, and what its buttons do. */
@RunWith(RobolectricTestRunner::class)
class SdkErrorScreenTest {
    private val harness = SdkHarness()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so each use asks the harness again rather than holding one instance.
     */
    private val sdkUi get() = harness.userAgent.NoConnectionError().valueOf()

    @After
    fun stop() = harness.stop()

    @Test
    fun appUpdateRequiredUpdateOpensStore() {
        // A store that can open this app's details page must exist before the update button is
        // clicked.
        storeIsInstalled()
        sdkUi.onAppUpdateRequired()
        val screen = openedErrorScreen()
        assertEquals(app.getString(R.string.error_game_update_title), screen.findViewById<TextView>(R.id.title_text)!!.text)
        screen.findViewById<TextView>(R.id.primary_button)!!.performClick()
        // The update button opens the store page for this app's own package name.
        assertEquals(Uri.parse("market://details?id=${app.packageName}"), shadowOf(app).nextStartedActivity.data)
    }

    @Test
    fun eachStatusOffersItsActions() {
        storeIsInstalled()
        // status, button, what it leads to: a started intent's target (class or data) or the screen finishing.
        val cases = listOf(
            Triple(StatusCode.NGP_LIMIT_TOKENS_EXCEEDED, R.id.primary_button, SdkAuthActivity::class.java.name), // retry: the auth check, signed out
            Triple(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED, R.id.primary_button, "market://details?id=${app.packageName}"),
            Triple(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED, R.id.secondary_button, "finished"), // quit
            Triple(StatusCode.NGP_LIMIT_ONLINE_SLOTS_EXCEEDED, R.id.secondary_button, "finished"), // quit
            Triple(StatusCode.NGP_ACCESS_DENIED_UNKNOWN_ACTION, R.id.primary_button, "finished"), // NGP-access sign-out
        )
        for ((code, button, expected) in cases) {
            // Only the sign-out case signs in first, so that there is an account for its button to
            // end.
            if (code == StatusCode.NGP_ACCESS_DENIED_UNKNOWN_ACTION) harness.signIn("ana@example.com", "letmein1", "PROF1AAA")
            sdkUi.launchErrorActivityForStatus(NetflixStatus(code))
            val screen = openedErrorScreen()
            screen.findViewById<TextView>(button)!!.performClick()
            // The outcome is the started intent's class name, or its data string when it names no
            // component. With no intent, it is "finished" once the screen is finishing, and null
            // otherwise, so await keeps waiting.
            val outcome = SdkHarness.await {
                shadowOf(app).nextStartedActivity?.let { it.component?.className ?: it.dataString }
                    ?: "finished".takeIf { screen.isFinishing }
            }
            // The status code is the assertion message, so a failure names its case.
            assertEquals("$code", expected, outcome)
        }
    }

    /**
     * Takes the next started intent, checks that it targets SdkErrorActivity and builds it. It
     * then idles the main looper so the views settle, and requires the primary button to be shown.
     */
    private fun openedErrorScreen(): SdkErrorActivity {
        val intent = SdkHarness.await { shadowOf(app).nextStartedActivity }
        assertEquals(SdkErrorActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(SdkErrorActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.findViewById<TextView>(R.id.primary_button)!!.isShown)
        return screen
    }

    /** The device has a store app that opens store pages. */
    private fun storeIsInstalled() {
        // The package and activity names are arbitrary; only the intent resolving to some activity
        // matters.
        val store = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "store"; name = "Store" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${app.packageName}")), store)
    }
}
