/*
 * Tests the handle-creation screen for a profile that has no handle. Before each test, the harness
 * signs in with that profile, the connectivity shadow is given internet capability, and
 * IdentityActivity is started for result from a plain activity and then built from that intent.
 * type writes into the handle field and uses until to wait for the helper text. until advances the
 * main looper in 100 ms steps and returns the first non-null value within 200 tries. The harness
 * is stopped after each test.
 */
package com.netflix.mediaclient.ui.identity

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.children
import android.widget.TextView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.SdkHarness
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateRepositoryImpl
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** Signed in with a profile without a handle (Kiddo), the handle screen opens as its callers open it. */
@RunWith(RobolectricTestRunner::class)
class IdentityScreenTest {
    /**
     * Both fields are set in openScreen before any test runs.
     */
    private lateinit var harness: SdkHarness
    private lateinit var screen: IdentityActivity

    @Before
    fun openScreen() {
        harness = SdkHarness()
        harness.signIn("ana@example.com", "letmein1", "PROF1CCC")
        // The device is online (Robolectric's network has no capabilities until given some).
        val network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        IdentityActivity.startIdentityCreationActivity(caller)
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(1001, started.requestCode)
        screen = Robolectric.buildActivity(IdentityActivity::class.java, started.intent).setup().get()
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.container) is IdentityFragment)
    }

    @After
    fun stop() = harness.stop()

    /**
     * Each view is looked up as a TextView; the non-null assertion fails the test at once if the
     * id is missing.
     */
    private fun view(id: Int) = screen.findViewById<TextView>(id)!!

    /** Types [handle] and returns the helper text once the screen has settled on an answer. */
    private fun type(handle: String): String {
        // The helper text is blank until an answer arrives, so blank is turned into null and until
        // keeps waiting.
        view(R.id.handle_input_field).text = handle
        return until { view(R.id.handle_helper_text).text.toString().ifEmpty { null } }
    }

    /**
     * Each try advances the main looper by 100 ms of virtual time and sleeps 20 ms of real time,
     * so delayed main-thread work and background threads both progress. After 200 tries, about 20
     * seconds of virtual time, it throws.
     */
    private fun <T> until(value: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            value()?.let { return it }
            Thread.sleep(20)
        }
        error("no answer in time")
    }

    @Test
    fun takenHandleIsNotAvailableAndAFreeOneIsSavedForTheCaller() {
        // Taken by Ana: the screen shows the server's "not available" alert and the save button stays off.
        assertEquals("\"AnaPlays\" is already taken.", type("AnaPlays"))
        assertFalse(view(R.id.handle_creation_button).isEnabled)
        assertEquals(screen.getString(R.string.handle_available_text), type("KiddoNew"))
        // The save button is clicked only after the free handle is reported available; the screen
        // must then finish with RESULT_OK.
        view(R.id.handle_creation_button).performClick()
        until { if (screen.isFinishing) true else null }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Saved on the server: the profiles fetched again carry it.
        val profiles = ProfilesGateRepositoryImpl()
        var handle: String? = null
        // The refresh runs on the main scope, so it only completes while until drives the main
        // looper, and handle stays null until then.
        MainScope().launch { profiles.refreshProfiles(); handle = profiles.getProfilesList().currentProfile?.fullHandle }
        assertEquals("KiddoNew", until { handle })
    }

    @Test
    fun tooShortTooLongInvalidCharacterAndTakenAreRefused() {
        // The short and long messages are formatted with 3 and 16. "ab" has 2 characters and
        // "Kiddo_has_a_long_name" has 21, so they fall below and above those numbers.
        for ((handle, message) in listOf(
            "ab" to screen.getString(R.string.handle_error_dialog_message_short, 3),
            "Kiddo_has_a_long_name" to screen.getString(R.string.handle_error_dialog_message_long, 16),
            "Kid-do!" to screen.getString(R.string.handle_error_invalid_character),
            "benb" to "\"benb\" is already taken.",
        )) {
            assertEquals(handle, message, type(handle))
            // The save button must stay disabled for every refused handle.
            assertFalse(handle, view(R.id.handle_creation_button).isEnabled)
        }
    }

    @Test
    fun suggestButtonFillsASuggestionUnderItsTooltip() {
        val field = view(R.id.handle_input_field)
        val content = screen.findViewById<ViewGroup>(android.R.id.content)!!
        // A profile without a handle gets a suggestion at once, then the tooltip over the suggest button.
        until { content.children.firstOrNull { it is ComposeView }?.takeIf { it.isLaidOut } }
        // The suggestion is the profile name followed by digits, so a value such as Kiddo42
        // matches.
        assertTrue(field.text.matches(Regex("Kiddo\\d+")))
        // The suggest button is waited on until it is enabled before it is clicked.
        val button = until { screen.findViewById<View>(R.id.suggest_handle_button)!!.takeIf { it.isEnabled } }
        // The field is cleared first, so the wait below ends only when the button's suggestion
        // arrives.
        field.text = ""
        button.performClick()
        until { field.text.toString().ifEmpty { null } }
        assertTrue(field.text.matches(Regex("Kiddo\\d+")))
        // The suggested handle is then checked like a typed one and must be reported as available.
        assertEquals(screen.getString(R.string.handle_available_text), until { view(R.id.handle_helper_text).text.toString().ifEmpty { null } })
    }
}
