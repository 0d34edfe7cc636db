/*
 * Each test drives the leaderboard component through LeaderboardCalls against the harness's server
 * and checks an answer other than the plain top page. Results arrive by callback, and the helper
 * waits for them, so every call here blocks until its answer lands. Tests that sign in by
 * themselves idle the main looper before the first request, so the component has taken the user
 * agent before it is asked.
 */
package com.netflix.nfgsdk.internal.leaderboard

import android.os.Looper
import com.netflix.android.api.common.FetchDirection
import com.netflix.android.api.leaderboard.LeaderboardOption
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.nfgsdk.internal.SdkHarness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The leaderboard answers besides the plain top page: unknown board, cursors, previous occurrence, no profile. */
@RunWith(RobolectricTestRunner::class)
class LeaderboardBranchesTest {
    private val harness = SdkHarness()
    private val calls = LeaderboardCalls(harness)

    @After
    fun tearDown() = harness.stop()

    @Test
    fun unknownLeaderboard() {
        harness.signIn("ana@example.com", "letmein1", "PROF1AAA")
        shadowOf(Looper.getMainLooper()).idle()
        // The sign-in comes first, so the board name is the only thing wrong with this request.
        assertEquals(LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD, calls.top(5, name = "no_such_board").status)
    }

    @Test
    fun pagingForwardAndBackWithTheCursor() {
        calls.scores(ana = 500, ben = 700)

        // With a page size of one, the scores 700 and 500 give the pages [700] and then [500]. The
        // first page's end cursor leads forward, and the second page's start cursor leads back to
        // the first.
        val first = calls.top(1)
        assertEquals(listOf(listOf(1, 1, 700L, "BenB")), first.rows())
        assertTrue(first.page!!.hasMoreAfterEnd())

        val second = calls.more(first.page!!.endCursor!!, 1, FetchDirection.AFTER)
        assertEquals(LeaderboardStatus.OK, second.status)
        assertEquals(listOf(listOf(2, 2, 500L, "AnaPlays")), second.rows())
        assertFalse(second.page!!.hasMoreAfterEnd())

        val back = calls.more(second.page!!.startCursor!!, 1, FetchDirection.BEFORE)
        assertEquals(listOf(listOf(1, 1, 700L, "BenB")), back.rows())
        // Back on the top entry, nothing comes before it, so hasMoreBeforeStart is false.
        assertFalse(back.page!!.hasMoreBeforeStart())
    }

    @Test
    fun previousOccurrence() {
        harness.signIn("ana@example.com", "letmein1", "PROF1AAA")
        shadowOf(Looper.getMainLooper()).idle()
        // seed.json: last week's board, Cho 4200, Ana and Kiddo 3100 (tied, same rank).
        val top = calls.top(10, LeaderboardOption.PREVIOUS)
        assertEquals(LeaderboardStatus.OK, top.status)
        // The two tied 3100 scores share rank 2.
        assertEquals(listOf(1, 2, 2), top.page!!.leaderboardEntries.map { it.rank })
        assertEquals(listOf(4200L, 3100L, 3100L), top.page!!.leaderboardEntries.map { it.score })

        val mine = calls.player(LeaderboardOption.PREVIOUS)
        // The current profile's entry on the previous board is one of the tied entries, so it
        // reports the shared rank 2.
        assertEquals(2, mine.leaderboardEntry!!.rank)
        assertEquals(3100L, mine.leaderboardEntry!!.score)
    }

    @Test
    fun noProfileSelected() {
        // Not signed in: the SDK has no current profile.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LeaderboardStatus.ERROR_USER_PROFILE_NOT_SELECTED, calls.top(5).status)
    }
}
