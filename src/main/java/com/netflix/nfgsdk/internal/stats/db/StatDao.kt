/*
 * Declares the three operations StatsImpl needs on stat_table, all as suspend functions called
 * from coroutines, with rows keyed by uuid.
 */
package com.netflix.nfgsdk.internal.stats.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Room DAO over stat_table. The implementation is [StatDao_Impl].
 */
@Dao
interface StatDao {
    /**
     * REPLACE makes an insert with an existing uuid overwrite that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(stat: Stat)

    @Query("SELECT * FROM stat_table WHERE profile_guid = :profileGuid ORDER BY time")
    suspend fun getStats(profileGuid: String?): List<Stat>

    @Query("DELETE FROM stat_table WHERE uuid = :uuid")
    suspend fun delete(uuid: String?)
}
