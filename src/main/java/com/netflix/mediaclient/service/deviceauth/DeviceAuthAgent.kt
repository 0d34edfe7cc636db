package com.netflix.mediaclient.service.deviceauth

import com.netflix.mediaclient.service.Agent

/**
 * The device-authentication agent as the user agent sees it (the interface was missing from the tree; written from
 * its caller, which hands the agent's device identity to the MSL client set-up when the user agent starts).
 */
interface DeviceAuthAgent : Agent {
    /** The device identity the MSL client authenticates the device with. */
    fun valueOf(): Any?
}
