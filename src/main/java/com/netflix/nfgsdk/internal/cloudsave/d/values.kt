package com.netflix.nfgsdk.internal.cloudsave.d

import com.netflix.android.api.cloudsave.CloudSaveStatus

/**
 * The answer to a slot id listing: its status and the slot ids the server keeps for the profile.
 */
class values(
    val status: CloudSaveStatus,
    val slotIds: List<String>,
)
