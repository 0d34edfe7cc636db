/*
 * Two tests submit high_score through the stats component and read the aggregate back. The first
 * shows the server keeping the maximum: submitting 420 and then 99 still reads 420, both in the
 * submit result and from getAggregatedStat. The second writes a row straight into the component's
 * Room database with a timestamp seven hours old, then checks that the later submit and read
 * ignore it. Both tests sign in and idle the main looper before their first call.
 */
package com.netflix.nfgsdk.internal.stats

import android.os.Looper
import androidx.room.Room
import com.netflix.android.api.stats.StatItem
import com.netflix.android.api.stats.Stats
import com.netflix.android.api.stats.StatsStatus
import com.netflix.nfgsdk.internal.SdkHarness
import com.netflix.nfgsdk.internal.stats.db.Stat
import com.netflix.nfgsdk.internal.stats.db.StatDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The game submits stats through getStats() and reads back the value the server aggregated (high_score: MAX). */
@RunWith(RobolectricTestRunner::class)
class StatsTest {
    private val harness = SdkHarness()

    @After
    fun tearDown() = harness.stop()

    @Test
    fun submittedStatComesBackAggregated() {
        harness.signIn("ana@example.com", "letmein1")
        val stats = harness.sdk.stats!!
        // The component takes the user agent when the platform tells it (on the main thread).
        shadowOf(Looper.getMainLooper()).idle()

        val first = submit(stats, StatItem("high_score", 420))
        assertEquals(StatsStatus.OK, first.status)
        assertEquals(420L, first.aggregatedStat.value)
        val second = submit(stats, StatItem("high_score", 99))
        // 99 is below the stored 420, so the MAX aggregate does not move.
        assertEquals(420L, second.aggregatedStat.value)

        var read: Stats.AggregatedStatResult? = null
        stats.getAggregatedStat("high_score") { read = it }
        assertEquals(420L, SdkHarness.await { read }.aggregatedStat.value)
    }

    @Test
    fun aStatStoredLongerThanItsTimeToLiveIsNotSent() {
        harness.signIn("ana@example.com", "letmein1")
        val stats = harness.sdk.stats!!
        shadowOf(Looper.getMainLooper()).idle()
        // Stored seven hours ago (the time-to-live is six), before the device restarted.
        val dao = Room.databaseBuilder(RuntimeEnvironment.getApplication(), StatDatabase::class.java, "stats_db").build().statDao()
        val stored = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(7)
        // The row belongs to the signed-in profile, so only its age keeps it from being sent. Had
        // 999 gone out, MAX would read 999 instead of 420.
        runBlocking { dao.insert(Stat("old", harness.userAgent.currentProfileGuid!!, "high_score", 999, stored)) }

        submit(stats, StatItem("high_score", 420))
        var read: Stats.AggregatedStatResult? = null
        stats.getAggregatedStat("high_score") { read = it }
        assertEquals(420L, SdkHarness.await { read }.aggregatedStat.value)
    }

    /**
     * Blocks until the callback has run, then returns its result.
     */
    private fun submit(stats: Stats, item: StatItem): Stats.SubmitStatResult {
        var result: Stats.SubmitStatResult? = null
        stats.submitStat(item) { result = it }
        return SdkHarness.await { result }
    }
}
