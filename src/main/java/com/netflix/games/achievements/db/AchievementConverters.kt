package com.netflix.games.achievements.db

/**
 * Maps [AchievementType] and [AchievementState] to and from the integers stored in achievement_table.
 */
class AchievementConverters {
    fun fromAchievementType(type: AchievementType): Int = type.ordinal

    fun toAchievementType(value: Int): AchievementType = AchievementType.values()[value]

    fun fromAchievementState(state: AchievementState): Int = state.code()

    fun toAchievementState(value: Int): AchievementState? = AchievementState.fromCode(value)
}
