// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): AchievementActionType.
package com.netflix.cl.model.game

enum class AchievementActionType {
    achievementReadReceipt,
    achievementUnlock,
    listAchievements,
    showAchievementNotification,
    showAchievementsPanel
}
