// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): detected app tampering.
package com.netflix.cl.model.event.discrete.game.mobile

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.game.mobile.AppTamperingType

class AppTamperingDetected(
    tamperingType: AppTamperingType?,
    details: String?,
    gamePlaySessionId: String?
) : DiscreteEvent("tamperingType" to tamperingType, "details" to details, "gamePlaySessionId" to gamePlaySessionId)
