package com.netflix.games.achievements.db

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * The achievements database (achievement_table). Room builds it through its AchievementDatabase_Impl.
 */
@Database(entities = [AchievementEntry::class], version = 1, exportSchema = false)
abstract class AchievementDatabase : RoomDatabase() {
    abstract fun JSONException(): AchievementDao
}
