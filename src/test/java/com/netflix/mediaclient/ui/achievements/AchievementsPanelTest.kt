/*
 * Drives the achievements panel end to end under Robolectric. The harness signs a profile in, and
 * the achievements service's suspend calls run on an IO coroutine through call. Each pass of the
 * loop sets the network online or offline, asks for the panel again and builds the panel activity
 * from the intent that request starts. The panel's Epoxy adapter fills asynchronously, so its
 * models are polled until three achievement cards exist. The harness is stopped after each test.
 */
package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.AuthFailureError as AchievementsService
import com.netflix.mediaclient.ui.achievements.SublistTitlesController.SublistType
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel_
import com.netflix.mediaclient.ui.achievements.epoxy_models.OfflineModel_
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.SdkHarness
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
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The game unlocks an achievement and opens the panel: online it lists the unlocked one, then the locked ones
 * (the hidden one masked), under their section titles with their counts; offline the list starts with the
 * offline notice and its cards are dimmed.
 */
@RunWith(RobolectricTestRunner::class)
class AchievementsPanelTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets a fresh harness, which
     * tearDown stops.
     */
    private val harness = SdkHarness()

    @After
    fun tearDown() = harness.stop()

    @Test
    fun panelListsSectionsWithCountsAndTheOfflineNotice() {
        harness.signIn("ana@example.com", "letmein1", "PROF1AAA")
        val achievements = harness.sdk.achievements as AchievementsService
        call { achievements.NetworkError() }
        // The call with "first_win" must return OK, because the expected list below has "First
        // win" as the only unlocked card.
        assertEquals(AchievementStatus.OK, call { achievements.NoConnectionError("first_win") }.getStatus())
        val app = RuntimeEnvironment.getApplication()
        // Online comes first, then offline; the same three cards and counts are expected both
        // times, and only the leading offline model differs.
        for (online in listOf(true, false)) {
            setNetwork(app, online)
            call { achievements.AuthFailureError() }
            // await is given a lambda that yields null until an activity has been started, so it
            // keeps polling until the panel's intent appears.
            val intent = SdkHarness.await { shadowOf(app).nextStartedActivity }
            val panel = Robolectric.buildActivity(AchievementsActivity::class.java, intent).setup().get()
            val adapter = panel.findViewById<RecyclerView>(R.id.achievements_list)!!.adapter as EpoxyControllerAdapter
            // Only card models are compared, so section titles and the offline notice are filtered
            // out; the lambda yields null until exactly three cards are present.
            val cards = SdkHarness.await { adapter.copyOfModels.filterIsInstance<AchievementCardModel_>().takeIf { it.size == 3 } }
            assertEquals(
                listOf(SublistType.UNLOCKED to "First win", SublistType.LOCKED to "Collector", SublistType.LOCKED to "Hidden Achievement"),
                cards.map { it.sublistType() to it.title() },
            )
            assertEquals("Unlocked 1 · Locked 2", panel.findViewById<TextView>(R.id.achievements_count)!!.text.toString())
            // Offline, the first model must be the offline notice; online, it must not be.
            assertEquals(!online, adapter.copyOfModels.first() is OfflineModel_)
        }
    }

    /** The device's network as Robolectric's connectivity shadow reports it: with or without internet. */
    private fun setNetwork(context: Context, online: Boolean) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Without NET_CAPABILITY_INTERNET the capabilities object is left empty, which is how
        // offline is expressed here.
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Replaces the capabilities the shadow records for the current active network.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * Runs a suspend call to completion from the blocking test thread: the block runs on the IO
     * dispatcher, and the thread polls until the Deferred completes and then returns its value;
     * getCompleted rethrows the exception if the block failed.
     */
    private fun <T> call(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        SdkHarness.await { if (job.isCompleted) true else null }
        return job.getCompleted()
    }
}
