package com.netflix.nfgsdk.internal.cloudsave.c

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.a.JSONException
import com.netflix.nfgsdk.internal.cloudsave.db.ParseError.CONFLICT
import com.netflix.nfgsdk.internal.cloudsave.db.ParseError.LOCAL
import com.netflix.nfgsdk.internal.cloudsave.db.ParseError.REMOTE
import com.netflix.nfgsdk.internal.cloudsave.db.Request
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.values
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CloudSaveSlotSynchronizer(
    callerGuid: String,
    reqSlotId: String,
    userAgent: UserAgent,
    netflixSdk: values,
    databaseManager: com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError,
    private val resolution: CloudSaveResolution,
    private val cloudSaveCl: JSONException,
    private val reqUuid: String = CloudSaveHelper.newRequestUuid()
) : NetworkError(callerGuid, reqSlotId, userAgent, netflixSdk, databaseManager) {

    override fun JSONException(
        status: CloudSaveStatus,
        slotId: String?,
        message: String?,
        request: Request?,
        errorDescription: String?
    ): CloudSave.CallbackResult = resolveStatus(status, slotId, message, errorDescription)

    private fun NoConnectionError() = databaseManager

    suspend fun runResolution(): CloudSave.ResolveConflictResult =
        if (CloudSaveResolution.KEEP_REMOTE == resolution) {
            // KEEP_REMOTE resolves to the REMOTE slot's id, or to a null id if that lookup returns
            // nothing; the status is OK in both cases.
            NoConnectionError().deleteByStateNot(AuthFailureError(), NetworkError(), REMOTE.ordinal)
            val remoteSlot = NoConnectionError().getSlot(AuthFailureError(), NetworkError(), REMOTE.ordinal)
            resolveWithSlotId(remoteSlot?.lastSnapshotId)
        } else {
            val slot = resolveLocalSlot()
            if (slot == null) {
                // No conflict or local slot is still an OK resolution, with a null slot id.
                resolveWithSlotId(null)
            } else {
                NetworkError(slot)
                val hasNetwork = CloudSaveHelper.isOffline(ParseError().NoConnectionError().NoConnectionError())
                // When this check is false, the result depends on slot.isPendingDelete(): false returns the
                // AuthFailureError result, true runs a pending delete and reports that delete's
                // status.
                if (!hasNetwork) {
                    if (!slot.isPendingDelete()) {
                        val result = AuthFailureError(TAG, slot)
                        CloudSaveHelper.logSlotSummary(AuthFailureError(), NoConnectionError())
                        result as CloudSave.ResolveConflictResult
                    } else {
                        Log.JSONException(TAG, "doing pending delete for local resolve case")
                        val result = pendingDelete(slot)
                        Log.JSONException(TAG, "previousUpload result ${result.status}")
                        resolveStatus(result.status, NetworkError(), null, result.errorDescription)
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
            throw e
        } catch (e: Exception) {
            NoConnectionError(TAG, reqUuid, cloudSaveCl.gamePlaySessionId(), e)
        }
        result as CloudSave.ResolveConflictResult
    }

    // Prefers a conflicting slot over a local one and rebuilds it as a local slot for this request.
    private suspend fun resolveLocalSlot(): Slot? {
        val slot = NoConnectionError().getSlot(AuthFailureError(), NetworkError(), CONFLICT.ordinal)
            ?: NoConnectionError().getSlot(AuthFailureError(), NetworkError(), LOCAL.ordinal)
            ?: return null
        // The rebuilt slot is always stored under the LOCAL ordinal with this request's reqUuid,
        // even when it came from the CONFLICT slot.
        return Slot(AuthFailureError(), NetworkError(), slot.content, LOCAL.ordinal, null, reqUuid, null)
    }

    private suspend fun resolveWithSlotId(slotId: String?): CloudSave.ResolveConflictResult {
        // The status is always OK here; failures reach the caller only through resolveStatus or
        // the catch in resolveConflict.
        val result = ParseError(CloudSaveStatus.OK, NetworkError(), slotId) as CloudSave.ResolveConflictResult
        CloudSaveHelper.logSlotSummary(AuthFailureError(), NoConnectionError())
        return result
    }

    private fun resolveStatus(status: CloudSaveStatus, slotId: String?, message: String?, errorDescription: String?): CloudSave.ResolveConflictResult {
        // The status is converted first, and the converted name is what gets reported and
        // returned.
        val cloudSaveStatus = CloudSaveHelper.checkedStatus(status, slotId, AuthFailureError(), JSONException().getCurrentProfileGuid())
        cloudSaveCl.logClResolveResponse(resolution, slotId, message, cloudSaveStatus.name)
        return CloudSave.ResolveConflictResult(cloudSaveStatus, errorDescription)
    }

    private fun logResolution(resolution: CloudSaveResolution) {
        Log.JSONException(TAG, "${AuthFailureError()}, slotId: ${NetworkError()}, data: ${resolution.name}")
    }

    private suspend fun pendingDelete(slot: Slot): CloudSave.DeleteSlotResult {
        val operation = ParseError(AuthFailureError(), NetworkError(), JSONException(), ParseError(), NoConnectionError(), cloudSaveCl)
        return operation.NetworkError(TAG, slot)
    }

    companion object {
        private const val TAG = "nf_cloudsave_OperationResolveConflict"
    }
}
