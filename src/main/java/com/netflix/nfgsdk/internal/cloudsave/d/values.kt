package com.netflix.nfgsdk.internal.cloudsave.d

import com.netflix.android.api.cloudsave.CloudSaveStatus

/**
 * The answer to a slot id listing: its status and the slot ids the server keeps for the profile.
 */
class values(
    private val status: CloudSaveStatus,
    private val slotIds: List<String>,
) {
    fun NoConnectionError(): CloudSaveStatus = status

    fun ParseError(): List<String> = slotIds
}
