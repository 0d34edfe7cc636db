/*
 * Pairs a leaderboard status with an optional page, null by default.
 */
package com.netflix.nfgsdk.internal.leaderboard.c

import com.netflix.android.api.leaderboard.LeaderboardStatus

internal data class ParseError(val status:LeaderboardStatus, val page:LeaderboardPageImpl? = null)
