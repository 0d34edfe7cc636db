/*
 * Serves the current profile's achievements from the local database, refreshing that cache from
 * the network first. getAchievements waits for the refresh on the caller's coroutine and then
 * converts the stored entries. achievementCounts and filteredAchievements start the refresh on
 * Dispatchers.IO and return database flows without waiting for it. The shared refreshAchievements
 * writes to the database only when the device is online and the network reply reports OK. Every
 * path uses the user agent's current profile GUID.
 */
package com.netflix.games.achievements.d

import android.content.Context
import com.netflix.games.achievements.Achievement
import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.AchievementUtil
import com.netflix.games.achievements.AchievementsResult
import com.netflix.games.achievements.b.NetworkError
import com.netflix.games.achievements.db.AchievementDbManager
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.uiInfra.api.AuthFailureError
import com.netflix.games.achievements.uiInfra.api.models.AchievementCount
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

internal class ParseError(
    private val context: Context,
    private val agent: UserAgent?,
    private val databaseManager: AchievementDbManager,
    private val achievementNetwork: NetworkError,
) {
    /**
     * Returns Failure when no profile is selected, or when cachedOnly is set and the profile has
     * no stored rows. Otherwise it refreshes, maps every stored entry to an Achievement, and
     * returns Success unless the profile changed in the meantime.
     */
    suspend fun getAchievements(cachedOnly: Boolean): AchievementsResult {
        val achievementList = ArrayList<Achievement>()

        val profileGuid = agent?.currentProfileGuid
            ?: return AchievementsResult.Failure(
                AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED,
            )

        // Read a second time after the null check so the end of the method can compare against it
        // and detect a profile switch across the suspending calls.
        val currentProfileGuid = agent.currentProfileGuid

        if (cachedOnly) {
            // first() takes just the current count. For example, a count of 0 returns
            // ERROR_NETWORK without any network call.
            val achievementCount: Int = databaseManager.countAchievements(profileGuid).first()
            if (achievementCount <= 0) {
                return AchievementsResult.Failure(
                    AchievementStatus.ERROR_NETWORK,
                )
            }
        }

        // Awaited inline, so the read below sees any rows the refresh replaced.
        refreshAchievements(profileGuid, context, databaseManager, achievementNetwork)

        val list = databaseManager.getAchievements(profileGuid)

        list.forEach {
            achievementList.add(
                com.netflix.games.achievements.AuthFailureError.AuthFailureError(
                    it.NoConnectionError(),
                    com.netflix.games.achievements.db.NetworkError.NoConnectionError(it.sendPriority()),
                ),
            )
        }

        databaseManager.logAchievements(profileGuid)

        // The profile may have been switched while the refresh was suspended
        if (agent.currentProfileGuid != currentProfileGuid) {
            // Achievements already collected in achievementList are dropped in this case.
            return AchievementsResult.Failure(
                AchievementStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH,
            )
        }
        return AchievementsResult.Success(achievementList)
    }

    /**
     * Emits a single AchievementCount(0, 0) when no profile is selected. Otherwise the refresh is
     * launched on Dispatchers.IO, and the returned flow zips observeCount with countAchievements,
     * pairing the nth value of one with the nth value of the other.
     */
    fun achievementCounts(): Flow<AchievementCount> {
        return agent?.currentProfileGuid
            ?.let { profileGuid ->
                CoroutineScope(Dispatchers.IO).launch {
                    refreshAchievements(
                        profileGuid = profileGuid,
                        context = context,
                        database = databaseManager,
                        network = achievementNetwork,
                    )
                }
                (
                    databaseManager.observeCount(profileGuid)
                        .zip(
                            databaseManager.countAchievements(profileGuid),
                            ::AchievementCount,
                        )
                    )
            }
            ?: flowOf(AchievementCount(0, 0))
    }

    /**
     * Follows the same pattern as achievementCounts: it starts a background refresh and returns
     * the database's view for filterOption, or an empty list when no profile is selected.
     */
    fun filteredAchievements(
        filterOption: AuthFailureError,
    ): Flow<List<AchievementEntry>> {
        return agent?.currentProfileGuid
            ?.let { profileGuid ->
                CoroutineScope(Dispatchers.IO).launch {
                    refreshAchievements(
                        profileGuid = profileGuid,
                        context = context,
                        database = databaseManager,
                        network = achievementNetwork,
                    )
                }
                (
                    databaseManager.observeAchievements(
                        profileGuid,
                        filterOption,
                    )
                    )
            }
            ?: flowOf(listOf())
    }

    companion object {
        /**
         * Also called from JSONException. Nothing happens when offline or when profileGuid is
         * null.
         */
        internal suspend fun refreshAchievements(
            profileGuid: String?,
            context: Context,
            database: AchievementDbManager,
            network: NetworkError,
        ) {
            if (!AchievementUtil.isOffline(context)) {
                Log.JSONException(
                    "nf_achievements_operationGet",
                    "refreshAchievements",
                )
                val response: NetworkError.JSONException? = profileGuid?.let { guid ->
                    network.NetworkError(guid)
                }
                // The safe call makes a null response compare unequal to OK, so any failed reply
                // leaves the cache untouched. An OK reply with a null payload also writes nothing.
                if (response?.NetworkError() == AchievementStatus.OK) {
                    response.AuthFailureError()?.let {
                        database.replaceAchievements(
                            it,
                        )
                    }
                }
            }
        }
    }
}
