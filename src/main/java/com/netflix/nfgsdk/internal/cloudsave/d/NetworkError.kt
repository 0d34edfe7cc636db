/*
 * Fetches one cloud-save slot by id through the UserAgent and turns the reply into a
 * MutateSlotResponse. fetch builds a query with init(slotId), sends it, and then branches on a
 * status string taken from the response metadata. An OK result carries values read from nested
 * metadata. Every other outcome goes through CloudSaveHelper.errorResponse, with an empty string
 * where the other callers pass requestUuid.
 */
package com.netflix.nfgsdk.internal.cloudsave.d

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.c.CloudSaveHelper
import com.netflix.nfgsdk.internal.graphql.data.d.Exclusive
import com.netflix.nfgsdk.internal.graphql.data.d.LoggingSchema
import com.netflix.nfgsdk.internal.graphql.data.d.Tracked
import com.netflix.nfgsdk.internal.graphql.data.init

class NetworkError(
        private val slotId: String,
        private val userAgent: UserAgent
) {
    /**
     * Fetches a slot using the networking layer and transforms the
     * response into an [MutateSlotResponse] for delivery to clients.
     */
    suspend fun fetch(): MutateSlotResponse {
        val query = init(slotId)
        val response = userAgent.ParseError().NoConnectionError(query)

        // A missing data payload, or a null result from data?.ParseError(), ends the fetch with
        // ERROR_NETWORK before any status is read.
        val responseMetadata = response.data?.ParseError() ?: return CloudSaveHelper.errorResponse(slotId, "", CloudSaveStatus.ERROR_NETWORK, null, null)

        // The status is compared with the name of each listed value, so matching is exact,
        // case-sensitive string equality. A null or unrecognized status falls to ERROR_INTERNAL.
        return when (responseMetadata.NetworkError()) {
            // Each field is read through a safe-call chain, so a missing link gives null for that
            // field instead of failing; the last value is turned into a string only when it is
            // present.
            Exclusive.NetworkError.AuthFailureError().name -> MutateSlotResponse(
                    CloudSaveStatus.OK,
                    slotId,
                    responseMetadata.NoConnectionError()?.AuthFailureError()?.AuthFailureError()?.NoConnectionError(),
                    responseMetadata.NoConnectionError()?.AuthFailureError()?.AuthFailureError()?.ParseError()?.ParseError(),
                    null,
                    "",
                    responseMetadata.NoConnectionError()?.AuthFailureError()?.AuthFailureError()?.AuthFailureError()?.toString()
            )
            LoggingSchema.NoConnectionError.NetworkError().name -> CloudSaveHelper.errorResponse(slotId, "", CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID, null, null)
            // Only the validation branch passes extra detail,
            // responseMetadata.AuthFailureError()?.NetworkError(), as the last errorResponse
            // argument; that value may be null.
            Tracked.JSONException.ParseError().name -> CloudSaveHelper.errorResponse(slotId, "", CloudSaveStatus.ERROR_VALIDATION, null, responseMetadata.AuthFailureError()?.NetworkError())
            else -> CloudSaveHelper.errorResponse(slotId, "", CloudSaveStatus.ERROR_INTERNAL, null, null)
        }
    }
}
