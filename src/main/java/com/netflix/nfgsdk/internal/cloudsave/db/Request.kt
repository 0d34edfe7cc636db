package com.netflix.nfgsdk.internal.cloudsave.db

/**
 * The local and the remote copy of one slot, either of which may be missing.
 */
data class Request(
    val local: Slot?,
    val remote: Slot?,
)
