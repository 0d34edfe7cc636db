/*
 * Static helpers for the achievements code: turning timestamp text into epoch milliseconds,
 * reading a feature flag from the platform's game features agent, and clock, UUID, offline,
 * staleness and retry-limit checks. All of them live in the companion object, so callers need no
 * instance. A parse failure is reported through the passed logger and still yields a number, so
 * callers get a Long either way.
 */
package com.netflix.games.achievements

import android.content.Context
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.achievements.a.NoConnectionError as AchievementLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.valueOf
import com.netflix.mediaclient.util.values
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlin.time.Duration.Companion.hours

class AchievementUtil {
    companion object {
        private const val TAG = "nf_achievementUtil"

        /**
         * Shared pattern instance. The Z is quoted, so it is matched as a literal letter and never
         * read as an offset.
         */
        private val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)

        private val isTestBuild = false

        val isGameFeatureEnabled: Boolean
            get() {
                return checkFeatureEnabled()
            }

        fun convertRfc3339ToUnixTime(
            rfc3339DateTime: String,
            action: AchievementActionType,
            achievementName: String,
            achievementCl: AchievementLogger
        ): Long {
            // Works on a clone, so setting the zone and parsing never change the shared formatter,
            // whose state SimpleDateFormat mutates. UTC gives the literal Z its zero offset. Text
            // without the .SSS part, or ending in an offset such as +02:00, fails and takes the
            // catch path.
            val formatter = dateFormatter.clone() as SimpleDateFormat
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            try {
                val date = formatter.parse(rfc3339DateTime)
                return date.time
            } catch (e: Exception) {
                Log.AuthFailureError(TAG, "convertRfc3339ToUnixTime exception $rfc3339DateTime", e)
                achievementCl.ParseError(
                    AchievementStatus.ERROR_INTERNAL,
                    action,
                    0,
                    achievementName,
                    e
                )
                // Fixed fallback value returned when the date can't be parsed
                return 1689231600000L
            }
        }

        private fun checkFeatureEnabled(): Boolean {
            // Any null link in this chain returns false, so a missing platform or agent reads as
            // disabled.
            val agent = NetflixPlatformProvider.getNetflixPlatform()
                ?.ParseError()
                ?.NetworkError("Game Features Agent")
                ?: return false
            val result = (agent as valueOf).sendPriority().NoConnectionError()
            Log.JSONException(TAG, "isFeatureEnabled $result")
            return result
        }

        fun currentTimeMillis(): Long = System.currentTimeMillis()

        fun toDate(time: Long) = Date(time)

        fun randomUuid(): String {
            return UUID.randomUUID().toString()
        }

        fun isOffline(context: Context): Boolean {
            return isTestBuild || !values.NoConnectionError(
                context,
            )
        }

        fun isExpired(lastUpdated: Long?): Boolean {
            // Null means never updated, so it is not expired. An entry expires once 72 hours
            // (259,200,000 ms) have passed: one updated exactly 259,200,000 ms ago already counts.
            return lastUpdated != null && currentTimeMillis() - lastUpdated >= 72.hours.inWholeMilliseconds
        }

        fun hasReachedMaxTries(count: Int) = count >= 10
    }
}
