// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): an achievement selected by the user.
package com.netflix.cl.model.event.discrete.game.mobile

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.game.AchievementMetadata

class AchievementSelected(
    view: AppView?,
    command: CommandValue?,
    achievements: Array<String>?,
    metadata: AchievementMetadata?,
    gamePlaySessionId: String?
) : DiscreteEvent("view" to view, "command" to command, "achievements" to achievements, "metadata" to metadata, "gamePlaySessionId" to gamePlaySessionId)
