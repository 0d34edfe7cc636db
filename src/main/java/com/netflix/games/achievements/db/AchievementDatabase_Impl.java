/*
 * Supplies Room with three things for achievement_table. The first is an open helper that creates,
 * checks and drops the table. The second is an invalidation tracker that lets observing queries
 * re-run after writes. The third is a DAO that is built once, on first request. When the database
 * opens, RoomOpenHelper drives the delegate: createAllTables on a new file, onValidateSchema to
 * compare the table on disk with the expected columns, then onOpen. The identity hash passed to
 * RoomOpenHelper is the same one written to room_master_table, and the two must match for the file
 * to open.
 */
package com.netflix.games.achievements.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation Room looks up for {@link AchievementDatabase} (its name + "_Impl"), written the way Room's
 * compiler writes it: the schema of achievement_table, its check on open, and the DAO getter that hands out
 * {@link AchievementDao_Impl}.
 */
public final class AchievementDatabase_Impl extends AchievementDatabase {
    /**
     * Volatile, so a thread reading this field outside the lock sees a fully built DAO once
     * another thread has assigned it inside JSONException().
     */
    private volatile AchievementDao achievementDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) is schema version 1, matching @Database(version = 1). No migrations are
        // supplied, so any other stored version cannot be upgraded through this class.
        final SupportSQLiteOpenHelper.Callback openHelperCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The column names, types and the (profile_guid, name) key must stay in step with
                // AchievementEntry and with the column map in onValidateSchema. Otherwise
                // validation fails on the next open.
                db.execSQL("CREATE TABLE IF NOT EXISTS `achievement_table` (`profile_guid` TEXT, `name` TEXT, `title` TEXT, `locked_description` TEXT, `unlocked_description` TEXT, `locked_icon_url` TEXT, `unlocked_icon_url` TEXT, `unlock_timestamp` INTEGER, `notification_timestamp` INTEGER, `remote_create_timestamp` INTEGER, `achievement_type` INTEGER NOT NULL, `stat_name` TEXT, `stat_threshold_value` INTEGER NOT NULL, `state` INTEGER NOT NULL, `unlock_retry_count` INTEGER NOT NULL, `notify_retry_count` INTEGER NOT NULL, PRIMARY KEY(`profile_guid`, `name`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This stored hash must equal the hash passed with the delegate below, or
                // RoomOpenHelper refuses to open the file.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7f4fe9f85cbeedfbd21ec2d98f99e815')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Called when Room rebuilds the database destructively. Registered callbacks are
                // told only after the table is gone.
                db.execSQL("DROP TABLE IF EXISTS `achievement_table`");
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // Runs only for a freshly created file, after createAllTables has made the tables.
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set first because internalInitInvalidationTracker sets up change
                // tracking on this connection. User callbacks run last, so they see a tracked,
                // usable database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Nothing to do after a migration; getAutoMigrations below also supplies none.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // There are 16 entries, one per column. In each Column the fourth argument is the
                // position in the primary key. For example, profile_guid is 1 and name is 2, which
                // gives the composite key order, and 0 means the column is not part of the key.
                // The third argument is NOT NULL, which is true only for the four INTEGER columns
                // backed by non-null Kotlin fields.
                final HashMap<String, TableInfo.Column> columns = new HashMap<String, TableInfo.Column>(16);
                columns.put("profile_guid", new TableInfo.Column("profile_guid", "TEXT", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("name", new TableInfo.Column("name", "TEXT", false, 2, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("locked_description", new TableInfo.Column("locked_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("unlocked_description", new TableInfo.Column("unlocked_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("locked_icon_url", new TableInfo.Column("locked_icon_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("unlocked_icon_url", new TableInfo.Column("unlocked_icon_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("unlock_timestamp", new TableInfo.Column("unlock_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("notification_timestamp", new TableInfo.Column("notification_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("remote_create_timestamp", new TableInfo.Column("remote_create_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("achievement_type", new TableInfo.Column("achievement_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("stat_name", new TableInfo.Column("stat_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("stat_threshold_value", new TableInfo.Column("stat_threshold_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("unlock_retry_count", new TableInfo.Column("unlock_retry_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("notify_retry_count", new TableInfo.Column("notify_retry_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // No foreign keys or indices are expected. An extra index or column in the file
                // therefore also makes the comparison below fail.
                final TableInfo expected = new TableInfo("achievement_table", columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo existing = TableInfo.read(db, "achievement_table");
                // A mismatch, such as a renamed or missing column, yields an invalid result whose
                // message prints both shapes, and Room stops the open with that message.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "achievement_table(com.netflix.games.achievements.db.AchievementEntry).\n"
                        + " Expected:\n" + expected + "\n"
                        + " Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "7f4fe9f85cbeedfbd21ec2d98f99e815", "7f4fe9f85cbeedfbd21ec2d98f99e815");
        // The file name comes from the builder's configuration, and the factory there decides
        // which SQLite helper actually opens it.
        final SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(openHelperCallback)
            .build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        // There are no FTS shadow tables and no views, so only writes to achievement_table
        // invalidate the Flow queries of AchievementDao.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "achievement_table");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // If the delete throws, setTransactionSuccessful is never reached, so endTransaction
            // rolls it back. The finally block still runs either way.
            super.beginTransaction();
            db.execSQL("DELETE FROM `achievement_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full checkpoint moves the write-ahead log into the main file before VACUUM
            // compacts it.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. It is skipped when a caller's outer
            // transaction is still open on this connection.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> typeConverters = new HashMap<Class<?>, List<Class<?>>>();
        // Room uses this map to match type converters given to the builder with the DAO that needs
        // them.
        typeConverters.put(AchievementDao.class, AchievementDao_Impl.getRequiredConverters());
        return typeConverters;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.<Migration>asList();
    }

    @Override
    public AchievementDao JSONException() {
        // The first check lets later calls return without locking. The second check, inside the
        // lock, ensures two racing first calls still build only one AchievementDao_Impl.
        if (achievementDao != null) {
            return achievementDao;
        }
        synchronized (this) {
            if (achievementDao == null) {
                achievementDao = new AchievementDao_Impl(this);
            }
            return achievementDao;
        }
    }
}
