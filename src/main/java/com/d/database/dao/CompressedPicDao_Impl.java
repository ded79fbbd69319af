package com.d.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.d.database.entity.CompressedPic;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

public final class CompressedPicDao_Impl implements CompressedPicDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CompressedPic> __insertionAdapterOfCompressedPic;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItemByPath;

  public CompressedPicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCompressedPic = new EntityInsertionAdapter<CompressedPic>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CompressedPic` (`path`,`title`,`date`,`size`,`preSize`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CompressedPic value) {
        if (value.getPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPath());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getDate());
        stmt.bindLong(4, value.getSize());
        stmt.bindLong(5, value.getPreSize());
      }
    };
    this.__preparedStmtOfDeleteItemByPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CompressedPic WHERE path = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CompressedPic... pics) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCompressedPic.insert(pics);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItemByPath(final String path) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItemByPath.acquire();
    if (path == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, path);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteItemByPath.release(_stmt);
    }
  }

  @Override
  public Observable<List<CompressedPic>> getAll() {
    final String _sql = "SELECT * FROM CompressedPic ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(__db, false, new String[]{"CompressedPic"}, new Callable<List<CompressedPic>>() {
      @Override
      public List<CompressedPic> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfPreSize = CursorUtil.getColumnIndexOrThrow(_cursor, "preSize");
          final List<CompressedPic> _result = new ArrayList<CompressedPic>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CompressedPic _item;
            _item = new CompressedPic();
            _item.setPath(_cursor.getString(_cursorIndexOfPath));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setDate(_cursor.getLong(_cursorIndexOfDate));
            _item.setSize(_cursor.getLong(_cursorIndexOfSize));
            _item.setPreSize(_cursor.getLong(_cursorIndexOfPreSize));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
