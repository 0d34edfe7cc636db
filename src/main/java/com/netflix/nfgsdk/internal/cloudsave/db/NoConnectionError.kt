package com.netflix.nfgsdk.internal.cloudsave.db

import android.content.Context
import androidx.room.Room
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.a.d.DatabaseKeyProvider
import com.netflix.nfgsdk.internal.cloudsave.a.CloudSaveLogger

/**
 * The cloud save slots database as the operations use it: slot_table through [SlotDao], opened
 * with SQLCipher and the key kept by [DatabaseKeyProvider]. Without a stored key the old database
 * can't be read, so it is deleted before a new one is made.
 */
class NoConnectionError(
    private val context: Context,
    private val cloudSaveCl: CloudSaveLogger? = null,
) {
    private val databaseName = "cloudsave_db"
    private val encryptionKeyName = "cloudsave_encryption_key"
    private val databaseKey = DatabaseKeyProvider(context, encryptionKeyName)

    private val slotDao: SlotDao by lazy {
        if (!databaseKey.JSONException()) {
            Log.NetworkError(TAG, "Database key not found. Clear cloud save database.")
            context.deleteDatabase(databaseName)
        }
        databaseKey
            .ParseError(Room.databaseBuilder(context, CloudSaveDatabase::class.java, databaseName))
            .build()
            .slotDao()
    }

    /** The slot of this profile and id in the given state ([ParseError] ordinal), if stored. */
    suspend fun getSlot(profileGuid: String?, slotId: String?, state: Int): Slot? =
        slotDao.getSlot(profileGuid, slotId, state)

    /** The ids of this profile's slots in the given state. */
    suspend fun getSlotIdsByState(profileGuid: String?, state: Int): List<String> =
        slotDao.getSlotIdsByState(profileGuid, state)

    suspend fun deleteByState(profileGuid: String?, slotId: String?, state: Int) =
        slotDao.deleteByState(profileGuid, slotId, state)

    /** Keeps only the row in the given state for this profile and slot id. */
    suspend fun deleteByStateNot(profileGuid: String?, slotId: String?, state: Int) =
        slotDao.deleteByStateNot(profileGuid, slotId, state)

    suspend fun getSlotByRequestUuid(profileGuid: String?, slotId: String?, requestUuid: String?): Slot? =
        slotDao.getSlotByRequestUuid(profileGuid, slotId, requestUuid)

    suspend fun getLastSnapshotId(profileGuid: String?, slotId: String?, state: Int): String? =
        slotDao.getLastSnapshotId(profileGuid, slotId, state)

    suspend fun deleteByRequestUuid(profileGuid: String?, slotId: String?, requestUuid: String?) =
        slotDao.deleteByRequestUuid(profileGuid, slotId, requestUuid)

    suspend fun insert(slot: Slot) = slotDao.insert(slot)

    /** The ids of this profile's local slots, the ones saved on this device. */
    suspend fun getLocalSlotIds(profileGuid: String?): List<String> =
        slotDao.getSlotIdsByState(profileGuid, ParseError.LOCAL.ordinal)

    /** Every slot id stored for this profile, in any state. */
    suspend fun getSlotIds(profileGuid: String?): List<String> =
        slotDao.getSlotIds(profileGuid)

    /** Logs which slots this profile has stored, and in which state. */
    suspend fun logSlots(profileGuid: String) {
        val slots = slotDao.getSlots(profileGuid)
        Log.JSONException(TAG, "slots of $profileGuid: ${slots.map { "${it.slotId}:${it.state}" }}")
    }

    /** Reports the stored slots of this profile to the cloud save client log. */
    suspend fun logSummary(profileGuid: String?) {
        cloudSaveCl?.logSummary(slotDao.getSlots(profileGuid))
    }

    companion object {
        private const val TAG = "nf_cloudsave_db"
    }
}
