// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): an achievement request answered.
package com.netflix.cl.model.event.discrete.game.mobile

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.cl.model.game.AchievementMetadata

class AchievementEventEnd(
    success: Boolean?,
    value: Long?,
    status: String?,
    achievements: Array<*>?,
    action: AchievementActionType?,
    metadata: AchievementMetadata?,
    gamePlaySessionId: String?
) : DiscreteEvent("success" to success, "value" to value, "status" to status, "achievements" to achievements, "action" to action, "metadata" to metadata, "gamePlaySessionId" to gamePlaySessionId)
