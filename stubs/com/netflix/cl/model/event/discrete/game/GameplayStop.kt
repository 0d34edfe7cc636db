// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): gameplay stop.
package com.netflix.cl.model.event.discrete.game

import com.netflix.cl.model.event.discrete.DiscreteEvent

class GameplayStop(
    duration: Any?,
    gamePlaySessionId: String?
) : DiscreteEvent("duration" to duration, "gamePlaySessionId" to gamePlaySessionId)
