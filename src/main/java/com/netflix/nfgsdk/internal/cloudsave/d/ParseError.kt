/*
 * Saves a base64-encoded snapshot into a cloud-save slot and turns the reply into a
 * MutateSlotResponse. save first computes a checksum of the payload. It then sends the slot id,
 * the optional snapshot id, the payload and the checksum in one query with profileGuid, and
 * branches on a status string from the metadata. It maps more statuses than fetch or delete:
 * success, conflict, slot and size limits, validation, and an explicit internal error, each by
 * exact name match.
 */
package com.netflix.nfgsdk.internal.cloudsave.d

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.c.CloudSaveHelper
import com.netflix.nfgsdk.internal.graphql.data.d.Data
import com.netflix.nfgsdk.internal.graphql.data.d.ErrorDetails
import com.netflix.nfgsdk.internal.graphql.data.d.InputKind
import com.netflix.nfgsdk.internal.graphql.data.d.JsonSerializer
import com.netflix.nfgsdk.internal.graphql.data.d.MaturityLevel
import com.netflix.nfgsdk.internal.graphql.data.d.Tracked
import com.netflix.nfgsdk.internal.graphql.data.start

class ParseError(
        private val slotId: String,
        private val snapshotId: String?,
        private val base64String: String,
        private val requestUuid: String,
        private val userAgent: UserAgent,
        private val profileGuid: String
) {
    /**
     * Saves a snapshot using the networking layer and transforms the
     * response into an [MutateSlotResponse] for delivery to clients.
     */
    suspend fun save(): MutateSlotResponse {
        // The checksum is computed from base64String exactly as it is sent and travels in the same
        // query.
        val hash = CloudSaveHelper.checksum(base64String)
        val query = start(slotId, snapshotId, base64String, hash)
        val response = userAgent.ParseError().NoConnectionError(query, null, profileGuid)

        // A reply with no data or no save metadata yields ERROR_NETWORK before any status check.
        val metadata = response.data?.JSONException() ?: return CloudSaveHelper.errorResponse(slotId, requestUuid, CloudSaveStatus.ERROR_NETWORK, null, null)

        // A null or unlisted status reaches the else branch and gives ERROR_INTERNAL.
        return when (metadata.JSONException()) {
            // On success, the response echoes the local base64String rather than reading data back
            // from the reply. The two other values come from deeply nested metadata, and each
            // becomes null if any link is missing; the last one is turned into a string only when
            // it is present.
            Data.JSONException.JSONException().name -> MutateSlotResponse(
                    CloudSaveStatus.OK,
                    slotId,
                    metadata.AuthFailureError()?.NetworkError()?.NoConnectionError()?.NoConnectionError()?.NetworkError(),
                    base64String,
                    null,
                    requestUuid,
                    metadata.AuthFailureError()?.NetworkError()?.NoConnectionError()?.NoConnectionError()?.AuthFailureError()?.toString()
            )
            // A conflict returns SLOT_CONFLICT with values read from a different metadata chain
            // than success uses, including data from the reply rather than the local payload.
            InputKind.AuthFailureError.ParseError().name -> MutateSlotResponse(
                    CloudSaveStatus.SLOT_CONFLICT,
                    slotId,
                    metadata.NetworkError()?.NetworkError()?.AuthFailureError()?.NoConnectionError(),
                    metadata.NetworkError()?.NetworkError()?.AuthFailureError()?.ParseError()?.ParseError(),
                    null,
                    requestUuid,
                    metadata.NetworkError()?.NetworkError()?.AuthFailureError()?.AuthFailureError()?.toString()
            )
            // This named status gives the same ERROR_INTERNAL result as the else branch.
            MaturityLevel.JSONException.JSONException().name -> CloudSaveHelper.errorResponse(slotId, requestUuid, CloudSaveStatus.ERROR_INTERNAL, null, null)
            // The slot-limit and size-limit statuses each map to their own error code and carry no
            // extra detail.
            JsonSerializer.AuthFailureError.NetworkError().name -> CloudSaveHelper.errorResponse(slotId, requestUuid, CloudSaveStatus.ERROR_SLOT_LIMIT_EXCEEDED, null, null)
            ErrorDetails.ParseError.AuthFailureError().name -> CloudSaveHelper.errorResponse(slotId, requestUuid, CloudSaveStatus.ERROR_SIZE_LIMIT_EXCEEDED, null, null)
            // Only validation failures forward detail from
            // metadata.ParseError()?.NoConnectionError(), which may be null, as the last
            // errorResponse argument.
            Tracked.JSONException.ParseError().name -> CloudSaveHelper.errorResponse(slotId, requestUuid, CloudSaveStatus.ERROR_VALIDATION, null, metadata.ParseError()?.NoConnectionError())
            else -> CloudSaveHelper.errorResponse(slotId, requestUuid, CloudSaveStatus.ERROR_INTERNAL, null, null)
        }
    }
}
