package com.netflix.games.achievements.db

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * One achievement of one profile, a row of achievement_table (columns in the order AchievementDao_Impl binds them).
 */
@Entity(tableName = "achievement_table", primaryKeys = ["profile_guid", "name"])
data class AchievementEntry(
    @ColumnInfo(name = "profile_guid") val profileGuid: String?,
    @ColumnInfo(name = "name") val name: String?,
    @ColumnInfo(name = "title") val title: String?,
    @ColumnInfo(name = "locked_description") val lockedDescription: String?,
    @ColumnInfo(name = "unlocked_description") val unlockedDescription: String?,
    @ColumnInfo(name = "locked_icon_url") val lockedIconUrl: String?,
    @ColumnInfo(name = "unlocked_icon_url") val unlockedIconUrl: String?,
    @ColumnInfo(name = "unlock_timestamp") val unlockTimestamp: Long?,
    @ColumnInfo(name = "notification_timestamp") val notificationTimestamp: Long?,
    @ColumnInfo(name = "remote_create_timestamp") val remoteCreateTimestamp: Long?,
    @ColumnInfo(name = "achievement_type") val achievementType: AchievementType,
    @ColumnInfo(name = "stat_name") val statName: String?,
    @ColumnInfo(name = "stat_threshold_value") val statThresholdValue: Long,
    @ColumnInfo(name = "state") val state: AchievementState,
    @ColumnInfo(name = "unlock_retry_count") val unlockRetryCount: Int,
    @ColumnInfo(name = "notify_retry_count") val notifyRetryCount: Int,
) {
    fun NoConnectionError(): String = requireNotNull(name)

    fun JSONException(): String = requireNotNull(profileGuid)

    fun sendPriority(): AchievementState = state

    fun unlockTries(): Int = unlockRetryCount

    fun notifyTries(): Int = notifyRetryCount

    fun unlockTime(): Long? = unlockTimestamp

    fun notificationTime(): Long? = notificationTimestamp

    fun remoteCreateTime(): Long? = remoteCreateTimestamp

    /** The name, when the achievement was just unlocked and the player is still to be told. */
    fun justNewlyUnlockedName(): String? = name.takeIf { state == AchievementState.UNLOCKED_NOTIFY_USER }

    /** The name, when an unlock is stored on the device and waits for the server. */
    fun readyToUnlockName(): String? = name.takeIf { state == AchievementState.LOCKED_AWAIT_SERVER_UNLOCK }

    /** The name, when the achievement is locked. */
    fun justLockedName(): String? = name.takeIf { AchievementState.NoConnectionError.JSONException(state) }

    /** A copy with a new unlock time and state. */
    fun copyWith(unlockTimestamp: Long?, state: AchievementState): AchievementEntry =
        copy(unlockTimestamp = unlockTimestamp, state = state)
}
