/*
 * Records achievement unlocks for the current profile and reconciles them with a server. unlock()
 * either writes an offline unlock straight to the database or, online, loads the stored entry,
 * sets its state to LOCKED_AWAIT_SERVER_UNLOCK when needed, saves it, sends it through
 * achievementNetwork and turns the first returned status into an UnlockAchievementResult. The
 * companion's sendAwaitUnlockEvents() later drains entries still awaiting a server unlock, first
 * for the given profile and then for each other stored profile, in chunks of ten. It sorts every
 * returned status into upserts, deletes or retry-count updates and passes outcomes to
 * achievementCl.JSONException. Both unlock paths compare the profile GUID read before and after
 * their work, so a profile switch during the call yields ERROR_INTERRUPTED_BY_PROFILE_SWITCH.
 */
package com.netflix.games.achievements.d

import android.content.Context
import android.os.SystemClock
import com.netflix.games.achievements.Achievement
import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.AchievementUtil
import com.netflix.games.achievements.AuthFailureError.AuthFailureError_2 as SimpleAchievement
import com.netflix.games.achievements.UnlockAchievementResult
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.db.NetworkError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.flow.first

/**
 * Holds the collaborators used by the instance path; the companion functions take the database,
 * network and achievementCl as parameters instead, so they run without an instance.
 */
class AuthFailureError(
    private val context: Context,
    private val userAgent: UserAgent,
    private val databaseManager: com.netflix.games.achievements.db.AchievementDbManager,
    private val achievementNetwork: com.netflix.games.achievements.b.NetworkError
) {
    /**
     * The unlock flow follows these steps:
     * 1. Verify the current profile. Offline unlocks are only stored in the database.
     * 2. Trigger sending of the stored unlocks of this profile.
     * 3. Load the entry. If it is already unlocked, return success right away.
     * 4. Otherwise mark it as awaiting the server unlock if needed and save it.
     * 5. Send the achievement and handle the result.
     * 6. If the profile changed in the meantime, return AchievementStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH.
     */
    suspend fun unlock(
        achievementId: String,
        isOffline: Boolean
    ): UnlockAchievementResult {
        // Without a selected profile no row can be looked up, so the call fails before touching
        // storage.
        val profileGuid = userAgent.currentProfileGuid
            ?: return UnlockAchievementResult.Failure(
                AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED,
                achievement(achievementId)
            )

        // The offline path returns here, before initialGuid is captured; unlockOffline reads its
        // own copy.
        if (isOffline) {
            return unlockOffline(profileGuid, achievementId)
        }

        // Read again rather than reusing profileGuid and compared at the end, after the suspending
        // calls below, to detect a switch in between.
        val initialGuid = userAgent.currentProfileGuid

        // When the profile has no stored entries, refreshAchievements runs first so the lookup
        // below can find the id; if it still finds nothing, the result is
        // ERROR_UNKNOWN_ACHIEVEMENT.
        fetchAchievementsIfNoneStored(profileGuid)

        val savedResult = databaseManager.getAchievementsByNames(profileGuid, listOf(achievementId))
        // Only the first matching row is used; an id not stored for this profile fails without a
        // network call.
        var savedEntry: AchievementEntry = savedResult.firstOrNull() ?: return UnlockAchievementResult.Failure(
            AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT,
            achievement(achievementId)
        )
        // When this check on sendPriority() is true the stored entry is returned as Success at
        // once, with no database write and no network call.
        val isAlreadyUnlocked = NetworkError.NoConnectionError.ParseError(savedEntry.sendPriority())
        if (isAlreadyUnlocked) {
            return UnlockAchievementResult.Success(
                SimpleAchievement(
                    savedEntry.NoConnectionError(),
                    NetworkError.NoConnectionError.NoConnectionError(savedEntry.sendPriority())
                )
            )
        }

        val isPending = NetworkError.NoConnectionError.`Request$ResourceLocationType`(savedEntry.sendPriority())
        // An entry failing this check is rewritten with a null timestamp and
        // LOCKED_AWAIT_SERVER_UNLOCK; one passing it keeps its stored state and timestamp.
        if (!isPending) {
            savedEntry = savedEntry.copyWith(
                unlockTimestamp = null,
                state = NetworkError.LOCKED_AWAIT_SERVER_UNLOCK
            )
        }

        // Saving before the send keeps the updated state in the database even if the network call
        // below throws or the coroutine is cancelled.
        databaseManager.insert(savedEntry)

        // Sends a one-element list; the per-entry results go to unlockOnlineResult.
        val result = achievementNetwork.NetworkError(profileGuid, listOf(savedEntry))

        // The result and its database writes are produced before the profile check, so a switch
        // leaves those writes in place and only replaces what the caller receives.
        val achievementUnlockResult = unlockOnlineResult(result, profileGuid, savedEntry)

        // Profile changed while we were sending this unlock, do not process!
        return if (userAgent.currentProfileGuid != initialGuid) {
            UnlockAchievementResult.Failure(
                AchievementStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH,
                achievement(achievementId)
            )
        } else {
            achievementUnlockResult
        }
    }

    /**
     * Turns the server response for the single entry sent into a result and updates the database
     * to match the status.
     */
    private suspend fun unlockOnlineResult(
        result: List<com.netflix.games.achievements.b.NetworkError.NoConnectionError>,
        profileGuid: String,
        savedEntry: AchievementEntry
    ): UnlockAchievementResult {
        // An empty response is reported as an unknown achievement, with no database change.
        if (result.isEmpty()) {
            return UnlockAchievementResult.Failure(
                AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT,
                achievement(savedEntry.NoConnectionError())
            )
        }

        // Only the first result is read, matching the one entry that was sent.
        val notifyResult = result.first()

        when (notifyResult.NoConnectionError()) {
            // Happy case! Save the notify result and return immediately.
            AchievementStatus.OK -> {
                val entry = notifyResult.ParseError()
                // The stored row is replaced by the entry from the response, not by savedEntry; an
                // OK status with no entry still ends in Failure carrying status OK.
                if (entry != null) {
                    databaseManager.insert(entry)
                    databaseManager.logAchievements(profileGuid)
                    return UnlockAchievementResult.Success(
                        SimpleAchievement(
                            entry.NoConnectionError(),
                            NetworkError.NoConnectionError.NoConnectionError(entry.sendPriority())
                        )
                    )
                }

                return UnlockAchievementResult.Failure(
                    notifyResult.NoConnectionError(),
                    achievement(savedEntry.NoConnectionError())
                )
            }
            // Unknown or archived achievement: hand its name to the database and fail
            AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT, AchievementStatus.ERROR_ARCHIVED_ACHIEVEMENT -> {
                // The row removed is named by the entry in the response, not by savedEntry; with
                // no entry in the response nothing is deleted, and either way control falls
                // through to the Failure below.
                notifyResult.ParseError()?.NoConnectionError()?.let {
                    databaseManager.deleteAchievement(profileGuid, it)
                }
            }
            // Any other status: store the achievement as locked again with the current time.
            else -> {
                // Every other status, ERROR_INTERNAL included, stores the entry as LOCKED stamped
                // with the current time.
                val entry = savedEntry.copyWith(
                    unlockTimestamp = AchievementUtil.currentTimeMillis(),
                    state = NetworkError.LOCKED
                )

                databaseManager.insert(entry)
            }
        }

        // Reached after the delete and relock branches; the Failure carries the server's own
        // status.
        return UnlockAchievementResult.Failure(
            notifyResult.NoConnectionError(),
            achievement(savedEntry.NoConnectionError())
        )
    }

    /**
     * Stores the unlock locally only; this path makes no network call.
     */
    private suspend fun unlockOffline(
        profileGuid: String,
        achievementId: String
    ): UnlockAchievementResult {
        Log.JSONException("nf_achievement_unlock", "unlockOffline $achievementId")

        val initialGuid = userAgent.currentProfileGuid

        // hasAchievements() takes no profile, so it checks the database as a whole; the lookup for
        // this profile follows.
        if (!databaseManager.hasAchievements()) {
            return UnlockAchievementResult.Failure(
                AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT,
                achievement(achievementId)
            )
        }

        val savedResult = databaseManager.getAchievementsByNames(profileGuid, listOf(achievementId))
        if (savedResult.isEmpty()) {
            return UnlockAchievementResult.Failure(
                AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT,
                achievement(achievementId)
            )
        }

        // Keeps only rows passing NetworkError.NoConnectionError.AuthFailureError on
        // sendPriority(); the others are left unchanged in storage.
        val entries = savedResult.filter {
            NetworkError.NoConnectionError.AuthFailureError(it.sendPriority())
        }

        // Each kept row gets the current time and LOCKED_AWAIT_SERVER_UNLOCK, unlike the online
        // path, which clears the timestamp.
        val pendingEntries = entries.map {
            it.copyWith(
                unlockTimestamp = AchievementUtil.currentTimeMillis(),
                state = NetworkError.LOCKED_AWAIT_SERVER_UNLOCK
            )
        }

        // Schedule the unlock for everything we can unlock and return the first one.
        if (pendingEntries.isNotEmpty()) {
            databaseManager.upsertAll(pendingEntries)
        }

        // When no row qualified, the first stored row is reported unchanged, so the call still
        // succeeds; for example, two stored rows with neither passing give a Success built from
        // savedResult[0] and no write.
        val first = pendingEntries.firstOrNull() ?: savedResult.first()

        val success = UnlockAchievementResult.Success(
            SimpleAchievement(
                first.NoConnectionError(),
                NetworkError.NoConnectionError.NoConnectionError(first.sendPriority())
            )
        )

        // Profile changed while this unlock was stored, do not process!
        return if (userAgent.currentProfileGuid != initialGuid) {
            // The upsert has already happened by now, so a switch only changes what is returned.
            UnlockAchievementResult.Failure(
                AchievementStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH,
                achievement(achievementId)
            )
        } else {
            success
        }
    }

    private suspend fun fetchAchievementsIfNoneStored(profileGuid: String) {
        // countAchievements yields a flow; first() suspends for its first emission and then stops
        // collecting.
        val storedCount = databaseManager.countAchievements(profileGuid).first()

        if (storedCount > 0) return

        // Runs with the instance's context and network object; nothing is returned, the refresh is
        // seen only through the database.
        ParseError.refreshAchievements(
            profileGuid,
            context,
            databaseManager,
            achievementNetwork
        )
    }

    companion object {
        /**
         * Returns one profile's entries that are both expired and at max tries to LOCKED with no
         * timestamp, reporting each one as ERROR_TIMED_OUT.
         */
        private suspend fun checkProfileEntries(
            profileGuid: String,
            databaseManager: com.netflix.games.achievements.db.AchievementDbManager,
            achievementCl: com.netflix.games.achievements.a.NoConnectionError
        ) {
            val profileEntries = databaseManager.getEntriesAwaitingServerUnlock(profileGuid)

            if (profileEntries.isEmpty()) return

            // Both conditions must hold; an entry past its time but under max tries is left
            // awaiting and goes to syncProfileUnlocks with the rest.
            val timedOutEntries = profileEntries
                .filter {
                    AchievementUtil.isExpired(it.unlockTime()) &&
                        AchievementUtil.hasReachedMaxTries(it.unlockTries())
                }

            val lockedEntries = timedOutEntries.map {
                val unlockTries = it.unlockTries()
                val error = AchievementStatus.ERROR_TIMED_OUT.name
                val entryIds = listOf(it.NoConnectionError())

                // Metadata is queried separately for each timed-out entry, one query per entry.
                val metadata = databaseManager.getAchievementMetadata(profileGuid, listOf(it.NoConnectionError()))

                achievementCl.JSONException(
                    unlockTries,
                    error,
                    entryIds,
                    metadata
                )

                it.copyWith(
                    unlockTimestamp = null,
                    state = NetworkError.LOCKED
                )
            }

            // Every entry in the list was mapped to LOCKED above, so all timed-out rows are
            // written in one call.
            databaseManager.insertAll(lockedEntries)
        }

        suspend fun sendAwaitUnlockEvents(
            profileGuid: String,
            databaseManager: com.netflix.games.achievements.db.AchievementDbManager,
            achievementNetwork: com.netflix.games.achievements.b.NetworkError,
            achievementCl: com.netflix.games.achievements.a.NoConnectionError
        ) {
            // The given profile is checked and synced before any other profile.
            checkProfileEntries(profileGuid, databaseManager, achievementCl)

            syncProfileUnlocks(
                profileGuid,
                databaseManager,
                achievementNetwork,
                achievementCl
            )

            // Every other stored profile follows, each checked then synced in turn; filtering out
            // profileGuid keeps the current profile from being processed twice.
            databaseManager
                .getProfileGuids()
                .filter { it != profileGuid }
                .forEach {
                    checkProfileEntries(it, databaseManager, achievementCl)

                    syncProfileUnlocks(
                        it,
                        databaseManager,
                        achievementNetwork,
                        achievementCl
                    )
                }
        }

        private suspend fun syncProfileUnlocks(
            profileGuid: String,
            databaseManager: com.netflix.games.achievements.db.AchievementDbManager,
            achievementNetwork: com.netflix.games.achievements.b.NetworkError,
            achievementCl: com.netflix.games.achievements.a.NoConnectionError
        ) {
            // Read after checkProfileEntries has run, so timed-out rows have already been
            // rewritten before this query.
            val entries = databaseManager.getEntriesAwaitingServerUnlock(profileGuid)
            if (entries.isEmpty()) return

            Log.JSONException("nf_achievement_unlock", "sendAwaitUnlockEventsOfProfile $profileGuid")

            unlockChunks(profileGuid, entries, databaseManager, achievementNetwork, achievementCl)
        }

        private suspend fun unlockChunks(
            profileGuid: String,
            entries: List<AchievementEntry>,
            databaseManager: com.netflix.games.achievements.db.AchievementDbManager,
            achievementNetwork: com.netflix.games.achievements.b.NetworkError,
            achievementCl: com.netflix.games.achievements.a.NoConnectionError
        ) {
            // Sends in chunks of ten: 23 entries become requests of 10, 10 and 3. elapsedRealtime
            // is a monotonic clock, so the logged duration is unaffected by wall-clock changes.
            entries.chunked(10).forEach { list ->
                val startTime = SystemClock.elapsedRealtime()
                val unlockAchievementResult = achievementNetwork.NetworkError(profileGuid, list)

                val elapsedTime = SystemClock.elapsedRealtime() - startTime
                Log.JSONException(
                    "nf_achievement_unlock",
                    "$profileGuid unlock (${list.size}) took $elapsedTime ms"
                )

                // Each chunk's results are written before the next chunk is sent, so an exception
                // mid-way leaves earlier chunks already applied.
                syncList(unlockAchievementResult, achievementCl, databaseManager, profileGuid)
            }
        }

        private suspend fun syncList(
            result: List<com.netflix.games.achievements.b.NetworkError.NoConnectionError>,
            achievementCl: com.netflix.games.achievements.a.NoConnectionError,
            databaseManager: com.netflix.games.achievements.db.AchievementDbManager,
            profileGuid: String
        ) {
            // An empty response changes nothing, so those entries stay as they are in the
            // database.
            if (result.isEmpty()) return

            val okEntries = mutableListOf<AchievementEntry>()
            val failedEntries = mutableListOf<AchievementEntry>()

            val pendingEntries = mutableListOf<AchievementEntry>()

            result.forEach { sortResult(it, okEntries, failedEntries, pendingEntries) }

            // Database updates happen before reporting; the unlockTries reported come from the
            // response entries, not from a fresh database read.
            processLists(okEntries, failedEntries, pendingEntries, profileGuid, databaseManager)

            syncEntries(okEntries, failedEntries, achievementCl, profileGuid, databaseManager)
        }

        /**
         * Buckets results by status: OK into success, unknown or archived into unknown,
         * ERROR_INTERNAL into increment. Results without an entry, and all other statuses, are
         * dropped, so those rows keep their stored state.
         */
        fun sortResult(
            result: com.netflix.games.achievements.b.NetworkError.NoConnectionError,
            successEntries: MutableList<AchievementEntry>,
            unknownEntries: MutableList<AchievementEntry>,
            incrementEntries: MutableList<AchievementEntry>
        ) {
            when (result.NoConnectionError()) {
                AchievementStatus.OK -> {
                    result.ParseError()?.let {
                        successEntries.add(it)
                    }
                }
                AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT, AchievementStatus.ERROR_ARCHIVED_ACHIEVEMENT -> {
                    result.ParseError()?.let {
                        unknownEntries.add(it)
                    }
                }
                AchievementStatus.ERROR_INTERNAL -> {
                    result.ParseError()?.let {
                        incrementEntries.add(it)
                    }
                }
                else -> {
                    // Do nothing!
                }
            }
        }

        private suspend fun processLists(
            successEntries: List<AchievementEntry>,
            unknownEntries: List<AchievementEntry>,
            incrementEntries: List<AchievementEntry>,
            profileGuid: String,
            databaseManager: com.netflix.games.achievements.db.AchievementDbManager
        ) {
            if (successEntries.isNotEmpty()) {
                databaseManager.upsertAll(successEntries)
            }

            if (unknownEntries.isNotEmpty()) {
                // Deletes by entry objects, unlike the single delete by name used in
                // unlockOnlineResult.
                databaseManager.deleteAchievements(unknownEntries)
            }

            if (incrementEntries.isNotEmpty()) {
                // Only rows whose status was ERROR_INTERNAL reach this call, once per chunk that
                // had them.
                databaseManager.incrementUnlockRetryCounts(profileGuid, incrementEntries)
            }
        }

        private suspend fun syncEntries(
            successEntries: List<AchievementEntry>,
            unknownEntries: List<AchievementEntry>,
            achievementCl: com.netflix.games.achievements.a.NoConnectionError,
            profileGuid: String,
            databaseManager: com.netflix.games.achievements.db.AchievementDbManager
        ) {
            // Entries with no status change, such as those from ERROR_INTERNAL results, are not
            // reported here.
            successEntries.forEach {
                val achievementId = it.NoConnectionError()
                val unlockTries = it.unlockTries()

                achievementCl.JSONException(
                    unlockTries,
                    AchievementStatus.OK.name,
                    listOf(achievementId),
                    databaseManager.getAchievementMetadata(profileGuid, listOf(achievementId))
                )
            }

            // Archived results sit in this list too, but are reported under the
            // ERROR_UNKNOWN_ACHIEVEMENT name.
            unknownEntries.forEach {
                val achievementId = it.NoConnectionError()
                val unlockTries = it.unlockTries()

                achievementCl.JSONException(
                    unlockTries,
                    AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT.name,
                    listOf(achievementId),
                    databaseManager.getAchievementMetadata(profileGuid, listOf(achievementId))
                )
            }
        }

        /**
         * Builds a SimpleAchievement from the name with true as its second argument; every Failure
         * in this file carries one built here, while each Success builds its own from a stored
         * entry.
         */
        fun achievement(name: String): Achievement {
            return SimpleAchievement(
                name, true
            )
        }
    }
}
