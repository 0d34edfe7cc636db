package com.netflix.games.achievements

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.SdkHarness
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The statuses the game gets back from failed achievement calls: no profile selected, nothing cached while
 * offline, an unknown name, one the server archived after it was cached, and the server out of reach.
 */
@RunWith(RobolectricTestRunner::class)
class AchievementFailuresTest {
    private val harness = SdkHarness()

    @After
    fun tearDown() = harness.stop()

    @Test
    fun failuresCarryTheirStatus() {
        val achievements = harness.sdk.achievements as AuthFailureError
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED, call { achievements.NoConnectionError("first_win") }.getStatus())

        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        harness.signIn("ana@example.com", "letmein1")
        assertEquals(AchievementStatus.ERROR_NETWORK, call { achievements.NetworkError() }.getStatus())
        shadowOf(connectivity).setActiveNetworkInfo(online)
        call { achievements.NetworkError() }

        // old_event, as cached before the server archived it
        val db = (NetflixPlatformProvider.getNetflixPlatform()!!.ParseError()
            .NetworkError(com.netflix.mediaclient.service.valueOf.NAME) as com.netflix.mediaclient.service.valueOf).sendPriority().ParseError()
        val profile = harness.userAgent.getCurrentProfileGuid()!!
        val oldEvent = call { db.getAchievementsByNames(profile, listOf("collector")) }.first().copy(name = "old_event")
        assertEquals(AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT, call { achievements.NoConnectionError("nosuch") }.getStatus())
        var archived: AchievementStatus
        var tries = 0
        do {
            call { db.insert(oldEvent) }
            archived = call { achievements.NoConnectionError("old_event") }.getStatus()
            // A refresh still running from the sign-in stores the server's list, which drops old_event: cache it again.
        } while (++tries < 5 && archived == AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT &&
            call { db.getAchievementsByNames(profile, listOf("old_event")) }.isEmpty())
        assertEquals(AchievementStatus.ERROR_ARCHIVED_ACHIEVEMENT, archived)

        // The server out of reach: the unlock fails (the network error goes to the log as such).
        harness.server.stop()
        assertEquals(AchievementStatus.ERROR_INTERNAL, call { achievements.NoConnectionError("first_win") }.getStatus())
    }

    private fun <T> call(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        SdkHarness.await { if (job.isCompleted) true else null }
        return job.getCompleted()
    }
}
