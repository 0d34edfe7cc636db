package com.netflix.nfgsdk.internal.cloudsave.db

/**
 * The local and the remote copy of one slot, either of which may be missing.
 */
data class Request(
    private val local: Slot?,
    private val remote: Slot?,
) {
    fun NoConnectionError(): Slot? = local

    fun NetworkError(): Slot? = remote
}
