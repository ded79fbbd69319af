/*
 * Persists AppDetail records through Room: it maps each AppDetail's seven fields to statement
 * placeholders for two insert paths and one update path, deletes rows by a package-name argument,
 * and exposes five list reads as RxJava Observables. Every write runs inside a database
 * transaction opened and closed on the calling thread, so a varargs call stores either all of the
 * given items or none of them. Reads turn each cursor row back into a new AppDetail, with the
 * system flag written as 1 or 0 and read back as nonzero-means-true. The adapters and the delete
 * statement are built once in the constructor and reused on every call, all sharing the one
 * RoomDatabase.
 */
package com.d.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.d.database.entity.AppDetail;
import com.vallelia.cleaner.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

public final class AppDetailDao_Impl implements AppDetailDao {
  /**
   * Database that all adapters, statements and queries here run against; it also owns the
   * transactions each write opens and closes.
   */
  private final RoomDatabase __db;

  /**
   * Adapter used by insert; it compiles its statement text from createQuery once and rebinds it
   * for each item passed in.
   */
  private final EntityInsertionAdapter<AppDetail> __insertionAdapterOfAppDetail;

  /**
   * Adapter used by insertIgnore; its bind code matches the first adapter, so any difference in
   * behaviour comes only from the statement text its createQuery returns.
   */
  private final EntityInsertionAdapter<AppDetail> __insertionAdapterOfAppDetail_1;

  /**
   * Adapter used by updateItem; unlike the insert adapters it binds an eighth placeholder after
   * the seven column values.
   */
  private final EntityDeletionOrUpdateAdapter<AppDetail> __updateAdapterOfAppDetail;

  /**
   * One compiled statement reused by every deleteAppInfoByPkgName call; callers must acquire it
   * and then release it, in that order.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAppInfoByPkgName;

  /**
   * All four statement holders are created here and kept for the DAO's lifetime, so no statement
   * is prepared until first used.
   */
  public AppDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each anonymous adapter pairs the statement text from createQuery with a bind method that
    // fills its numbered placeholders from one AppDetail.
    this.__insertionAdapterOfAppDetail = new EntityInsertionAdapter<AppDetail>(__db) {
      @Override
      public String createQuery() {

        String string = StringDecoder.decode("");
        return string;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppDetail value) {
        // Null strings go in with bindNull because bindString does not accept a null value; the
        // other fields are primitives and need no such check.
        if (value.getPkgName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPkgName());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppName());
        }
        // Positions 3 to 6 carry the four long values in a fixed order that must match the column
        // order of the statement text.
        stmt.bindLong(3, value.getSize());
        stmt.bindLong(4, value.getInstallDate());
        stmt.bindLong(5, value.getLastUseTime());
        stmt.bindLong(6, value.getLastUpdateTime());
        final int _tmp;
        // SQLite stores no boolean type, so the flag is written as an integer: true becomes 1 and
        // false becomes 0, which the read paths turn back with a nonzero test.
        _tmp = value.isSystem() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    // Same seven bindings in the same order as the first adapter; a field added to AppDetail must
    // be bound in both places and in the update adapter too.
    this.__insertionAdapterOfAppDetail_1 = new EntityInsertionAdapter<AppDetail>(__db) {
      @Override
      public String createQuery() {

        String string = StringDecoder.decode("");
        return string;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppDetail value) {
        if (value.getPkgName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPkgName());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppName());
        }
        stmt.bindLong(3, value.getSize());
        stmt.bindLong(4, value.getInstallDate());
        stmt.bindLong(5, value.getLastUseTime());
        stmt.bindLong(6, value.getLastUpdateTime());
        final int _tmp;
        _tmp = value.isSystem() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    // Used through handleMultiple, which runs the statement once per item; the position of each
    // value must line up with the update statement's placeholders.
    this.__updateAdapterOfAppDetail = new EntityDeletionOrUpdateAdapter<AppDetail>(__db) {
      @Override
      public String createQuery() {

        String string = StringDecoder.decode("");
        return string;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppDetail value) {
        if (value.getPkgName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPkgName());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppName());
        }
        stmt.bindLong(3, value.getSize());
        stmt.bindLong(4, value.getInstallDate());
        stmt.bindLong(5, value.getLastUseTime());
        stmt.bindLong(6, value.getLastUpdateTime());
        final int _tmp;
        _tmp = value.isSystem() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // The package name is bound a second time as placeholder 8, separate from its value at
        // position 1; for example, an item with package name p binds p at 1 and again at 8.
        if (value.getPkgName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPkgName());
        }
      }
    };
    // Its statement text is built when first compiled; the single placeholder is filled per call
    // by deleteAppInfoByPkgName.
    this.__preparedStmtOfDeleteAppInfoByPkgName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query;
        String string = StringDecoder.decode("");
        _query = StringDecoder.decode("");
        return _query;
      }
    };
  }

  /**
   * Opening the transaction here means that if the third of three items fails, endTransaction
   * rolls back the first two as well.
   */
  @Override
  public void insert(final AppDetail... apps) {
    // Room's check against calling a blocking DAO method from inside a suspending transaction; it
    // runs before any transaction work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppDetail.insert(apps);
      // Marked successful only after every item has been inserted; an exception skips this line,
      // so the finally block ends the transaction without committing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as insert, but routed through the second insertion adapter and its
   * own statement text.
   */
  @Override
  public void insertIgnore(final AppDetail... apps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppDetail_1.insert(apps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies the update adapter to every item inside one transaction, so a failure on any item
   * leaves all rows as they were.
   */
  @Override
  public void updateItem(final AppDetail... apps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of rows changed, which this method discards, so callers
      // cannot tell whether any row matched.
      __updateAdapterOfAppDetail.handleMultiple(apps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is acquired and bound before the transaction opens; the finally block both ends
   * the transaction and returns the statement for the next call.
   */
  @Override
  public void deleteAppInfoByPkgName(final String pkgName) {
    __db.assertNotSuspendingTransaction();
    // acquire hands back the shared compiled statement, so two calls must not hold it at the same
    // moment without the release below in between.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAppInfoByPkgName.acquire();
    // A null package name is bound as SQL NULL rather than as a string.
    if (pkgName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, pkgName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction so the statement is not reused while this transaction
      // is still open.
      __preparedStmtOfDeleteAppInfoByPkgName.release(_stmt);
    }
  }

  /**
   * Each read method builds its query once and wraps it in an Observable that re-runs the query
   * whenever Room reports a change to the listed table.
   */
  @Override
  public Observable<List<AppDetail>> getAllIncludeSysApp() {
    StringDecoder.decode("");
    final String _sql = StringDecoder.decode("");
    // The second argument is the number of bound arguments; zero means this query has no
    // placeholders to fill before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means each run of the query is not wrapped in a transaction; the string
    // array names the table whose changes make the Observable emit a fresh list.
    return RxRoom.createObservable(__db, false, new String[]{StringDecoder.decode("")},new Callable<List<AppDetail>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<AppDetail> call() throws Exception {
        // Runs on whatever scheduler subscribes to the Observable; a null cancellation signal
        // means the query cannot be cancelled once started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run; if the result set lacks a column,
          // getColumnIndexOrThrow throws and the Observable reports the error.
          final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfInstallDate = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfLastUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          // Presized to the row count; an empty result gives an empty list rather than null.
          final List<AppDetail> _result = new ArrayList<AppDetail>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row exactly once and
          // stops when it returns false.
          while(_cursor.moveToNext()) {
            final AppDetail _item;
            _item = new AppDetail();
            final String _tmpPkgName;
            // A NULL text column reads back as a null string and is stored on the item as null.
            _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
            _item.setPkgName(_tmpPkgName);
            final String _tmpAppName;
            _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            _item.setAppName(_tmpAppName);
            final long _tmpSize;
            // Under SQLite's conversion rules a NULL numeric column reads back as 0, so the item
            // cannot tell a missing size from a zero one.
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            _item.setSize(_tmpSize);
            final long _tmpInstallDate;
            _tmpInstallDate = _cursor.getLong(_cursorIndexOfInstallDate);
            _item.setInstallDate(_tmpInstallDate);
            final long _tmpLastUseTime;
            _tmpLastUseTime = _cursor.getLong(_cursorIndexOfLastUseTime);
            _item.setLastUseTime(_tmpLastUseTime);
            final long _tmpLastUpdateTime;
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
            _item.setLastUpdateTime(_tmpLastUpdateTime);
            final boolean _tmpIsSystem;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSystem);
            // Any nonzero integer counts as true, so a stored 1 or 2 both give true and only 0
            // gives false.
            _tmpIsSystem = _tmp != 0;
            _item.setIsSystem(_tmpIsSystem);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when a column lookup or row conversion
          // throws.
          _cursor.close();
        }
      }

    });
  }

  /**
   * Builds its own query object and Callable, independent of the other read methods; only the
   * query text decides which rows come back and in what order.
   */
  @Override
  public Observable<List<AppDetail>> getAllByName() {
    StringDecoder.decode("");
    final String _sql = StringDecoder.decode("");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Subscribers receive a new list instance on each emission; the list from an earlier emission
    // is not changed afterwards.
    return RxRoom.createObservable(__db, false, new String[]{StringDecoder.decode("")},new Callable<List<AppDetail>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<AppDetail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfInstallDate = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfLastUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          // Row conversion here is a copy of the other read methods, so a column added to
          // AppDetail must be read in all five.
          final List<AppDetail> _result = new ArrayList<AppDetail>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AppDetail _item;
            _item = new AppDetail();
            final String _tmpPkgName;
            _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
            _item.setPkgName(_tmpPkgName);
            final String _tmpAppName;
            _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            _item.setAppName(_tmpAppName);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            _item.setSize(_tmpSize);
            final long _tmpInstallDate;
            _tmpInstallDate = _cursor.getLong(_cursorIndexOfInstallDate);
            _item.setInstallDate(_tmpInstallDate);
            final long _tmpLastUseTime;
            _tmpLastUseTime = _cursor.getLong(_cursorIndexOfLastUseTime);
            _item.setLastUseTime(_tmpLastUseTime);
            final long _tmpLastUpdateTime;
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
            _item.setLastUpdateTime(_tmpLastUpdateTime);
            final boolean _tmpIsSystem;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSystem);
            // Same integer-to-boolean rule as the write side's 1 or 0, so a flag written as true
            // reads back as true.
            _tmpIsSystem = _tmp != 0;
            _item.setIsSystem(_tmpIsSystem);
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
   * Returns the same AppDetail shape as the other reads; only its query text differs.
   */
  @Override
  public Observable<List<AppDetail>> getAllBySize() {
    StringDecoder.decode("");
    final String _sql = StringDecoder.decode("");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each subscription to the returned Observable runs the query at least once, then again after
    // every matching table change until disposed.
    return RxRoom.createObservable(__db, false, new String[]{StringDecoder.decode("")},new Callable<List<AppDetail>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<AppDetail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfInstallDate = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfLastUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          // Capacity comes from getCount, which in Android's SQLite cursor makes the result set be
          // counted before the first row is read.
          final List<AppDetail> _result = new ArrayList<AppDetail>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AppDetail _item;
            _item = new AppDetail();
            final String _tmpPkgName;
            _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
            _item.setPkgName(_tmpPkgName);
            final String _tmpAppName;
            _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            _item.setAppName(_tmpAppName);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            _item.setSize(_tmpSize);
            final long _tmpInstallDate;
            _tmpInstallDate = _cursor.getLong(_cursorIndexOfInstallDate);
            _item.setInstallDate(_tmpInstallDate);
            final long _tmpLastUseTime;
            _tmpLastUseTime = _cursor.getLong(_cursorIndexOfLastUseTime);
            _item.setLastUseTime(_tmpLastUseTime);
            final long _tmpLastUpdateTime;
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
            _item.setLastUpdateTime(_tmpLastUpdateTime);
            final boolean _tmpIsSystem;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSystem);
            _tmpIsSystem = _tmp != 0;
            _item.setIsSystem(_tmpIsSystem);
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
   * Same structure as the other list reads; only the statement text and the table array decide
   * what it returns.
   */
  @Override
  public Observable<List<AppDetail>> getAllByDate() {
    StringDecoder.decode("");
    final String _sql = StringDecoder.decode("");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query object acquired just above is not released until its Callable is collected, so
    // each call to this method holds one pooled query.
    return RxRoom.createObservable(__db, false, new String[]{StringDecoder.decode("")},new Callable<List<AppDetail>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<AppDetail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfInstallDate = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfLastUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          // An empty table yields an empty list, which the Observable still emits to subscribers.
          final List<AppDetail> _result = new ArrayList<AppDetail>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AppDetail _item;
            _item = new AppDetail();
            final String _tmpPkgName;
            _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
            _item.setPkgName(_tmpPkgName);
            final String _tmpAppName;
            _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            _item.setAppName(_tmpAppName);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            _item.setSize(_tmpSize);
            final long _tmpInstallDate;
            _tmpInstallDate = _cursor.getLong(_cursorIndexOfInstallDate);
            _item.setInstallDate(_tmpInstallDate);
            final long _tmpLastUseTime;
            _tmpLastUseTime = _cursor.getLong(_cursorIndexOfLastUseTime);
            _item.setLastUseTime(_tmpLastUseTime);
            final long _tmpLastUpdateTime;
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
            _item.setLastUpdateTime(_tmpLastUpdateTime);
            final boolean _tmpIsSystem;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSystem);
            _tmpIsSystem = _tmp != 0;
            _item.setIsSystem(_tmpIsSystem);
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
   * Last of the five list reads; it maps columns to fields exactly as the others do, by name
   * rather than by position.
   */
  @Override
  public Observable<List<AppDetail>> getAllByRate() {
    StringDecoder.decode("");
    final String _sql = StringDecoder.decode("");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Disposing the subscription stops further runs, but the query object is released only later,
    // when its Callable is collected.
    return RxRoom.createObservable(__db, false, new String[]{StringDecoder.decode("")},new Callable<List<AppDetail>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<AppDetail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfInstallDate = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfLastUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          // The loop fills this list in cursor order, so any ordering set by the query text is
          // kept in the returned list.
          final List<AppDetail> _result = new ArrayList<AppDetail>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AppDetail _item;
            _item = new AppDetail();
            final String _tmpPkgName;
            _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
            _item.setPkgName(_tmpPkgName);
            final String _tmpAppName;
            _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            _item.setAppName(_tmpAppName);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            _item.setSize(_tmpSize);
            final long _tmpInstallDate;
            _tmpInstallDate = _cursor.getLong(_cursorIndexOfInstallDate);
            _item.setInstallDate(_tmpInstallDate);
            final long _tmpLastUseTime;
            _tmpLastUseTime = _cursor.getLong(_cursorIndexOfLastUseTime);
            _item.setLastUseTime(_tmpLastUseTime);
            final long _tmpLastUpdateTime;
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
            _item.setLastUpdateTime(_tmpLastUpdateTime);
            final boolean _tmpIsSystem;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSystem);
            // An integer column is used for the flag because SQLite has no boolean storage class.
            _tmpIsSystem = _tmp != 0;
            _item.setIsSystem(_tmpIsSystem);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing here also happens when the method returns early through an exception from a
          // setter.
          _cursor.close();
        }
      }

    });
  }
}
