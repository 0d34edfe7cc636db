/*
 * Reads one cloud save slot for a profile and turns the stored local and remote copies into a
 * ReadSlotResult. readSlot runs on the IO dispatcher. When online it runs CloudSaveSync.syncSlot,
 * then fetches the remote slot and updates the database before building the result; when offline
 * it builds the result from the database alone. buildResult reads the local/remote pair and
 * adjusts the status, then finishRead applies a profile-switch check, logs the outcome and picks
 * between a conflict result and a single-slot result. An exception on the online path is mapped to
 * a status by handleFailure, which reports an empty slot pair.
 */
package com.netflix.nfgsdk.internal.cloudsave.c

import android.content.Context

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.ExtendedSlotInfo
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.a.CloudSaveLogger
import com.netflix.nfgsdk.internal.cloudsave.d.NetworkError as RemoteSlotRequest
import com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError as DatabaseManager
import com.netflix.nfgsdk.internal.cloudsave.db.ParseError as SlotOrigin
import com.netflix.nfgsdk.internal.cloudsave.db.Request as SlotPair
import com.netflix.nfgsdk.internal.values as NetflixSdk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads a cloud save slot for the caller's profile and reports its status. */
internal class ReadSlotOperation(
    private val callerGuid: String,
    private val reqSlotId: String,
    private val userAgent: UserAgent,
    private val netflixSdk: NetflixSdk,
    private val databaseManager: DatabaseManager,
    private val cloudSaveCl: CloudSaveLogger,
) {

    /**
     * Every branch leaves the withContext block through a labeled return, so database and network
     * work all run on Dispatchers.IO.
     */
    suspend fun readSlot(): CloudSave.ReadSlotResult = withContext(Dispatchers.IO) {
        syncDatabase()

        val context: Context = netflixSdk.NoConnectionError().NoConnectionError()
        // When isOffline(context) is true, no remote request or repair is made and the local
        // slots are reported with status OK.
        if (!CloudSaveHelper.isOffline(context)) {
            try {
                val requestPendingRepair = CloudSaveSync(
                    callerGuid,
                    userAgent,
                    netflixSdk,
                    databaseManager,
                    cloudSaveCl,
                )
                // The sync runs before loadSlot's fetch and database writes. An exception from
                // either step is caught below and reported through handleFailure instead of
                // propagating.
                requestPendingRepair.syncSlot(reqSlotId)
                return@withContext loadSlot()
            } catch (e: Exception) {
                return@withContext handleFailure(e)
            }
        } else {
            val result = buildResult(CloudSaveStatus.OK, null)
            CloudSaveHelper.logSlotSummary(callerGuid, databaseManager)
            return@withContext result
        }
    }

    private suspend fun loadSlot(): CloudSave.ReadSlotResult {
        // Builds a remote request for this slot ID and the user agent, then fetches it; its status
        // and error description feed the result.
        val slotRequest = RemoteSlotRequest(reqSlotId, userAgent)
        val response = slotRequest.fetch()
        val cloudSaveStatus = response.responseStatus

        // When isNetworkError(status) holds, the database is left untouched and the result is built
        // from whatever is stored locally.
        if (CloudSaveHelper.isNetworkError(cloudSaveStatus)) {
            // no further action
        } else if (response.base64String != null) {
            // A non-error response that carries content is stored as a remote slot row for the
            // caller.
            databaseManager.insert(CloudSaveHelper.toRemoteSlot(callerGuid, response))
        } else {
            // A non-error response without content removes the caller's remote row for this slot,
            // matching rows by the REMOTE origin's ordinal.
            databaseManager.deleteByState(
                callerGuid,
                reqSlotId,
                SlotOrigin.REMOTE.ordinal,
            )
        }

        // The raw response status is passed in; buildResult may replace it based on what the
        // database now holds.
        val result = buildResult(response.responseStatus, response.errorDescription)
        CloudSaveHelper.logSlotSummary(callerGuid, databaseManager)
        return result
    }

    private suspend fun buildResult(
        status: CloudSaveStatus,
        cloudSaveLogReason: String?,
    ): CloudSave.ReadSlotResult {
        var effectiveStatus = status

        // When both copies are present, the status becomes SLOT_CONFLICT, but the checks below can
        // still overwrite it.
        val currentSlots = CloudSaveHelper.readSlotTuple(callerGuid, reqSlotId, databaseManager)
        if (currentSlots.local != null && currentSlots.remote != null) {
            effectiveStatus = CloudSaveStatus.SLOT_CONFLICT
        }

        val context: Context = netflixSdk.NoConnectionError().NoConnectionError()
        if (
            CloudSaveHelper.isOffline(context) &&
            currentSlots.local == null &&
            currentSlots.remote == null
        ) {
            // When the device is offline and neither copy is stored, the slot is reported as
            // unknown.
            effectiveStatus = CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID
        }

        // Order matters here. A local row with null content overrides every earlier status,
        // including SLOT_CONFLICT. Otherwise, a network error is downgraded to OK when any copy
        // exists. For example, with a network-error status, local content present and no remote
        // row, the status becomes OK.
        if (currentSlots.local != null && currentSlots.local?.content == null) {
            effectiveStatus = CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID
        } else if (
            CloudSaveHelper.isNetworkError(status) &&
            (currentSlots.local != null || currentSlots.remote != null)
        ) {
            effectiveStatus = CloudSaveStatus.OK
        }

        return finishRead(effectiveStatus, currentSlots, cloudSaveLogReason)
    }

    private fun finishRead(
        status: CloudSaveStatus,
        request: SlotPair,
        cloudSaveLogReason: String?,
    ): CloudSave.ReadSlotResult {
        var effectiveStatus = status
        var currentSlots = request

        // The active profile changed while the read was running
        if (callerGuid != userAgent.getCurrentProfileGuid()) {
            effectiveStatus = CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
            currentSlots = SlotPair(null, null)
        }

        CloudSaveHelper.logSlotTuple(
            TAG,
            effectiveStatus,
            currentSlots,
        )

        // The event reports the remote slot's fields first and falls back to
        // the local slot only when that slot or field is null.
        cloudSaveCl.logClReadResponse(
            CloudSaveReadType.readId,
            reqSlotId,
            currentSlots.remote?.lastSnapshotId
                ?: currentSlots.local?.lastSnapshotId,
            effectiveStatus.name,
            currentSlots.remote?.content
                ?: currentSlots.local?.content,
        )

        // With both copies present, ExtendedSlotInfo is left empty and both copies are handed over
        // through toConflictResolution instead.
        if (currentSlots.local != null && currentSlots.remote != null) {
            return CloudSave.ReadSlotResult(
                ExtendedSlotInfo(null, null),
                effectiveStatus,
                CloudSaveHelper.toConflictResolution(currentSlots),
                cloudSaveLogReason,
            )
        } else {
            // Prefers the local slot only when its isPendingDelete() is exactly false, so a
            // null result also falls back to the remote slot.
            val slotState = currentSlots.local
                ?.takeIf { it.isPendingDelete() == false }
                ?: currentSlots.remote

            return CloudSave.ReadSlotResult(
                ExtendedSlotInfo(
                    slotState?.remoteTimestamp,
                    slotState?.content,
                ),
                effectiveStatus,
                null,
                cloudSaveLogReason,
            )
        }
    }

    private suspend fun syncDatabase() {
        // Logs the caller and slot IDs and a slot summary before any sync or fetch happens.
        Log.JSONException(TAG, "$callerGuid, slotId: $reqSlotId")
        CloudSaveHelper.logSlotSummary(callerGuid, databaseManager)
    }

    private fun handleFailure(e: Exception): CloudSave.ReadSlotResult {
        // The mapped status goes to finishRead with an empty pair, so the result carries no slot
        // data. A profile switch can still replace this status.
        val status = CloudSaveHelper.statusOf(e)
        CloudSaveHelper.logException(
            e.message,
            status,
            cloudSaveCl.gamePlaySessionId(),
            e,
        )
        return finishRead(status, SlotPair(null, null), null)
    }

    companion object {
        private const val TAG = "nf_cloudsave_OperationReadSlot"
    }
}
