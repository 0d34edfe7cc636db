/*
 * Each public call posts a task to a private HandlerThread, where runBlocking waits on the Room
 * DAO and the GraphQL client; the result is then posted to the main looper. Tasks therefore run
 * one at a time, in the order they were posted, off the caller's thread. The user agent arrives
 * through the initialization listener and supplies the current profile. A StatsException from
 * validation or the profile check becomes an error result in the task's catch. A stat is stored
 * before the batch is sent, so one that could not be sent stays in the table for a later submit.
 */
package com.netflix.nfgsdk.internal.stats

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.room.Room
import com.netflix.android.api.stats.AggregatedStat
import com.netflix.android.api.stats.StatItem
import com.netflix.android.api.stats.Stats
import com.netflix.android.api.stats.StatsStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Request
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.removeContext
import com.netflix.nfgsdk.internal.graphql.data.SubmitStatsBatchMutation
import com.netflix.nfgsdk.internal.graphql.data.d.Severed
import com.netflix.nfgsdk.internal.stats.db.Stat
import com.netflix.nfgsdk.internal.stats.db.StatDao
import com.netflix.nfgsdk.internal.stats.db.StatDatabase
import com.netflix.nfgsdk.internal.values
import kotlinx.coroutines.runBlocking

/**
 * The game's stats. A submitted stat is stored first (stats.db), then every stored stat of the
 * profile that is still within its time-to-live is sent in one SubmitStatsBatch; the ones the
 * server took (or will never take) are removed, the others wait for the next submit. Work runs on
 * the stats thread, answers on the main thread.
 */
internal class StatsImpl(context: Context, netflixSdk: values) : Stats, NetworkError.ExceptionHandler {

    /**
     * Started at construction; its looper backs the handler that runs every stats task.
     */
    private val worker = HandlerThread(TAG).apply { start() }

    /**
     * This class is passed as the NetworkError.ExceptionHandler, and its onException only logs.
     */
    private val handler = NetworkError(worker.looper, this)

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Built lazily, so the first stats task that touches the DAO creates the database, on the
     * stats thread.
     */
    private val statDao: StatDao by lazy {
        Room.databaseBuilder(context, StatDatabase::class.java, DATABASE_NAME).build().statDao()
    }

    /** Set when the platform is initialized. */
    @Volatile
    private var userAgent: UserAgent? = null

    init {
        netflixSdk.NetworkError().JSONException(object : Request {
            override fun AuthFailureError(userAgent: UserAgent) {
                this@StatsImpl.userAgent = userAgent
            }

            override fun ParseError(status: Status) {
                Log.ParseError(TAG, "onInitializationFailed $status")
            }
        })
    }

    override fun submitStat(statItem: StatItem?, callback: Stats.SubmitStatCallback) {
        handler.post {
            val result = try {
                // A null item or empty name fails validation before the profile is even read.
                if (statItem == null || statItem.name.isNullOrEmpty()) {
                    throw StatsException(StatsStatus.ERROR_VALIDATION, "stat name is empty", null)
                }
                // Throws StatsException when the platform is not initialized or no profile is
                // selected, which the catch below turns into that status.
                val profileGuid = currentProfileGuid()
                val stat = ParseError.toStat(statItem, profileGuid)
                // The insert comes before the send so the new stat is part of the batch and
                // survives a failed request.
                runBlocking {
                    statDao.insert(stat)
                    sendPending(profileGuid, stat)
                }
            } catch (e: StatsException) {
                Log.ParseError(TAG, "submitStat: ${e.message}")
                // When the item itself was null, the error result carries a blank StatItem.
                ParseError.submitStat(e.getStatus(), statItem ?: StatItem("", 0))
            }
            // Only StatsException is caught, so any other exception leaves the task before the
            // callback is posted.
            mainHandler.post { callback.onResult(result) }
        }
    }

    override fun getAggregatedStat(statName: String?, callback: Stats.AggregatedStatCallback) {
        handler.post {
            val result = try {
                if (removeContext.ParseError(statName)) {
                    throw StatsException(StatsStatus.ERROR_VALIDATION, "stat name is empty", null)
                }
                val profileGuid = currentProfileGuid()
                runBlocking { fetchAggregated(statName!!, profileGuid) }
            } catch (e: StatsException) {
                Log.ParseError(TAG, "getAggregatedStat: ${e.message}")
                ParseError.submitAggregated(e.getStatus())
            }
            mainHandler.post { callback.onResult(result) }
        }
    }

    override fun onException(status: StatsStatus, exception: Exception) {
        Log.ParseError(TAG, "stats task failed ($status): $exception")
    }

    /**
     * Throws ERROR_PLATFORM_NOT_INITIALIZED before initialization and
     * ERROR_USER_PROFILE_NOT_SELECTED when the agent has no current profile. The calling task
     * catches both.
     */
    private fun currentProfileGuid(): String {
        val agent = userAgent
            ?: throw StatsException(StatsStatus.ERROR_PLATFORM_NOT_INITIALIZED, "platform not initialized", null)
        return agent.currentProfileGuid
            ?: throw StatsException(StatsStatus.ERROR_USER_PROFILE_NOT_SELECTED, "no profile selected", null)
    }

    /**
     * Sends the profile's stored stats and answers for [submitted]: OK with its aggregated value,
     * ERROR_UNKNOWN_STAT when the server has no such stat, ERROR_NETWORK when it could not be sent.
     */
    private suspend fun sendPending(profileGuid: String, submitted: Stat): Stats.SubmitStatResult {
        // Rows come oldest first (ORDER BY time), and partition keeps that order, so the batch
        // sends stats in the order they were stored.
        val stored = statDao.getStats(profileGuid)
        // Rows outside their time-to-live are deleted here and are never sent.
        val (live, expired) = stored.partition { ParseError.isWithinTtl(it) }
        expired.forEach { statDao.delete(it.uuid) }
        // The new stat is found in live by data-class equality on all five fields. If it was
        // expired, it has just been deleted, and the call answers ERROR_UNKNOWN without a request.
        if (submitted !in live) {
            return ParseError.submitStat(StatsStatus.ERROR_UNKNOWN, submitted, null)
        }
        val outcomes = try {
            // Every live stat of the profile, not only the new one, goes into this single mutation
            // as one Severed input.
            val mutation = SubmitStatsBatchMutation(live.map { Severed(it.name, it.value, it.uuid) })
            // The !! follows the check made by currentProfileGuid in the same task. Any exception,
            // including GraphQL errors raised by dataAssertNoErrors, is caught below.
            userAgent!!.ParseError().NoConnectionError(mutation, null, profileGuid)
                .dataAssertNoErrors.ngpStat_submitStatValues
        } catch (e: Exception) {
            // Nothing is deleted on failure, so all live stats, the new one included, are sent
            // again by the next submit.
            Log.ParseError(TAG, "SubmitStatsBatch failed, ${live.size} stats kept: $e")
            return ParseError.submitStat(StatsStatus.ERROR_NETWORK, submitted, null)
        }
        // Stays ERROR_UNKNOWN when the answer has no outcome at the submitted stat's position.
        var result = ParseError.submitStat(StatsStatus.ERROR_UNKNOWN, submitted, null)
        // Outcomes are paired with stats by position, and zip stops at the shorter list. Example:
        // 3 live stats and 2 outcomes delete the first two rows and keep the third, which then
        // waits for the next submit.
        for ((stat, outcome) in live.zip(outcomes)) {
            // Every answered stat is settled: taken, or refused for good.
            statDao.delete(stat.uuid)
            if (stat == submitted) {
                // Any outcome without a success, although its row is deleted above, answers
                // ERROR_UNKNOWN_STAT for this call.
                val success = outcome.statOutcome.submitStatValueSuccess
                result = if (success != null) {
                    ParseError.submitStat(
                        StatsStatus.OK,
                        submitted,
                        AggregatedStat(success.statDefinitionName, toLong(success.aggregatedStatValue))
                    )
                } else {
                    ParseError.submitStat(StatsStatus.ERROR_UNKNOWN_STAT, submitted, null)
                }
            }
        }
        return result
    }

    private suspend fun fetchAggregated(statName: String, profileGuid: String): Stats.AggregatedStatResult {
        // Any exception from the request, including GraphQL errors raised by dataAssertNoErrors,
        // answers ERROR_NETWORK.
        val outcome = try {
            userAgent!!.ParseError()
                .NoConnectionError(com.netflix.nfgsdk.internal.graphql.data.ParseError(statName), null, profileGuid)
                .dataAssertNoErrors.aggregatedStatValue?.aggregatedStatOutcome
        } catch (e: Exception) {
            Log.ParseError(TAG, "GetAggregatedStatValue failed: $e")
            return ParseError.submitAggregated(StatsStatus.ERROR_NETWORK)
        }
        // The fragment fields are tried in order: success, unknown definition, value not found. A
        // null outcome, or none of them set, gives ERROR_UNKNOWN.
        val success = outcome?.onNGPStat_StatValueSuccess
        return when {
            success != null -> ParseError.submitAggregated(
                StatsStatus.OK,
                AggregatedStat(success.statDefinitionName, toLong(success.aggregatedStatValue))
            )
            outcome?.onNGPStat_UnknownStatDefinitionError != null -> ParseError.submitAggregated(StatsStatus.ERROR_UNKNOWN_STAT)
            outcome?.onNGPStat_StatValueNotFoundError != null -> ParseError.submitAggregated(StatsStatus.ERROR_STAT_VALUE_NOT_FOUND)
            else -> ParseError.submitAggregated(StatsStatus.ERROR_UNKNOWN)
        }
    }

    /**
     * A Number is narrowed and anything else is parsed as text. For example, the string "42" gives
     * 42, while non-numeric text throws NumberFormatException, which is not a StatsException.
     */
    private fun toLong(value: Any): Long = (value as? Number)?.toLong() ?: value.toString().toLong()

    companion object {
        private const val TAG = "nf_stats"

        private const val DATABASE_NAME = "stats_db"
    }
}
