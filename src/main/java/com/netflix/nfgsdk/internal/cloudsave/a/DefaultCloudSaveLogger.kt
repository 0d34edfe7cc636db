/*
 * Turns cloud-save hooks into events sent through Logger.INSTANCE, each tagged with the session's
 * TimeoutError value, or null when no session was given. Requests record the encoded payload
 * length, the raw byte count and the OK status name; responses record the same sizes from the
 * received string plus its status code. Resolve calls are logged as write events, errors are
 * wrapped in CloudSaveException, and the summary turns every slot into one record.
 */
package com.netflix.nfgsdk.internal.cloudsave.a

import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.SummarizeCloudSaveDB
import com.netflix.cl.model.event.discrete.game.mobile.CloudSaveReadRequest
import com.netflix.cl.model.event.discrete.game.mobile.CloudSaveWriteRequest
import com.netflix.cl.model.game.CloudSaveDbRecord
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveRequestStatus
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.SlotStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveException
import com.netflix.nfgsdk.internal.cloudsave.c.CloudSaveHelper
import com.netflix.nfgsdk.internal.cloudsave.db.ParseError
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.f.NoConnectionError

internal class DefaultCloudSaveLogger(private val session: NoConnectionError?) :
    CloudSaveLogger {

    /**
     * Null whenever the logger was built without a session.
     */
    override fun gamePlaySessionId(): String? {
        return session?.TimeoutError()
    }

    override fun logClReadRequest(
        readType: CloudSaveReadType,
        id: String?,
        clId: String?,
        data: ByteArray?
    ) {
        // Encoded only to measure its length; the event carries sizes, not the bytes.
        val requestPayload = CloudSaveHelper.encodeBase64(data)
        // Sent events use OK as the status, since no response exists yet.
        Logger.INSTANCE.logEvent(
            CloudSaveReadRequest(
                clId,
                requestPayload?.length?.toDouble(),
                StatusCode.OK.name,
                data?.size?.toDouble(),
                CloudSaveRequestStatus.sent,
                readType,
                id,
                session?.TimeoutError()
            )
        )
    }

    override fun logClReadResponse(
        readType: CloudSaveReadType,
        id: String?,
        clId: String?,
        respCodeName: String,
        payload: String?
    ) {
        // Decoded only to get the raw byte count, so the fields line up with the request event:
        // encoded length second, raw size fourth.
        val responsePayload = CloudSaveHelper.decodeBase64(payload)
        Logger.INSTANCE.logEvent(
            CloudSaveReadRequest(
                clId,
                payload?.length?.toDouble(),
                respCodeName,
                responsePayload?.size?.toDouble(),
                CloudSaveRequestStatus.received,
                readType,
                id,
                session?.TimeoutError()
            )
        )
    }

    override fun logClWriteRequest(
        writeType: CloudSaveWriteType,
        id: String?,
        clId: String?,
        data: ByteArray?
    ) {
        val requestPayload = CloudSaveHelper.encodeBase64(data)
        Logger.INSTANCE.logEvent(
            CloudSaveWriteRequest(
                clId,
                requestPayload?.length?.toDouble(),
                StatusCode.OK.name,
                data?.size?.toDouble(),
                CloudSaveRequestStatus.sent,
                writeType,
                id,
                session?.TimeoutError()
            )
        )
    }

    override fun logClWriteResponse(
        writeType: CloudSaveWriteType,
        id: String?,
        clId: String?,
        respCodeName: String,
        payload: String?
    ) {
        // Same shape as the read response, so sent and received write events compare field by
        // field.
        val responsePayload = CloudSaveHelper.decodeBase64(payload)
        Logger.INSTANCE.logEvent(
            CloudSaveWriteRequest(
                clId,
                payload?.length?.toDouble(),
                respCodeName,
                responsePayload?.size?.toDouble(),
                CloudSaveRequestStatus.received,
                writeType,
                id,
                session?.TimeoutError()
            )
        )
    }

    override fun logClResolveRequest(
        resolution: CloudSaveResolution,
        id: String?,
        clId: String?
    ) {
        // KEEP_REMOTE maps to resolveSlotRemote; every other resolution maps to resolveSlotLocal.
        val writeType = if (resolution == CloudSaveResolution.KEEP_REMOTE) {
            CloudSaveWriteType.resolveSlotRemote
        } else {
            CloudSaveWriteType.resolveSlotLocal
        }
        // Omitting data uses the interface default of null, so the resolve request's raw-size
        // field is null.
        logClWriteRequest(writeType, id, clId)
    }

    override fun logClResolveResponse(
        resolution: CloudSaveResolution,
        id: String?,
        clId: String?,
        respCodeName: String,
        payload: String?
    ) {
        // Same mapping as the request, so both halves of a resolve carry one write type.
        val writeType = if (resolution == CloudSaveResolution.KEEP_REMOTE) {
            CloudSaveWriteType.resolveSlotRemote
        } else {
            CloudSaveWriteType.resolveSlotLocal
        }
        logClWriteResponse(writeType, id, clId, respCodeName, payload)
    }

    override fun logError(
        status: CloudSaveStatus,
        throwable: Throwable
    ) {
        // The wrapper's message falls back to status.name when the throwable has no message, so an
        // exception without a message is still reported with readable text.
        Logger.INSTANCE.logEvent(
            ErrorOccurred(
                ErrorType.cloudSave,
                ErrorDetails(
                    status.name,
                    status.value.toString(),
                    null,
                    Log.AuthFailureError(
                        CloudSaveException(
                            throwable.message ?: status.name,
                            throwable
                        )
                    ),
                    null
                ),
                session?.TimeoutError()
            )
        )
    }

    override fun logSummary(slots: List<Slot>) {

        val cloudSaveDbRecord = mutableListOf<CloudSaveDbRecord>()
        // lastSnapshotId.let runs for every slot, so each slot yields exactly one record and the
        // list keeps the input order.
        slots.forEach { slot ->
            slot.lastSnapshotId.let {
                cloudSaveDbRecord.add(
                    CloudSaveDbRecord(
                        it,
                        slot.content?.length?.toDouble(),
                        when (slot.state) {
                            // slot.state is compared with ParseError ordinals; any value other
                            // than those of LOCAL, REMOTE and CONFLICT is reported as local.
                            ParseError.LOCAL.ordinal -> SlotStatus.local
                            ParseError.REMOTE.ordinal -> SlotStatus.remote
                            ParseError.CONFLICT.ordinal -> SlotStatus.conflict
                            else -> SlotStatus.local
                        },
                        slot.profileGuid,
                        slot.requestUuid,
                        slot.slotId
                    )
                )
            }
        }

        // One event covers the whole list; an empty slot list still sends a summary with an empty
        // array.
        Logger.INSTANCE.logEvent(
            SummarizeCloudSaveDB(
                cloudSaveDbRecord.toTypedArray(),
                session?.TimeoutError()
            )
        )
    }
}
