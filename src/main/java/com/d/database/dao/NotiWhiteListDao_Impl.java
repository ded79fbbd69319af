/*
 * Implements NotiWhiteListDao on a RoomDatabase, storing and reading NotificationWhiteList records
 * made of an int id, a package name, an app name and a boolean check flag. Writes go through three
 * statement adapters built once in the constructor. Each write call is wrapped in its own
 * transaction, so a failure leaves no partial change. Reads bind their arguments into a
 * RoomSQLiteQuery when the method is called, but run it only when the returned Maybe is
 * subscribed. Every read maps cursor columns by name into fresh entities, and the single-row reads
 * turn a missing row into an empty Maybe instead of an emitted value.
 */
package com.d.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.d.database.entity.NotificationWhiteList;
import com.vallelia.cleaner.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Maybe;

/**
 * Final, so it cannot be subclassed; every public method here implements a NotiWhiteListDao method
 * and works through __db.
 */
public final class NotiWhiteListDao_Impl implements NotiWhiteListDao {
    /**
     * Database shared by all three adapters and every query, and the source of the transaction
     * calls the write methods place around each adapter.
     */
    private final RoomDatabase __db;

    /**
     * Used only by insertAll; one instance is reused across calls rather than rebuilt per write.
     */
    private final EntityInsertionAdapter<NotificationWhiteList> __insertionAdapterOfNotificationWhiteList;

    /**
     * Used only by delete; its bind reads nothing but the package name of the entity.
     */
    private final EntityDeletionOrUpdateAdapter<NotificationWhiteList> __deletionAdapterOfNotificationWhiteList;

    /**
     * Used only by update; it binds five positions, one more than the entity has fields.
     */
    private final EntityDeletionOrUpdateAdapter<NotificationWhiteList> __updateAdapterOfNotificationWhiteList;

    /**
     * Builds the three write adapters once, all holding the same __db; later calls reuse them and
     * never replace them.
     */
    public NotiWhiteListDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNotificationWhiteList = new EntityInsertionAdapter<NotificationWhiteList>(__db) {
            @Override
            public String createQuery() {
                // The statement text comes from StringDecoder.decode; its placeholders must line
                // up with the four positions that bind fills below.
                return StringDecoder.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NotificationWhiteList value) {
                // Positions 1 to 4 receive id, package name, app name and check in that order; a
                // null string is bound as SQL NULL instead of being passed to bindString.
                statement.bindLong(1, value.getId());
                if (value.getPackageName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getPackageName());
                }
                if (value.getAppName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getAppName());
                }
                final int _tmp;
                // The boolean is stored as an integer: true binds 1 and false binds 0, which the
                // readers below turn back with a != 0 test.
                _tmp = value.isCheck() ? 1 : 0;
                statement.bindLong(4, _tmp);
            }
        };
        this.__deletionAdapterOfNotificationWhiteList = new EntityDeletionOrUpdateAdapter<NotificationWhiteList>(__db) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NotificationWhiteList value) {
                // Only position 1 is filled, with the package name; the id, app name and check of
                // the passed entity have no effect on this statement.
                if (value.getPackageName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPackageName());
                }
            }
        };
        this.__updateAdapterOfNotificationWhiteList = new EntityDeletionOrUpdateAdapter<NotificationWhiteList>(__db) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NotificationWhiteList value) {
                // Positions 1 to 4 carry the new values in the same order and form as the insert
                // adapter, including the 1/0 encoding of check.
                statement.bindLong(1, value.getId());
                if (value.getPackageName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getPackageName());
                }
                if (value.getAppName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getAppName());
                }
                final int _tmp;
                _tmp = value.isCheck() ? 1 : 0;
                statement.bindLong(4, _tmp);
                // Position 5 binds the package name again, independently of position 2, so an
                // entity whose package name is "a" puts "a" in both positions.
                if (value.getPackageName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getPackageName());
                }
            }
        };
    }

    /**
     * Inserts every given entity inside one transaction; an empty array begins and commits a
     * transaction that writes nothing.
     */
    @Override
    public void insertAll(final NotificationWhiteList... lists) {
        // Rejects the call when the database is inside a suspending transaction, before the
        // blocking transaction below is begun.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insert binds and executes each array element in turn on the shared statement of the
            // adapter.
            __insertionAdapterOfNotificationWhiteList.insert(lists);
            // Reached only if every insert returned normally; if one throws, endTransaction in the
            // finally block rolls back the rows already written by this call.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final NotificationWhiteList list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the entity and executes the statement once; the affected-row count it
            // returns is discarded, so deleting a record that does not exist is not reported.
            __deletionAdapterOfNotificationWhiteList.handle(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the update adapter once for the entity inside a transaction; as with delete, nothing is
     * committed unless handle returns normally.
     */
    @Override
    public void update(final NotificationWhiteList entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfNotificationWhiteList.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Builds the SQL at call time because the number of placeholders depends on the array length:
     * ids {4, 9} gives two placeholders and an argument count of 2, with 4 bound at position 1 and
     * 9 at position 2.
     */
    @Override
    public Maybe<List<NotificationWhiteList>> loadAllByIds(final int[] ids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(StringDecoder.decode(""));
        _stringBuilder.append(StringDecoder.decode(""));
        _stringBuilder.append(StringDecoder.decode(""));
        // A null array fails here with a NullPointerException; an empty array yields zero
        // placeholders and zero bound arguments.
        final int _inputSize = ids.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(StringDecoder.decode(""));
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        // The acquired statement is captured by the callable below, so every subscription runs it
        // with the same ids bound here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int _item : ids) {
            _statement.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        // Nothing runs until subscription, and each subscription runs the query again; the list it
        // returns may be empty but is never null, so this Maybe emits a value or an error and does
        // not complete empty.
        return Maybe.fromCallable(new Callable<List<NotificationWhiteList>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<NotificationWhiteList> call() throws Exception {
                // false means the cursor is used as returned rather than copied, so it must be
                // closed, which the finally block does even when mapping throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run; getColumnIndexOrThrow
                    // throws IllegalArgumentException if a name is absent from the result set.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
                    final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
                    final int _cursorIndexOfCheck = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
                    // Presized to the row count so that adding every row needs no growth.
                    final List<NotificationWhiteList> _result = new ArrayList<NotificationWhiteList>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final NotificationWhiteList _item;
                        _item = new NotificationWhiteList();
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _item.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
                        _item.setAppName(_cursor.getString(_cursorIndexOfAppName));
                        final boolean _tmpCheck;
                        final int _tmp;
                        // check is read as an int and any non-zero value counts as true: 1 or 2
                        // gives true, 0 gives false.
                        _tmp = _cursor.getInt(_cursorIndexOfCheck);
                        _tmpCheck = _tmp != 0;
                        _item.setCheck(_tmpCheck);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Looks up one record by package name; a null argument is bound as SQL NULL, and only the
     * first row of the result is used.
     */
    @Override
    public Maybe<NotificationWhiteList> checkIsIgnore(final String packageName) {
        StringDecoder.decode("");
        final String _sql = StringDecoder.decode("");
        // The argument count of 1 matches the single value bound at position 1 just below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (packageName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, packageName);
        }
        return Maybe.fromCallable(new Callable<NotificationWhiteList>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public NotificationWhiteList call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
                    final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
                    final int _cursorIndexOfCheck = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
                    final NotificationWhiteList _result;
                    // With no row, _result stays null, and Maybe.fromCallable turns a null return
                    // into an empty completion instead of onSuccess.
                    if(_cursor.moveToFirst()) {
                        _result = new NotificationWhiteList();
                        _result.setId(_cursor.getInt(_cursorIndexOfId));
                        _result.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
                        _result.setAppName(_cursor.getString(_cursorIndexOfAppName));
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfCheck);
                        _result.setCheck(_tmp != 0);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Same flow as checkIsIgnore but binds the app name; if several rows match, the first row the
     * cursor returns is the one emitted.
     */
    @Override
    public Maybe<NotificationWhiteList> findByAppName(final String appName) {
        StringDecoder.decode("");
        final String _sql = StringDecoder.decode("");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (appName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appName);
        }
        return Maybe.fromCallable(new Callable<NotificationWhiteList>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public NotificationWhiteList call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
                    final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
                    final int _cursorIndexOfCheck = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
                    final NotificationWhiteList _result;
                    if(_cursor.moveToFirst()) {
                        _result = new NotificationWhiteList();
                        _result.setId(_cursor.getInt(_cursorIndexOfId));
                        _result.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
                        _result.setAppName(_cursor.getString(_cursorIndexOfAppName));
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfCheck);
                        _result.setCheck(_tmp != 0);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Reads a single integer from column 0 of the first row, by position rather than by column
     * name, so no column lookup can throw here.
     */
    @Override
    public Maybe<Integer> findCountByName(final String appName) {
        StringDecoder.decode("");
        final String _sql = StringDecoder.decode("");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (appName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appName);
        }
        return Maybe.fromCallable(new Callable<Integer>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // An empty result and a NULL in column 0 both give null, so the Maybe
                    // completes empty in either case and the caller cannot tell them apart.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Same single-row mapping and empty handling as checkIsIgnore, with the package name bound at
     * position 1.
     */
    @Override
    public Maybe<NotificationWhiteList> findByPkgName(final String pkgName) {
        StringDecoder.decode("");
        final String _sql = StringDecoder.decode("");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (pkgName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pkgName);
        }
        return Maybe.fromCallable(new Callable<NotificationWhiteList>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public NotificationWhiteList call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
                    final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
                    final int _cursorIndexOfCheck = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
                    final NotificationWhiteList _result;
                    if(_cursor.moveToFirst()) {
                        _result = new NotificationWhiteList();
                        _result.setId(_cursor.getInt(_cursorIndexOfId));
                        _result.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
                        _result.setAppName(_cursor.getString(_cursorIndexOfAppName));
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfCheck);
                        _result.setCheck(_tmp != 0);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * The int id is widened to long for bindLong; the row mapping and empty-result handling match
     * the other single-record reads.
     */
    @Override
    public Maybe<NotificationWhiteList> getRecordById(final int id) {
        StringDecoder.decode("");
        final String _sql = StringDecoder.decode("");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return Maybe.fromCallable(new Callable<NotificationWhiteList>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public NotificationWhiteList call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
                    final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
                    final int _cursorIndexOfCheck = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
                    final NotificationWhiteList _result;
                    if(_cursor.moveToFirst()) {
                        _result = new NotificationWhiteList();
                        _result.setId(_cursor.getInt(_cursorIndexOfId));
                        _result.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
                        _result.setAppName(_cursor.getString(_cursorIndexOfAppName));
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfCheck);
                        _result.setCheck(_tmp != 0);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Takes no arguments, so the statement is acquired with an argument count of 0 and nothing is
     * bound before it runs.
     */
    @Override
    public Maybe<List<NotificationWhiteList>> getAll() {
        StringDecoder.decode("");
        final String _sql = StringDecoder.decode("");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return Maybe.fromCallable(new Callable<List<NotificationWhiteList>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<NotificationWhiteList> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
                    final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
                    final int _cursorIndexOfCheck = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
                    final List<NotificationWhiteList> _result = new ArrayList<NotificationWhiteList>(_cursor.getCount());
                    // moveToNext starts before the first row and visits each row once; a table
                    // with no rows gives an empty list, which is still emitted as a value.
                    while(_cursor.moveToNext()) {
                        final NotificationWhiteList _item;
                        _item = new NotificationWhiteList();
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _item.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
                        _item.setAppName(_cursor.getString(_cursorIndexOfAppName));
                        final boolean _tmpCheck;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfCheck);
                        _tmpCheck = _tmp != 0;
                        _item.setCheck(_tmpCheck);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
