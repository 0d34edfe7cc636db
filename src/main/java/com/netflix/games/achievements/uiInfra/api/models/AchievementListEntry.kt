package com.netflix.games.achievements.uiInfra.api.models

/**
 * The lists of the achievements panel: the unlocked achievements, and the preview of the locked ones.
 */
enum class AchievementListEntry {
    Unlocked,
    Preview,
}
