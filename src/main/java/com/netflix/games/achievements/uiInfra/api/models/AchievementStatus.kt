package com.netflix.games.achievements.uiInfra.api.models

import java.util.Date

/**
 * An achievement's status as the achievements panel shows it.
 */
sealed class AchievementStatus {
    /** Unlocked, at the time given (when known). */
    class AuthFailureError(private val unlockedAt: Date?) : AchievementStatus() {
        fun AuthFailureError(): Date? = unlockedAt
    }

    /** Locked; a hidden one is shown masked. */
    class ParseError(private val hidden: Boolean) : AchievementStatus() {
        fun JSONException(): Boolean = hidden
    }
}
