package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * The cloud save slots database. Room builds it through [CloudSaveDatabase_Impl].
 */
@Database(entities = [Slot::class], version = 1, exportSchema = false)
abstract class CloudSaveDatabase : RoomDatabase() {
    abstract fun slotDao(): SlotDao
}
