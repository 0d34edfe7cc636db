/*
 * Pushes a caller's locally pending cloud-save slots to the server, either every pending slot or
 * one slot by id. Both entry points first check connectivity on the context from netflixSdk and
 * return early when offline. They then read slots in the LOCAL state from databaseManager and pass
 * each one to handleSlot. handleSlot sends pending deletes to ParseError.deleteOnline and all
 * other slots to a CloudSaveSlotSynchronizer. Slots are handled one after another, each suspending
 * until its sync finishes.
 */
package com.netflix.nfgsdk.internal.cloudsave.c

import android.content.Context
import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.db.Slot

// Sync cloud save data
class CloudSaveSync(
    private val callerGuid: String,
    private val userAgent: UserAgent,
    private val netflixSdk: com.netflix.nfgsdk.internal.values,
    private val databaseManager: com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError,
    private val cloudSaveCl: com.netflix.nfgsdk.internal.cloudsave.a.CloudSaveLogger,
) {
    private companion object {
        /**
         * Used by both offline-skip logs and the pending-delete log, and also passed on to
         * deleteOnline.
         */
        const val TAG = "nf_cloudsave_syncPending"
    }

    suspend fun syncPending() {
        val context: Context = netflixSdk.NoConnectionError().NoConnectionError()
        if (CloudSaveHelper.isOffline(context)) {
            Log.JSONException(
                TAG,
                "can't sync while offline, skipping"
            )
            return
        }

        // determine which slots have pending requests
        val toBeSynced = databaseManager.getSlotIdsByState(
            callerGuid,
            com.netflix.nfgsdk.internal.cloudsave.db.ParseError.LOCAL.ordinal
        )

        // With no pending ids, the method returns before any per-slot database read.
        if (toBeSynced.isEmpty()) {
            return
        }

        for (slotId in toBeSynced) {
            // Each id is read again with the same LOCAL filter, and a null result is skipped
            // without error.
            val slot = databaseManager.getSlot(
                callerGuid,
                slotId,
                com.netflix.nfgsdk.internal.cloudsave.db.ParseError.LOCAL.ordinal
            )
            if (slot != null) {
                handleSlot(slot)
            }
        }
    }

    suspend fun syncSlot(slotId: String) {
        val context: Context = netflixSdk.NoConnectionError().NoConnectionError()
        if (CloudSaveHelper.isOffline(context)) {
            Log.JSONException(
                TAG,
                "can't sync while offline, skipping"
            )
            return
        }

        // If getSlot returns null, the method ends quietly and nothing is synced.
        val slot =
            databaseManager.getSlot(
                callerGuid,
                slotId,
                com.netflix.nfgsdk.internal.cloudsave.db.ParseError.LOCAL.ordinal
            )
                ?: return
        handleSlot(slot)
    }

    private suspend fun handleSlot(slot: Slot) {
        // When slot.isPendingDelete() is true the slot goes to handlePendingDelete; otherwise it goes to
        // handlePending.
        if (slot.isPendingDelete()) {
            handlePendingDelete(slot)
        } else {
            handlePending(slot)
        }
    }

    private suspend fun handlePending(slot: Slot) {
        // A new synchronizer is built for each slot, with KEEP_LOCAL as its resolution.
        CloudSaveSlotSynchronizer(
            callerGuid,
            slot.slotId,
            userAgent,
            netflixSdk,
            databaseManager,
            CloudSaveResolution.KEEP_LOCAL,
            cloudSaveCl
        ).resolveConflict()
    }

    private suspend fun handlePendingDelete(slot: Slot) {
        Log.JSONException(
            TAG,
            "handling pending delete case"
        )
        // deleteOnline gets this class's TAG and the whole slot, not only its id.
        ParseError(
            callerGuid,
            slot.slotId,
            userAgent,
            netflixSdk,
            databaseManager,
            cloudSaveCl
        ).deleteOnline(TAG, slot)
    }
}
