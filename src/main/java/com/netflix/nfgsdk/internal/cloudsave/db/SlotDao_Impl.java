/*
 * Stores and reads save-slot rows in the slot_table database table, keyed by profile GUID and slot
 * ID, with a numeric state, content, a last snapshot ID, a request UUID and a remote timestamp.
 * Each public method binds its arguments into parameterised SQL and hands the work to
 * CoroutinesRoom.execute, which runs it off the caller's thread and resumes the given Continuation
 * with the result. Writes run in an explicit transaction and reuse one compiled statement per
 * delete query held in a field. Reads build a pooled query per call, map cursor rows into Slot
 * objects or strings, and always close the cursor and release the query.
 */
package com.netflix.nfgsdk.internal.cloudsave.db;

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
 * Implements SlotDao over one RoomDatabase; every method that takes a Continuation returns an
 * Object that is either the finished result or the coroutine-suspended marker, as Kotlin suspend
 * functions do when called from Java.
 */
public final class SlotDao_Impl implements SlotDao {
  /**
   * Single database handle shared by the insertion adapter, the delete statements and every query,
   * so all work on this DAO goes through the same connection pool and transactions.
   */
  private final RoomDatabase database;

  /**
   * Binds one Slot into a seven-placeholder INSERT statement; insert() relies on it for all writes
   * of whole rows.
   */
  private final EntityInsertionAdapter<Slot> insertionAdapter;

  /**
   * Compiled once and reused for every deleteByState call; a caller must acquire before binding
   * and release afterwards so the next call can reuse it.
   */
  private final SharedSQLiteStatement deleteByStateStatement;

  /**
   * Reused statement for deleteByRequestUuid, following the same acquire/release rule as the state
   * delete.
   */
  private final SharedSQLiteStatement deleteByRequestUuidStatement;

  /**
   * Reused statement for deleteByStateNot, which removes all rows of a slot except those in one
   * state.
   */
  private final SharedSQLiteStatement deleteByStateNotStatement;

  /**
   * Builds each SQL statement object eagerly, but SQL text is only compiled when a statement is
   * first acquired or an insert first runs.
   */
  public SlotDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Slot>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that clashes with an existing one on a unique or primary key
        // deletes the old row first, so inserting the same slot twice leaves one row with the
        // newer values rather than failing.
        return "INSERT OR REPLACE INTO `slot_table` (`profile_guid`,`slot_id`,`content`,`state`,`last_snapshot_id`,`request_uuid`,`remote_timestamp`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Slot entity) {
        if (entity.getProfileGuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getProfileGuid());
        }
        if (entity.getSlotId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSlotId());
        }
        if (entity.getContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getContent());
        }
        // State is an int and is never null, so it is bound directly as a SQLite integer without a
        // null check.
        statement.bindLong(4, entity.getState());
        if (entity.getLastSnapshotId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLastSnapshotId());
        }
        if (entity.getRequestUuid() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRequestUuid());
        }
        if (entity.getRemoteTimestamp() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getRemoteTimestamp());
        }
      }
    };
    // Created but never stored or used.
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM slot_table where profile_guid = ? AND slot_id = ?";
        return _query;
      }
    };
    this.deleteByStateStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Deletes only the row of one slot that is in the given state; for example profile "p",
        // slot "s", state 2 leaves a row of the same slot in state 1 untouched.
        final String _query = "DELETE FROM slot_table where profile_guid = ? AND slot_id = ? AND state = ?";
        return _query;
      }
    };
    this.deleteByRequestUuidStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Deletes the row of one slot whose request_uuid matches, letting a caller remove the
        // entry written for a particular request.
        final String _query = "DELETE FROM slot_table where profile_guid = ? AND slot_id = ? AND request_uuid = ?";
        return _query;
      }
    };
    this.deleteByStateNotStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Deletes every row of one slot whose state differs from the given one; with state 2, rows
        // in states 0, 1 and 3 are removed and the state 2 row is kept.
        final String _query = "DELETE FROM slot_table where profile_guid = ? AND slot_id = ? AND state != ?";
        return _query;
      }
    };
  }

  /**
   * Writes or replaces one Slot; the second argument true asks CoroutinesRoom to run the block on
   * the database's transaction executor.
   */
  @Override
  public final Object insert(final Slot slot, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction makes the insert atomic; if the adapter throws, setTransactionSuccessful
        // is skipped and endTransaction rolls the write back before the exception reaches the
        // coroutine.
        database.beginTransaction();
        try {
          insertionAdapter.insert(slot);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Removes a slot row by profile, slot and state, and completes with Unit whether or not any row
   * matched.
   */
  @Override
  public final Object deleteByState(final String profileGuid, final String slotId, final int state,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquiring before binding is required because the shared statement may be reused; values
        // from an earlier call are replaced position by position here.
        final SupportSQLiteStatement _stmt = deleteByStateStatement.acquire();
        int _argIndex = 1;
        // A null profile GUID binds SQL NULL, and since NULL = NULL is not true in SQL the delete
        // then matches no rows; the same holds for a null slot ID.
        if (profileGuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, profileGuid);
        }
        _argIndex = 2;
        if (slotId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, slotId);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, state);
        // Binding happens outside the transaction, and only the execution is inside it, so a
        // failure in executeUpdateDelete is rolled back by endTransaction.
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // Release runs in finally so the shared statement is returned even when the delete
          // throws; skipping it would leave later calls working with a statement still marked as
          // in use.
          deleteByStateStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Removes the row of one slot tied to a given request UUID; like the other deletes it completes
   * with Unit and reports no row count.
   */
  @Override
  public final Object deleteByRequestUuid(final String profileGuid, final String slotId,
      final String requestUuid, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByRequestUuidStatement.acquire();
        int _argIndex = 1;
        if (profileGuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, profileGuid);
        }
        _argIndex = 2;
        if (slotId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, slotId);
        }
        _argIndex = 3;
        // Passing a null request UUID binds NULL, which never equals anything in SQL, so rows with
        // a null request_uuid are not deleted by this call.
        if (requestUuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, requestUuid);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteByRequestUuidStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Clears all rows of a slot except those in the given state, running in a transaction like the
   * other writes.
   */
  @Override
  public final Object deleteByStateNot(final String profileGuid, final String slotId,
      final int state, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByStateNotStatement.acquire();
        int _argIndex = 1;
        if (profileGuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, profileGuid);
        }
        _argIndex = 2;
        if (slotId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, slotId);
        }
        _argIndex = 3;
        // The bound state is the one to keep; rows whose state equals it survive the !=
        // comparison.
        _stmt.bindLong(_argIndex, state);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteByStateNotStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Lists the slot IDs stored for one profile, one entry per matching row, in the order SQLite
   * returns them.
   */
  @Override
  public final Object getSlotIds(final String profileGuid,
      final Continuation<? super List<String>> $completion) {
    final String _sql = "SELECT slot_id FROM slot_table WHERE profile_guid = ?";
    // The second argument is the number of placeholders; the pooled query object is taken now and
    // must be released once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (profileGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileGuid);
    }
    // The cancellation signal lets CoroutinesRoom abort the running query if the calling coroutine
    // is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read is not wrapped in a transaction; it still runs on a background
    // executor.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // getCount pre-sizes the list to the row count, so an empty result yields an empty list,
          // never null.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // A NULL slot_id in a row becomes a null element in the list rather than being
            // skipped.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query in finally returns both resources even when
          // reading a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Same as getSlotIds but only for rows in one state; for example state 1 returns the slot IDs of
   * that profile whose state column holds 1.
   */
  @Override
  public final Object getSlotIdsByState(final String profileGuid, final int state,
      final Continuation<? super List<String>> $completion) {
    final String _sql = "SELECT slot_id FROM slot_table WHERE profile_guid = ? AND state = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (profileGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileGuid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, state);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Loads one Slot matched by profile, slot and state, or completes with null when no row matches.
   */
  @Override
  public final Object getSlot(final String profileGuid, final String slotId, final int state,
      final Continuation<? super Slot> $completion) {
    // LIMIT 1 keeps only the first matching row if several share these three values.
    final String _sql = "SELECT * FROM slot_table WHERE profile_guid = ? AND slot_id = ? AND state = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (profileGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileGuid);
    }
    _argIndex = 2;
    if (slotId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slotId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, state);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Slot>() {
      @Override
      public Slot call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name because SELECT * returns columns in table
          // order; a missing column makes the lookup throw instead of reading the wrong field.
          final int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
          final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfLastSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_snapshot_id");
          final int _cursorIndexOfRequestUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "request_uuid");
          final int _cursorIndexOfRemoteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_timestamp");
          final Slot _result;
          // moveToFirst returns false on an empty result, which is how the no-match case turns
          // into a null result.
          if (_cursor.moveToFirst()) {
            final String _tmpProfileGuid;
            if (_cursor.isNull(_cursorIndexOfProfileGuid)) {
              _tmpProfileGuid = null;
            } else {
              _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
            }
            final String _tmpSlotId;
            if (_cursor.isNull(_cursorIndexOfSlotId)) {
              _tmpSlotId = null;
            } else {
              _tmpSlotId = _cursor.getString(_cursorIndexOfSlotId);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final int _tmpState;
            // State is read without a null check since the Slot constructor takes a plain int.
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final String _tmpLastSnapshotId;
            if (_cursor.isNull(_cursorIndexOfLastSnapshotId)) {
              _tmpLastSnapshotId = null;
            } else {
              _tmpLastSnapshotId = _cursor.getString(_cursorIndexOfLastSnapshotId);
            }
            final String _tmpRequestUuid;
            if (_cursor.isNull(_cursorIndexOfRequestUuid)) {
              _tmpRequestUuid = null;
            } else {
              _tmpRequestUuid = _cursor.getString(_cursorIndexOfRequestUuid);
            }
            final String _tmpRemoteTimestamp;
            if (_cursor.isNull(_cursorIndexOfRemoteTimestamp)) {
              _tmpRemoteTimestamp = null;
            } else {
              _tmpRemoteTimestamp = _cursor.getString(_cursorIndexOfRemoteTimestamp);
            }
            // Constructor arguments follow the same order as the insert columns, so a row read
            // back rebuilds the Slot that was written.
            _result = new Slot(_tmpProfileGuid,_tmpSlotId,_tmpContent,_tmpState,_tmpLastSnapshotId,_tmpRequestUuid,_tmpRemoteTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Loads the Slot of one slot whose request_uuid matches, or null when there is none, using the
   * same column mapping as getSlot.
   */
  @Override
  public final Object getSlotByRequestUuid(final String profileGuid, final String slotId,
      final String requestUuid, final Continuation<? super Slot> $completion) {
    final String _sql = "SELECT * FROM slot_table WHERE profile_guid = ? AND slot_id = ? AND request_uuid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (profileGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileGuid);
    }
    _argIndex = 2;
    if (slotId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slotId);
    }
    _argIndex = 3;
    // A null request UUID binds NULL and so matches no row, giving a null result.
    if (requestUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, requestUuid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Slot>() {
      @Override
      public Slot call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
          final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfLastSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_snapshot_id");
          final int _cursorIndexOfRequestUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "request_uuid");
          final int _cursorIndexOfRemoteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_timestamp");
          final Slot _result;
          if (_cursor.moveToFirst()) {
            final String _tmpProfileGuid;
            if (_cursor.isNull(_cursorIndexOfProfileGuid)) {
              _tmpProfileGuid = null;
            } else {
              _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
            }
            final String _tmpSlotId;
            if (_cursor.isNull(_cursorIndexOfSlotId)) {
              _tmpSlotId = null;
            } else {
              _tmpSlotId = _cursor.getString(_cursorIndexOfSlotId);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final String _tmpLastSnapshotId;
            if (_cursor.isNull(_cursorIndexOfLastSnapshotId)) {
              _tmpLastSnapshotId = null;
            } else {
              _tmpLastSnapshotId = _cursor.getString(_cursorIndexOfLastSnapshotId);
            }
            final String _tmpRequestUuid;
            if (_cursor.isNull(_cursorIndexOfRequestUuid)) {
              _tmpRequestUuid = null;
            } else {
              _tmpRequestUuid = _cursor.getString(_cursorIndexOfRequestUuid);
            }
            final String _tmpRemoteTimestamp;
            if (_cursor.isNull(_cursorIndexOfRemoteTimestamp)) {
              _tmpRemoteTimestamp = null;
            } else {
              _tmpRemoteTimestamp = _cursor.getString(_cursorIndexOfRemoteTimestamp);
            }
            _result = new Slot(_tmpProfileGuid,_tmpSlotId,_tmpContent,_tmpState,_tmpLastSnapshotId,_tmpRequestUuid,_tmpRemoteTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns only the last_snapshot_id of the row matching profile, slot and state.
   */
  @Override
  public final Object getLastSnapshotId(final String profileGuid, final String slotId,
      final int state, final Continuation<? super String> $completion) {
    final String _sql = "SELECT last_snapshot_id FROM slot_table WHERE profile_guid = ? AND slot_id = ? AND state = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (profileGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileGuid);
    }
    _argIndex = 2;
    if (slotId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slotId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, state);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final String _result;
          // Null is returned both when no row matches and when the matching row holds NULL, so a
          // caller cannot tell these cases apart from the result alone.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Loads every Slot of one profile as full objects; an unknown or null profile gives an empty
   * list.
   */
  @Override
  public final Object getSlots(final String profileGuid,
      final Continuation<? super List<Slot>> $completion) {
    final String _sql = "SELECT * FROM slot_table WHERE profile_guid = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (profileGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileGuid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Slot>>() {
      @Override
      public List<Slot> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
          final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfLastSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_snapshot_id");
          final int _cursorIndexOfRequestUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "request_uuid");
          final int _cursorIndexOfRemoteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_timestamp");
          // Rows are mapped one by one with the column indexes found once before the loop, rather
          // than looked up per row.
          final List<Slot> _result = new ArrayList<Slot>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Slot _item;
            final String _tmpProfileGuid;
            if (_cursor.isNull(_cursorIndexOfProfileGuid)) {
              _tmpProfileGuid = null;
            } else {
              _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
            }
            final String _tmpSlotId;
            if (_cursor.isNull(_cursorIndexOfSlotId)) {
              _tmpSlotId = null;
            } else {
              _tmpSlotId = _cursor.getString(_cursorIndexOfSlotId);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final String _tmpLastSnapshotId;
            if (_cursor.isNull(_cursorIndexOfLastSnapshotId)) {
              _tmpLastSnapshotId = null;
            } else {
              _tmpLastSnapshotId = _cursor.getString(_cursorIndexOfLastSnapshotId);
            }
            final String _tmpRequestUuid;
            if (_cursor.isNull(_cursorIndexOfRequestUuid)) {
              _tmpRequestUuid = null;
            } else {
              _tmpRequestUuid = _cursor.getString(_cursorIndexOfRequestUuid);
            }
            final String _tmpRemoteTimestamp;
            if (_cursor.isNull(_cursorIndexOfRemoteTimestamp)) {
              _tmpRemoteTimestamp = null;
            } else {
              _tmpRemoteTimestamp = _cursor.getString(_cursorIndexOfRemoteTimestamp);
            }
            _item = new Slot(_tmpProfileGuid,_tmpSlotId,_tmpContent,_tmpState,_tmpLastSnapshotId,_tmpRequestUuid,_tmpRemoteTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Loads every row in slot_table across all profiles, so the list grows with the whole table.
   */
  @Override
  public final Object getAllSlots(final Continuation<? super List<Slot>> $completion) {
    final String _sql = "SELECT * FROM slot_table";
    // Zero bind arguments because this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Slot>>() {
      @Override
      public List<Slot> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
          final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfLastSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_snapshot_id");
          final int _cursorIndexOfRequestUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "request_uuid");
          final int _cursorIndexOfRemoteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_timestamp");
          final List<Slot> _result = new ArrayList<Slot>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Slot _item;
            final String _tmpProfileGuid;
            if (_cursor.isNull(_cursorIndexOfProfileGuid)) {
              _tmpProfileGuid = null;
            } else {
              _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
            }
            final String _tmpSlotId;
            if (_cursor.isNull(_cursorIndexOfSlotId)) {
              _tmpSlotId = null;
            } else {
              _tmpSlotId = _cursor.getString(_cursorIndexOfSlotId);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final String _tmpLastSnapshotId;
            if (_cursor.isNull(_cursorIndexOfLastSnapshotId)) {
              _tmpLastSnapshotId = null;
            } else {
              _tmpLastSnapshotId = _cursor.getString(_cursorIndexOfLastSnapshotId);
            }
            final String _tmpRequestUuid;
            if (_cursor.isNull(_cursorIndexOfRequestUuid)) {
              _tmpRequestUuid = null;
            } else {
              _tmpRequestUuid = _cursor.getString(_cursorIndexOfRequestUuid);
            }
            final String _tmpRemoteTimestamp;
            if (_cursor.isNull(_cursorIndexOfRemoteTimestamp)) {
              _tmpRemoteTimestamp = null;
            } else {
              _tmpRemoteTimestamp = _cursor.getString(_cursorIndexOfRemoteTimestamp);
            }
            _item = new Slot(_tmpProfileGuid,_tmpSlotId,_tmpContent,_tmpState,_tmpLastSnapshotId,_tmpRequestUuid,_tmpRemoteTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Reports the type converters this DAO needs; the empty list means every column maps straight to
   * a String or int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
