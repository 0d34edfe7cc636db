// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): the achievements cache summary.
package com.netflix.cl.model.event.discrete.game.mobile

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.game.AchievementDbRecord

class SummarizeAchievementsCache(
    records: Array<AchievementDbRecord>?,
    gamePlaySessionId: String?
) : DiscreteEvent("records" to records, "gamePlaySessionId" to gamePlaySessionId)
