package com.netflix.nfgsdk.internal.stats.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A submitted stat value kept until it is sent: its id, the profile it belongs to, name, value and
 * the time it was stored (wall-clock time, which a reboot does not reset, for the time-to-live).
 */
@Entity(tableName = "stat_table")
data class Stat(
    @PrimaryKey @ColumnInfo(name = "uuid") val uuid: String,
    @ColumnInfo(name = "profile_guid") val profileGuid: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "value") val value: Long,
    @ColumnInfo(name = "time") val time: Long,
)
