package com.netflix.mediaclient.service.user

/**
 * The client's clock, as the events the SDK logs stamp their time (the object was missing from the tree; written
 * from its caller, the messaging service).
 */
object JSONException {
    /** Now, in milliseconds since the epoch. */
    @JvmStatic
    fun JSONException(): Long = System.currentTimeMillis()
}
