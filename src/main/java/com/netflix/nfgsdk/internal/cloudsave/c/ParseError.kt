/*
 * Deletes one cloud-save slot for a caller. deleteSlot first logs, then replaces the caller's
 * stored rows for the slot with a LOCAL delete marker tagged with reqUuid. Unless the context
 * check reports offline, it then sends the delete through deleteOnline and reconciles the stored
 * rows in handleDeleteResult according to the returned status. Every outcome, including a caught
 * exception mapped by errorResult, ends in buildDeleteResult. That method checks the status
 * against the current profile, logs the write response and wraps the status, an optional conflict
 * slot and an optional error text.
 */
package com.netflix.nfgsdk.internal.cloudsave.c

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.values
import com.netflix.nfgsdk.internal.cloudsave.a.CloudSaveLogger
import com.netflix.nfgsdk.internal.cloudsave.d.MutateSlotResponse
import com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * reqUuid is evaluated once per instance, so every marker row this instance writes shares it, and
 * handleDeleteResult finds that row again by the UUID the response echoes back.
 */
public class ParseError(
    private val callerGuid: String,
    private val reqSlotId: String,
    private val userAgent: UserAgent,
    private val netflixSdk: values,
    private val databaseManager: NoConnectionError,
    private val cloudSaveCl: CloudSaveLogger,
    private val reqUuid: String = CloudSaveHelper.newRequestUuid(),
) {
    companion object

    /**
     * syncSlots runs outside the try block, so an exception thrown there propagates to the caller
     * instead of becoming an errorResult.
     */
    public suspend fun deleteSlot(): CloudSave.DeleteSlotResult = withContext(Dispatchers.IO) {
        syncSlots()
        try {
            deleteSlotAndRespond()
        } catch (e: Exception) {
            errorResult(e)
        }
    }

    private suspend fun syncSlots() {
        val reqGuid = "nf_cloudsave_OperationDeleteSlot"
        val reqMsgStr = callerGuid + ", " + "slotId: " + reqSlotId
        Log.JSONException(reqGuid, reqMsgStr)
        val profileGuid = callerGuid
        CloudSaveHelper.logSlotSummary(profileGuid, databaseManager)
    }

    private suspend fun deleteSlotAndRespond(): CloudSave.DeleteSlotResult {
        // The last REMOTE snapshot id is read before anything is changed, so the marker records
        // which remote version the delete targets.
        val remoteId =
            databaseManager.getLastSnapshotId(
                callerGuid,
                reqSlotId,
                com.netflix.nfgsdk.internal.cloudsave.db.ParseError.REMOTE.ordinal,
            )

        // The marker is built from the LOCAL state ordinal, the snapshot id just read and reqUuid;
        // its two nulls leave those fields empty.
        val updatedSlot = Slot(
            callerGuid,
            reqSlotId,
            null,
            com.netflix.nfgsdk.internal.cloudsave.db.ParseError.LOCAL.ordinal,
            remoteId,
            reqUuid,
            null,
        )

        // The marker is stored before any network call, so an offline delete is still recorded
        // locally.
        storeDeleteSlot(updatedSlot)
        val ctx = netflixSdk.NoConnectionError().NoConnectionError()

        // Depending on the context check, the delete is sent to the server or only kept locally
        if (!CloudSaveHelper.isOffline(ctx)) {
            val reqGuid = "nf_cloudsave_OperationDeleteSlot"
            return deleteOnline(reqGuid, updatedSlot)
        }
        // On the offline path the LOCAL marker is left in place and the caller gets OK with no
        // conflict slot.
        val status = CloudSaveStatus.OK
        val slotId = reqSlotId
        val defaultNameRet = buildDeleteResult(status, slotId, null, null)
        CloudSaveHelper.logSlotSummary(callerGuid, databaseManager)
        return defaultNameRet
    }

    public suspend fun deleteOnline(
        requestId: String,
        slot: Slot,
    ): CloudSave.DeleteSlotResult {

        // The remote id is read again here rather than taken from slot, and the request uses
        // reqSlotId, while the log line shows slot.slotId.
        val remoteId =
            databaseManager.getLastSnapshotId(
                callerGuid,
                reqSlotId,
                com.netflix.nfgsdk.internal.cloudsave.db.ParseError.REMOTE.ordinal,
            )

        val reqMsgStr = "handleOnlineDeleteRequest " +
                "${slot.slotId}, $remoteId"
        Log.JSONException(requestId, reqMsgStr)

        // The !! throws if the slot has no requestUuid. Markers from deleteSlotAndRespond carry
        // reqUuid, and an exception raised under deleteSlot's try becomes an errorResult.
        val slotUuid = slot.requestUuid!!
        val retval =
            com.netflix.nfgsdk.internal.cloudsave.d.NoConnectionError(
                reqSlotId, remoteId,
                slotUuid,
                userAgent, slot.profileGuid,
            ).delete()


        // The MutateSlotResponse supplies slotId, requestUuid, responseStatus and
        // errorDescription, which handleDeleteResult reads.
        return handleDeleteResult(slot, retval)
    }

    private suspend fun storeDeleteSlot(slot: Slot) {
        // This runs with the REMOTE ordinal before the insert, so the removal happens before the
        // new marker exists and cannot remove it.
        databaseManager.deleteByStateNot(
            callerGuid,
            reqSlotId,
            com.netflix.nfgsdk.internal.cloudsave.db.ParseError.REMOTE.ordinal,
        )
        databaseManager.insert(slot)
    }

    private suspend fun handleDeleteResult(
        slot: Slot,
        retval: MutateSlotResponse,
    ): CloudSave.DeleteSlotResult {
        // The marker is looked up by the UUID the server echoed. If it is missing, the result is
        // ERROR_NETWORK and the database is left untouched.
        val updatedSlot =
            databaseManager.getSlotByRequestUuid(callerGuid, retval.slotId, retval.requestUuid)
        var delRetval: CloudSave.DeleteSlotResult

        if (updatedSlot == null) {
            delRetval = buildDeleteResult(
                CloudSaveStatus.ERROR_NETWORK, retval.slotId, null,
                null,
            )
            return delRetval
        }
        // Statuses that pass this check return early. They skip both the database updates and the
        // trailing CloudSaveHelper.logSlotSummary call.
        if (CloudSaveHelper.isNetworkError(retval.responseStatus)) {
            delRetval = buildDeleteResult(
                cloudSaveStatus = retval.responseStatus,
                retval.slotId, null,
                null,
            )

            return delRetval
        }

        // Every branch below calls databaseManager.deleteByRequestUuid with retval.requestUuid.
        // Only OK and the validation or unknown-slot cases also touch the REMOTE entry.
        when (retval.responseStatus) {
            // A confirmed delete removes both the marker and the REMOTE row, so neither copy of
            // the slot is left from this request.
            CloudSaveStatus.OK -> {
                databaseManager.deleteByRequestUuid(callerGuid, reqSlotId, retval.requestUuid)
                databaseManager.deleteByState(
                    callerGuid,
                    reqSlotId,
                    com.netflix.nfgsdk.internal.cloudsave.db.ParseError.REMOTE.ordinal,
                )
                delRetval = buildDeleteResult(
                    CloudSaveStatus.OK,
                    retval.slotId, null, null,
                )
            }

            // This is the only branch that returns a Request, so the caller gets a fresh slot
            // built from it. It reports reqSlotId rather than retval.slotId.
            CloudSaveStatus.SLOT_CONFLICT -> {
                // The marker is replaced by a conflict slot derived from the original request
                // slot, and a REMOTE row is inserted from the response. readSlotTuple then reads
                // both back as the Request that buildDeleteResult converts.
                databaseManager.deleteByRequestUuid(callerGuid, reqSlotId, retval.requestUuid)
                val freshSlot =
                    CloudSaveHelper.toConflictSlot(
                        callerGuid,
                        slot,
                    )
                databaseManager.insert(freshSlot)
                val remoteSlot = CloudSaveHelper.toRemoteSlot(callerGuid, retval)
                databaseManager.insert(remoteSlot)
                val request = CloudSaveHelper.readSlotTuple(callerGuid, reqSlotId, databaseManager)
                delRetval = buildDeleteResult(
                    cloudSaveStatus = retval.responseStatus,
                    reqSlotId, request,
                    null,
                )
            }

            // These statuses pass retval.errorDescription through as the cdn field of the
            // result.
            CloudSaveStatus.ERROR_VALIDATION, CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID -> {
                databaseManager.deleteByRequestUuid(callerGuid, reqSlotId, retval.requestUuid)
                databaseManager.deleteByState(
                    callerGuid,
                    reqSlotId,
                    com.netflix.nfgsdk.internal.cloudsave.db.ParseError.REMOTE.ordinal,
                )
                delRetval = buildDeleteResult(
                    cloudSaveStatus = retval.responseStatus,
                    retval.slotId, null,
                    retval.errorDescription,
                )
            }

            // This branch and the else branch do the same thing. Only the marker is removed, so
            // the REMOTE row stays as it was.
            CloudSaveStatus.ERROR_INTERNAL -> {
                databaseManager.deleteByRequestUuid(callerGuid, reqSlotId, retval.requestUuid)
                val status = retval.responseStatus
                val slotId = reqSlotId
                delRetval = buildDeleteResult(status, slotId, null, null)
            }

            else -> {
                databaseManager.deleteByRequestUuid(callerGuid, reqSlotId, retval.requestUuid)
                val status = retval.responseStatus
                val slotId = reqSlotId
                delRetval = buildDeleteResult(status, slotId, null, null)
            }
        }
        CloudSaveHelper.logSlotSummary(callerGuid, databaseManager)
        return delRetval
    }

    // Reports the outcome and builds the result handed back to the caller
    private fun buildDeleteResult(
        cloudSaveStatus: CloudSaveStatus,
        status: String,
        request: com.netflix.nfgsdk.internal.cloudsave.db.Request?,
        cdn: String?,
    ): CloudSave.DeleteSlotResult {

        // The parameter named status carries a slot id. For example, the offline path passes (OK,
        // reqSlotId, null, null) and gets back DeleteSlotResult(checked status, null, null).
        val retStatus = CloudSaveHelper.checkedStatus(
            cloudSaveStatus, status, callerGuid,
            userAgent.getCurrentProfileGuid(),
        )
        // The log uses reqSlotId even when the result was built from retval.slotId, and its
        // snapshot id is present only when a Request was given.
        cloudSaveCl.logClWriteResponse(
            CloudSaveWriteType.deleteSlot,
            reqSlotId,
            request?.remote?.lastSnapshotId, retStatus.name,
        )
        // Without a Request there is no slot to return, so only the status and the cdn text are
        // passed on.
        if (request == null) {
            val logTxt = "sendResponse: status: ${retStatus.name}"
            Log.JSONException("nf_cloudsave_OperationDeleteSlot", logTxt)
            return CloudSave.DeleteSlotResult(retStatus, null, cdn)
        }
        CloudSaveHelper.logSlotTuple("nf_cloudsave_OperationDeleteSlot", retStatus, request)
        // With a Request, the tuple is logged and converted into the slot placed in the result.
        val freshSlot = CloudSaveHelper.toConflictResolution(request)

        return CloudSave.DeleteSlotResult(retStatus, freshSlot, cdn)
    }

    private fun errorResult(e: Exception): CloudSave.DeleteSlotResult {
        // statusOf maps the exception to a status. That status is logged with the game session id,
        // and the result is built for reqSlotId with no slot and no cdn text.
        val retStatus = CloudSaveHelper.statusOf(e)
        CloudSaveHelper.logException(e.message, retStatus, cloudSaveCl.gamePlaySessionId(), e)
        return buildDeleteResult(retStatus, reqSlotId, null, null)
    }
}
