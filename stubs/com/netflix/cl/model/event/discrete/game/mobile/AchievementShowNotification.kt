// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): an achievement notification shown.
package com.netflix.cl.model.event.discrete.game.mobile

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.cl.model.game.NotificationSource

class AchievementShowNotification(
    source: NotificationSource?,
    achievements: Array<*>?,
    action: AchievementActionType?,
    metadata: AchievementMetadata?,
    gamePlaySessionId: String?
) : DiscreteEvent("source" to source, "achievements" to achievements, "action" to action, "metadata" to metadata, "gamePlaySessionId" to gamePlaySessionId)
