/*
 * Seeds high_score stats from two profiles through the shared helper, then reads the current
 * weekly board and the current profile's entry. The board lists the higher score first.
 */
package com.netflix.nfgsdk.internal.leaderboard

import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.nfgsdk.internal.SdkHarness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** After stats from two profiles, the weekly board ranks them by their high_score (MAX). */
@RunWith(RobolectricTestRunner::class)
class LeaderboardRanksTest {
    private val harness = SdkHarness()
    private val calls = LeaderboardCalls(harness)

    @After
    fun tearDown() = harness.stop()

    @Test
    fun topEntriesAndPlayerEntryFollowTheStats() {
        calls.scores(ana = 500, ben = 700)

        val top = calls.top(10)
        assertEquals(LeaderboardStatus.OK, top.status)
        assertEquals(listOf(listOf(1, 1, 700L, "BenB"), listOf(2, 2, 500L, "AnaPlays")), top.rows())

        val mine = calls.player()
        assertEquals(LeaderboardStatus.OK, mine.status)
        // The helper leaves the second profile, with 700, selected, so its entry is the top row at
        // rank 1.
        assertEquals(1, mine.leaderboardEntry!!.rank)
        assertEquals(700L, mine.leaderboardEntry!!.score)
    }
}
