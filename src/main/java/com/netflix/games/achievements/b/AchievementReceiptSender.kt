/*
 * Sends one GraphQL mutation reporting a batch of achievement entries for one user profile, and
 * turns the reply into a list of results. ParseError() builds one resetState item per entry, each
 * with a fresh random UUID, and sends them through graphQLRepository. It then hands the reply's
 * item list to parseResponse, which matches each item back to an input entry by id through
 * findEntry. A matched success item yields a copy of the entry with a receipt timestamp and
 * UNLOCKED_NOTIFIED state, and two recognised error types yield failure results. Request-level
 * failures go through reportFailure, which logs to achievementCl and fails every entry alike.
 */
package com.netflix.games.achievements.b

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.AchievementUtil
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.nfgsdk.internal.graphql.data.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.d.cancelSession
import com.netflix.nfgsdk.internal.graphql.data.d.dumpEvent
import com.netflix.nfgsdk.internal.graphql.data.d.getAllSnapshotsToSend
import com.netflix.nfgsdk.internal.graphql.data.d.resetState
import com.netflix.games.achievements.a.NoConnectionError as AchievementCl
import com.netflix.games.achievements.db.NetworkError as AchievementState
import com.netflix.mediaclient.d.b.b.b.JSONException as CacheFetchPolicy
import com.netflix.nfgsdk.internal.graphql.c.NetworkError as GraphQLRepository

class ParseError(
    private val userProfileId: String?,
    private val achievementsToNotify: List<AchievementEntry>,
    private val graphQLRepository: GraphQLRepository,
    private val achievementCl: AchievementCl
) {
    suspend fun ParseError(): List<NetworkError.NoConnectionError> {
        if (userProfileId == null) {
            // With no profile no request is made, and every entry gets the same status with a null
            // message.
            return resultsFor(AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED, achievementsToNotify, null)
        }
        // Each entry's id is paired with its own random UUID. An empty achievementsToNotify still
        // sends a mutation, with no items in it.
        val mutateAchievements = mutableListOf<resetState>()
        achievementsToNotify.forEach {
            mutateAchievements.add(
                resetState(
                    it.NoConnectionError(),
                    AchievementUtil.randomUuid()
                )
            )
        }
        val mutation = ExtLogger(
            mutateAchievements
        )
        // The return inside the catch leaves ParseError() at once, so response below is only ever
        // a completed reply.
        val response = try {
            graphQLRepository.NoConnectionError(
                mutation,
                CacheFetchPolicy.NORMAL,
                userProfileId
            )
        } catch (e: ApolloException) {
            return reportFailure(e)
        }
        // The data is cast as nullable, so a reply without data reaches parseResponse as null and
        // every entry gets ERROR_UNAVAILABLE.
        return try {
            val data = response.data as ExtLogger.NetworkError?
            parseResponse(data?.NoConnectionError())
        } catch (e: ApolloException) {
            reportFailure(e)
        }
    }

    /**
     * ApolloNetworkException maps to ERROR_NETWORK and any other ApolloException maps to
     * ERROR_INTERNAL. The log call carries the whole entry list's toString as its detail.
     */
    private fun reportFailure(e: ApolloException): List<NetworkError.NoConnectionError> {
        var status = AchievementStatus.ERROR_INTERNAL
        if (e is ApolloNetworkException) {
            status = AchievementStatus.ERROR_NETWORK
        }
        achievementCl.ParseError(status, AchievementActionType.achievementReadReceipt, 0, achievementsToNotify.toString(), e)
        return resultsFor(status, achievementsToNotify, null)
    }

    /**
     * Keeps input order and makes one failure per entry, so an empty list gives an empty result.
     * The parameter shadows the field of the same name.
     */
    private fun resultsFor(status: AchievementStatus, achievementsToNotify: List<AchievementEntry>, message: String?): List<NetworkError.NoConnectionError> {
        val res = mutableListOf<NetworkError.NoConnectionError>()
        achievementsToNotify.forEach {
            res.add(
                NetworkError.NoConnectionError.AuthFailureError(
                    status,
                    it,
                    message
                )
            )
        }
        return res
    }

    private fun parseResponse(
        data: List<ExtLogger.AuthFailureError>?
    ): List<NetworkError.NoConnectionError> {
        // A null or empty item list fails every input entry with ERROR_UNAVAILABLE rather than
        // returning nothing.
        if (data.isNullOrEmpty()) {
            return resultsFor(AchievementStatus.ERROR_UNAVAILABLE, achievementsToNotify, null)
        }
        val result = mutableListOf<NetworkError.NoConnectionError>()
        // Results follow reply order, not input order. An item of an unrecognised type, or whose
        // id matches no input entry, adds nothing, so the result can be shorter than
        // achievementsToNotify.
        for (entryData in data) {
            var entry: NetworkError.NoConnectionError? = null
            val errorType = entryData.NetworkError()
            if (errorType == cancelSession.AuthFailureError.NoConnectionError().name) {
                val achId = entryData.ParseError()?.AuthFailureError()
                val receipt = entryData.ParseError()
                val toUpdate = findEntry(achId, achievementsToNotify)
                if (receipt != null && toUpdate != null) {
                    if (toUpdate.NoConnectionError() == receipt.AuthFailureError()) {
                        // The copy keeps every other field and takes notificationTimestamp from the receipt
                        // text.
                        entry = NetworkError.NoConnectionError.NoConnectionError(
                            toUpdate.copy(
                                notificationTimestamp = AchievementUtil.convertRfc3339ToUnixTime(
                                    receipt.NoConnectionError().toString(),
                                    AchievementActionType.achievementReadReceipt,
                                    toUpdate.NoConnectionError(),
                                    achievementCl
                                ),
                                state = AchievementState.UNLOCKED_NOTIFIED
                            )
                        )
                    } else {
                        // On a mismatch the exception is built only to be reported, and no result
                        // is added for that item.
                        val error = IllegalStateException("mismatch ${toUpdate.NoConnectionError()} of ${receipt.AuthFailureError()} ")
                        achievementCl.ParseError(AchievementStatus.ERROR_INTERNAL, AchievementActionType.achievementReadReceipt, 0, receipt.AuthFailureError(), error)
                    }
                }
            } else if (errorType == getAllSnapshotsToSend.ParseError.JSONException().name) {
                // Unknown-achievement items read both the id and the detail message from
                // AuthFailureError().
                val achId = entryData.AuthFailureError()?.ParseError()
                val errorDetail = entryData.AuthFailureError()?.AuthFailureError()
                entry = findEntry(achId, achievementsToNotify)?.let {
                    NetworkError.NoConnectionError.AuthFailureError(
                        AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT,
                        it,
                        errorDetail
                    )
                }
            } else if (errorType == dumpEvent.NoConnectionError.AuthFailureError().name) {
                // Archived items read the id from AuthFailureError() but the detail message from
                // NoConnectionError()?.JSONException().
                val achId = entryData.AuthFailureError()?.ParseError()
                val errorDetail = entryData.NoConnectionError()?.JSONException()
                entry = findEntry(achId, achievementsToNotify)?.let {
                    NetworkError.NoConnectionError.AuthFailureError(
                        AchievementStatus.ERROR_ARCHIVED_ACHIEVEMENT,
                        it,
                        errorDetail
                    )
                }
            }
            // A branch that leaves entry null, such as a missing receipt, drops the item from the
            // result.
            entry?.let {
                result.add(it)
            }
        }
        return result
    }

    /**
     * Returns the first entry whose id equals achId. A null achId matches only an entry whose id
     * is also null.
     */
    private fun findEntry(achId: String?, achievementsToNotify: List<AchievementEntry>): AchievementEntry? {
        return achievementsToNotify.find { it.NoConnectionError() == achId }
    }
}
