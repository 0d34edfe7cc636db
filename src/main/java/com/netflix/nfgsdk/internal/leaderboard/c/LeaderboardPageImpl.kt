/*
 * Wraps one page of leaderboard entries with its cursors, and exposes the next and previous page
 * flags only through the two has-more methods.
 */
package com.netflix.nfgsdk.internal.leaderboard.c

import com.netflix.android.api.leaderboard.LeaderboardEntry
import com.netflix.android.api.leaderboard.LeaderboardPage

/**
 * Impl class for leaderboard page.
 */
internal data class LeaderboardPageImpl(override val startCursor: String?,
                                        override val endCursor: String?,
                                        private val hasNextPage: Boolean,
                                        private val hasPreviousPage: Boolean,
                                        override val leaderboardEntries: List<LeaderboardEntry>
) : LeaderboardPage {
    /**
     * hasNextPage maps to more-after-end and hasPreviousPage to more-before-start. Swapping them
     * would reverse the paging direction.
     */
    override fun hasMoreAfterEnd(): Boolean = hasNextPage
    override fun hasMoreBeforeStart(): Boolean = hasPreviousPage
}
