package com.netflix.nfgsdk.internal.leaderboard

import android.os.Looper
import com.netflix.android.api.common.FetchDirection
import com.netflix.android.api.leaderboard.LeaderboardOption
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.android.api.stats.StatItem
import com.netflix.android.api.stats.Stats
import com.netflix.android.api.stats.StatsStatus
import com.netflix.nfgsdk.internal.SdkHarness
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

/** The game's calls the leaderboard tests share: submits through getStats(), reads through getLeaderboards(). */
internal class LeaderboardCalls(private val harness: SdkHarness) {
    /** Taken at once: the component takes the user agent when the platform tells it (on the main thread). */
    val leaderboards: Leaderboards = harness.sdk.leaderboards!!

    /** Ana submits [ana] and Ben (PIN-locked) [ben] as high_score; Ben stays the current profile. */
    fun scores(ana: Long, ben: Long) {
        harness.signIn("ana@example.com", "letmein1", "PROF1AAA")
        val stats = harness.sdk.stats!!
        shadowOf(Looper.getMainLooper()).idle()
        submit(stats, ana)
        harness.selectProfile("PROF1BBB", "1234")
        submit(stats, ben)
    }

    private fun submit(stats: Stats, value: Long) {
        var result: Stats.SubmitStatResult? = null
        stats.submitStat(StatItem("high_score", value)) { result = it }
        assertEquals(StatsStatus.OK, SdkHarness.await { result }.status)
    }

    fun top(max: Int, option: LeaderboardOption = LeaderboardOption.CURRENT, name: String = BOARD): Leaderboards.LeaderboardEntriesResult {
        var result: Leaderboards.LeaderboardEntriesResult? = null
        leaderboards.getTopEntries(name, max, option) { result = it }
        return SdkHarness.await { result }
    }

    fun more(cursor: String, max: Int, direction: FetchDirection): Leaderboards.LeaderboardEntriesResult {
        var result: Leaderboards.LeaderboardEntriesResult? = null
        leaderboards.getMoreEntries(BOARD, cursor, max, direction) { result = it }
        return SdkHarness.await { result }
    }

    fun player(option: LeaderboardOption = LeaderboardOption.CURRENT): Leaderboards.LeaderboardEntryResult {
        var result: Leaderboards.LeaderboardEntryResult? = null
        leaderboards.getCurrentPlayerEntry(BOARD, option) { result = it }
        return SdkHarness.await { result }
    }

    companion object {
        const val BOARD = "weekly_high_score"
    }
}

/** (position, rank, score, handle) of each entry, to compare pages in one line. */
internal fun Leaderboards.LeaderboardEntriesResult.rows() =
    page!!.leaderboardEntries.map { listOf(it.position, it.rank, it.score, it.playerIdentity.handle) }
