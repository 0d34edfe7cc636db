/*
 * Fetches the achievement list for one user profile over GraphQL and maps every returned item into
 * an AchievementEntry. NetworkError() returns a failure result when no profile is set, when the
 * query throws an ApolloException, or when the reply holds no achievements. Otherwise each item's
 * goal state decides its unlock and notify timestamps and the three flags of its AchievementState,
 * and its resource timestamp is converted when present. All timestamp conversions go through
 * AchievementUtil.convertRfc3339ToUnixTime with achievementCl for logging. reportFailure chooses
 * the status from the exception type and logs it.
 */
package com.netflix.games.achievements.b

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.AchievementUtil
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.db.`Request$ResourceLocationType` as ResourceLocationType
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.data.d.addPendingContexts
import com.netflix.nfgsdk.internal.graphql.data.d.endSession
import com.netflix.games.achievements.a.NoConnectionError as AchievementCl
import com.netflix.games.achievements.db.NetworkError as AchievementState
import com.netflix.nfgsdk.internal.graphql.c.NetworkError as GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.data.NoConnectionError as AchievementsQuery

class NoConnectionError(
    private val userProfileId: String?,
    private val graphQLRepository: GraphQLRepository,
    private val achievementCl: AchievementCl
) {
    suspend fun NetworkError(): NetworkError.JSONException {
        if (userProfileId == null) {
            return NetworkError.JSONException.ParseError(AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED)
        }
        // The return in the catch ends the call, so only a completed reply is parsed below.
        val response = try {
            graphQLRepository.NetworkError(
                AchievementsQuery(),
                userProfileId
            )
        } catch (e: ApolloException) {
            return reportFailure(e)
        }
        return try {
            val data = response.data as AchievementsQuery.JSONException?
            val achievements = data?.NoConnectionError()
            // A null list and an empty list are treated alike. The check also makes
            // achievements[0] in the log line safe to read.
            if (achievements.isNullOrEmpty()) {
                return NetworkError.JSONException.ParseError(AchievementStatus.ERROR_UNAVAILABLE)
            }
            Log.JSONException(
                "nf_achievements_RequestAchievements",
                "got achievements from server count: ${achievements.size}, ${achievements[0].AuthFailureError()}"
            )
            // Sized to the reply count; entries keep the server's order, one per item.
            val entries = ArrayList<AchievementEntry>(achievements.size)
            achievements.forEach { ach ->
                val achievement = ach.AuthFailureError()
                val goal = achievement.ParseError().NoConnectionError()

                // Timestamps and status flags depend on the reported goal state type
                val unlockedAt: Long
                val notifiedAt: Long
                val lockedStateFlag: Boolean
                val locked: Boolean
                val notified: Boolean
                // The goal type is compared by enum name. For example, a goal of this type whose
                // JSONException() has NetworkError() set but AuthFailureError() null gives a
                // converted unlockedAt, notifiedAt 0, notified false and locked false.
                if (goal.NetworkError() == addPendingContexts.NetworkError.ParseError().name) {
                    unlockedAt = if (goal.JSONException()?.NetworkError() != null) AchievementUtil.convertRfc3339ToUnixTime(
                        goal.JSONException()!!.NetworkError().toString(),
                        AchievementActionType.listAchievements,
                        achievement.NoConnectionError(),
                        achievementCl
                    ) else 0L
                    if (goal.JSONException()?.AuthFailureError() != null) {
                        notifiedAt = AchievementUtil.convertRfc3339ToUnixTime(
                            goal.JSONException()!!.AuthFailureError().toString(),
                            AchievementActionType.listAchievements,
                            achievement.NoConnectionError(),
                            achievementCl
                        )
                        notified = true
                    } else {
                        notifiedAt = 0L
                        notified = false
                    }
                    lockedStateFlag = false
                    locked = false
                } else {
                    // Only goals of the endSession type read lockedStateFlag from the reply, and
                    // null there becomes false. Any other non-matching type gives lockedStateFlag
                    // false, locked true and both timestamps 0.
                    lockedStateFlag = if (goal.NetworkError() == endSession.NoConnectionError.AuthFailureError().name) {
                        goal.ParseError()?.NetworkError() ?: false
                    } else {
                        false
                    }
                    locked = true
                    notified = false
                    unlockedAt = 0L
                    notifiedAt = 0L
                }
                // The let runs only when every link in the chain is non-null, which makes the !!
                // re-read inside it safe. A missing link gives 0L.
                val resourceTimestamp = achievement.NetworkError()?.NoConnectionError()?.`Request$ResourceLocationType`()?.let {
                    AchievementUtil.convertRfc3339ToUnixTime(
                        achievement.NetworkError()!!.NoConnectionError()!!.`Request$ResourceLocationType`().toString(),
                        AchievementActionType.listAchievements,
                        achievement.NoConnectionError(),
                        achievementCl
                    )
                } ?: 0L
                // userProfileId is smart-cast to non-null by the early return. The location type
                // is always GOAL_BASED, and the trailing fields start at null or zero.
                entries.add(
                    AchievementEntry(
                        userProfileId,
                        achievement.NoConnectionError(),
                        achievement.NetworkError()?.NoConnectionError()?.JSONException(),
                        achievement.NetworkError()?.NoConnectionError()?.AuthFailureError(),
                        achievement.NetworkError()?.NoConnectionError()?.NetworkError(),
                        achievement.NetworkError()?.NoConnectionError()?.ParseError()?.toString(),
                        achievement.NetworkError()?.NoConnectionError()?.NoConnectionError()?.toString(),
                        unlockedAt,
                        notifiedAt,
                        resourceTimestamp,
                        ResourceLocationType.GOAL_BASED,
                        null,
                        0L,
                        AchievementState.NoConnectionError.NoConnectionError(
                            lockedStateFlag,
                            locked,
                            notified
                        ),
                        0,
                        0
                    )
                )
            }
            // Success wraps the full list. Any ApolloException raised while reading the data goes
            // through reportFailure instead.
            NetworkError.JSONException.NetworkError(entries)
        } catch (e: ApolloException) {
            reportFailure(e)
        }
    }

    /**
     * ApolloNetworkException maps to ERROR_NETWORK and any other ApolloException to
     * ERROR_INTERNAL. It is logged under listAchievements with a null detail.
     */
    private fun reportFailure(e: ApolloException): NetworkError.JSONException {
        var status = AchievementStatus.ERROR_INTERNAL
        if (e is ApolloNetworkException) {
            status = AchievementStatus.ERROR_NETWORK
        }
        achievementCl.ParseError(status, AchievementActionType.listAchievements,  0 ,null, e)
        return NetworkError.JSONException.ParseError(status)
    }
}
