// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): a cloud-save write.
package com.netflix.cl.model.event.discrete.game.mobile

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.game.CloudSaveRequestStatus
import com.netflix.cl.model.game.CloudSaveWriteType

class CloudSaveWriteRequest(
    clId: Any?,
    requestSize: Double?,
    responseCode: String?,
    responseSize: Double?,
    requestStatus: CloudSaveRequestStatus?,
    writeType: CloudSaveWriteType?,
    slotId: Any?,
    gamePlaySessionId: String?
) : DiscreteEvent("clId" to clId, "requestSize" to requestSize, "responseCode" to responseCode, "responseSize" to responseSize, "requestStatus" to requestStatus, "writeType" to writeType, "slotId" to slotId, "gamePlaySessionId" to gamePlaySessionId)
