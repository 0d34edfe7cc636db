package com.netflix.nfgsdk.internal.cloudsave.d

import com.netflix.android.api.cloudsave.CloudSaveStatus

/**
 * slotId and requestUuid are never null; the other strings may be.
 */
data class AuthFailureError(
    val responseStatus: CloudSaveStatus,
    val slotId: String,
    val currentSnapshotId: String?,
    val base64String: String?,
    val errorDescription: String?,
    val requestUuid: String,
    val remoteTimestamp: String?,
) {
    fun AuthFailureError(): CloudSaveStatus = responseStatus

    fun NetworkError(): String = slotId

    fun ParseError(): String? = currentSnapshotId

    fun JSONException(): String? = base64String

    fun NoConnectionError(): String? = errorDescription

    fun valueOf(): String = requestUuid

    fun ServerError(): String? = remoteTimestamp
}
