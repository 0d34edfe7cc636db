/*
 * Runs the in-game menu end to end under Robolectric against the harness's server. Setup signs in,
 * registers a handler that records each UI and access event as a string, waits for the first
 * event, then asks the SDK to show its floating access button over a bare activity. Tests find
 * that button among the window manager's root views, click it, and build the menu activity from
 * the intent it started, since Robolectric records started intents rather than launching them.
 * Each test then drives the menu and checks the user agent's state; the server is stopped after
 * each test.
 */
package com.netflix.mediaclient.ui.menu

import android.app.Activity
import android.view.View
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.netflix.android.api.events.NetflixSdkEventHandler
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.game.GamesMenuView
import com.netflix.mediaclient.ui.profiles_gate.ProfileView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.SdkHarness
import com.netflix.nfgsdk.internal.SdkHarness.Companion.await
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
import org.robolectric.android.controller.ActivityController

/** Signed in as Ana, the game shows the access button; tapping it opens the menu, which switches profile or signs out. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {
    private lateinit var harness: SdkHarness
    /**
     * Filled on the main thread by the handler; access events are stored as "access <status>" so
     * tests can filter them out and keep the shown/hidden pair.
     */
    private val events = mutableListOf<String>()

    @Before
    fun signedInGameWithButton() {
        harness = SdkHarness()
        harness.signIn("ana@example.com", "letmein1", "PROF1AAA")
        harness.sdk.registerEventReceiver(object : NetflixSdkEventHandler {
            override fun onNetflixUiShown() { events += "shown" }
            override fun onNetflixUiHidden() { events += "hidden" }
            override fun onPlayerAccessChanged(playerAccessEvent: PlayerAccessEvent) { events += "access ${playerAccessEvent.statusCode}" }
        })
        // Waits until the handler has received at least one event before the button is requested.
        await { events.firstOrNull() }
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        harness.sdk.netflixSdk.showNetflixAccessButton(game, 2)
    }

    @After
    fun stop() = harness.stop()

    @Test
    fun buttonFloatsOverGameWithWelcomeHeader() {
        val button = button()
        assertTrue(button.isShown)
        assertEquals("Welcome, AnaPlays", button.findViewById<TextView>(R.id.games_menu_message_header)!!.text.toString())
    }

    @Test
    fun menuListsProfilesAndSwitchesToBenWithPin() {
        val menu = openMenu()
        val screen = menu.get()
        // The profile list fills asynchronously; the lambda returns null until the list has a
        // child, so await keeps idling until then.
        val profiles = await { screen.findViewById<LinearLayout>(R.id.menu_profiles)?.takeIf { it.childCount > 0 } }
        assertEquals("Ana", screen.findViewById<TextView>(R.id.menu_profile_name)!!.text.toString())
        // Kiddo's kids profile is left out; Ben's is PIN-locked.
        assertEquals(listOf("Ben"), (0 until profiles.childCount).map { (profiles.getChildAt(it) as ProfileView).profileName.text.toString() })
        profiles.getChildAt(0).performClick()
        // Clicking the locked profile opens a PIN dialog fragment under this tag; await waits
        // until it is added and has a view.
        val pin = await { screen.supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG")?.view }
        // The PIN is submitted through the editor action, as the keyboard's done key would.
        pin.findViewById<EditText>(R.id.pin_input)!!.apply { setText("1234") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // The menu finishes itself after the switch; isFinishing is polled because it turns true
        // only later.
        await { if (screen.isFinishing) true else null }
        // Under Robolectric, finish does not move the activity through its lifecycle, so the
        // controller does it. This lets the menu's teardown work run before the checks below.
        menu.pause().stop().destroy()
        assertEquals("PROF1BBB", harness.userAgent.currentProfileGuid)
        // The game was told of the menu opening and closing.
        assertEquals(listOf("shown", "hidden"), events.filter { !it.startsWith("access") })
    }

    @Test
    fun signOutFromMenuClearsAccountAndAsksToSignInAgain() {
        val menu = openMenu()
        // Waits for the profile list so the menu has loaded before sign out is tapped.
        await { menu.get().findViewById<LinearLayout>(R.id.menu_profiles)?.takeIf { it.childCount > 0 } }
        menu.get().findViewById<View>(R.id.menu_sign_out)!!.performClick()
        await { if (menu.get().isFinishing) true else null }
        menu.pause().stop().destroy()
        assertFalse(harness.userAgent.isUserLoggedIn())
        // Signed out, the auth check asks for a sign-in again.
        val next = await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(SdkAuthActivity::class.java.name, next.component!!.className)
    }

    /**
     * Searches every window's root view because the button is added through the window manager,
     * not to the game activity's layout; await retries until one has it.
     */
    private fun button(): GamesMenuView =
        await { WindowManagerGlobal.getInstance().windowViews.firstNotNullOfOrNull { it.findViewById<GamesMenuView>(R.id.netflix_menu_view) } }

    /** Taps the button and builds the screen it starts. */
    private fun openMenu(): ActivityController<MenuActivity> {
        button().performClick()
        // Reading the next started intent also removes it from Robolectric's queue.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MenuActivity::class.java.name, intent.component!!.className)
        // setup runs create, start, postCreate, resume and visible, so the menu is on screen
        // before the test drives it.
        return Robolectric.buildActivity(MenuActivity::class.java, intent).setup()
    }
}
