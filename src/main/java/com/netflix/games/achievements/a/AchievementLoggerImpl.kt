/*
 * Implements the achievement logging contract by building one event object per call and passing it
 * to Logger.logEvent, tagged with the current game play session id from NetflixPlatformProvider.
 * Paired calls bracket an operation. A start event is logged when an unlock, listing or panel
 * opening begins. An end event with the status name, success flag and achievement names is logged
 * when it finishes. No state is kept between calls, so call order matters only to whoever reads
 * the logged events.
 */
package com.netflix.games.achievements.a

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.AchievementDelayedDelivery
import com.netflix.cl.model.event.discrete.game.mobile.AchievementError
import com.netflix.cl.model.event.discrete.game.mobile.AchievementEventEnd
import com.netflix.cl.model.event.discrete.game.mobile.AchievementEventStart
import com.netflix.cl.model.event.discrete.game.mobile.AchievementReadReceipt
import com.netflix.cl.model.event.discrete.game.mobile.AchievementShowNotification
import com.netflix.cl.model.event.discrete.game.mobile.SummarizeAchievementsCache
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.cl.model.game.AchievementDbRecord
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.NotificationSource
import com.netflix.games.achievements.Achievement
import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.db.NetworkError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider

class JSONException : NoConnectionError {
    /**
     * Start event for unlocking one named achievement.
     */
    override fun JSONException(achievementName: String) {
        AchievementEventStart(
            arrayOf(achievementName),
            AchievementActionType.achievementUnlock,
            null,
            NetflixPlatformProvider.getGamePlaySessionId(),
        ).let { Logger.logEvent(it) }
    }

    override fun NetworkError(
        status: AchievementStatus,
        achievementName: String,
        value: Int,
        success: Boolean,
        metadata: AchievementMetadata?
    ) {
        // Ends the unlock begun above. Status is logged by enum name, and the Int value is widened
        // to Long.
        AchievementEventEnd(
            success,
            value.toLong(),
            status.name,
            arrayOf(achievementName),
            AchievementActionType.achievementUnlock,
            metadata,
            NetflixPlatformProvider.getGamePlaySessionId(),
        ).let { Logger.logEvent(it) }
    }

    /**
     * Start of a listing, which names no achievements yet, hence the empty array.
     */
    override fun JSONException() {
        AchievementEventStart(
            emptyArray(),
            AchievementActionType.listAchievements,
            null,
            NetflixPlatformProvider.getGamePlaySessionId(),
        ).let { Logger.logEvent(it) }
    }

    override fun NetworkError(
        status: AchievementStatus,
        achievements: List<Achievement>?,
        success: Boolean,
        metadata: AchievementMetadata?,
    ) {
        // The listing end carries 0 as its value. A null list stays null rather than becoming an
        // empty array; otherwise only the names are kept, in list order.
        AchievementEventEnd(
            success,
            0L,
            status.name,
            achievements?.map {
                it.name
            }?.toTypedArray(),
            AchievementActionType.listAchievements,
            metadata,
            NetflixPlatformProvider.getGamePlaySessionId(),
        ).let { Logger.logEvent(it) }
    }

    /**
     * Marks the panel opening, with no achievements named.
     */
    override fun NoConnectionError() {
        AchievementEventStart(
            emptyArray(),
            AchievementActionType.showAchievementsPanel,
            null,
            NetflixPlatformProvider.getGamePlaySessionId(),
        ).let { Logger.logEvent(it) }
    }

    override fun JSONException(
        notificationSource: NotificationSource,
        achievements: List<String>,
        metadata: AchievementMetadata?
    ) {
        // Records which source showed the notification for the given names.
        AchievementShowNotification(
            notificationSource,
            achievements.toTypedArray(),
            AchievementActionType.showAchievementNotification,
            metadata,
            NetflixPlatformProvider.getGamePlaySessionId(),
        ).let { Logger.logEvent(it) }
    }

    override fun JSONException(
        status: AchievementStatus,
        achievementName: String,
        value: Int,
        metadata: AchievementMetadata?
    ) {
        // Read receipt for one achievement, logged with the same status-name and Long value shape
        // as the unlock end event.
        AchievementReadReceipt(
            value.toLong(),
            status.name,
            arrayOf(achievementName),
            AchievementActionType.achievementReadReceipt,
            metadata,
            NetflixPlatformProvider.getGamePlaySessionId(),
        ).let { Logger.logEvent(it) }
    }

    override fun JSONException(
        value: Int,
        responseCode: String,
        achievements: List<String>,
        metadata: AchievementMetadata?
    ) {
        // Delayed delivery is filed under the unlock action and keeps the response code as raw
        // text.
        AchievementDelayedDelivery(
            value.toLong(),
            responseCode,
            achievements.toTypedArray(),
            AchievementActionType.achievementUnlock,
            metadata,
            NetflixPlatformProvider.getGamePlaySessionId(),
        ).let { Logger.logEvent(it) }
    }

    override fun ParseError(
        status: AchievementStatus,
        action: AchievementActionType,
        value: Int,
        achievementName: String?,
        e: Throwable
    ) {
        // A null name yields an empty array rather than one holding null. The error details carry
        // the status name and its numeric value as text. The wrapped exception keeps e as its
        // cause and takes the status name as its message when e has none.
        AchievementError(
            action,
            0L,
            status.name,
            arrayOf(achievementName).filterNotNull().toTypedArray(),
            ErrorType.achievementsApi,
            ErrorDetails(
                status.name,
                status.value.toString(),
                null,
                Log.AuthFailureError(
                    Exception(e.message ?: status.name, e)
                ),
                null
            ),
            NetflixPlatformProvider.getGamePlaySessionId(),
        ).let { Logger.logEvent(it) }
    }

    override fun NetworkError(entries: List<AchievementEntry>) {
        // Logs one record per stored entry, in list order. An empty list still logs a summary,
        // with no records.
        SummarizeAchievementsCache(
            entries.map {
                // Absent remote create, notification and unlock times become 0. Four fields come
                // from the same sendPriority() value through separate converters.
                AchievementDbRecord(
                    NetworkError.NoConnectionError.ServerError(it.sendPriority()),
                    it.remoteCreateTime()?.toLong() ?: 0L,
                    it.JSONException(),
                    it.notificationTime()?.toLong() ?: 0L,
                    NetworkError.NoConnectionError.NoConnectionError(it.sendPriority()),
                    it.unlockTime()?.toLong() ?: 0L,
                    NetworkError.NoConnectionError.JSONException(it.sendPriority()),
                    it.NoConnectionError(),
                    NetworkError.NoConnectionError.`Request$ResourceLocationType`(it.sendPriority())
                )
            }.toTypedArray(),
            NetflixPlatformProvider.getGamePlaySessionId(),
        ).let { Logger.logEvent(it) }
    }
}
