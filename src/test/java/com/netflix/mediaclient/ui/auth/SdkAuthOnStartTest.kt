package com.netflix.mediaclient.ui.auth

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import app.config.SubscriptionCompanion
import com.netflix.android.api.events.NetflixSdkEventHandler
import com.netflix.android.api.netflixsdk.NetflixSdkProvider
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.mediaclient.ui.auth.login.LoginDialogFragment
import com.netflix.mediaclient.ui.auth.welcome.WelcomeDialogFragment
import com.netflix.nfgsdk.R
import com.netflix.mediaclient.util.m0_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.gameserver.GameServer

/** The game starts the SDK with no one signed in: the auth check opens the sign-in screen, which shows its welcome card, then the login form. */
@RunWith(RobolectricTestRunner::class)
class SdkAuthOnStartTest {
    @Test
    fun notSignedInOpensSignInScreenWithWelcomeThenLogin() {
        val server = GameServer.start(0)
        try {
            val context = RuntimeEnvironment.getApplication()
            m0_2.b(context, SubscriptionCompanion.decode(""), server.url)
            val game = Robolectric.buildActivity(Activity::class.java).setup().get()

            NetflixSdkProvider.createNetflixSdkComponentProvider(game).registerEventReceiver(object : NetflixSdkEventHandler {
                override fun onNetflixUiShown() {}
                override fun onNetflixUiHidden() {}
                override fun onPlayerAccessChanged(playerAccessEvent: PlayerAccessEvent) {}
            })

            var started: Intent? = null
            runMainLooperUntil {
                started = shadowOf(context).nextStartedActivity
                started != null
            }
            assertEquals(SdkAuthActivity::class.java.name, started!!.component!!.className)

            val screen = Robolectric.buildActivity(SdkAuthActivity::class.java, started).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // Robolectric's system image has no build time, so the screen first says the device falls short; its OK
            // goes on to the welcome card.
            if (screen.supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG) == null) {
                (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                shadowOf(Looper.getMainLooper()).idle()
            }
            val welcome = screen.supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG)
            assertNotNull(welcome)
            assertTrue(welcome!!.view!!.isShown)

            // Its call to action goes on to the login form.
            welcome.requireView().findViewById<View>(R.id.button)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val login = screen.supportFragmentManager.findFragmentByTag(LoginDialogFragment.TAG)
            assertNotNull(login)
            assertTrue(login!!.requireView().findViewById<View>(R.id.login_email)!!.isShown)
        } finally {
            server.stop()
        }
    }

    private fun runMainLooperUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
