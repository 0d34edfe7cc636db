/*
 * Contract for reporting cloud-save traffic: each read, write and resolve call has a request hook
 * and a response hook, plus hooks for errors and for a summary of stored slots. Response hooks
 * take the status code name and the raw response payload string.
 */
package com.netflix.nfgsdk.internal.cloudsave.a

import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.nfgsdk.internal.cloudsave.db.Slot

interface CloudSaveLogger {

    /**
     * Current gameplay session id, or null when none is known.
     */
    fun gamePlaySessionId(): String?

    fun logClReadRequest(
        type: CloudSaveReadType,
        id: String? = null,
        clId: String? = null,
        data: ByteArray? = null
    )

    fun logClReadResponse(
        type: CloudSaveReadType,
        id: String? = null,
        clId: String? = null,
        statusCode: String,
        payload: String? = null
    )

    /**
     * Unlike reads, clId has no default here, so callers must pass it, even as null.
     */
    fun logClWriteRequest(
        type: CloudSaveWriteType,
        id: String? = null,
        clId: String?,
        data: ByteArray? = null
    )

    fun logClWriteResponse(
        type: CloudSaveWriteType,
        id: String? = null,
        clId: String?,
        statusCode: String,
        payload: String? = null
    )

    fun logClResolveRequest(
        resolution: CloudSaveResolution,
        id: String? = null,
        clId: String? = null
    )

    fun logClResolveResponse(
        resolution: CloudSaveResolution,
        id: String? = null,
        clId: String? = null,
        statusCode: String,
        payload: String? = null
    )

    fun logError(
        status: CloudSaveStatus,
        throwable: Throwable
    )

    fun logSummary(slots: List<Slot>)
}
