package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * One row of slot_table: a profile's slot in one state (see [ParseError]). A row with null content
 * is a delete that is still pending.
 */
@Entity(tableName = "slot_table", primaryKeys = ["profile_guid", "slot_id", "state"])
data class Slot(
    @ColumnInfo(name = "profile_guid") val profileGuid: String,
    @ColumnInfo(name = "slot_id") val slotId: String,
    @ColumnInfo(name = "content") val content: String?,
    @ColumnInfo(name = "state") val state: Int,
    @ColumnInfo(name = "last_snapshot_id") val lastSnapshotId: String?,
    @ColumnInfo(name = "request_uuid") val requestUuid: String?,
    @ColumnInfo(name = "remote_timestamp") val remoteTimestamp: String?,
) {
    /** True for a delete that is still pending: the row keeps no content. */
    fun isPendingDelete(): Boolean = content == null
}
