// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): a cloud-save read.
package com.netflix.cl.model.event.discrete.game.mobile

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveRequestStatus

class CloudSaveReadRequest(
    clId: Any?,
    requestSize: Double?,
    responseCode: String?,
    responseSize: Double?,
    requestStatus: CloudSaveRequestStatus?,
    readType: CloudSaveReadType?,
    slotId: Any?,
    gamePlaySessionId: String?
) : DiscreteEvent("clId" to clId, "requestSize" to requestSize, "responseCode" to responseCode, "responseSize" to responseSize, "requestStatus" to requestStatus, "readType" to readType, "slotId" to slotId, "gamePlaySessionId" to gamePlaySessionId)
