package com.netflix.mediaclient.util

/**
 * The server's time as last seen (the holder was missing from the tree; MslAgent sets it from each MSL answer):
 * the server time and the local time it was read at, in ms.
 */
object ServerClock {
    @JvmStatic
    var serverTimeMs: Long = 0

    @JvmStatic
    var localTimeMs: Long = 0
}
