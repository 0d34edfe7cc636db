// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): a delayed achievement delivery.
package com.netflix.cl.model.event.discrete.game.mobile

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.cl.model.game.AchievementMetadata

class AchievementDelayedDelivery(
    value: Long?,
    responseCode: String?,
    achievements: Array<*>?,
    action: AchievementActionType?,
    metadata: AchievementMetadata?,
    gamePlaySessionId: String?
) : DiscreteEvent("value" to value, "responseCode" to responseCode, "achievements" to achievements, "action" to action, "metadata" to metadata, "gamePlaySessionId" to gamePlaySessionId)
