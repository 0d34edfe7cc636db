/*
 * Declares the Room queries on slot_table; Room generates the code that runs them. A row's key is
 * profile, slot id and state together, so one slot id holds at most one row per state, for example
 * a LOCAL row and a REMOTE row side by side.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Room DAO over slot_table. The implementation is [SlotDao_Impl].
 */
@Dao
interface SlotDao {
    /**
     * With REPLACE, inserting a slot whose profile, slot id and state match a stored row
     * overwrites that row instead of failing. Saving LOCAL twice leaves one LOCAL row holding the
     * newer content.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(slot: Slot)

    @Query("DELETE FROM slot_table where profile_guid = :profileGuid AND slot_id = :slotId AND state = :state")
    suspend fun deleteByState(profileGuid: String?, slotId: String?, state: Int)

    /**
     * SQL equality is never true for NULL, so a null requestUuid matches and deletes no row. The
     * same holds for a null profile or slot id in every query here.
     */
    @Query("DELETE FROM slot_table where profile_guid = :profileGuid AND slot_id = :slotId AND request_uuid = :requestUuid")
    suspend fun deleteByRequestUuid(profileGuid: String?, slotId: String?, requestUuid: String?)

    @Query("DELETE FROM slot_table where profile_guid = :profileGuid AND slot_id = :slotId AND state != :state")
    suspend fun deleteByStateNot(profileGuid: String?, slotId: String?, state: Int)

    /**
     * There is no DISTINCT, so a slot id stored in two states is listed twice.
     */
    @Query("SELECT slot_id FROM slot_table WHERE profile_guid = :profileGuid")
    suspend fun getSlotIds(profileGuid: String?): List<String>

    @Query("SELECT slot_id FROM slot_table WHERE profile_guid = :profileGuid AND state = :state ")
    suspend fun getSlotIdsByState(profileGuid: String?, state: Int): List<String>

    @Query("SELECT * FROM slot_table WHERE profile_guid = :profileGuid AND slot_id = :slotId AND state = :state LIMIT 1")
    suspend fun getSlot(profileGuid: String?, slotId: String?, state: Int): Slot?

    @Query("SELECT * FROM slot_table WHERE profile_guid = :profileGuid AND slot_id = :slotId AND request_uuid = :requestUuid LIMIT 1")
    suspend fun getSlotByRequestUuid(profileGuid: String?, slotId: String?, requestUuid: String?): Slot?

    @Query("SELECT last_snapshot_id FROM slot_table WHERE profile_guid = :profileGuid AND slot_id = :slotId AND state = :state LIMIT 1")
    suspend fun getLastSnapshotId(profileGuid: String?, slotId: String?, state: Int): String?

    @Query("SELECT * FROM slot_table WHERE profile_guid = :profileGuid ")
    suspend fun getSlots(profileGuid: String?): List<Slot>

    /**
     * Reads rows of every profile, not just one.
     */
    @Query("SELECT * FROM slot_table")
    suspend fun getAllSlots(): List<Slot>
}
