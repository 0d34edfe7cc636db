/*
 * Records which achievements a player has been shown and sends unsent ones to the server.
 * markShown stamps the chosen entries as awaiting server notice and then, unless its flag is set,
 * runs the companion's sync. The sync works through each profile, current profile first, in two
 * steps. First it marks entries as notified once they are both expired and out of tries. Then it
 * posts the default-loaded entries in batches of ten and writes each result back to the database.
 * The two read methods return entries for the current profile, or an empty result when no profile
 * is set.
 */
package com.netflix.games.achievements.d

import android.content.Context
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.AchievementUtil
import com.netflix.games.achievements.db.AchievementDbManager
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Holds the dependencies used by the instance methods; the companion sync takes its database,
 * network and reporting objects as parameters rather than reading these fields.
 */
class NoConnectionError(
    private val context: Context,
    private val userAgent: UserAgent?,
    private val databaseManager: AchievementDbManager,
    private val achievementNetwork: com.netflix.games.achievements.b.NetworkError,
    private val achievementCl: com.netflix.games.achievements.a.NoConnectionError
) {

    /**
     * Stateless helpers; every method gets all it needs through its arguments.
     */
    companion object NetworkError {
        @JvmStatic
        suspend fun markShown(
            e: NoConnectionError,
            achievementIds: List<String>
        ) {
            // The offline check is passed in as allowAchievementCheats, so a call made while
            // offline only marks the entries and skips the server retry.
            e.markShown(
                achievementIds,
                AchievementUtil.isOffline(e.context)
            )
        }

        /**
         * Marks the notified entries and retries the unsent achievements, first for the
         * current profile and then for every other stored profile.
         */
        suspend fun NoConnectionError(
            currentProfileGuid: String,
            databaseManager: AchievementDbManager,
            achievementNetwork: com.netflix.games.achievements.b.NetworkError,
            achievementCl: com.netflix.games.achievements.a.NoConnectionError
        ) {
            // The marking step runs before the send step for each profile.
            NoConnectionError(currentProfileGuid, databaseManager)
            JSONException(currentProfileGuid, databaseManager, achievementNetwork, achievementCl)
            // The current profile is filtered out here so it is not processed a second time.
            for (profileId in databaseManager.getProfileGuids().filter { it != currentProfileGuid }) {
                NoConnectionError(profileId, databaseManager)
                JSONException(profileId, databaseManager, achievementNetwork, achievementCl)
            }
        }

        private suspend fun NoConnectionError(
            profileId: String,
            databaseManager: AchievementDbManager
        ) {
            val unsent = databaseManager.loadEntriesDefault(profileId)
            if (unsent.isEmpty()) {
                return
            }
            val notified = unsent
                .filter {
                    // Both conditions must hold; an entry that is expired but still has tries left
                    // is not marked and stays for the send step.
                    AchievementUtil.isExpired(it.notificationTime())
                            && AchievementUtil.hasReachedMaxTries(it.notifyTries())
                }
                .map { it.copy(state = com.netflix.games.achievements.db.NetworkError.UNLOCKED_NOTIFIED) }
            // Called even when the filter leaves an empty list.
            databaseManager.upsertAll(notified)
        }

        private suspend fun JSONException(
            currentProfileId: String,
            databaseManager: AchievementDbManager,
            achievementNetwork: com.netflix.games.achievements.b.NetworkError,
            achievementCl: com.netflix.games.achievements.a.NoConnectionError
        ) {
            val unsent = databaseManager.loadEntriesDefault(currentProfileId)
            if (unsent.isEmpty()) {
                return
            }
            // Reached only when at least one entry was loaded.
            AuthFailureError(currentProfileId, unsent, databaseManager, achievementNetwork, achievementCl)
        }

        private suspend fun AuthFailureError(
            currentProfileId: String,
            unsent: List<AchievementEntry>,
            databaseManager: AchievementDbManager,
            achievementNetwork: com.netflix.games.achievements.b.NetworkError,
            achievementCl: com.netflix.games.achievements.a.NoConnectionError
        ) {
            // Achievements are posted to the server in batches of 10
            for (chunk in unsent.chunked(10)) {
                // One network call per chunk, so 23 entries give three calls, with 10, 10 and 3
                // entries.
                val responses = achievementNetwork.ParseError(currentProfileId, chunk)
                val posted = ArrayList<AchievementEntry>()
                val pendingRetry = ArrayList<AchievementEntry>()
                val failed = ArrayList<AchievementEntry>()
                // With no responses, the lists stay empty. Nothing is written and nothing is
                // reported, so the chunk's entries are left as they were for a later run.
                if (responses.isNotEmpty()) {
                    responses.forEach { response: com.netflix.games.achievements.b.NetworkError.NoConnectionError ->
                        AuthFailureError.sortResult(response, posted, pendingRetry, failed)
                    }
                    // Persists the sorted results before the posted entries are reported below.
                    JSONException(posted, pendingRetry, failed, currentProfileId, databaseManager)
                }
                for (entry in posted) {
                    // Metadata is fetched for each posted entry on its own, as a single-id list.
                    val metadata: AchievementMetadata? =
                        databaseManager.getAchievementMetadata(currentProfileId, listOf(entry.NoConnectionError()))
                    // Reports each posted entry with status OK, its id and its current try count.
                    achievementCl.JSONException(
                        AchievementStatus.OK,
                        entry.NoConnectionError(),
                        entry.notifyTries(),
                        metadata
                    )
                }
            }
        }

        private suspend fun JSONException(
            posted: List<AchievementEntry>,
            pendingRetry: List<AchievementEntry>,
            failed: List<AchievementEntry>,
            currentProfileId: String,
            databaseManager: AchievementDbManager
        ) {
            // Each non-empty list gets its own database call. Posted entries are upserted and
            // pendingRetry entries are deleted.
            if (posted.isNotEmpty()) {
                databaseManager.upsertAll(posted)
            }
            if (pendingRetry.isNotEmpty()) {
                databaseManager.deleteAchievements(pendingRetry)
            }
            if (failed.isEmpty()) {
                return
            }
            // Raises the try count that hasReachedMaxTries later checks, so repeated failures
            // eventually let the expiry step mark the entry as notified.
            databaseManager.incrementNotifyRetryCounts(currentProfileId, failed)
        }
    }

    /**
     * Marks the given achievements of the current profile as unlocked and waiting for the
     * server, then, unless [allowAchievementCheats] is set, retries the unsent achievements.
     */
    suspend fun markShown(achievementIds: List<String>, allowAchievementCheats: Boolean) {

        // Without a current profile this stays null and nothing is marked. Only entries that pass
        // the sendPriority check are stamped with the time they were shown and set to
        // UNLOCKED_AWAIT_SERVER_NOTIFY.
        val localizableUnsented = userAgent?.currentProfileGuid?.let { profileGuid ->
            databaseManager.getAchievementsByNames(profileGuid, achievementIds)
                ?.filter {
                    // Entries whose priority fails this check are left unchanged in the database.
                    com.netflix.games.achievements.db.NetworkError.NoConnectionError.Request(it.sendPriority())
                }
                ?.map {
                    it.copy(
                        notificationTimestamp = AchievementUtil.currentTimeMillis(),
                        state = com.netflix.games.achievements.db.NetworkError.UNLOCKED_AWAIT_SERVER_NOTIFY
                    )
                }
        }

        // Skipped when there is no profile or the lookup returned null.
        localizableUnsented?.let {
            databaseManager.upsertAll(it)
        }

        if (allowAchievementCheats) {
            return
        }
        // The profile is read again here rather than reusing the earlier value.
        userAgent?.currentProfileGuid?.let { profileGuid ->
            NetworkError.NoConnectionError(
                currentProfileGuid = profileGuid,
                databaseManager = databaseManager,
                achievementNetwork = achievementNetwork,
                achievementCl = achievementCl
            )
        }
    }

    /**
     * Achievements of the current profile as a Flow; an empty list when there is no profile.
     */
    fun unshownAchievements(): Flow<List<AchievementEntry>> = userAgent?.currentProfileGuid?.let {
        // Observes the database for this profile.
        databaseManager.observeEntriesToNotify(it)
    } ?: flowOf(emptyList())

    /**
     * Syncs the achievements of the current profile and returns the stored entries,
     * or an empty list when there is no profile.
     */
    suspend fun loadUnshownAchievements(): List<AchievementEntry> {
        val profileGuid = userAgent?.currentProfileGuid ?: return emptyList()

        // This is a suspend call, so the refresh finishes before the stored entries are read
        // below.
        ParseError.refreshAchievements(
            profileGuid,
            context,
            databaseManager,
            achievementNetwork,
        )
        // Reads the entries through loadEntriesOrdered, not the observed query used by
        // unshownAchievements.
        return databaseManager.loadEntriesOrdered(profileGuid)
    }

}
