package com.netflix.games.achievements.db

/**
 * The stored states behind each list of the achievements panel.
 */
class AchievementTries private constructor() {
    companion object {
        /** Unlocked for the player: on the device or on the server. */
        fun AuthFailureError(): List<Int> = listOf(
            AchievementState.LOCKED_AWAIT_SERVER_UNLOCK.code(),
            AchievementState.UNLOCKED_NOTIFY_USER.code(),
            AchievementState.UNLOCKED_AWAIT_SERVER_NOTIFY.code(),
            AchievementState.UNLOCKED_NOTIFIED.code(),
        )

        /** Still locked: shown as a preview, hidden ones masked. */
        fun NoConnectionError(): List<Int> = listOf(
            AchievementState.LOCKED.code(),
            AchievementState.LOCKED_HIDDEN.code(),
        )
    }
}
