// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): an achievement request error.
package com.netflix.cl.model.event.discrete.game.mobile

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.cl.model.game.ErrorType

class AchievementError(
    action: AchievementActionType?,
    value: Long?,
    status: String?,
    achievements: Array<*>?,
    errorType: ErrorType?,
    errorDetails: ErrorDetails?,
    gamePlaySessionId: String?
) : DiscreteEvent("action" to action, "value" to value, "status" to status, "achievements" to achievements, "errorType" to errorType, "errorDetails" to errorDetails, "gamePlaySessionId" to gamePlaySessionId)
