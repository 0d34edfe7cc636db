package com.netflix.nfgsdk.internal.stats.db

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * The database of stats waiting to be sent. Room builds it through [StatDatabase_Impl].
 */
@Database(entities = [Stat::class], version = 1, exportSchema = false)
abstract class StatDatabase : RoomDatabase() {
    abstract fun statDao(): StatDao
}
