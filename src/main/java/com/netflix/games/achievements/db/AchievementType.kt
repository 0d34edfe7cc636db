package com.netflix.games.achievements.db

/**
 * Kind of an achievement, stored in achievement_table.achievement_type through [AchievementConverters].
 */
enum class AchievementType {
    GOAL_BASED,
}

/** The name the achievement callers use for [AchievementType]. */
typealias `Request$ResourceLocationType` = AchievementType
