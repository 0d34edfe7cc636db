// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): an error event.
package com.netflix.cl.model.event.discrete.game

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.game.ErrorType

class ErrorOccurred(
    trackingInfo: TrackingInfo?,
    errorType: ErrorType?,
    errorDetails: ErrorDetails?,
    gamePlaySessionId: String?
) : DiscreteEvent("trackingInfo" to trackingInfo, "errorType" to errorType, "errorDetails" to errorDetails, "gamePlaySessionId" to gamePlaySessionId) {
    constructor(errorType: ErrorType?, errorDetails: ErrorDetails?, gamePlaySessionId: String?) :
        this(null, errorType, errorDetails, gamePlaySessionId)
}
