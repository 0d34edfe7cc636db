// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): an access button request.
package com.netflix.cl.model.event.discrete.game.mobile

import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.DiscreteEvent

class NetflixAccessButtonRequest(
    command: CommandValue?,
    gamePlaySessionId: String?
) : DiscreteEvent("command" to command, "gamePlaySessionId" to gamePlaySessionId)
