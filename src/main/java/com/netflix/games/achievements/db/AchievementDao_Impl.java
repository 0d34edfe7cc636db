/*
 * Stores and reads AchievementEntry rows in achievement_table on top of a Room RoomDatabase,
 * converting the achievement type and state to and from ints on the way. Writes go through one
 * INSERT OR REPLACE adapter and three reusable UPDATE/DELETE statements built in the constructor,
 * each run by CoroutinesRoom.execute inside its own begin/mark-successful/end transaction. Three
 * more write methods wrap the interface's default bodies in RoomDatabaseKt.withTransaction.
 * One-shot reads acquire a pooled RoomSQLiteQuery, bind it on the caller's thread, read a cursor
 * inside a Callable and release the query in a finally block. Observing reads return a Flow that
 * re-runs one bound query whenever achievement_table changes, so their query is released only in
 * finalize.
 */
package com.netflix.games.achievements.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements AchievementDao for a single RoomDatabase. Every field is assigned once, at
 * construction or in its initializer, and is then shared by all calls, so calls from different
 * coroutines use the same adapter, converters and shared statements and rely on Room's own handing
 * out of statements and pooled queries.
 */
public final class AchievementDao_Impl implements AchievementDao {
    /**
     * Target of every query, every explicit transaction and the table invalidation tracking that
     * drives the Flow-returning methods.
     */
    private final RoomDatabase database;
    /**
     * Writes whole AchievementEntry rows with INSERT OR REPLACE. Only insertAll uses it; the other
     * write methods issue narrower UPDATE or DELETE statements.
     */
    private final EntityInsertionAdapter<AchievementEntry> insertionAdapter;
    /**
     * Turns AchievementType and AchievementState into the ints stored in achievement_type and
     * state when rows are written, and turns those ints back when rows are read. The same instance
     * serves the adapter and every reader, so both directions always use one encoding.
     */
    private final AchievementConverters converters = new AchievementConverters();
    /**
     * Reusable compiled UPDATE that adds one to unlock_retry_count. Each call must acquire it and
     * release it again, even on failure, so that later calls can reuse it.
     */
    private final SharedSQLiteStatement incrementUnlockRetryCountStatement;
    /**
     * Reusable compiled UPDATE that adds one to notify_retry_count, with the same filter and the
     * same acquire/release pairing as the unlock counter statement.
     */
    private final SharedSQLiteStatement incrementNotifyRetryCountStatement;
    /**
     * Reusable compiled DELETE keyed by profile_guid and name only. Its affected-row count becomes
     * the result of deleteAchievement.
     */
    private final SharedSQLiteStatement deleteStatement;

    /**
     * Returns an empty list, so no converter instance has to be supplied to this DAO from outside.
     * The converters field is instead created directly in this class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Only builds the insertion adapter and the three shared statements around the given database.
     * None of their SQL runs, or is compiled, until a statement is first acquired or the adapter
     * first inserts.
     */
    public AchievementDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<AchievementEntry>(database) {
            // Fills the sixteen placeholders of the INSERT, where placeholder n receives the nth
            // column named in createQuery. Reordering one side without the other would write
            // values into the wrong columns. The nullable strings and timestamps become SQL NULL
            // when absent. Type, threshold, state and both retry counts are bound as numbers with
            // no null check.
            @Override
            public void bind(SupportSQLiteStatement statement, AchievementEntry value) {
                if (value.getProfileGuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getProfileGuid());
                }
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                if (value.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getTitle());
                }
                if (value.getLockedDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getLockedDescription());
                }
                if (value.getUnlockedDescription() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getUnlockedDescription());
                }
                if (value.getLockedIconUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getLockedIconUrl());
                }
                if (value.getUnlockedIconUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getUnlockedIconUrl());
                }
                if (value.getUnlockTimestamp() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.getUnlockTimestamp());
                }
                if (value.getNotificationTimestamp() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, value.getNotificationTimestamp());
                }
                if (value.getRemoteCreateTimestamp() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, value.getRemoteCreateTimestamp());
                }
                // achievement_type holds whatever int fromAchievementType gives for the entry's
                // type. toAchievementType must map that int back when rows are read, or the round
                // trip changes the type.
                statement.bindLong(11, converters.fromAchievementType(value.getAchievementType()));
                if (value.getStatName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getStatName());
                }
                // The threshold is written as a plain number. Readers take it back with getLong,
                // so its full long range survives the round trip.
                statement.bindLong(13, value.getStatThresholdValue());
                // state holds the converter's int. The WHERE state = ? filters in the update and
                // query methods compare raw ints against this column, so callers must pass the
                // same encoding that fromAchievementState produces.
                statement.bindLong(14, converters.fromAchievementState(value.getState()));
                // Both retry counts are written exactly as the entry carries them. Re-inserting an
                // entry therefore replaces any increments made earlier by the retry-count updates
                // with the entry's own values.
                statement.bindLong(15, value.getUnlockRetryCount());
                statement.bindLong(16, value.getNotifyRetryCount());
            }

            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes with a uniqueness constraint of the table is
                // deleted and written again with all sixteen new values, instead of failing the
                // insert. The column list order here defines the binding positions used in bind.
                return "INSERT OR REPLACE INTO `achievement_table` (`profile_guid`,`name`,`title`,`locked_description`,`unlocked_description`,`locked_icon_url`,`unlocked_icon_url`,`unlock_timestamp`,`notification_timestamp`,`remote_create_timestamp`,`achievement_type`,`stat_name`,`stat_threshold_value`,`state`,`unlock_retry_count`,`notify_retry_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // The unlock counter statement is created once. Its SQL text is read from createQuery when
        // the statement is first compiled.
        this.incrementUnlockRetryCountStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The parameters are bound in order as profile_guid, state and name. A row is
                // incremented only when all three match. If the row's state has already moved on,
                // nothing changes and no error is raised.
                return "\n" +
                    "    UPDATE achievement_table\n" +
                    "    SET unlock_retry_count = unlock_retry_count + 1\n" +
                    "    WHERE profile_guid = ?\n" +
                    "    AND state = ?\n" +
                    "    AND name = ?\n" +
                    "    ";
            }
        };
        // Separate statement object for the notify counter, so the two retry paths never compete
        // for the same compiled statement.
        this.incrementNotifyRetryCountStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Identical filter to the unlock counter, but the increment applies only to
                // notify_retry_count. Neither counter is reset or read by the other statement.
                return "\n" +
                    "    UPDATE achievement_table\n" +
                    "    SET notify_retry_count = notify_retry_count + 1\n" +
                    "    WHERE profile_guid = ?\n" +
                    "    AND state = ?\n" +
                    "    AND name = ?\n" +
                    "    ";
            }
        };
        // The delete statement ignores state, so it removes a matching profile/name row whatever
        // stage it is in.
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // With profile_guid p and name n bound, every row holding exactly that pair is
                // removed. How many that can be depends on the table's constraints, and the count
                // is returned to the caller.
                return "DELETE FROM achievement_table where profile_guid = ? AND name = ?";
            }
        };
    }

    /**
     * Resolves to Unit once every element of the array has been written in one transaction. An
     * empty array commits a transaction that changes nothing.
     */
    @Override
    public Object insertAll(final AchievementEntry[] entries, Continuation<? super Unit> continuation) {
        // The true flag makes Room run the callable on its transaction dispatcher. The explicit
        // transaction inside lets the whole array commit together, or none of it if any insert
        // throws.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Inserts the elements in array order with the adapter's single compiled
                    // statement. A later element that clashes with an earlier one in the same
                    // array replaces the earlier row, so the last one wins.
                    insertionAdapter.insert(entries);
                    // Without this mark, endTransaction rolls back. That is exactly what happens
                    // when insert throws before reaching this line.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on success and on failure, committing only if setTransactionSuccessful
                    // was reached. It always closes the transaction opened above.
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Runs the interface's default upsertAll body inside withTransaction. Every database call that
     * body makes through this DAO shares one transaction and is rolled back together if the body
     * throws.
     */
    @Override
    public Object upsertAll(final AchievementEntry[] entries, Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(database, continuation1 -> AchievementDao.DefaultImpls.upsertAll(this, entries, continuation1), continuation);
    }

    /**
     * Same wrapping for the default state-update body. profileGuid, entries and state are passed
     * through unchanged, and the coroutine continuation is supplied by withTransaction.
     */
    @Override
    public Object updateStateForEntries(final String profileGuid, final List<AchievementEntry> entries, final int state, Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(database, continuation1 -> AchievementDao.DefaultImpls.updateStateForEntries(this, profileGuid, entries, state, continuation1), continuation);
    }

    /**
     * Same pattern for the default unlock-timestamp body. A failure partway through leaves none of
     * its writes committed.
     */
    @Override
    public Object updateUnlockTimestamps(final String profileGuid, final List<AchievementEntry> entries, final int state, Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(database, continuation1 -> AchievementDao.DefaultImpls.updateUnlockTimestamps(this, profileGuid, entries, state, continuation1), continuation);
    }

    /**
     * Adds one to unlock_retry_count of the row matching profileGuid, name and state. The
     * affected-row count is discarded and Unit is returned, so the caller cannot tell whether any
     * row matched.
     */
    @Override
    public Object incrementUnlockRetryCount(final String profileGuid, final String name, final int state, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Takes the shared compiled statement for this call. The finally block below hands
                // it back even when executing throws, which keeps it usable for the next caller.
                final SupportSQLiteStatement statement = incrementUnlockRetryCountStatement.acquire();
                // A null profileGuid binds SQL NULL. Because profile_guid = NULL is never true in
                // SQL, no row is incremented in that case, and the same holds for a null name.
                if (profileGuid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, profileGuid);
                }
                // Position 2 is the state filter, the middle placeholder of the WHERE clause. It
                // is compared against the converter-encoded column value.
                statement.bindLong(2, state);
                if (name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, name);
                }
                // Binding happens before the transaction opens. Only the UPDATE itself runs inside
                // it, and it commits once setTransactionSuccessful is reached.
                database.beginTransaction();
                try {
                    // The row count this returns is not used here. A count of 0 and a count of 1
                    // lead to the same Unit result.
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // The statement is released after endTransaction, so it is returned to the
                    // shared slot only once the transaction is closed.
                    incrementUnlockRetryCountStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Adds one to notify_retry_count of the row matching profileGuid, name and state, using the
     * same steps as incrementUnlockRetryCount.
     */
    @Override
    public Object incrementNotifyRetryCount(final String profileGuid, final String name, final int state, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Uses the notify statement, never the unlock one. The two counters can therefore
                // be bumped concurrently without sharing a compiled statement.
                final SupportSQLiteStatement statement = incrementNotifyRetryCountStatement.acquire();
                // A null argument here behaves as in the unlock variant: NULL never equals the
                // stored value, so the update matches nothing.
                if (profileGuid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, profileGuid);
                }
                // The state comes from the caller as an already encoded int, and it must equal the
                // stored value for the increment to apply.
                statement.bindLong(2, state);
                if (name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, name);
                }
                database.beginTransaction();
                try {
                    // A missing row is not an error; the UPDATE simply affects zero rows.
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // The release comes after endTransaction on every path, including an exception
                    // from executeUpdateDelete.
                    incrementNotifyRetryCountStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Resolves to the number of rows removed. The result is 0 when nothing matched or either
     * argument is null; otherwise it is how many rows held that profile_guid and name.
     */
    @Override
    public Object deleteAchievement(final String profileGuid, final String name, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Takes the shared delete statement. The finally block returns it whether or not
                // the DELETE succeeds.
                final SupportSQLiteStatement statement = deleteStatement.acquire();
                if (profileGuid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, profileGuid);
                }
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                database.beginTransaction();
                try {
                    // executeUpdateDelete reports how many rows the DELETE removed. The count is
                    // kept in a local variable so it can be returned after the commit mark.
                    Integer executeUpdateDelete = statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return executeUpdateDelete;
                } finally {
                    database.endTransaction();
                    // The statement is released only after the transaction closes, matching the
                    // update methods.
                    deleteStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Reports whether achievement_table holds any row at all, across every profile.
     */
    @Override
    public Object hasAchievements(Continuation<? super Boolean> continuation) {
        // EXISTS yields exactly one row holding 1 or 0. It can stop at the first row it finds
        // instead of counting the whole table.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT 1 FROM achievement_table)", 0);
        // CoroutinesRoom.execute cancels this signal if the calling coroutine is cancelled.
        CancellationSignal createCancellationSignal = DBUtil.createCancellationSignal();
        // false marks a plain read, so Room runs the callable on its query dispatcher without
        // opening a transaction.
        return CoroutinesRoom.execute(database, false, createCancellationSignal, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Cursor query = DBUtil.query(database, statement, false, null);
                try {
                    // The false fallback only matters if the cursor comes back with no row at all.
                    if (query.moveToFirst()) {
                        return Boolean.valueOf(query.getInt(0) != 0);
                    }
                    return Boolean.valueOf(false);
                } finally {
                    query.close();
                    // The query was acquired and bound outside the callable and runs exactly once.
                    // Releasing it here, after the cursor is closed, returns it to Room's pool.
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Resolves to the row for this profile and name, or to null when none matches. A null argument
     * never matches under =, so it also gives null.
     */
    @Override
    public Object getAchievement(final String profileGuid, final String name, Continuation<? super AchievementEntry> continuation) {
        // LIMIT 1 keeps at most one row. If several rows share the pair, only the first one the
        // database returns is used.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM achievement_table WHERE profile_guid = ? AND name = ? LIMIT 1", 2);
        // The arguments are bound before the callable is scheduled. The callable only runs the
        // query and decodes the result.
        if (profileGuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, profileGuid);
        }
        if (name == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, name);
        }
        CancellationSignal createCancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, createCancellationSignal, new Callable<AchievementEntry>() {
            @Override
            public AchievementEntry call() throws Exception {
                AchievementEntry achievementEntry;
                Cursor query = DBUtil.query(database, statement, false, null);
                try {
                    // Column positions are looked up by name once per query. The reads below
                    // therefore do not depend on the column order that SELECT * produces, and a
                    // missing column throws here before any row is decoded.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "profile_guid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "locked_description");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "unlocked_description");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "locked_icon_url");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "unlocked_icon_url");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "unlock_timestamp");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "notification_timestamp");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "remote_create_timestamp");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "achievement_type");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "stat_name");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "stat_threshold_value");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "state");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "unlock_retry_count");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "notify_retry_count");
                    // moveToFirst is false for an empty result, which leads to the null return
                    // further down.
                    if (query.moveToFirst()) {
                        // Each nullable text column is tested with isNull first, so SQL NULL
                        // becomes a Java null rather than whatever getString would give.
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        String string5 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String string6 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String string7 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        // The three timestamps keep SQL NULL as a null Long rather than 0. A
                        // timestamp that was never set stays distinguishable from one set to zero.
                        Long valueOf = query.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query.getLong(columnIndexOrThrow8));
                        Long valueOf2 = query.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query.getLong(columnIndexOrThrow9));
                        Long valueOf3 = query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10));
                        // The type is decoded with no null check and passed straight to the
                        // constructor, unlike the state below.
                        AchievementType achievementType = converters.toAchievementType(query.getInt(columnIndexOrThrow11));
                        String string8 = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                        long j = query.getLong(columnIndexOrThrow13);
                        // The state must decode to a non-null AchievementState. It is the only
                        // converted field that is checked.
                        AchievementState achievementState = converters.toAchievementState(query.getInt(columnIndexOrThrow14));
                        // An int the converter cannot map yields null. The row is then rejected
                        // with IllegalStateException, which reaches the caller in place of a
                        // partially built entry.
                        if (achievementState != null) {
                            achievementEntry = new AchievementEntry(string, string2, string3, string4, string5, string6, string7, valueOf, valueOf2, valueOf3, achievementType, string8, j, achievementState, query.getInt(columnIndexOrThrow15), query.getInt(columnIndexOrThrow16));
                        } else {
                            throw new IllegalStateException("Expected non-null com.netflix.games.achievements.db.AchievementState, but it was null.");
                        }
                    } else {
                        achievementEntry = null;
                    }
                    return achievementEntry;
                } finally {
                    // The cursor is closed and the query released even when decoding throws, so
                    // neither leaks on the error path.
                    query.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Lists every row of one profile, newest remote_create_timestamp first. SQLite treats NULL as
     * smaller than any number, so rows without that timestamp come last under DESC.
     */
    @Override
    public Object getAchievements(final String profileGuid, Continuation<? super List<AchievementEntry>> continuation) {
        // The one placeholder takes the profile, so an unknown or null profile yields an empty
        // list rather than an error.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM achievement_table WHERE profile_guid = ? ORDER BY remote_create_timestamp DESC", 1);
        if (profileGuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, profileGuid);
        }
        CancellationSignal createCancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, createCancellationSignal, new Callable<List<AchievementEntry>>() {
            @Override
            public List<AchievementEntry> call() throws Exception {
                // The query runs once per call. Later table changes are not reflected, unlike the
                // Flow-based methods.
                Cursor query = DBUtil.query(database, statement, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "profile_guid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "locked_description");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "unlocked_description");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "locked_icon_url");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "unlocked_icon_url");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "unlock_timestamp");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "notification_timestamp");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "remote_create_timestamp");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "achievement_type");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "stat_name");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "stat_threshold_value");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "state");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "unlock_retry_count");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "notify_retry_count");
                    // The list is sized from the cursor's row count. An empty result gives an
                    // empty list, never null.
                    List<AchievementEntry> arrayList = new ArrayList<>(query.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row
                    // exactly once in ORDER BY order.
                    while (query.moveToNext()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        String string5 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String string6 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String string7 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        Long valueOf = query.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query.getLong(columnIndexOrThrow8));
                        Long valueOf2 = query.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query.getLong(columnIndexOrThrow9));
                        Long valueOf3 = query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10));
                        AchievementType achievementType = converters.toAchievementType(query.getInt(columnIndexOrThrow11));
                        String string8 = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                        long j = query.getLong(columnIndexOrThrow13);
                        AchievementState achievementState = converters.toAchievementState(query.getInt(columnIndexOrThrow14));
                        if (achievementState != null) {
                            arrayList.add(new AchievementEntry(string, string2, string3, string4, string5, string6, string7, valueOf, valueOf2, valueOf3, achievementType, string8, j, achievementState, query.getInt(columnIndexOrThrow15), query.getInt(columnIndexOrThrow16)));
                        } else {
                            // A single undecodable state aborts the whole call. Rows decoded
                            // before it are discarded along with the list.
                            throw new IllegalStateException("Expected non-null com.netflix.games.achievements.db.AchievementState, but it was null.");
                        }
                    }
                    return arrayList;
                } finally {
                    query.close();
                    // Released once per call, after the only run of the query, whether the list
                    // was built or an exception was thrown.
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Selects the profile's rows whose name is in the given list. The SQL has no ORDER BY, so the
     * order of the results is not specified.
     */
    @Override
    public Object getAchievementsByNames(String profileGuid, List<String> list, Continuation<? super List<AchievementEntry>> continuation) {
        // The SQL is assembled per call because the IN list needs one placeholder per name. It
        // cannot be a fixed string like the other queries.
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("SELECT * FROM achievement_table WHERE profile_guid = ");
        newStringBuilder.append("?");
        newStringBuilder.append(" AND name IN (");
        int size = list.size();
        // For names a, b and c this writes ?,?,? and produces name IN (?,?,?). An empty list
        // writes no placeholder at all.
        StringUtil.appendPlaceholders(newStringBuilder, size);
        newStringBuilder.append(")");

        // The argument count must equal the placeholders written: one for profile_guid plus one
        // per name. The names a, b and c therefore give 4.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(newStringBuilder.toString(), 1 + size);
        if (profileGuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, profileGuid);
        }
        // Names are bound from position 2 onward in list order: a at 2, b at 3, c at 4. A null
        // name binds NULL, which matches no row.
        int index = 2;
        // A name listed twice only repeats a placeholder. IN still returns each matching row once,
        // so duplicates in the input do not duplicate the output.
        for (String next : list) {
            if (next == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, next);
            }
            index++;
        }
        CancellationSignal createCancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, createCancellationSignal, new Callable<List<AchievementEntry>>() {
            @Override
            public List<AchievementEntry> call() throws Exception {
                // From here on the decoding follows the same column-by-name steps as
                // getAchievement, but it loops over every row instead of taking the first.
                Cursor query = DBUtil.query(database, statement, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "profile_guid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "locked_description");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "unlocked_description");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "locked_icon_url");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "unlocked_icon_url");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "unlock_timestamp");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "notification_timestamp");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "remote_create_timestamp");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "achievement_type");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "stat_name");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "stat_threshold_value");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "state");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "unlock_retry_count");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "notify_retry_count");
                    // An empty result, including the case where no listed name exists for the
                    // profile, returns an empty list.
                    List<AchievementEntry> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        String string5 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String string6 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String string7 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        Long valueOf = query.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query.getLong(columnIndexOrThrow8));
                        Long valueOf2 = query.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query.getLong(columnIndexOrThrow9));
                        Long valueOf3 = query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10));
                        AchievementType achievementType = converters.toAchievementType(query.getInt(columnIndexOrThrow11));
                        String string8 = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                        long j = query.getLong(columnIndexOrThrow13);
                        AchievementState achievementState = converters.toAchievementState(query.getInt(columnIndexOrThrow14));
                        if (achievementState != null) {
                            arrayList.add(new AchievementEntry(string, string2, string3, string4, string5, string6, string7, valueOf, valueOf2, valueOf3, achievementType, string8, j, achievementState, query.getInt(columnIndexOrThrow15), query.getInt(columnIndexOrThrow16)));
                        } else {
                            throw new IllegalStateException("Expected non-null com.netflix.games.achievements.db.AchievementState, but it was null.");
                        }
                    }
                    return arrayList;
                } finally {
                    query.close();
                    // The query object is released after the single run. Its arguments were bound
                    // outside the callable, so it cannot be reused with different names.
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Rows of one profile in one state, ordered by unlock_timestamp. With no direction given,
     * SQLite sorts ascending, which puts rows with a NULL timestamp first.
     */
    @Override
    public Object getAchievementsByState(final String profileGuid, final int state, Continuation<? super List<AchievementEntry>> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM achievement_table WHERE profile_guid = ? AND state = ? ORDER BY unlock_timestamp", 2);
        if (profileGuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, profileGuid);
        }
        // The state is compared with the stored int. It must use the same encoding that
        // fromAchievementState writes, or nothing matches.
        statement.bindLong(2, state);
        CancellationSignal createCancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, createCancellationSignal, new Callable<List<AchievementEntry>>() {
            @Override
            public List<AchievementEntry> call() throws Exception {
                Cursor query = DBUtil.query(database, statement, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "profile_guid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "locked_description");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "unlocked_description");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "locked_icon_url");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "unlocked_icon_url");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "unlock_timestamp");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "notification_timestamp");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "remote_create_timestamp");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "achievement_type");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "stat_name");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "stat_threshold_value");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "state");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "unlock_retry_count");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "notify_retry_count");
                    // Rows with the same unlock_timestamp have no tie-break key, so their relative
                    // order is not fixed by the SQL.
                    List<AchievementEntry> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        String string5 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String string6 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String string7 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        Long valueOf = query.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query.getLong(columnIndexOrThrow8));
                        Long valueOf2 = query.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query.getLong(columnIndexOrThrow9));
                        Long valueOf3 = query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10));
                        AchievementType achievementType = converters.toAchievementType(query.getInt(columnIndexOrThrow11));
                        String string8 = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                        long j = query.getLong(columnIndexOrThrow13);
                        AchievementState achievementState = converters.toAchievementState(query.getInt(columnIndexOrThrow14));
                        if (achievementState != null) {
                            arrayList.add(new AchievementEntry(string, string2, string3, string4, string5, string6, string7, valueOf, valueOf2, valueOf3, achievementType, string8, j, achievementState, query.getInt(columnIndexOrThrow15), query.getInt(columnIndexOrThrow16)));
                        } else {
                            throw new IllegalStateException("Expected non-null com.netflix.games.achievements.db.AchievementState, but it was null.");
                        }
                    }
                    // The list reflects the table at the moment the query ran. A later write is
                    // not reported here.
                    return arrayList;
                } finally {
                    query.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Same filter as getAchievementsByState, but ordered by notification_timestamp from oldest to
     * newest. Rows with no notification timestamp sort ahead of all others.
     */
    @Override
    public Object getAchievementsByStateOrderedByNotification(final String profileGuid, final int state, Continuation<? super List<AchievementEntry>> continuation) {
        // ASC is written out here, but it matches SQLite's default direction.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM achievement_table WHERE profile_guid = ? AND state = ? ORDER BY notification_timestamp ASC ", 2);
        if (profileGuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, profileGuid);
        }
        // The same encoded state filter as the other state queries.
        statement.bindLong(2, state);
        CancellationSignal createCancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, createCancellationSignal, new Callable<List<AchievementEntry>>() {
            @Override
            public List<AchievementEntry> call() throws Exception {
                Cursor query = DBUtil.query(database, statement, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "profile_guid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "locked_description");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "unlocked_description");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "locked_icon_url");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "unlocked_icon_url");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "unlock_timestamp");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "notification_timestamp");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "remote_create_timestamp");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "achievement_type");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "stat_name");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "stat_threshold_value");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "state");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "unlock_retry_count");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "notify_retry_count");
                    List<AchievementEntry> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        String string5 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String string6 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String string7 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        Long valueOf = query.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query.getLong(columnIndexOrThrow8));
                        Long valueOf2 = query.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query.getLong(columnIndexOrThrow9));
                        Long valueOf3 = query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10));
                        AchievementType achievementType = converters.toAchievementType(query.getInt(columnIndexOrThrow11));
                        String string8 = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                        long j = query.getLong(columnIndexOrThrow13);
                        AchievementState achievementState = converters.toAchievementState(query.getInt(columnIndexOrThrow14));
                        if (achievementState != null) {
                            arrayList.add(new AchievementEntry(string, string2, string3, string4, string5, string6, string7, valueOf, valueOf2, valueOf3, achievementType, string8, j, achievementState, query.getInt(columnIndexOrThrow15), query.getInt(columnIndexOrThrow16)));
                        } else {
                            throw new IllegalStateException("Expected non-null com.netflix.games.achievements.db.AchievementState, but it was null.");
                        }
                    }
                    // An empty list means the profile has no rows in that state.
                    return arrayList;
                } finally {
                    query.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns a Flow of the row count for one profile. Room re-runs the count whenever a write
     * invalidates achievement_table, so collectors see updated totals.
     */
    @Override
    public Flow<Integer> countAchievements(final String profileGuid) {
        // The query is acquired and bound once, when the Flow is created rather than when it is
        // collected. Every re-run reuses these bindings.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM achievement_table WHERE profile_guid = ? ", 1);
        if (profileGuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, profileGuid);
        }
        // The table-name array is what Room watches. Writes to other tables do not trigger a
        // re-run, and false means the count runs without a transaction.
        return CoroutinesRoom.createFlow(database, false, new String[]{"achievement_table"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int valueOf;
                Cursor query = DBUtil.query(database, statement, false, null);
                try {
                    // COUNT(*) always yields one row, so the 0 fallback covers only an empty
                    // cursor.
                    if (query.moveToFirst()) {
                        valueOf = Integer.valueOf(query.getInt(0));
                    } else {
                        valueOf = 0;
                    }
                    return valueOf;
                } finally {
                    // Only the cursor is closed after each run. The query must outlive any single
                    // run because the Flow may execute it again.
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is returned only when the callable is finalized by the garbage
                // collector, since no single run can know it is the last.
                statement.release();
            }
        });
    }

    /**
     * Counts one profile's rows whose state is any of the given ints, as a Flow that is recomputed
     * on each change to achievement_table.
     */
    @Override
    public Flow<Integer> countAchievementsByStates(String profileGuid, List<Integer> list) {
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("SELECT COUNT(*) FROM achievement_table WHERE profile_guid = ");
        newStringBuilder.append("?");
        newStringBuilder.append(" AND state IN (");
        int size = list.size();
        // A list of two states ends the SQL in state IN (?,?) and takes 3 arguments. An empty list
        // leaves the parentheses with no placeholder inside.
        StringUtil.appendPlaceholders(newStringBuilder, size);
        newStringBuilder.append(")");
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(newStringBuilder.toString(), 1 + size);
        if (profileGuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, profileGuid);
        }
        int index = 2;
        // Each Integer is unboxed with intValue. A null element in the list throws
        // NullPointerException here, before any Flow is returned.
        for (Integer intValue : list) {
            statement.bindLong(index, intValue.intValue());
            index++;
        }
        // The bound states stay fixed for the life of this Flow. Counting other states requires a
        // new call.
        return CoroutinesRoom.createFlow(database, false, new String[]{"achievement_table"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int valueOf;
                Cursor query = DBUtil.query(database, statement, false, null);
                try {
                    if (query.moveToFirst()) {
                        valueOf = Integer.valueOf(query.getInt(0));
                    } else {
                        valueOf = 0;
                    }
                    return valueOf;
                } finally {
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                // The same deferred release as countAchievements, for the same reason: the query
                // serves every re-run of the Flow.
                statement.release();
            }
        });
    }

    /**
     * Streams one profile's rows whose state appears in list. They are sorted first by which of
     * list2, list3 or list4 holds the state, then newest first by a timestamp chosen per state
     * group.
     */
    @Override
    public Flow<List<AchievementEntry>> observeSortedAchievements(String profileGuid, List<Integer> list, List<Integer> list2, List<Integer> list3, List<Integer> list4, List<Integer> list5) {
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("\n");
        newStringBuilder.append("    SELECT * FROM achievement_table");
        newStringBuilder.append("\n");
        newStringBuilder.append("    WHERE profile_guid = ");
        newStringBuilder.append("?");
        newStringBuilder.append(" AND state IN (");
        // list only filters rows. The four lists that follow only shape the ordering.
        int size = list.size();
        StringUtil.appendPlaceholders(newStringBuilder, size);
        newStringBuilder.append(")");
        newStringBuilder.append("\n");
        newStringBuilder.append("    ORDER BY");
        newStringBuilder.append("\n");
        // The first sort key is rank 0 for states in list2, 1 for list3 and 2 for list4, in
        // ascending order. A state present in two lists takes the first WHEN that matches, and a
        // state in none of them gets NULL, which SQLite sorts before 0.
        newStringBuilder.append("        CASE");
        newStringBuilder.append("\n");
        newStringBuilder.append("            WHEN state IN (");
        int size2 = list2.size();
        StringUtil.appendPlaceholders(newStringBuilder, size2);
        newStringBuilder.append(") THEN 0");
        newStringBuilder.append("\n");
        newStringBuilder.append("            WHEN state IN (");
        int size3 = list3.size();
        StringUtil.appendPlaceholders(newStringBuilder, size3);
        newStringBuilder.append(") THEN 1");
        newStringBuilder.append("\n");
        newStringBuilder.append("            WHEN state IN (");
        int size4 = list4.size();
        StringUtil.appendPlaceholders(newStringBuilder, size4);
        newStringBuilder.append(") THEN 2");
        newStringBuilder.append("\n");
        newStringBuilder.append("        END,");
        newStringBuilder.append("\n");
        // The second key breaks ties within a rank in descending order. It uses unlock_timestamp
        // for list2 states and remote_create_timestamp for list5 states; any other state gets NULL
        // and therefore comes last.
        newStringBuilder.append("        CASE");
        newStringBuilder.append("\n");
        newStringBuilder.append("            WHEN state IN (");
        // The list2 placeholders are written a second time here, so size5 always equals size2.
        int size5 = list2.size();
        StringUtil.appendPlaceholders(newStringBuilder, size5);
        newStringBuilder.append(") THEN unlock_timestamp");
        newStringBuilder.append("\n");
        newStringBuilder.append("            WHEN state IN (");
        int size6 = list5.size();
        StringUtil.appendPlaceholders(newStringBuilder, size6);
        newStringBuilder.append(") THEN remote_create_timestamp");
        newStringBuilder.append("\n");
        newStringBuilder.append("        END DESC");
        newStringBuilder.append("\n");
        // The argument count totals every placeholder written above. A list of size 3 and the
        // other four lists of size 1 each give 1 + 3 + 1 + 1 + 1 + 1 + 1 = 9.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(newStringBuilder.toString(), 1 + size + size2 + size3 + size4 + size5 + size6);
        if (profileGuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, profileGuid);
        }
        // Binding walks the placeholders in the order they appear in the text. In the 9-argument
        // case, profile_guid takes 1, list takes 2 to 4, list2 5, list3 6, list4 7, list2 again 8
        // and list5 9.
        int index = 2;
        for (Integer intValue : list) {
            statement.bindLong(index, intValue.intValue());
            index++;
        }
        // Each loop continues from the position where the previous loop stopped. An empty list
        // therefore binds nothing and leaves the position unchanged.
        int index2 = index;
        for (Integer intValue2 : list2) {
            statement.bindLong(index2, intValue2.intValue());
            index2++;
        }
        int index3 = index2;
        for (Integer intValue3 : list3) {
            statement.bindLong(index3, intValue3.intValue());
            index3++;
        }
        int index4 = index3;
        for (Integer intValue4 : list4) {
            statement.bindLong(index4, intValue4.intValue());
            index4++;
        }
        // The unlock-timestamp ordering reuses the first ordering group's states
        int index5 = index4;
        // This block must come after the list4 block and before the list5 block, because that is
        // where the second CASE's first IN sits in the text.
        for (Integer intValue5 : list2) {
            statement.bindLong(index5, intValue5.intValue());
            index5++;
        }
        int index6 = index5;
        // The last placeholders belong to the remote_create_timestamp branch. After this loop,
        // every position up to the acquired count has been bound.
        for (Integer intValue6 : list5) {
            statement.bindLong(index6, intValue6.intValue());
            index6++;
        }
        // Every write to achievement_table re-runs this sorted query with the same bound lists,
        // and the Flow emits the new list.
        return CoroutinesRoom.createFlow(database, false, new String[]{"achievement_table"}, new Callable<List<AchievementEntry>>() {
            @Override
            public List<AchievementEntry> call() throws Exception {
                Cursor query = DBUtil.query(database, statement, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "profile_guid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "locked_description");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "unlocked_description");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "locked_icon_url");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "unlocked_icon_url");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "unlock_timestamp");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "notification_timestamp");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "remote_create_timestamp");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "achievement_type");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "stat_name");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "stat_threshold_value");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "state");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "unlock_retry_count");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "notify_retry_count");
                    List<AchievementEntry> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        String string5 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String string6 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String string7 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        Long valueOf = query.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query.getLong(columnIndexOrThrow8));
                        Long valueOf2 = query.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query.getLong(columnIndexOrThrow9));
                        Long valueOf3 = query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10));
                        AchievementType achievementType = converters.toAchievementType(query.getInt(columnIndexOrThrow11));
                        String string8 = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                        long j = query.getLong(columnIndexOrThrow13);
                        AchievementState achievementState = converters.toAchievementState(query.getInt(columnIndexOrThrow14));
                        if (achievementState != null) {
                            arrayList.add(new AchievementEntry(string, string2, string3, string4, string5, string6, string7, valueOf, valueOf2, valueOf3, achievementType, string8, j, achievementState, query.getInt(columnIndexOrThrow15), query.getInt(columnIndexOrThrow16)));
                        } else {
                            throw new IllegalStateException("Expected non-null com.netflix.games.achievements.db.AchievementState, but it was null.");
                        }
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here. The query is released in finalize, after the
                    // Flow can no longer re-run it.
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Flow form of getAchievementsByStateOrderedByUnlock: the same filter and ascending
     * unlock_timestamp order, re-emitted whenever achievement_table changes.
     */
    @Override
    public Flow<List<AchievementEntry>> observeAchievementsByState(final String profileGuid, final int state) {
        // Bound once when the Flow is built. A different profile or state needs a new Flow.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM achievement_table WHERE profile_guid = ? AND state = ? ORDER BY unlock_timestamp ASC", 2);
        if (profileGuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, profileGuid);
        }
        statement.bindLong(2, state);
        return CoroutinesRoom.createFlow(database, false, new String[]{"achievement_table"}, new Callable<List<AchievementEntry>>() {
            @Override
            public List<AchievementEntry> call() throws Exception {
                Cursor query = DBUtil.query(database, statement, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "profile_guid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "locked_description");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "unlocked_description");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "locked_icon_url");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "unlocked_icon_url");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "unlock_timestamp");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "notification_timestamp");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "remote_create_timestamp");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "achievement_type");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "stat_name");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "stat_threshold_value");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "state");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "unlock_retry_count");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "notify_retry_count");
                    // Each emission is a freshly built list, decoded with the same column steps as
                    // the one-shot readers.
                    List<AchievementEntry> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        String string5 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String string6 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String string7 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        Long valueOf = query.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query.getLong(columnIndexOrThrow8));
                        Long valueOf2 = query.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query.getLong(columnIndexOrThrow9));
                        Long valueOf3 = query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10));
                        AchievementType achievementType = converters.toAchievementType(query.getInt(columnIndexOrThrow11));
                        String string8 = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                        long j = query.getLong(columnIndexOrThrow13);
                        AchievementState achievementState = converters.toAchievementState(query.getInt(columnIndexOrThrow14));
                        if (achievementState != null) {
                            arrayList.add(new AchievementEntry(string, string2, string3, string4, string5, string6, string7, valueOf, valueOf2, valueOf3, achievementType, string8, j, achievementState, query.getInt(columnIndexOrThrow15), query.getInt(columnIndexOrThrow16)));
                        } else {
                            throw new IllegalStateException("Expected non-null com.netflix.games.achievements.db.AchievementState, but it was null.");
                        }
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                // The query is returned to Room's pool only when the callable is finalized,
                // because it is re-run for each table change.
                statement.release();
            }
        });
    }

    /**
     * One-shot list of a profile's rows in one state, earliest unlock first. It uses the same
     * filter and ordering rule as getAchievementsByState, with rows whose unlock_timestamp is NULL
     * at the front.
     */
    @Override
    public Object getAchievementsByStateOrderedByUnlock(final String profileGuid, final int state, Continuation<? super List<AchievementEntry>> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM achievement_table WHERE profile_guid = ? AND state = ? ORDER BY unlock_timestamp ASC ", 2);
        if (profileGuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, profileGuid);
        }
        // The state goes in as the encoded int at position 2, after the profile.
        statement.bindLong(2, state);
        CancellationSignal createCancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, createCancellationSignal, new Callable<List<AchievementEntry>>() {
            @Override
            public List<AchievementEntry> call() throws Exception {
                Cursor query = DBUtil.query(database, statement, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "profile_guid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "locked_description");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "unlocked_description");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "locked_icon_url");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "unlocked_icon_url");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "unlock_timestamp");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "notification_timestamp");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "remote_create_timestamp");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "achievement_type");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "stat_name");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "stat_threshold_value");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "state");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "unlock_retry_count");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "notify_retry_count");
                    List<AchievementEntry> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        String string5 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String string6 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String string7 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        Long valueOf = query.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query.getLong(columnIndexOrThrow8));
                        Long valueOf2 = query.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query.getLong(columnIndexOrThrow9));
                        Long valueOf3 = query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10));
                        AchievementType achievementType = converters.toAchievementType(query.getInt(columnIndexOrThrow11));
                        // stat_name is read with an explicit null test here. The result is the
                        // same as the conditional form used in the other readers: null for SQL
                        // NULL, otherwise the stored text.
                        String string8 = null;
                        if (!query.isNull(columnIndexOrThrow12)) {
                            string8 = query.getString(columnIndexOrThrow12);
                        }
                        long j = query.getLong(columnIndexOrThrow13);
                        AchievementState achievementState = converters.toAchievementState(query.getInt(columnIndexOrThrow14));
                        if (achievementState != null) {
                            arrayList.add(new AchievementEntry(string, string2, string3, string4, string5, string6, string7, valueOf, valueOf2, valueOf3, achievementType, string8, j, achievementState, query.getInt(columnIndexOrThrow15), query.getInt(columnIndexOrThrow16)));
                        } else {
                            throw new IllegalStateException("Expected non-null com.netflix.games.achievements.db.AchievementState, but it was null.");
                        }
                    }
                    // An empty list means no row of that profile is in that state.
                    return arrayList;
                } finally {
                    query.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Lists each distinct profile_guid present in the table. There is no ORDER BY, so the order is
     * not specified.
     */
    @Override
    public Object getProfileGuids(Continuation<? super List<String>> continuation) {
        // DISTINCT collapses all rows of a profile into one entry, so the result has one element
        // per profile however many achievements it holds.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT DISTINCT profile_guid FROM achievement_table", 0);
        CancellationSignal createCancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, createCancellationSignal, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                Cursor query = DBUtil.query(database, statement, false, null);
                try {
                    // The list is sized from the row count. An empty table gives an empty list.
                    List<String> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        // Column 0 is the only selected column. A stored NULL profile_guid becomes
                        // a single null element in the list.
                        arrayList.add(query.isNull(0) ? null : query.getString(0));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    // Released after the single run, matching the other one-shot reads.
                    statement.release();
                }
            }
        }, continuation);
    }
}
