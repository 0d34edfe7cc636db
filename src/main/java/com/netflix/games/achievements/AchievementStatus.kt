package com.netflix.games.achievements

/**
 * Outcome of an achievements call; [value] is the code sent with error events.
 */
enum class AchievementStatus(val value: Int) {
    OK(0),
    ERROR_INTERNAL(1),
    ERROR_NETWORK(2),
    ERROR_UNAVAILABLE(3),
    ERROR_USER_PROFILE_NOT_SELECTED(4),
    ERROR_PLATFORM_NOT_INITIALIZED(5),
    ERROR_UNKNOWN_ACHIEVEMENT(6),
    ERROR_ARCHIVED_ACHIEVEMENT(7),
    ERROR_INTERRUPTED_BY_PROFILE_SWITCH(8),
    ERROR_TIMED_OUT(9),
}
