package com.netflix.android.api.leaderboard;

/** Which occurrence of a leaderboard is read: the current one or the previous one. */
public enum LeaderboardOption {
    CURRENT,
    PREVIOUS
}
