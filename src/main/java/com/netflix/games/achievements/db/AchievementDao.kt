package com.netflix.games.achievements.db

import kotlinx.coroutines.flow.Flow

/**
 * Reads and writes of achievement_table; Room's AchievementDao_Impl implements it (the multi-row writes run the
 * default bodies below in one transaction).
 */
interface AchievementDao {
    suspend fun insertAll(vararg entries: AchievementEntry)

    /**
     * Stores the entries. Where a stored row is further along its life cycle than the incoming entry, the stored
     * row is kept; the larger retry counts of the two are kept either way.
     */
    suspend fun upsertAll(vararg entries: AchievementEntry) {
        val merged = entries.map { incoming ->
            val current = getAchievement(incoming.profileGuid, incoming.name)
            if (current == null) {
                incoming
            } else {
                val base = if (incoming.state.progress() >= current.state.progress()) incoming else current
                base.copy(
                    unlockRetryCount = maxOf(incoming.unlockRetryCount, current.unlockRetryCount),
                    notifyRetryCount = maxOf(incoming.notifyRetryCount, current.notifyRetryCount),
                )
            }
        }.toTypedArray()
        insertAll(*merged)
    }

    /** Counts one more unlock try for each entry still in [state]. */
    suspend fun updateStateForEntries(profileGuid: String?, entries: List<AchievementEntry>, state: Int) {
        entries.forEach { entry ->
            incrementUnlockRetryCount(profileGuid, entry.name, state)
        }
    }

    /** Counts one more read-receipt try for each entry still in [state]. */
    suspend fun updateUnlockTimestamps(profileGuid: String?, entries: List<AchievementEntry>, state: Int) {
        entries.forEach { entry ->
            incrementNotifyRetryCount(profileGuid, entry.name, state)
        }
    }

    suspend fun incrementUnlockRetryCount(profileGuid: String?, name: String?, state: Int)

    suspend fun incrementNotifyRetryCount(profileGuid: String?, name: String?, state: Int)

    suspend fun deleteAchievement(profileGuid: String?, name: String?): Int

    suspend fun hasAchievements(): Boolean

    suspend fun getAchievement(profileGuid: String?, name: String?): AchievementEntry?

    suspend fun getAchievements(profileGuid: String?): List<AchievementEntry>

    suspend fun getAchievementsByNames(profileGuid: String?, names: List<String>): List<AchievementEntry>

    suspend fun getAchievementsByState(profileGuid: String?, state: Int): List<AchievementEntry>

    suspend fun getAchievementsByStateOrderedByNotification(profileGuid: String?, state: Int): List<AchievementEntry>

    fun countAchievements(profileGuid: String?): Flow<Int>

    fun countAchievementsByStates(profileGuid: String?, states: List<Int>): Flow<Int>

    /**
     * Entries in [states], ordered in three groups ([first], [second], [third]); within the [first] group newest
     * unlock first, within the [byCreation] states newest creation first.
     */
    fun observeSortedAchievements(
        profileGuid: String?,
        states: List<Int>,
        first: List<Int>,
        second: List<Int>,
        third: List<Int>,
        byCreation: List<Int>,
    ): Flow<List<AchievementEntry>>

    fun observeAchievementsByState(profileGuid: String?, state: Int): Flow<List<AchievementEntry>>

    suspend fun getAchievementsByStateOrderedByUnlock(profileGuid: String?, state: Int): List<AchievementEntry>

    suspend fun getProfileGuids(): List<String>
}
