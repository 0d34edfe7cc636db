/*
 * Defines a store for achievement entries, each keyed by game id and achievement id, with
 * status-filtered queries, flows that keep emitting lists or counts, and writes. The default
 * methods are built only from the abstract ones. Merging reads each stored entry through
 * getAchievement, then writes everything in one saveAchievements call. The two retry helpers apply
 * one status to each listed entry in turn. Default status codes and id lists come from
 * NetworkError.
 */
package com.netflix.games.achievements.db

import kotlinx.coroutines.flow.Flow

interface ParseError {
    suspend fun getAchievements(gameId: String): List<AchievementEntry>
    fun getAchievementsFlow(
        gameId: String,
        ids: List<Int>,
        lockedIds: List<Int> = NetworkError.NoConnectionError.lockedIds(),
        notifyIds: List<Int> = NetworkError.NoConnectionError.notifyIds(),
        pendingIds: List<Int> = NetworkError.NoConnectionError.pendingIds(),
        completedIds: List<Int> = NetworkError.NoConnectionError.completedIds()
    ): Flow<List<AchievementEntry>>
    suspend fun getAchievement(gameId: String, achievementId: String): AchievementEntry?
    suspend fun getNotifyAchievements(gameId: String, status: Int = NetworkError.UNLOCKED_NOTIFY_USER.code()): List<AchievementEntry>
    suspend fun getAchievementIds(): List<String>
    suspend fun getAchievementsAwaitingServerUnlock(
        gameId: String,
        status: Int = NetworkError.LOCKED_AWAIT_SERVER_UNLOCK.code()
    ): List<AchievementEntry>

    suspend fun getAchievementsAwaitingServerNotify(
        gameId: String,
        status: Int = NetworkError.UNLOCKED_AWAIT_SERVER_NOTIFY.code()
    ): List<AchievementEntry>
    fun countAchievements(gameId: String): Flow<Int>
    fun getNotifyAchievementsFlow(gameId: String, status: Int = NetworkError.UNLOCKED_NOTIFY_USER.code()): Flow<List<AchievementEntry>>
    
    fun countUnlockAchievementsFlow(
        gameId: String,
        ids: List<Int> = NetworkError.NoConnectionError.lockedIds()
    ): Flow<Int>

    suspend fun hasPendingSync(): Boolean

    suspend fun getAchievementsByIds(gameId: String, ids: List<String>): List<AchievementEntry>
    suspend fun saveAchievements(vararg achievements: AchievementEntry)

    // When a stored entry has a different send priority, keep the higher-priority one with the larger counters.
    suspend fun mergeAchievements(achievements: Array<AchievementEntry>) {
        // Lookups run one after another, one getAchievement call per incoming entry; an empty
        // array does no lookups.
        val merged = achievements.map { incoming ->
            val current = getAchievement(incoming.gameId, incoming.achievementId)
            // A new entry, or one whose priority equals the stored one, is saved exactly as
            // received.
            if (current == null || current.sendPriority == incoming.sendPriority) {
                incoming
            } else {
                // Priorities differ here, so the higher one wins. For example, stored priority 2
                // with send 5 and incoming priority 1 with send 7 keeps the stored entry but with
                // send 7.
                val base = if (incoming.sendPriority >= current.sendPriority) incoming else current
                base.copy(
                    send = maxOf(incoming.send, current.send),
                    eventAdded = maxOf(incoming.eventAdded, current.eventAdded)
                )
            }
        }.toTypedArray()
        // Saving starts only after every lookup has finished, so a lookup that throws leaves
        // nothing saved.
        saveAchievements(*merged)
    }
    suspend fun getUnlockCount(gameId: String, achievementId: String): Int
    suspend fun setAchievementStatus(gameId: String, achievementId: String, status: Int)
    suspend fun notifyAchievement(gameId: String, achievementId: String, status: Int)

    suspend fun incrementAwaitUnlockRetryCount(
        gameId: String, achievements: List<AchievementEntry>,
        status: Int = NetworkError.LOCKED_AWAIT_SERVER_UNLOCK.code()
    ) {
        // Each entry gets the status through setAchievementStatus; no count is read or changed
        // here, and an empty list makes no calls.
        achievements.forEach { achievement ->
            setAchievementStatus(gameId, achievement.achievementId, status)
        }
    }

    suspend fun incrementAwaitNotifyRetryCount(
        gameId: String, achievements: List<AchievementEntry>,
        status: Int = NetworkError.UNLOCKED_AWAIT_SERVER_NOTIFY.code()
    ) {
        // Same pattern as above, but each write goes through notifyAchievement.
        achievements.forEach { achievement ->
            notifyAchievement(gameId, achievement.achievementId, status)
        }
    }
}
