/*
 * Saves one slot for the caller: it rejects a slot without data bytes, stores a local slot record
 * built with the request UUID, then either answers OK while offline or uploads that record through
 * the inherited upload path. Results built here go through buildSaveResult, which adjusts the
 * status using the caller and current profile, logs the write, and adds a conflict resolution only
 * when a stored request is passed. Any exception becomes a failure result carrying the request
 * UUID and play session id.
 */
package com.netflix.nfgsdk.internal.cloudsave.c

import android.content.Context

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.ConflictResolution
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.values

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * SaveSlot request worker
 */
class Request(
    callerGuid: String,
    reqSlotId: String,
    userAgent: UserAgent,
    netflixSdk: values,
    databaseManager: com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError,
    private val slotInfo: SlotInfo,
    private val cloudSaveCl: com.netflix.nfgsdk.internal.cloudsave.a.CloudSaveLogger,
    private val reqUuid: String = CloudSaveHelper.newRequestUuid()
) : NetworkError(
    callerGuid, reqSlotId, userAgent, netflixSdk, databaseManager
) {
    /**
     * Runs on the IO dispatcher, since it writes the local database and may upload.
     */
    suspend fun saveSlot(): CloudSave.SaveSlotResult = withContext(Dispatchers.IO) {
        try {
            // Only null is rejected; a zero-length array passes on and is stored. A rejected
            // request writes no slot.
            if (slotInfo.dataBytes == null) {
                val opResult = buildSaveResult(
                    CloudSaveStatus.ERROR_VALIDATION,
                    reqSlotId,
                    null,
                    null,
                    "data bytes empty"
                )
                return@withContext opResult
            }
            val newSlot: Slot = buildLocalSlot(slotInfo, reqUuid)
            // The slot is stored before the connectivity check, so an offline save still keeps its
            // data locally.
            storeLocalSlot(newSlot)

            val context: Context = netflixSdk.gameAppContext.applicationContext
            // When this check holds, the slot stays stored locally and OK is answered right away
            if (CloudSaveHelper.isOffline(context)) {
                val opResult = buildResult(CloudSaveStatus.OK, reqSlotId, null) as CloudSave.SaveSlotResult
                CloudSaveHelper.logSlotSummary(callerGuid, databaseManager)
                return@withContext opResult
            } else {
                val opResult = uploadSlot(
                    "nf_cloudsave_OperationSaveSlot",
                    newSlot
                )
                CloudSaveHelper.logSlotSummary(callerGuid, databaseManager)
                return@withContext opResult as CloudSave.SaveSlotResult
            }
        } catch (e: Exception) {
            // The catch covers both storing and uploading, so a database failure also yields a
            // result instead of throwing.
            val opResult = this@Request.failureResult(
                "nf_cloudsave_OperationSaveSlot",
                reqUuid,
                cloudSaveCl.gamePlaySessionId(),
                e
            )
            opResult as CloudSave.SaveSlotResult
        }
    }

    /**
     * Sends the base class's result building to the save-specific form, so results built through
     * it are SaveSlotResult and the casts to that type hold.
     */
    override fun buildResult(
        status: CloudSaveStatus,
        slotId: String?,
        errorDetail: String?,
        request: com.netflix.nfgsdk.internal.cloudsave.db.Request?,
        errorMsg: String?
    ): CloudSave.CallbackResult {
        return buildSaveResult(status, slotId, errorDetail, request, errorMsg)
    }

    fun buildSaveResult(
        status: CloudSaveStatus,
        slotId: String?,
        errorDetail: String?,
        request: com.netflix.nfgsdk.internal.cloudsave.db.Request?,
        errorMsg: String?
    ): CloudSave.SaveSlotResult {
        // The logged and returned status is the one checkedStatus gives back, which may differ
        // from the status passed in.
        val newStatus = CloudSaveHelper.checkedStatus(status, slotId, callerGuid, userAgent.currentProfileGuid)
        cloudSaveCl.logClWriteResponse(CloudSaveWriteType.saveSlot, reqSlotId, errorDetail, newStatus.name)
        if (request == null) {
            Log.JSONException("nf_cloudsave_OperationSaveSlot", "sendResponse: status: " + newStatus.name)
            return CloudSave.SaveSlotResult(newStatus, null, errorMsg)
        }
        CloudSaveHelper.logSlotTuple("nf_cloudsave_OperationSaveSlot", newStatus, request)
        // With a stored request, its data becomes the conflict resolution handed back to the
        // caller.
        val resolution: ConflictResolution = CloudSaveHelper.toConflictResolution(request)
        return CloudSave.SaveSlotResult(newStatus, resolution, errorMsg)
    }
}
