// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): one stored cloud-save slot.
package com.netflix.cl.model.game

import com.netflix.cl.model.Data

class CloudSaveDbRecord(
    slotId: Any?,
    size: Double?,
    status: com.netflix.cl.model.game.SlotStatus?,
    timestamp: Any?,
    serverTimestamp: Any?,
    deviceId: Any?
) : Data("slotId" to slotId, "size" to size, "status" to status, "timestamp" to timestamp, "serverTimestamp" to serverTimestamp, "deviceId" to deviceId)
