package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.cl.model.event.discrete.DiscreteEvent

/**
 * Where the player services send their client log events.
 */
interface AuthFailureError {
    fun logEvent(event: DiscreteEvent)
}
