package com.netflix.android.api.leaderboard;

public enum LeaderboardStatus {
    OK,
    ERROR_VALIDATION,
    ERROR_PLATFORM_NOT_INITIALIZED,
    ERROR_USER_PROFILE_NOT_SELECTED,
    ERROR_UNKNOWN,
    ERROR_UNKNOWN_LEADERBOARD,
    ERROR_INTERNAL
}
