// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): an achievement request sent.
package com.netflix.cl.model.event.discrete.game.mobile

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.cl.model.game.AchievementMetadata

class AchievementEventStart(
    achievements: Array<String>?,
    action: AchievementActionType?,
    metadata: AchievementMetadata?,
    gamePlaySessionId: String?
) : DiscreteEvent("achievements" to achievements, "action" to action, "metadata" to metadata, "gamePlaySessionId" to gamePlaySessionId)
