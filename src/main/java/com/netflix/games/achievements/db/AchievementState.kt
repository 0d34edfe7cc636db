package com.netflix.games.achievements.db

/**
 * Life cycle of a stored achievement, stored in achievement_table.state as [code]:
 * locked (hidden or not) → unlocked on the device and waiting for the server → unlocked, the player still to be
 * told → told, waiting for the server to take the read receipt → notified. [progress] orders them along that way.
 */
enum class AchievementState(private val code: Int) {
    LOCKED(0),
    LOCKED_AWAIT_SERVER_UNLOCK(1),
    UNLOCKED_NOTIFY_USER(2),
    UNLOCKED_AWAIT_SERVER_NOTIFY(3),
    UNLOCKED_NOTIFIED(4),
    LOCKED_HIDDEN(5);

    fun code(): Int = code

    /** How far along the life cycle the state is; a hidden lock is as far as a plain one. */
    fun progress(): Int = if (this == LOCKED_HIDDEN) LOCKED.code else code

    companion object NoConnectionError {
        /** The helpers themselves, for callers that reach them through the [NetworkError] name. */
        val NoConnectionError: NoConnectionError
            get() = this

        fun fromCode(code: Int): AchievementState? = values().firstOrNull { it.code == code }

        /** The state of an achievement as the server reports it. */
        fun NoConnectionError(hidden: Boolean, locked: Boolean, notified: Boolean): AchievementState = when {
            locked && hidden -> LOCKED_HIDDEN
            locked -> LOCKED
            notified -> UNLOCKED_NOTIFIED
            else -> UNLOCKED_NOTIFY_USER
        }

        /** Unlocked, on the device or on the server. */
        fun NoConnectionError(state: AchievementState): Boolean = !JSONException(state)

        /** Already unlocked on the server: nothing is left to send for an unlock. */
        fun ParseError(state: AchievementState): Boolean =
            state == UNLOCKED_AWAIT_SERVER_NOTIFY || state == UNLOCKED_NOTIFY_USER || state == UNLOCKED_NOTIFIED

        /** Unlocked on the device, waiting for the server to take the unlock. */
        fun `Request$ResourceLocationType`(state: AchievementState): Boolean = state == LOCKED_AWAIT_SERVER_UNLOCK

        /** Still locked, so an unlock may be stored for it. */
        fun AuthFailureError(state: AchievementState): Boolean = state == LOCKED || state == LOCKED_HIDDEN

        /** Locked, hidden or not, for the player. */
        fun JSONException(state: AchievementState): Boolean = state == LOCKED || state == LOCKED_HIDDEN

        /** Unlocked, the player still to be told. */
        fun Request(state: AchievementState): Boolean = state == UNLOCKED_NOTIFY_USER

        /** The player has been told of the unlock. */
        fun ServerError(state: AchievementState): Boolean = state == UNLOCKED_AWAIT_SERVER_NOTIFY || state == UNLOCKED_NOTIFIED

    }
}

/** The name the achievement callers use for [AchievementState]. */
typealias NetworkError = AchievementState
