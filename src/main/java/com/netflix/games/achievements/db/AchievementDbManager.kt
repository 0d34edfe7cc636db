/*
 * Wraps a Room database of achievement entries stored per profile GUID and achievement key, and
 * forwards each query or write to the DAO with the state codes it needs. initDatabase must run
 * first. It may delete the stored database file, builds the database through DatabaseKeyProvider,
 * and sets the two lateinit fields that every other method reads. Observe methods return Flows,
 * and the suspend methods do one-shot loads and writes. replaceAchievements combines an upsert
 * with deletes so that the stored rows for a profile match a given list.
 */
package com.netflix.games.achievements.db

import android.content.Context
import androidx.room.Room
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.games.achievements.uiInfra.api.AchievementFilter
import com.netflix.games.achievements.uiInfra.api.models.AchievementListEntry
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.a.d.DatabaseKeyProvider
import kotlinx.coroutines.flow.Flow

class AchievementDbManager(private val context: Context) {
    private val databaseName = "achievements_db"
    private val encryptionKeyName = "achievement_encryption_key"
    /**
     * Built when the manager is constructed, from the same context and the key name above, so the
     * key check and the builder step in initDatabase both go through this one instance.
     */
    private val databaseKey = DatabaseKeyProvider(context, encryptionKeyName)

    /**
     * Both fields stay unset until initDatabase runs, so calling any other method first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var achievementDatabase: AchievementDatabase
    private lateinit var achievementDao: AchievementDao

    fun initDatabase() {
        // When this check returns false, the file named databaseName is removed, so the build
        // below starts from an empty database instead of opening the old file.
        if (!databaseKey.JSONException()) {
            Log.NetworkError(
                "nf_achievementDbManager",
                "Database key not found. Clear achievement database.",
            )
            // The delete completes before the build below.
            context.deleteDatabase(databaseName)
        }

        // The Room builder is passed through databaseKey.ParseError before build, so whatever that
        // call configures applies to the database opened here.
        achievementDatabase = databaseKey
            .ParseError(Room.databaseBuilder(context, AchievementDatabase::class.java, databaseName))
            .build()
        achievementDao = achievementDatabase.JSONException()
    }

    /**
     * Counts entries in the AuthFailureError() states, the same state list that the Unlocked
     * filter adds in observeAchievements.
     */
    fun observeCount(profileGuid: String) =
        achievementDao.countAchievementsByStates(profileGuid, AchievementTries.Companion.AuthFailureError())

    fun countAchievements(profileGuid: String) =
        achievementDao.countAchievements(profileGuid)

    suspend fun hasAchievements() = achievementDao.hasAchievements()

    fun observeAchievements(profileGuid: String, filter: AchievementFilter): Flow<List<AchievementEntry>> {

        // If the filter contains neither Unlocked nor Preview, this list stays empty and is passed
        // on empty. For example, a filter with only Unlocked yields just the AuthFailureError()
        // codes.
        val statuses = mutableListOf<Int>()
        if (filter.JSONException().contains(AchievementListEntry.Unlocked)) {
            statuses.addAll(AchievementTries.Companion.AuthFailureError())
        }
        if (filter.JSONException().contains(AchievementListEntry.Preview)) {
            statuses.addAll(AchievementTries.Companion.NoConnectionError())
        }

        // Only the first list depends on the filter. The other state-code lists are fixed and are
        // passed on every call.
        return achievementDao.observeSortedAchievements(
            profileGuid,
            statuses,
            AchievementTries.Companion.AuthFailureError(),
            listOf(AchievementState.LOCKED.code()),
            listOf(AchievementState.LOCKED_HIDDEN.code()),
            AchievementTries.Companion.NoConnectionError(),
        )
    }

    fun observeEntriesToNotify(profileGuid: String) =
        achievementDao.observeAchievementsByState(profileGuid, AchievementState.UNLOCKED_NOTIFY_USER.code())

    suspend fun getEntriesAwaitingServerUnlock(profileGuid: String) =
        achievementDao.getAchievementsByState(profileGuid, AchievementState.LOCKED_AWAIT_SERVER_UNLOCK.code())

    suspend fun getAchievements(profileGuid: String) =
        achievementDao.getAchievements(profileGuid)

    suspend fun getAchievementsByNames(profileGuid: String, names: List<String>) =
        achievementDao.getAchievementsByNames(profileGuid, names)

    /**
     * Uses the same UNLOCKED_NOTIFY_USER state as observeEntriesToNotify, but loads once, ordered
     * by unlock.
     */
    suspend fun loadEntriesOrdered(profileGuid: String) =
        achievementDao.getAchievementsByStateOrderedByUnlock(profileGuid, AchievementState.UNLOCKED_NOTIFY_USER.code())

    suspend fun loadEntriesDefault(profileGuid: String) =
        achievementDao.getAchievementsByStateOrderedByNotification(profileGuid, AchievementState.UNLOCKED_AWAIT_SERVER_NOTIFY.code())

    suspend fun deleteAchievement(profileGuid: String, achievementKey: String) =
        achievementDao.deleteAchievement(profileGuid, achievementKey)

    /**
     * Issues one DAO delete per entry. JSONException() is passed as the profile GUID and
     * NoConnectionError() as the achievement key.
     */
    suspend fun deleteAchievements(achievements: List<AchievementEntry>) {
        achievements.forEach { achievement ->
            deleteAchievement(achievement.JSONException(), achievement.NoConnectionError())
        }
    }

    suspend fun insertAll(achievements: List<AchievementEntry>) {
        // Spreads the list into the DAO's vararg parameter. An empty list makes a call with no
        // entries.
        achievementDao.insertAll(*achievements.toTypedArray())
    }

    suspend fun insert(achievement: AchievementEntry) {
        achievementDao.insertAll(achievement)
    }

    suspend fun upsertAll(achievements: List<AchievementEntry>) {
        achievementDao.upsertAll(*achievements.toTypedArray())
    }

    suspend fun replaceAchievements(achievements: List<AchievementEntry>) {
        // An empty list returns before any read, so it never clears a profile's stored entries.
        if (achievements.isEmpty()) return

        // The profile is taken from the first entry only, so the stored entries of that profile
        // are the only delete candidates. The list is expected to hold entries of one profile.
        val profileGuid = achievements.first().JSONException()
        // The stored entries are read before the upsert, so the candidates reflect the state
        // before this call. For example, stored keys a, b, c and given keys b, c, d upsert b, c, d
        // and then delete a.
        val deleteCandidates = achievementDao.getAchievements(profileGuid)
        achievementDao.upsertAll(*achievements.toTypedArray())
        // Delete stored entries that are no longer in the given list
        if (deleteCandidates.isNotEmpty()) {
            val candidateMap = deleteCandidates.associateBy { it.NoConnectionError() }
            val keepMap = achievements.associateBy { it.NoConnectionError() }

            // Calculate keys that are in the candidate map but not in the keep map
            val keysToDelete = candidateMap.keys - keepMap.keys

            // Map the keys back to their corresponding entries
            val deleteEntries = keysToDelete.mapNotNull { candidateMap[it] }

            deleteAchievements(deleteEntries)
        }
    }

    /**
     * Forwards the entries with the LOCKED_AWAIT_SERVER_UNLOCK code to updateStateForEntries.
     */
    suspend fun incrementUnlockRetryCounts(profileGuid: String, achievements: List<AchievementEntry>) {
        achievementDao.updateStateForEntries(profileGuid, achievements, AchievementState.LOCKED_AWAIT_SERVER_UNLOCK.code())
    }

    /**
     * Forwards the entries with the UNLOCKED_AWAIT_SERVER_NOTIFY code to updateUnlockTimestamps.
     */
    suspend fun incrementNotifyRetryCounts(profileGuid: String, achievements: List<AchievementEntry>) {
        achievementDao.updateUnlockTimestamps(profileGuid, achievements, AchievementState.UNLOCKED_AWAIT_SERVER_NOTIFY.code())
    }

    suspend fun getProfileGuids() = achievementDao.getProfileGuids()

    suspend fun logAchievements(profileGuid: String?) {
        // A null GUID returns without querying or logging.
        if (profileGuid == null) return
        val achievements = achievementDao.getAchievements(profileGuid)
        Log.JSONException("nf_achievement_db", "profileGuid: $profileGuid")
        achievements.forEach {
            Log.JSONException(
                "nf_achievement_db",
                " ${it.NoConnectionError()}, " +
                    "(unlockTry:${it.unlockTries()}, notifyTry:${it.notifyTries()}), " +
                    "${it.sendPriority().name}, ",
            )
        }
    }

    suspend fun getAchievementMetadata(profileGuid: String?, justLockedKeys: List<String>?): AchievementMetadata? {
        profileGuid ?: return null
        // Returns null for a null GUID, a null key list or an empty key list, so a returned
        // metadata object always comes from a query.
        if (justLockedKeys.isNullOrEmpty()) return null

        val achievements = achievementDao.getAchievementsByNames(profileGuid, justLockedKeys)

        // Each entry adds its name to an array only when that accessor returns non-null. All three
        // arrays come from the one query result.
        val justNewlyUnlocked = achievements.mapNotNull { it.justNewlyUnlockedName() }.toTypedArray()
        val readyToUnlock = achievements.mapNotNull { it.readyToUnlockName() }.toTypedArray()
        val justLocked = achievements.mapNotNull { it.justLockedName() }.toTypedArray()

        // The arrays are passed in the order justNewlyUnlocked, justLocked, readyToUnlock.
        return AchievementMetadata(
            justNewlyUnlocked,
            justLocked,
            readyToUnlock,
        )
    }

    companion object
}
