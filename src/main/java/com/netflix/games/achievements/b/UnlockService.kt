/*
 * Defines the contract that the unlocker implements and the results it returns. A repository is
 * supplied through NoConnectionError first; then a profile query answers with a JSONException, and
 * the two list operations answer with NoConnectionError results. Each result family is sealed with
 * two variants: one whose status is fixed at OK, and one that carries an explicit status. The
 * accessor functions simply return the stored properties.
 */
package com.netflix.games.achievements.b

import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.db.AchievementEntry

interface NetworkError {

    fun NoConnectionError(graphQLRepository: com.netflix.nfgsdk.internal.graphql.c.NetworkError)

    suspend fun NetworkError(
        profileId: String,
        achievements: List<AchievementEntry>
    ): List<NoConnectionError>

    /**
     * The nullable return lets an implementation give no result at all for the profile.
     */
    suspend fun NetworkError(
        profileId: String
    ): JSONException?

    suspend fun ParseError(
        profileId: String,
        achievements: List<AchievementEntry>
    ): List<NoConnectionError>

    sealed interface JSONException {
        val status: AchievementStatus
        val achievements: List<AchievementEntry>?

        fun NetworkError(): AchievementStatus = status

        fun AuthFailureError(): List<AchievementEntry>? = achievements

        // The success variant, whose status is fixed at OK; the list may still be null.
        data class NetworkError(
            override val achievements: List<AchievementEntry>?,
        ) : JSONException {
            override val status: AchievementStatus = AchievementStatus.OK
        }

        // The failure variant; its achievements default to null when the caller gives none.
        data class ParseError(
            override val status: AchievementStatus,
            override val achievements: List<AchievementEntry>? = null
        ) : JSONException
    }

    sealed interface NoConnectionError {
        val status: AchievementStatus
        val achievement: AchievementEntry?

        fun NoConnectionError(): AchievementStatus = status

        fun ParseError(): AchievementEntry? = achievement

        /**
         * The success variant always wraps a non-null entry.
         */
        data class NoConnectionError(
            override val achievement: AchievementEntry,
        ) : com.netflix.games.achievements.b.NetworkError.NoConnectionError {
            override val status: AchievementStatus = AchievementStatus.OK
        }

        /**
         * The failure variant, where both the entry and the message are optional; callers use it
         * for status-only failures across whole batches.
         */
        data class AuthFailureError(
            override val status: AchievementStatus,
            override val achievement: AchievementEntry? = null,
            val errorMessage: String? = null
        ) : com.netflix.games.achievements.b.NetworkError.NoConnectionError
    }
}
