/*
 * Deletes a cloud-save slot, optionally naming a snapshot, and turns the reply into a
 * MutateSlotResponse. delete builds a query from slotId and snapshotId, sends it with profileGuid,
 * and branches on a status string in the returned metadata. Success and conflict both build a
 * response object directly. Unknown-slot, validation, missing-data and unmatched statuses go
 * through CloudSaveHelper.errorResponse. requestUuid is passed into every result.
 */
package com.netflix.nfgsdk.internal.cloudsave.d

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.c.CloudSaveHelper
import com.netflix.nfgsdk.internal.graphql.data.d.InputKind
import com.netflix.nfgsdk.internal.graphql.data.d.LoggingSchema
import com.netflix.nfgsdk.internal.graphql.data.d.Tracked
import com.netflix.nfgsdk.internal.graphql.data.d.addJsonSerializerToJson
import com.netflix.nfgsdk.internal.graphql.data.removeContext

class NoConnectionError(
        private val slotId: String,
        private val snapshotId: String?,
        private val requestUuid: String,
        private val userAgent: UserAgent,
        private val profileGuid: String
) {
    /**
     * Removes a slot using the networking layer and transforms the
     * response into an [MutateSlotResponse] for delivery to clients.
     */
    suspend fun delete(): MutateSlotResponse {
        val query = removeContext(slotId, snapshotId)
        // Unlike the fetch call, this request also passes null and profileGuid to the same
        // NoConnectionError method.
        val response = userAgent.ParseError().NoConnectionError(query, null, profileGuid)

        // A reply without data, or with null delete metadata, becomes ERROR_NETWORK before the
        // status is examined.
        val metadata = response.data?.NoConnectionError() ?: return CloudSaveHelper.errorResponse(slotId, requestUuid, CloudSaveStatus.ERROR_NETWORK, null, null)

        // Statuses are matched by exact name; a null or unlisted status ends in ERROR_INTERNAL.
        return when (metadata.AuthFailureError()) {
            // On success, the slot id comes from the reply when it has one and otherwise falls
            // back to the requested slotId. For example, if metadata.ParseError() is null, the
            // result is OK with slotId and a null second value.
            addJsonSerializerToJson.NoConnectionError.NoConnectionError().name -> MutateSlotResponse(
                    CloudSaveStatus.OK,
                    metadata.ParseError()?.NoConnectionError() ?: slotId,
                    metadata.ParseError()?.JSONException(),
                    null,
                    null,
                    requestUuid,
                    null
            )
            // A conflict still builds a full response with SLOT_CONFLICT, not an error result. Its
            // three values come from nested metadata, and each is null if any link in its chain is
            // missing.
            InputKind.AuthFailureError.ParseError().name -> MutateSlotResponse(
                    CloudSaveStatus.SLOT_CONFLICT,
                    slotId,
                    metadata.NoConnectionError()?.AuthFailureError()?.NetworkError()?.NoConnectionError(),
                    metadata.NoConnectionError()?.AuthFailureError()?.NetworkError()?.ParseError()?.ParseError(),
                    null,
                    requestUuid,
                    metadata.NoConnectionError()?.AuthFailureError()?.NetworkError()?.AuthFailureError()?.toString()
            )
            LoggingSchema.NoConnectionError.NetworkError().name -> CloudSaveHelper.errorResponse(slotId, requestUuid, CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID, null, null)
            // Only the validation branch forwards detail,
            // metadata.NetworkError()?.AuthFailureError(), to errorResponse; it may be null.
            Tracked.JSONException.ParseError().name -> CloudSaveHelper.errorResponse(slotId, requestUuid, CloudSaveStatus.ERROR_VALIDATION, null, metadata.NetworkError()?.AuthFailureError())
            else -> CloudSaveHelper.errorResponse(slotId, requestUuid, CloudSaveStatus.ERROR_INTERNAL, null, null)
        }
    }
}
