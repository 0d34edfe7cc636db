/*
 * Input to AchievementsEpoxyController: an offline flag plus achievements in display order, both
 * defaulting to empty or false.
 */
package com.netflix.mediaclient.ui.achievements

import com.netflix.games.achievements.uiInfra.api.models.Achievement

data class AchievementsState(
        val offline: Boolean = false,
        val achievements: List<Achievement> = listOf()
)
