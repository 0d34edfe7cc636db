/*
 * Status of a leaderboard answer; each constant holds a fixed integer code, from 0 for OK to 6,
 * returned by getValue.
 */
package com.netflix.android.api.leaderboard;

public enum LeaderboardStatus {
    OK(0),
    ERROR_VALIDATION(1),
    ERROR_PLATFORM_NOT_INITIALIZED(2),
    ERROR_USER_PROFILE_NOT_SELECTED(3),
    ERROR_UNKNOWN(4),
    ERROR_UNKNOWN_LEADERBOARD(5),
    ERROR_INTERNAL(6);

    private final int value;

    LeaderboardStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
