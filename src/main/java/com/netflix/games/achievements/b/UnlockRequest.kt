/*
 * Sends one mutation that unlocks a batch of achievement entries for a profile, then turns the
 * response into results. unlock checks the profile, builds the mutation, sends it through the
 * repository and passes the returned list to toResults, reporting any ApolloException to
 * achievementCl. findEntry links response items back to the requested entries, and failures builds
 * a result list in which every entry has the same status.
 */
package com.netflix.games.achievements.b

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.AchievementUtil
import com.netflix.games.achievements.a.NoConnectionError
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.mediaclient.d.b.b.b.JSONException.NORMAL
import com.netflix.nfgsdk.internal.graphql.c.NetworkError as GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.data.d.dumpExlusiveSessions
import com.netflix.nfgsdk.internal.graphql.data.d.flush
import com.netflix.nfgsdk.internal.graphql.data.d.getAllSnapshotsToSend
import com.netflix.nfgsdk.internal.graphql.data.d.setEventSender
import com.netflix.nfgsdk.internal.graphql.data.startSession

class UnlockRequest(
    private val profileId: String?,
    private val achievements: List<AchievementEntry>,
    private val graphQLRepository: GraphQLRepository,
    private val achievementCl: NoConnectionError,
) {

    suspend fun unlock(): List<NetworkError.NoConnectionError> {
        // Without a profile nothing is sent, and every entry gets ERROR_USER_PROFILE_NOT_SELECTED.
        if (profileId == null) {
            return failures(AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED,
                achievements)
        }

        // Builds one item per entry from its NoConnectionError() value, the same value findEntry
        // matches against. Each item also gets a fresh random UUID, so repeated entries still
        // produce different items.
        val mutation = startSession(
            achievements.map {
                flush(it.NoConnectionError(), AchievementUtil.randomUuid())
            }
        )

        val response = try {
            graphQLRepository.NoConnectionError(mutation,
                NORMAL, profileId)
        } catch (e: ApolloException) {
            // The status reported to achievementCl is ERROR_NETWORK for ApolloNetworkException and
            // ERROR_INTERNAL for other Apollo failures. It is sent with a count of 0 and the
            // entries' string form, while the returned list marks every entry ERROR_INTERNAL.
            var error = AchievementStatus.ERROR_INTERNAL
            if (e is ApolloNetworkException) {
                error = AchievementStatus.ERROR_NETWORK
            }
            achievementCl.ParseError(error,
                AchievementActionType.achievementUnlock,
                0,
                achievements.toString(),
                e)
            return failures(AchievementStatus.ERROR_INTERNAL,
                achievements)
        }

        // Reading and mapping the response is guarded the same way as the send. Exceptions that
        // are not ApolloException are not caught and leave unlock.
        try {
            return toResults(response.data?.AuthFailureError())
        } catch (e: ApolloException) {
            var error = AchievementStatus.ERROR_INTERNAL
            if (e is ApolloNetworkException) {
                error = AchievementStatus.ERROR_NETWORK
            }
            achievementCl.ParseError(error,
                AchievementActionType.achievementUnlock,
                0,
                achievements.toString(),
                e)
            return failures(AchievementStatus.ERROR_INTERNAL,
                achievements)
        }
    }

    // Maps each returned result, by its type name, to the matching requested achievement
    private fun toResults(errors: List<startSession.AuthFailureError>?): List<NetworkError.NoConnectionError> {
        // A missing or empty list gives ERROR_UNAVAILABLE for every requested entry.
        if (errors.isNullOrEmpty()) {
            return failures(AchievementStatus.ERROR_UNAVAILABLE,
                achievements)
        }

        // Results follow the response's order, and only items matched to a requested entry produce
        // one. Unknown type names, unmatched ids or missing data add nothing, so if three entries
        // are sent and two items match, the list holds two results and the third entry has none.
        return buildList {
            for (error in errors) {
                // Dispatches on the item's type name string, compared with the name of each of the
                // three generated types.
                when (error.NoConnectionError()) {
                    setEventSender.NetworkError.AuthFailureError().name -> {
                        val achievementId = error.AuthFailureError()?.JSONException()
                        val errorData = error.AuthFailureError()
                        val entry = findEntry(achievementId)
                        // Both the data and a matching entry are needed; if either is missing the
                        // item is dropped silently.
                        if (errorData != null && entry != null) {
                            // On a mismatch, an IllegalStateException is reported with
                            // ERROR_INTERNAL and no result is added for the item.
                            if (entry.NoConnectionError() == errorData.JSONException()) {
                                // Store the unlock time and mark the entry as unlocked, pending a user notification
                                val newEntry = entry.copy(unlockTimestamp = AchievementUtil.convertRfc3339ToUnixTime(errorData.AuthFailureError().toString(), AchievementActionType.achievementUnlock, entry.NoConnectionError(), achievementCl), state = com.netflix.games.achievements.db.NetworkError.UNLOCKED_NOTIFY_USER)
                                // The copy keeps the entry's other fields unchanged, and the
                                // success result always carries status OK.
                                add(NetworkError.NoConnectionError.NoConnectionError(newEntry))
                            } else {
                                val e = IllegalStateException("mismatch ${entry.NoConnectionError()} of ${errorData.JSONException()} ")
                                achievementCl.ParseError(AchievementStatus.ERROR_INTERNAL,AchievementActionType.achievementUnlock,0, errorData.JSONException(), e)
                            }
                        }
                    }
                    // The server reported an unknown achievement, so the matched entry fails with
                    // ERROR_UNKNOWN_ACHIEVEMENT and the server's message.
                    getAllSnapshotsToSend.ParseError.JSONException().name -> {
                        val achievementId = error.JSONException()?.NoConnectionError()
                        val errorMessage = error.JSONException()?.NetworkError()
                        val status = AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT
                        val entry = findEntry(achievementId)
                        if (entry != null) {
                            add(NetworkError.NoConnectionError.AuthFailureError(status, entry, errorMessage))
                        }
                    }
                    // The server reported an archived achievement, so the matched entry fails with
                    // ERROR_ARCHIVED_ACHIEVEMENT and the server's message.
                    dumpExlusiveSessions.AuthFailureError.AuthFailureError().name -> {
                        val achievementId = error.ParseError()?.NoConnectionError()
                        val errorMessage = error.ParseError()?.NetworkError()
                        val status = AchievementStatus.ERROR_ARCHIVED_ACHIEVEMENT
                        val entry = findEntry(achievementId)
                        if (entry != null) {
                            add(NetworkError.NoConnectionError.AuthFailureError(status, entry, errorMessage))
                        }
                    }
                }
            }
        }
    }

    /**
     * A linear scan that returns the first entry with an equal value. If the list repeats a value,
     * later duplicates are never matched.
     */
    private fun findEntry(achievementId: String?): AchievementEntry? {
        for (entry in achievements) {
            if (entry.NoConnectionError() == achievementId) return entry
        }
        return null
    }

    companion object {

        /**
         * Gives one failure per entry in input order, with the message null unless one is passed;
         * an empty list gives an empty result.
         */
        private fun failures(
            status: AchievementStatus,
            achievements: List<AchievementEntry>,
            errorMessage: String? = null
        ): List<NetworkError.NoConnectionError> {
            return buildList {
                for (achievement in achievements) {
                    add(
                        NetworkError.NoConnectionError.AuthFailureError(status, achievement, errorMessage)
                    )
                }
            }
        }
    }
}
