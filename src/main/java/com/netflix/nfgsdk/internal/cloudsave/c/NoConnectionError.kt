/*
 * Resolves a conflicted cloud-save slot for one caller and slot id according to the chosen
 * CloudSaveResolution. It builds on the NetworkError base, which provides databaseManager,
 * getResponse, uploadSlot and failureResult. resolveConflict is the entry point: it moves to the
 * IO dispatcher, runs runResolution, and turns any non-cancellation exception into a failure
 * result. KEEP_REMOTE keeps only the REMOTE row and answers with its snapshot id. Every other
 * resolution rebuilds a LOCAL slot from the conflict or local row and stores it. It then uploads
 * that slot, runs a pending delete, or, when offline, answers with the slot's snapshot id.
 */
package com.netflix.nfgsdk.internal.cloudsave.c

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.a.CloudSaveLogger
import com.netflix.nfgsdk.internal.cloudsave.db.ParseError.CONFLICT
import com.netflix.nfgsdk.internal.cloudsave.db.ParseError.LOCAL
import com.netflix.nfgsdk.internal.cloudsave.db.ParseError.REMOTE
import com.netflix.nfgsdk.internal.cloudsave.db.Request
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.values
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * reqUuid defaults to a fresh request id. It is stamped on the rebuilt local slot and passed to
 * failureResult.
 */
internal class CloudSaveSlotSynchronizer(
    callerGuid: String,
    reqSlotId: String,
    userAgent: UserAgent,
    netflixSdk: values,
    databaseManager: com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError,
    private val resolution: CloudSaveResolution,
    private val cloudSaveCl: CloudSaveLogger,
    private val reqUuid: String = CloudSaveHelper.newRequestUuid()
) : NetworkError(callerGuid, reqSlotId, userAgent, netflixSdk, databaseManager) {

    /**
     * Routes the base class's result building through resolveStatus, so the request argument is
     * not used and a ResolveConflictResult is produced; the casts below rely on this.
     */
    override fun buildResult(
        status: CloudSaveStatus,
        slotId: String?,
        message: String?,
        request: Request?,
        errorDescription: String?
    ): CloudSave.CallbackResult = resolveStatus(status, slotId, message, errorDescription)

    suspend fun runResolution(): CloudSave.ResolveConflictResult =
        if (CloudSaveResolution.KEEP_REMOTE == resolution) {
            // Clears the slot's rows in states other than REMOTE before the remote row is read, so
            // the answer comes from the remote copy.
            databaseManager.deleteByStateNot(callerGuid, reqSlotId, REMOTE.ordinal)
            val remoteSlot = databaseManager.getSlot(callerGuid, reqSlotId, REMOTE.ordinal)
            // With no remote row, this still reports OK, with a null slot id.
            resolveWithSlotId(remoteSlot?.lastSnapshotId)
        } else {
            val slot = resolveLocalSlot()
            // When neither a conflict row nor a local row exists, the result is OK with a null
            // slot id, and nothing is stored or uploaded.
            if (slot == null) {
                resolveWithSlotId(null)
            } else {
                // The slot is stored before the connectivity check, so it is saved whether or not
                // an upload follows.
                storeLocalSlot(slot)
                val offline = CloudSaveHelper.isOffline(netflixSdk.NoConnectionError().NoConnectionError())
                // When online, the result depends on slot.isPendingDelete(): false returns the
                // upload's result, true runs a pending delete and reports that delete's
                // status.
                if (!offline) {
                    if (!slot.isPendingDelete()) {
                        val result = uploadSlot(TAG, slot)
                        CloudSaveHelper.logSlotSummary(callerGuid, databaseManager)
                        result as CloudSave.ResolveConflictResult
                    } else {
                        Log.JSONException(TAG, "doing pending delete for local resolve case")
                        val result = pendingDelete(slot)
                        Log.JSONException(TAG, "previousUpload result ${result.status}")
                        resolveStatus(result.status, reqSlotId, null, result.errorDescription)
                    }
                } else {
                    resolveWithSlotId(slot.lastSnapshotId)
                }
            }
        }

    /**
     * Runs on the IO dispatcher; any Exception from the resolution other than cancellation is caught
     * and turned into a result instead of propagating, including a failed cast below.
     */
    suspend fun resolveConflict(): CloudSave.ResolveConflictResult = withContext(Dispatchers.IO) {
        logResolution(resolution)
        val result = try {
            runResolution()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled coroutine is not reported as a failed
            // resolution.
            throw e
        } catch (e: Exception) {
            failureResult(TAG, reqUuid, cloudSaveCl.gamePlaySessionId(), e)
        }
        result as CloudSave.ResolveConflictResult
    }

    // Prefers a conflicting slot over a local one and rebuilds it as a local slot for this request.
    private suspend fun resolveLocalSlot(): Slot? {
        val slot = databaseManager.getSlot(callerGuid, reqSlotId, CONFLICT.ordinal)
            ?: databaseManager.getSlot(callerGuid, reqSlotId, LOCAL.ordinal)
            ?: return null
        // Only the content is carried over from the found row; the state is forced to LOCAL and
        // reqUuid is attached.
        return Slot(callerGuid, reqSlotId, slot.content, LOCAL.ordinal, null, reqUuid, null)
    }

    private suspend fun resolveWithSlotId(slotId: String?): CloudSave.ResolveConflictResult {
        val result = getResponse(CloudSaveStatus.OK, reqSlotId, slotId) as CloudSave.ResolveConflictResult
        CloudSaveHelper.logSlotSummary(callerGuid, databaseManager)
        return result
    }

    private fun resolveStatus(status: CloudSaveStatus, slotId: String?, message: String?, errorDescription: String?): CloudSave.ResolveConflictResult {
        // The incoming status passes through checkedStatus with the caller guid and the current
        // profile guid; the checked status is both logged and returned.
        val cloudSaveStatus = CloudSaveHelper.checkedStatus(status, slotId, callerGuid, userAgent.getCurrentProfileGuid())
        cloudSaveCl.logClResolveResponse(resolution, slotId, message, cloudSaveStatus.name)
        return CloudSave.ResolveConflictResult(cloudSaveStatus, errorDescription)
    }

    private fun logResolution(resolution: CloudSaveResolution) {
        Log.JSONException(TAG, "${callerGuid}, slotId: ${reqSlotId}, data: ${resolution.name}")
    }

    private suspend fun pendingDelete(slot: Slot): CloudSave.DeleteSlotResult {
        // The delete runs through a separate ParseError operation that shares this request's
        // database manager and logger.
        val operation = ParseError(callerGuid, reqSlotId, userAgent, netflixSdk, databaseManager, cloudSaveCl)
        return operation.deleteOnline(TAG, slot)
    }

    companion object {
        private const val TAG = "nf_cloudsave_OperationResolveConflict"
    }
}
