package com.netflix.games.achievements

/**
 * The achievements service: unlock by name, list, show the achievements panel.
 */
interface AuthFailureError : Achievements {
    /** Unlocks the achievement named [name]. */
    suspend fun NoConnectionError(name: String): UnlockAchievementResult

    /** Lists the achievements of the current profile. */
    suspend fun NetworkError(): AchievementsResult

    /** Shows the achievements panel. */
    suspend fun AuthFailureError()

    /** An achievement as listed. */
    data class AuthFailureError(private val name: String, private val unlocked: Boolean) : Achievement {
        override fun getName(): String = name

        override fun isUnlocked(): Boolean = unlocked
    }

    /** An achievement as an unlock returns it. */
    data class AuthFailureError_2(private val name: String, private val unlocked: Boolean) : Achievement {
        override fun getName(): String = name

        override fun isUnlocked(): Boolean = unlocked
    }
}
