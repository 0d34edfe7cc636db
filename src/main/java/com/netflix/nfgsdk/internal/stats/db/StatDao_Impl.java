/*
 * Every call goes through CoroutinesRoom.execute with a Callable, which runs the SQL on Room's
 * executor and resumes the coroutine with the result. Insert and delete are flagged as
 * in-transaction and wrap their statement in begin, setTransactionSuccessful and end. getStats
 * reads a cursor and builds one Stat per row. The insert statement belongs to an
 * EntityInsertionAdapter and the delete to a SharedSQLiteStatement, so both are compiled once and
 * reused across calls.
 */
package com.netflix.nfgsdk.internal.stats.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Written in the shape of Room's generated DAO (no annotation processing runs in this build), for
 * the queries {@link StatDao} declares.
 */
public final class StatDao_Impl implements StatDao {
  /**
   * The database that every statement is prepared against and every transaction runs on.
   */
  private final RoomDatabase __db;

  /**
   * Binds a Stat's five fields to the INSERT OR REPLACE placeholders in column order.
   */
  private final EntityInsertionAdapter<Stat> __insertionAdapterOfStat;

  /**
   * One compiled DELETE shared across calls and handed out by acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public StatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStat = new EntityInsertionAdapter<Stat>(__db) {
      @Override
      public String createQuery() {
        // This column order must match bind indexes 1 to 5 below: uuid, profile_guid, name, value,
        // time.
        return "INSERT OR REPLACE INTO `stat_table` (`uuid`,`profile_guid`,`name`,`value`,`time`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Stat value) {
        // String fields bind as NULL when null, while value and time always bind as longs.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getProfileGuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProfileGuid());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getValue());
        stmt.bindLong(5, value.getTime());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM stat_table WHERE uuid = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Stat stat, final Continuation<? super Unit> continuation) {
    // true marks the work as a transaction, so Room runs it on its transaction executor. Ending
    // without setTransactionSuccessful rolls back, so an insert that throws leaves the table
    // unchanged.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStat.insert(stat);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final String uuid, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared statement, or a fresh one if it is in use. It is released
        // in finally only after the transaction has ended.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // A null uuid binds NULL, and in SQL `uuid = NULL` matches no row, so such a delete
        // removes nothing.
        if (uuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, uuid);
        }
        __db.beginTransaction();
        try {
          // Removes at most one row, since uuid is the primary key. An unknown uuid deletes
          // nothing and is not an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getStats(final String profileGuid, final Continuation<? super List<Stat>> continuation) {
    final String _sql = "SELECT * FROM stat_table WHERE profile_guid = ? ORDER BY time";
    // Taken from Room's query pool with one argument slot. It is bound here, before execute, and
    // released in the Callable's finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (profileGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileGuid);
    }
    // Handed to execute so Room can cancel the read when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a plain read, not run inside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Stat>>() {
      @Override
      public List<Stat> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up by name once per query and throws if the column is
          // missing.
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          // Sized to the row count; a profile with no rows gives an empty list.
          final List<Stat> _result = new ArrayList<Stat>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Stat _item;
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpProfileGuid;
            if (_cursor.isNull(_cursorIndexOfProfileGuid)) {
              _tmpProfileGuid = null;
            } else {
              _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpValue;
            // value and time are read as longs without a null check.
            _tmpValue = _cursor.getLong(_cursorIndexOfValue);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item = new Stat(_tmpUuid,_tmpProfileGuid,_tmpName,_tmpValue,_tmpTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query run even if mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * No type converters are needed, since every column is a string or a long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
