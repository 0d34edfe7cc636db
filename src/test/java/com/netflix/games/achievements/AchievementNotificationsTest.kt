package com.netflix.games.achievements

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import com.netflix.android.api.events.NetflixSdkEventHandler
import com.netflix.games.achievements.db.AchievementState
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.SdkHarness
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * With the game in the foreground, an unlock is shown to the player as a notification (after a password or SSO sign-in,
 * and for the profile switched to); an unlock made offline is kept on the device and, when the network comes back, sent
 * to the server, shown, and its read receipt sent.
 */
@RunWith(RobolectricTestRunner::class)
class AchievementNotificationsTest {
    private val harness = SdkHarness()
    private val context = RuntimeEnvironment.getApplication()
    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @After
    fun tearDown() = harness.stop()

    @Test
    fun unlockShowsNotification() {
        val achievements = start()
        assertEquals(AchievementStatus.OK, call { achievements.NoConnectionError("first_win") }.getStatus())
        SdkHarness.await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "First win" } }
    }

    /** Signed in by the SSO token another app shared (the listeners hear only of the profile change), then a profile chosen. */
    @Test
    fun unlockAfterSsoSignInShowsNotification() {
        val achievements = start {
            NetflixPlatformProvider.getNetflixPlatform()!!.agentRegistry.ngpStore.writeSsoStore(NgpStoreApi.NgpSsoStoreBlob().apply {
                ssoToken = harness.server.createSsoToken("ana@example.com")
                creationTimeInMs = System.currentTimeMillis()
                writer = "another.app"
            })
            // The game registers its handler; the auth check on start signs in with the shared token.
            harness.sdk.registerEventReceiver(object : NetflixSdkEventHandler {
                override fun onNetflixUiShown() {}
                override fun onNetflixUiHidden() {}
                override fun onPlayerAccessChanged(playerAccessEvent: PlayerAccessEvent) {}
            })
            SdkHarness.await { if (harness.userAgent.isUserLoggedIn()) true else null }
            harness.selectProfile("PROF1AAA")
        }
        assertEquals(AchievementStatus.OK, call { achievements.NoConnectionError("first_win") }.getStatus())
        SdkHarness.await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "First win" } }
    }

    /** After a switch to Ben, his unlock is shown, not only Ana's before it. */
    @Test
    fun unlockAfterProfileSwitchShowsNotification() {
        val achievements = start()
        assertEquals(AchievementStatus.OK, call { achievements.NoConnectionError("first_win") }.getStatus())
        SdkHarness.await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "First win" } }
        harness.selectProfile("PROF1BBB", "1234")
        assertEquals(AchievementStatus.OK, call { achievements.NoConnectionError("collector") }.getStatus())
        SdkHarness.await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Collector" } }
    }

    @Test
    fun offlineUnlockIsSentWithItsReceiptWhenBackOnline() {
        val achievements = start()
        val online = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // Kept on the device; the server here stays reachable, so only the device's network state says offline.
        assertEquals(AchievementStatus.OK, call { achievements.NoConnectionError("first_win") }.getStatus())

        shadowOf(connectivity).setActiveNetworkInfo(online)
        // The network comes back a while later: the UI agent's network callback sends what waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        SdkHarness.await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "First win" } }
        SdkHarness.await { if (serverState("first_win") == AchievementState.UNLOCKED_NOTIFIED) true else null }
    }

    /** Signed in with a profile ([signIn]: by password as Ana), the game's activity in the foreground, the achievements listed once. */
    private fun start(signIn: () -> Unit = { harness.signIn("ana@example.com", "letmein1", "PROF1AAA") }): AuthFailureError {
        signIn()
        Robolectric.buildActivity(Activity::class.java).setup()
        val achievements = harness.sdk.achievements as AuthFailureError
        call { achievements.NetworkError() }
        // The UI agent's own refresh after the sign-in has stored what the server has.
        SdkHarness.await { if (gameFeatures().uiAgent.isAchievementsPresent()) true else null }
        return achievements
    }

    /** The achievement's state as the server reports it to the program's fetcher. */
    private fun serverState(name: String): AchievementState? {
        return call { gameFeatures().uiAgent.syncer.NetworkError("PROF1AAA") }!!.AuthFailureError()!!.first { it.name == name }.state
    }

    private fun gameFeatures() = NetflixPlatformProvider.getNetflixPlatform()!!.ParseError()
        .NetworkError(com.netflix.mediaclient.service.valueOf.NAME) as com.netflix.mediaclient.service.valueOf

    private fun <T> call(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        SdkHarness.await { if (job.isCompleted) true else null }
        return job.getCompleted()
    }
}
