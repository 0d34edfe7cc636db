/*
 * Helpers for the cloud-save flow. They map exceptions to a CloudSaveStatus, build error responses
 * and Slot rows, read a slot's local and remote rows from the database into a Request pair,
 * convert between bytes and Base64, and log events. They keep no state of their own. A Request
 * from readSlotTuple can feed logSlotTuple or toConflictResolution, but toConflictResolution needs
 * both sides to be present.
 */
package com.netflix.nfgsdk.internal.cloudsave.c

import android.content.Context
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.ConflictResolution
import com.netflix.android.api.cloudsave.ExtendedSlotInfo
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.values
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveException
import com.netflix.nfgsdk.internal.cloudsave.d.MutateSlotResponse
import com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError
import com.netflix.nfgsdk.internal.cloudsave.db.ParseError as SlotState
import com.netflix.nfgsdk.internal.cloudsave.db.Request
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CompletionException
import java.util.zip.CRC32
import kotlin.math.min
import android.database.sqlite.SQLiteFullException

class CloudSaveHelper {
    
    companion object {
        fun isDisabled(): Boolean {
            return false
        }
        
        fun isOffline(context: Context): Boolean {
            // isDisabled always returns false, so the result is just the negation of
            // values.NoConnectionError(context).
            return if (isDisabled()) true else !values.NoConnectionError(context)
        }
        
        fun isNetworkError(status: CloudSaveStatus): Boolean {
            return status == CloudSaveStatus.ERROR_NETWORK
        }
        
        /**
         * The logged event carries the status name and its numeric value. A null message falls
         * back to the status name, so the wrapped CloudSaveException always has text. The stack
         * trace is printed only when the AuthFailureError flag is true.
         */
        fun logException(message: String?, status: CloudSaveStatus, sessionId: String?, exception: Throwable) {
            Log.ParseError("nf_cloudsave_exception", exception.toString())
            if (com.netflix.mediaclient.util.AuthFailureError.NoConnectionError) {
                exception.printStackTrace()
            }
            Logger.logEvent(
                ErrorOccurred(
                    ErrorType.cloudSave,
                    ErrorDetails(
                        status.name,
                        status.value.toString(),
                        null,
                        Log.AuthFailureError(CloudSaveException(message ?: status.name, exception)),
                        null
                    ),
                    sessionId
                )
            )
        }
        
        /**
         * Only the first 10 characters of each side's content are logged. For example,
         * "abcdefghijklmn" becomes "abcdefghij", and a missing side or null content prints as
         * null.
         */
        fun logSlotTuple(tag: String, status: CloudSaveStatus, slotTuple: Request) {
            var local: String? = null
            val localData = slotTuple.local?.content
            if (localData != null) {
                local = localData.substring(0, min(localData.length, 10))
            }
            Log.JSONException(tag, "slotTuple(local)  status: ${status.name}, data: $local")
            var remote: String? = null
            val remoteData = slotTuple.remote?.content
            if (remoteData != null) {
                remote = remoteData.substring(0, min(remoteData.length, 10))
            }
            Log.JSONException(tag, "slotTuple(remote) status: ${status.name}, data: $remote")
        }
        
        /**
         * CRC32.value is an unsigned 32-bit number held in a Long, so the returned decimal string
         * is never negative. Kotlin's toByteArray encodes the input as UTF-8.
         */
        fun checksum(input: String): String {
            val crc32 = CRC32()
            crc32.update(input.toByteArray())
            return crc32.value.toString()
        }
        
        fun encodeBase64(bytes: ByteArray?): String? {
            return if (bytes != null) Base64.getEncoder().encodeToString(bytes) else null
        }
        
        /**
         * Input that is not valid Base64 makes the decoder throw IllegalArgumentException instead
         * of returning null.
         */
        fun decodeBase64(encoded: String?): ByteArray? {
            return if (encoded != null) Base64.getDecoder().decode(encoded) else null
        }
        
        fun newRequestUuid(): String {
            return UUID.randomUUID().toString()
        }
        
        /**
         * The checks run in order and match only the exception's own type, not its cause. Any
         * exception not listed, including unrelated runtime errors, is reported as ERROR_NETWORK.
         */
        fun statusOf(exception: Throwable): CloudSaveStatus {
            return when {
                exception is SQLiteFullException -> CloudSaveStatus.ERROR_IO
                exception is NumberFormatException || exception is CompletionException -> CloudSaveStatus.ERROR_INTERNAL
                else -> CloudSaveStatus.ERROR_NETWORK
            }
        }
        
        /**
         * The response carries no snapshot data: two fields are left null. The caller's data and
         * error text pass through so the caller can still report them.
         */
        fun errorResponse(slotId: String, requestUuid: String, status: CloudSaveStatus, data: String?, error: String?): MutateSlotResponse {
            return MutateSlotResponse(
                status,
                slotId,
                null,
                null,
                error,
                requestUuid,
                data
            )
        }
        
        /**
         * A profile mismatch is checked first, so it wins even when data is null. For example,
         * callerGuid "a" with currentCallerGuid null gives ERROR_INTERRUPTED_BY_PROFILE_SWITCH. A
         * matching guid with null data gives ERROR_UNKNOWN.
         */
        fun checkedStatus(status: CloudSaveStatus, data: String?, callerGuid: String, currentCallerGuid: String?): CloudSaveStatus {
            return if (callerGuid != currentCallerGuid) {
                CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
            } else if (data == null) {
                CloudSaveStatus.ERROR_UNKNOWN
            } else {
                status
            }
        }
        
        /**
         * The row is stored under the REMOTE ordinal. The snapshot id and remote timestamp are
         * copied from the response, so a later comparison can use the server's values.
         */
        fun toRemoteSlot(callerGuid: String, networkSlot: MutateSlotResponse): Slot {
            return Slot(
                callerGuid,
                networkSlot.slotId,
                networkSlot.base64String,
                SlotState.REMOTE.ordinal,
                networkSlot.currentSnapshotId,
                null,
                networkSlot.remoteTimestamp
            )
        }
        
        /**
         * Only the content is kept. The snapshot id and both timestamps are dropped, so a conflict
         * row holds the local payload alone, stored under the CONFLICT ordinal.
         */
        fun toConflictSlot(callerGuid: String, localSlot: Slot): Slot {
            return Slot(
                callerGuid,
                localSlot.slotId,
                localSlot.content,
                SlotState.CONFLICT.ordinal,
                null,
                null,
                null
            )
        }
        
        // The local side prefers a pending conflict slot and falls back to the plain local slot.
        suspend fun readSlotTuple(callerGuid: String?, slotId: String?, database: NoConnectionError): Request {
            // The remote lookup does not depend on the local one. Either side of the returned
            // Request may be null when no row exists.
            var conflictSlot = database.getSlot(callerGuid, slotId, SlotState.CONFLICT.ordinal)
            if (conflictSlot == null) {
                conflictSlot = database.getSlot(callerGuid, slotId, SlotState.LOCAL.ordinal)
            }
            val remoteSlot = database.getSlot(callerGuid, slotId, SlotState.REMOTE.ordinal)
            return Request(conflictSlot, remoteSlot)
        }
        
        /**
         * Both sides must be non-null, or the !! operators throw NullPointerException. The local
         * timestamp may still be null, for example for a row built by toConflictSlot.
         */
        fun toConflictResolution(slotTuple: Request): ConflictResolution {
            return ConflictResolution(
                ExtendedSlotInfo(slotTuple.remote!!.remoteTimestamp, slotTuple.remote!!.content),
                ExtendedSlotInfo(slotTuple.local?.remoteTimestamp, slotTuple.local!!.content)
            )
        }
        
        /**
         * Per-slot logging runs only for a known caller, but the summary is logged every time,
         * even with a null guid.
         */
        suspend fun logSlotSummary(callerGuid: String?, database: NoConnectionError) {
            if (callerGuid != null) database.logSlots(callerGuid)
            database.logSummary(callerGuid)
        }
        
        /**
         * An ExtendedSlotInfo already holds Base64 text, so it is reused without re-encoding.
         * Other SlotInfo data is encoded, and null bytes give null.
         */
        fun toBase64(slotInfo: SlotInfo): String? {
            return if (slotInfo is ExtendedSlotInfo) slotInfo.getBase64String() else encodeBase64(slotInfo.getDataBytes())
        }
    }
}
