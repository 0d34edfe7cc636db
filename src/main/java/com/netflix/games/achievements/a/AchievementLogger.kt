/*
 * Declares the logging contract for achievement activity. Its overloads differ only by parameter
 * lists and cover the start and end of unlock and list requests, opening the panel, notifications,
 * read receipts, delayed delivery, errors and a summary of stored entries. The JSONException class
 * turns each call into one logged event.
 */
package com.netflix.games.achievements.a

import com.netflix.cl.model.game.AchievementActionType
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.cl.model.game.NotificationSource
import com.netflix.games.achievements.Achievement
import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.db.AchievementEntry

interface NoConnectionError {
    fun JSONException(
        value: Int,
        responseCode: String,
        achievements: List<String>,
        metadata: AchievementMetadata?,
    )

    fun ParseError(
        status: AchievementStatus,
        action: AchievementActionType,
        value: Int,
        achievementName: String?,
        e: Throwable
    )

    /**
     * The null defaults for metadata apply to callers that go through this interface type, because
     * overrides cannot restate them.
     */
    fun NetworkError(
        status: AchievementStatus,
        achievements: List<Achievement>?,
        success: Boolean,
        metadata: AchievementMetadata? = null,
    )

    fun JSONException()

    fun JSONException(
        status: AchievementStatus,
        achievementName: String,
        value: Int,
        metadata: AchievementMetadata?
    )

    fun NoConnectionError()

    fun JSONException(
        notificationSource: NotificationSource,
        achievements: List<String>,
        metadata: AchievementMetadata?
    )

    fun NetworkError(entries: List<AchievementEntry>)

    fun NetworkError(
        status: AchievementStatus,
        achievementName: String,
        value: Int,
        success: Boolean,
        metadata: AchievementMetadata? = null
    )

    fun JSONException(achievementName: String)
}
