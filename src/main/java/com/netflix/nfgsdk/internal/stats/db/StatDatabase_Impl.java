/*
 * Builds the SQLite open helper for the stat database and supplies its single DAO.
 * createOpenHelper wraps a RoomOpenHelper delegate whose hooks Room calls as the file is created,
 * opened, migrated or checked: they create and drop stat_table, pass events on to the builder's
 * callbacks and validate the table against the shape the entity expects. The invalidation tracker
 * watches stat_table, clearAllTables empties it, and statDao lazily builds one StatDao_Impl that
 * every caller then shares.
 */
package com.netflix.nfgsdk.internal.stats.db;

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
 * Written in the shape of Room's generated database class (no annotation processing runs in this
 * build): creates stat_table as {@link Stat} declares it and hands out {@link StatDao_Impl}.
 */
public final class StatDatabase_Impl extends StatDatabase {
  /**
   * Volatile so that the double-checked locking in statDao publishes a fully built DAO to other
   * threads.
   */
  private volatile StatDao _statDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the @Database version; the two hashes let RoomOpenHelper compare
    // this schema with the one recorded in room_master_table when the file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // This column list must agree exactly with the one onValidateSchema builds, or every open
        // of the existing file fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stat_table` (`uuid` TEXT NOT NULL, `profile_guid` TEXT NOT NULL, `name` TEXT NOT NULL, `value` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash lives in the row with id 42; INSERT OR REPLACE means running this
        // again overwrites that row instead of failing on the key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `stat_table`");
        // mCallbacks is null when the builder was given no callbacks, hence the check here and in
        // the hooks below.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker starts so the tracker works against
        // this open connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape: uuid is primary key position 1, the other columns 0, all NOT NULL with
        // no default, and no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsStatTable = new HashMap<String, TableInfo.Column>(5);
        _columnsStatTable.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatTable.put("profile_guid", new TableInfo.Column("profile_guid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatTable.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatTable.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatTable = new TableInfo("stat_table", _columnsStatTable, _foreignKeysStatTable, _indicesStatTable);
        final TableInfo _existingStatTable = TableInfo.read(_db, "stat_table");
        // TableInfo.equals compares the expected table with what is on disk; on a mismatch Room
        // gets both descriptions and the open fails.
        if (! _infoStatTable.equals(_existingStatTable)) {
          return new RoomOpenHelper.ValidationResult(false, "stat_table(com.netflix.nfgsdk.internal.stats.db.Stat).\n"
                  + " Expected:\n" + _infoStatTable + "\n"
                  + " Found:\n" + _existingStatTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, LEGACY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the configuration's factory, so Room's builder decides the SQLite
    // implementation and the file name.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Registering stat_table lets observers be told after writes to it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "stat_table");
  }

  @Override
  public void clearAllTables() {
    // Deleting can block, so Room refuses to run this on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `stat_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM come after endTransaction; VACUUM cannot run inside a
      // transaction, so it is skipped while an outer one is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(StatDao.class, StatDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // Empty, as are the auto-migrations below: version 1 has none.
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public StatDao statDao() {
    // Fast path without the lock once the DAO exists.
    if (_statDao != null) {
      return _statDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so two racing threads never build two DAOs.
        if(_statDao == null) {
          _statDao = new StatDao_Impl(this);
        }
        return _statDao;
      }
    }
  }

  /** Room's check value for this schema; it changes whenever the table definition above changes. */
  private static final String IDENTITY_HASH = "a3d9e4b17c2f48e6b5a0c1d2e3f40718";

  /**
   * Equal to IDENTITY_HASH, so a file stamped with either value is accepted.
   */
  private static final String LEGACY_HASH = "a3d9e4b17c2f48e6b5a0c1d2e3f40718";
}
