package com.netflix.games.achievements.uiInfra.api.models

/**
 * How many achievements the player has unlocked, of how many.
 */
data class AchievementCount(val unlocked: Int, val total: Int)
