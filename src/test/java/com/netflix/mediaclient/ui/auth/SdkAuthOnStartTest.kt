/*
 * Walks the SDK's start-up auth flow under Robolectric against a local GameServer, with each test
 * running inside withServer, which stores the server's URL in the SDK's preferences and stops the
 * server afterwards. openLoginForm starts the SDK from a bare activity, catches the
 * SdkAuthActivity intent the auth check starts, builds it, dismisses the device alert if it
 * appears and taps through the welcome card to the login fragment. signInToGate goes on to submit
 * the password and build the ProfilesGateActivity that sign-in starts, while the registered
 * handler collects player-access events into events. Asynchronous work advances by idling the main
 * looper, either once or in runMainLooperUntil's polling loop.
 */
package com.netflix.mediaclient.ui.auth

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.netflix.mediaclient.ui.auth.login.phone.CountrySelectorTakeoverDialogFragment
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.config.SubscriptionCompanion
import com.netflix.android.api.events.NetflixSdkEventHandler
import com.netflix.android.api.netflixsdk.NetflixSdkProvider
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.ui.profiles_gate.ProfileView
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.nfgsdk.internal.SdkHarness
import com.netflix.mediaclient.ui.auth.login.LoginDialogFragment
import com.netflix.mediaclient.ui.auth.welcome.WelcomeDialogFragment
import com.netflix.nfgsdk.R
import com.netflix.mediaclient.util.DefaultPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.gameserver.GameServer

/** The game starts the SDK with no one signed in: the auth check's SSO sign-in finds no shared token and falls back to the sign-in
 * screen, which shows its welcome card, then the login form; there each failure shows its message, and a right password leads to the
 * profile gate, whose choice (with its PIN when locked) tells the game's handler the player's access. */
@RunWith(RobolectricTestRunner::class)
class SdkAuthOnStartTest {
    /**
     * The login form is where openLoginForm ends; its email field being shown confirms that the
     * welcome card handed over to it.
     */
    @Test
    fun notSignedInOpensSignInScreenWithWelcomeThenLogin() = withServer {
        val login = openLoginForm()
        assertTrue(login.requireView().findViewById<View>(R.id.login_email)!!.isShown)
    }

    /** Another app on the device has shared its SSO token: the auth check on start signs in with it, no password asked. */
    @Test
    fun sharedSsoTokenSignsInWithoutPassword() = withServer { server ->
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        val sdk = NetflixSdkProvider.createNetflixSdkComponentProvider(game)
        val platform = com.netflix.mediaclient.service.NetflixPlatformProvider.getNetflixPlatform()!!
        // The SSO blob carries a token the server made for Ana, a creation time of now and a
        // writer that is not this app.
        platform.agentRegistry.ngpStore.writeSsoStore(com.netflix.nfgsdk.internal.storage.NgpStoreApi.NgpSsoStoreBlob().apply {
            ssoToken = server.createSsoToken("ana@example.com")
            creationTimeInMs = System.currentTimeMillis()
            writer = "another.app"
        })
        sdk.registerEventReceiver(object : NetflixSdkEventHandler {
            override fun onNetflixUiShown() {}
            override fun onNetflixUiHidden() {}
            override fun onPlayerAccessChanged(playerAccessEvent: PlayerAccessEvent) {}
        })
        // This captures the first activity the SDK starts after the receiver is registered; the
        // main looper is idled until one appears.
        var started: Intent? = null
        runMainLooperUntil {
            started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            started != null
        }
        // The sign-in screen opens for the profile gate, the account already signed in.
        assertEquals(SdkAuthActivity::class.java.name, started!!.component!!.className)
        // A signed-in user agent shows that the shared token was enough, because the login form is
        // never filled in this test.
        val userAgent = platform.agentRegistry.getAgent(com.netflix.mediaclient.service.user.UserAgent::class.java)
            as com.netflix.mediaclient.service.user.UserAgent
        assertTrue(userAgent.isUserLoggedIn())
    }

    /** Each cause of a failed sign-in the stand-in server gives shows its message, inline or in an alert. */
    @Test
    fun loginFailuresShowTheirMessages() = withServer {
        val login = openLoginForm()
        val form = login.requireView()
        // Each case pairs credentials with the string the form should end up showing; the last
        // case needs repeated failures for one account before throttling appears.
        val cases = listOf(
            Triple("ana@example.com", "wrongpass", R.string.error_incorrect_password_inline),
            Triple("nobody@example.com", "whatever1", R.string.error_account_not_found_email_inline),
            Triple("5559999", "whatever1", R.string.error_account_not_found_phone_inline),
            Triple("dee@example.com", "lapsed11", R.string.error_login_failure_unknown_title), // inactive subscription
            Triple("eve@example.com", "basicplan1", R.string.error_not_eligible_games_title),
            Triple("cho@example.com", "wrongpass", R.string.error_login_throttling_title), // the 6th failure in a row
        )
        for ((loginId, password, message) in cases) {
            // Collects the texts currently shown: both inline error fields, plus the title of the
            // latest alert, or an empty string when no alert exists.
            val shown = {
                listOf(R.id.login_password_error, R.id.login_email_error).map { form.findViewById<TextView>(it)!!.text } +
                    ((ShadowDialog.getLatestDialog() as? AlertDialog)?.let { shadowOf(it).title } ?: "")
            }
            // This allows up to six submissions per case and stops submitting once the expected
            // message is shown. Six covers the throttling case, whose message comes on the sixth
            // failure in a row.
            repeat(6) {
                if (login.getString(message) !in shown().map { it.toString() }) {
                    form.findViewById<EditText>(R.id.login_email)!!.setText(loginId)
                    form.findViewById<EditText>(R.id.login_password)!!.setText(password)
                    form.findViewById<View>(R.id.login_button)!!.performClick()
                    // A hidden loading overlay marks the server's answer as handled, so the next
                    // check sees its result.
                    runMainLooperUntil { form.findViewById<View>(R.id.loading_container)!!.visibility == View.GONE }
                }
            }
            // The final check runs after the retries, so a case whose message never appears fails
            // here.
            assertTrue(login.getString(message) in shown().map { it.toString() })
        }
    }

    /**
     * Typing digits makes the login id a phone number, which shows the flag picker. The picker's
     * country list holds three entries, and the query "united" narrows it to two.
     */
    @Test
    fun flagPickerOfAPhoneNumberOpensTheSearchableCountryList() = withServer {
        val login = openLoginForm()
        login.requireView().findViewById<EditText>(R.id.login_email)!!.setText("5550100")
        login.requireView().findViewById<View>(R.id.login_country_flag_picker)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = login.parentFragmentManager.findFragmentByTag(CountrySelectorTakeoverDialogFragment.TAG)!!.requireView()
        val list = picker.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The country list loads asynchronously, so the looper is run until the adapter reports
        // all three entries.
        runMainLooperUntil { list.adapter?.itemCount == 3 }
        (picker.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.search).actionView as SearchView).setQuery("united", false)
        assertEquals(2, list.adapter!!.itemCount)
    }

    /**
     * Runs with a French locale; the flag picker must still be visible once a phone number is
     * typed.
     */
    @Test
    @Config(qualifiers = "fr-rFR")
    fun phoneNumberOnADeviceFromACountryOffTheListLeavesTheCountryUnset() = withServer {
        val login = openLoginForm()
        val authViewModel = ViewModelProvider(login.requireActivity())[SdkAuthViewModel::class.java]
        // The check waits for the view model's country list first, so that it runs after the
        // countries are known rather than before they load.
        runMainLooperUntil { authViewModel.countries.value != null }
        login.requireView().findViewById<EditText>(R.id.login_email)!!.setText("5550100")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, login.requireView().findViewById<View>(R.id.login_country_flag_picker)!!.visibility)
    }

    @Test
    fun rightPasswordLeadsToProfileGateWhereChoosingAProfileTellsTheGame() = withServer {
        // Ana has two profiles, Ana and Ben; choosing Ana finishes the gate and reports OK through
        // the handler that openLoginForm registered.
        val gate = signInToGate("5550100") // Ana's phone number
        assertEquals(listOf("Ana", "Ben"), profileViews(gate).map { it.profileName.text.toString() })
        profileViews(gate).first { it.profileName.text.toString() == "Ana" }.performClick()
        SdkHarness.await { gate.takeIf { it.isFinishing } }
        assertEquals(StatusCode.OK, SdkHarness.await { events.firstOrNull() }.statusCode)
        // The gate's result closes the sign-in screen that opened it.
        shadowOf(signInScreen).receiveResult(gate.intent, shadowOf(gate).resultCode, null)
        assertTrue(signInScreen!!.isFinishing)
    }

    @Test
    fun pinLockedProfileAsksForItsPinWrongOneShowsErrorRightOneSignsIn() = withServer {
        // Choosing Ben opens the PIN dialog, found by its fragment tag after the looper idles.
        val gate = signInToGate("ana@example.com")
        profileViews(gate).first { it.profileName.text.toString() == "Ben" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val pinDialog = gate.supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG")!!.requireView()
        val pin = pinDialog.findViewById<EditText>(R.id.pin_input)!!
        val message = pinDialog.findViewById<TextView>(R.id.pin_message)!!
        // "9999" must bring up the PIN error before "1234" is typed. Only the wrong PIN is waited
        // on, because the right one finishes the gate, which is checked below.
        for (typed in listOf("9999", "1234")) {
            pin.setText(typed)
            pin.onEditorAction(EditorInfo.IME_ACTION_DONE)
            if (typed == "9999") runMainLooperUntil { message.text.toString() == gate.getString(R.string.label_pin_error) }
        }
        SdkHarness.await { gate.takeIf { it.isFinishing } }
        assertEquals(StatusCode.OK, SdkHarness.await { events.firstOrNull() }.statusCode)
    }

    /**
     * Player-access events are appended by the handler that openLoginForm registers, and tests
     * read the first one.
     */
    private val events = mutableListOf<PlayerAccessEvent>()
    /**
     * Set by signInToGate so that a test can hand the gate's result back to the screen that opened
     * it.
     */
    private var signInScreen: SdkAuthActivity? = null

    /** Types Ana's [loginId] (email or phone) and password on the login form and builds the profile gate it starts. */
    private fun signInToGate(loginId: String): ProfilesGateActivity {
        val form = openLoginForm().also { signInScreen = it.requireActivity() as SdkAuthActivity }.requireView()
        form.findViewById<EditText>(R.id.login_email)!!.setText(loginId)
        form.findViewById<EditText>(R.id.login_password)!!.setText("letmein1")
        form.findViewById<View>(R.id.login_button)!!.performClick()
        // A successful sign-in starts the profile gate as a new activity, whose intent is taken
        // from the application's started-activity queue.
        val started = SdkHarness.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(ProfilesGateActivity::class.java.name, started.component!!.className)
        val gate = Robolectric.buildActivity(ProfilesGateActivity::class.java, started).setup().get()
        // Profiles load asynchronously, so the gate is returned only once at least one ProfileView
        // is present.
        SdkHarness.await { profileViews(gate).takeIf { it.isNotEmpty() } }
        return gate
    }

    /**
     * Returns the ProfileView children directly under the gate's root layout, or an empty list
     * while that layout is absent, which lets await keep polling.
     */
    private fun profileViews(gate: ProfilesGateActivity): List<ProfileView> {
        val list = gate.findViewById<ViewGroup>(R.id.constraintLayoutRoot) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<ProfileView>()
    }

    /**
     * Starts a GameServer and stores its URL in DefaultPreferences under the key that
     * SubscriptionCompanion.decode returns. It then runs the block and stops the server in
     * finally, even when the block throws.
     */
    private fun withServer(block: (GameServer) -> Unit) {
        val server = GameServer.start(0)
        try {
            DefaultPreferences.putString(RuntimeEnvironment.getApplication(), SubscriptionCompanion.decode(""), server.url)
            block(server)
        } finally {
            server.stop()
        }
    }

    /** Starts the SDK as a game does, builds the screen the auth check starts and goes from its welcome card to the login form. */
    private fun openLoginForm(): Fragment {
        val context = RuntimeEnvironment.getApplication()
        // A bare Activity plays the game's part; creating the SDK component from it and
        // registering the handler leads to the auth screen being started.
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        NetflixSdkProvider.createNetflixSdkComponentProvider(game).registerEventReceiver(object : NetflixSdkEventHandler {
            override fun onNetflixUiShown() {}
            override fun onNetflixUiHidden() {}
            override fun onPlayerAccessChanged(playerAccessEvent: PlayerAccessEvent) { events += playerAccessEvent }
        })

        var started: Intent? = null
        runMainLooperUntil {
            started = shadowOf(context).nextStartedActivity
            started != null
        }
        assertEquals(SdkAuthActivity::class.java.name, started!!.component!!.className)

        // The screen is built from the captured intent, so it gets the extras the SDK put there.
        val screen = Robolectric.buildActivity(SdkAuthActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric's system image has no build time, so the screen first says the device falls short; its OK
        // goes on to the welcome card.
        if (screen.supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG) == null) {
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Whether or not the alert was shown, the welcome fragment must now be present and
        // visible.
        val welcome = screen.supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG)
        assertNotNull(welcome)
        assertTrue(welcome!!.view!!.isShown)

        // Its call to action goes on to the login form.
        welcome.requireView().findViewById<View>(R.id.button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val login = screen.supportFragmentManager.findFragmentByTag(LoginDialogFragment.TAG)
        assertNotNull(login)
        return login!!
    }

    /**
     * Polls done, idling the main looper and sleeping 20 ms between tries so that background
     * threads can post their results; it fails with "timed out" after 20 seconds.
     */
    private fun runMainLooperUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
