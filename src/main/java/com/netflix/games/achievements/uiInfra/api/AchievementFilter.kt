package com.netflix.games.achievements.uiInfra.api

import com.netflix.games.achievements.uiInfra.api.models.AchievementListEntry

/**
 * Which lists of the achievements panel to show.
 */
class AchievementFilter(private val entries: Collection<AchievementListEntry>) {
    fun JSONException(): Collection<AchievementListEntry> = entries
}

/** The name the achievements callers use for [AchievementFilter]. */
typealias AuthFailureError = AchievementFilter
