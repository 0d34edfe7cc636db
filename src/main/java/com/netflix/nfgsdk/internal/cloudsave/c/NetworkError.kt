/*
 * Uploads one caller's cloud-save slot and makes the local database match the server's reply. The
 * subclass supplies buildResult, and every outcome goes through getResponse into it.
 * buildLocalSlot and storeLocalSlot must record the pending row before uploadSlot runs, because
 * handleSaveResponse looks that row up by requestUuid and reports ERROR_NETWORK if it is missing.
 * failureResult handles thrown exceptions instead of a response. Every database call is keyed by
 * the callerGuid and reqSlotId given to the constructor.
 */
package com.netflix.nfgsdk.internal.cloudsave.c

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.d.MutateSlotResponse
import com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError
import com.netflix.nfgsdk.internal.cloudsave.db.ParseError
import com.netflix.nfgsdk.internal.cloudsave.db.Request
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.values
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Subclasses decide only how results are shaped; the queries and their keys are fixed here.
 */
abstract class NetworkError(
    protected val callerGuid: String,
    protected val reqSlotId: String,
    protected val userAgent: UserAgent,
    protected val netflixSdk: values,
    protected val databaseManager: NoConnectionError
) {
    /**
     * deleteByStateNot runs before insert, so it cannot remove the slot being stored.
     */
    suspend fun storeLocalSlot(slot: Slot) {
        databaseManager.deleteByStateNot(callerGuid, reqSlotId, ParseError.REMOTE.ordinal)
        databaseManager.insert(slot)
        CloudSaveHelper.logSlotSummary(callerGuid, databaseManager)
    }

    /**
     * The content is the Base64 form of slotInfo, and the row is marked LOCAL. It carries reqUuid
     * so that handleSaveResponse can find it again.
     */
    fun buildLocalSlot(slotInfo: SlotInfo, reqUuid: String): Slot {
        val content = CloudSaveHelper.toBase64(slotInfo)
        return Slot(
            callerGuid,
            reqSlotId,
            content,
            ParseError.LOCAL.ordinal,
            null,
            reqUuid,
            null
        )
    }

    /**
     * Turns a status, ids, an optional conflict Request and optional error text into the
     * subclass's callback result.
     */
    abstract fun buildResult(status: CloudSaveStatus, slotId: String?, snapshotId: String?,
                           request: Request? = null, nr_content: String? = null): CloudSave.CallbackResult

    fun getResponse(status: CloudSaveStatus, slotId: String, snapshotId: String?,
                    request: Request? = null, nr_content: String? = null): CloudSave.CallbackResult =
        buildResult(status, slotId, snapshotId, request, nr_content)

    suspend fun uploadSlot(tag: String, slot: Slot): CloudSave.CallbackResult {
        // The snapshot id comes from the REMOTE row and is sent with the save request.
        val snapshotId = databaseManager.getLastSnapshotId(callerGuid, reqSlotId, ParseError.REMOTE.ordinal)
        val length = 10
        // Only up to ten characters are logged, and coerceAtMost keeps substring in range. For
        // example, four-character content gives substring(0, 4).
        val nr_content = slot.content?.substring(0, slot.content!!.length.coerceAtMost(length))
        Log.JSONException(tag, "slotId: $slot, snapshotId:$snapshotId, content: $nr_content")
        // Unlike the log line, this needs slot.content and slot.requestUuid to be non-null, or
        // `!!` throws NullPointerException.
        val saveRequest = com.netflix.nfgsdk.internal.cloudsave.d.ParseError(
            reqSlotId,
            snapshotId,
            slot.content!!,
            slot.requestUuid!!,
            userAgent,
            slot.profileGuid,
        )
        // The response from save() decides every database change below.
        return handleSaveResponse(slot, saveRequest.save())
    }

    private suspend fun handleSaveResponse(
        slot: Slot,
        response: MutateSlotResponse,
    ): CloudSave.CallbackResult {
        val storedSlot: Slot? = databaseManager.getSlotByRequestUuid(
            callerGuid, response.slotId, response.requestUuid
        )
        // If no row has the response's requestUuid, for example because failureResult removed it,
        // ERROR_NETWORK is returned and nothing is changed.
        if (storedSlot == null) {
            return getResponse(CloudSaveStatus.ERROR_NETWORK, response.slotId, response.currentSnapshotId)
        }
        // Network-error statuses are passed through unchanged, and the pending local row stays in
        // the database.
        return if (CloudSaveHelper.isNetworkError(response.responseStatus)) {
            getResponse(response.responseStatus, response.slotId, response.currentSnapshotId)
        } else {
            when (response.responseStatus) {
                CloudSaveStatus.OK -> {
                    // The pending row is replaced by a REMOTE row built from the response, and the
                    // server's currentSnapshotId is returned.
                    databaseManager.deleteByRequestUuid(callerGuid, reqSlotId, response.requestUuid)
                    val remoteSlot = CloudSaveHelper.toRemoteSlot(callerGuid, response)
                    databaseManager.insert(remoteSlot)
                    getResponse(CloudSaveStatus.OK, response.slotId, response.currentSnapshotId)
                }

                // Both the local and the returned version are written before slotTuple is read, so
                // the response sees both.
                CloudSaveStatus.SLOT_CONFLICT -> {
                    // The pending row is stored again as a conflict copy of the uploaded slot. The
                    // result uses reqSlotId instead of response.slotId.
                    databaseManager.deleteByRequestUuid(callerGuid, reqSlotId, response.requestUuid)
                    val conflictSlot = CloudSaveHelper.toConflictSlot(callerGuid, slot)

                    databaseManager.insert(conflictSlot)
                    val remoteSlot = CloudSaveHelper.toRemoteSlot(callerGuid, response)

                    databaseManager.insert(remoteSlot)
                    val slotTuple = CloudSaveHelper.readSlotTuple(callerGuid, reqSlotId, databaseManager)

                    getResponse(
                        response.responseStatus, reqSlotId, slotTuple.remote?.lastSnapshotId, slotTuple
                    )
                }

                // Only these statuses also pass REMOTE to deleteByState and return
                // response.errorDescription as content.
                CloudSaveStatus.ERROR_SIZE_LIMIT_EXCEEDED,
                CloudSaveStatus.ERROR_SLOT_LIMIT_EXCEEDED,
                CloudSaveStatus.ERROR_VALIDATION,
                CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID -> {
                    // The pending row is removed here.
                    databaseManager.deleteByRequestUuid(callerGuid, reqSlotId, response.requestUuid)
                    databaseManager.deleteByState(callerGuid, reqSlotId, ParseError.REMOTE.ordinal)
                    getResponse(response.responseStatus, response.slotId, response.currentSnapshotId, null, response.errorDescription)
                }

                // The pending row is dropped, and the REMOTE row is left in place.
                CloudSaveStatus.ERROR_INTERNAL -> {
                    databaseManager.deleteByRequestUuid(callerGuid, reqSlotId, response.requestUuid)
                    getResponse(
                        response.responseStatus,
                        reqSlotId,
                        response.currentSnapshotId

                    )
                }

                else -> {
                    // Any status not matched above is reported as ERROR_UNKNOWN after the pending
                    // row is removed.
                    databaseManager.deleteByRequestUuid(callerGuid, reqSlotId, response.requestUuid)
                    getResponse(
                        CloudSaveStatus.ERROR_UNKNOWN, reqSlotId,
                        response.currentSnapshotId
                    )
                }
            }
        }
    }

    suspend fun failureResult(tag: String, requestUuid: String, sessionId: String?, e: Exception): CloudSave.CallbackResult {
        // The delete is launched in a new IO scope and not awaited, so the result may be returned
        // before the row is gone.
        CoroutineScope(Dispatchers.IO).launch {
            databaseManager.deleteByRequestUuid(callerGuid, reqSlotId, requestUuid)
        }
        // statusOf chooses the reported status from the exception. No snapshot id is returned on
        // failure.
        val status = CloudSaveHelper.statusOf(e)
        CloudSaveHelper.logException(e.message, status, sessionId, e)
        return getResponse(status, reqSlotId, null)
    }
}
