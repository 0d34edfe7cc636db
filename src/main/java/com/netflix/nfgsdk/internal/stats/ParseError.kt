/*
 * Provides static helpers that convert stats between the API StatItem form and the stored Stat
 * row. New rows are stamped with a random UUID and the current time. The helpers check a six-hour
 * retention window and wrap items or lists of items into submit and aggregate result objects. The
 * state is limited to the constant TTL.
 */
package com.netflix.nfgsdk.internal.stats

import com.netflix.android.api.stats.AggregatedStat
import com.netflix.android.api.stats.StatItem
import com.netflix.android.api.stats.Stats
import com.netflix.android.api.stats.StatsStatus
import com.netflix.nfgsdk.internal.stats.db.Stat

import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.TimeUnit

internal class ParseError {


    companion object {

        /**
         * Six hours is 21,600,000 ms.
         */
        private val ttlMillis: Long = TimeUnit.HOURS.toMillis(6)
        fun ttl(): Long {
            return ttlMillis
        }

        fun nowMillis(): Long {
            return System.currentTimeMillis()
        }

        fun newUuid(): String {
            return UUID.randomUUID().toString()
        }

        /**
         * A time of 0 counts as always valid. Otherwise a stat stamped at T stays valid while now
         * is below T + 21,600,000, so it expires exactly at that instant.
         */
        fun isWithinTtl(stat: Stat): Boolean {
            return stat.time == 0L || nowMillis() < stat.time + ttl()
        }

        /**
         * Each call draws a fresh UUID and timestamp, so converting the same item twice yields two
         * distinct rows.
         */
        fun toStat(statItem: StatItem, profileGuid: String): Stat {
            return Stat(
                newUuid(),
                profileGuid,
                statItem.name,
                statItem.value,
                nowMillis()
            )
        }

        fun toStatItem(stat: Stat): StatItem {
            return StatItem(stat.name, stat.value)
        }

        fun submitStat(
            statsStatus: StatsStatus,
            statItem: StatItem,
            aggregate: AggregatedStat? = null
        ): Stats.SubmitStatResult {
            return Stats.SubmitStatResult(statsStatus, statItem, aggregate)
        }

        /**
         * This overload converts the row back to a StatItem, dropping uuid, profile and time, and
         * requires the aggregate argument.
         */
        fun submitStat(
            statsStatus: StatsStatus,
            stat: Stat,
            aggregate: AggregatedStat?
        ): Stats.SubmitStatResult {
            return Stats.SubmitStatResult(statsStatus, toStatItem(stat), aggregate)
        }

        fun submitAggregated(
            statsStatus: StatsStatus,
            aggregatedStat: AggregatedStat? = null
        ): Stats.AggregatedStatResult {
            return Stats.AggregatedStatResult(statsStatus, aggregatedStat)
        }

        /**
         * Yields one result per input in the same order, each with a null aggregate. An empty list
         * gives an empty list.
         */
        fun submitStats(
            statsStatus: StatsStatus,
            statList: List<Stat>
        ): List<Stats.SubmitStatResult> {
            val statItemResults: MutableList<Stats.SubmitStatResult> = ArrayList()
            for (stat in statList) {
                statItemResults += submitStat(statsStatus, toStatItem(stat))
            }
            return statItemResults
        }

        /**
         * The logging item carries the row's uuid and the value rendered as a string.
         */
        fun toLogStatItem(stat: Stat): com.netflix.cl.model.game.StatItem {
            return com.netflix.cl.model.game.StatItem(stat.name, stat.uuid, "${stat.value}")
        }
    }
}
