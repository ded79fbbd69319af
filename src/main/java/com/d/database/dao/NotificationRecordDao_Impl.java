package com.d.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.d.database.entity.NotificationRecord;

import java.util.ArrayList;
import java.util.List;

public final class NotificationRecordDao_Impl implements NotificationRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NotificationRecord> __insertionAdapterOfNotificationRecord;

  private final EntityDeletionOrUpdateAdapter<NotificationRecord> __deletionAdapterOfNotificationRecord;

  private final EntityDeletionOrUpdateAdapter<NotificationRecord> __updateAdapterOfNotificationRecord;

  public NotificationRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationRecord = new EntityInsertionAdapter<NotificationRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `NotificationRecord` (`id`,`packageName`,`title`,`content`,`check`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationRecord value) {
        bindRecord(stmt, value);
      }
    };
    this.__deletionAdapterOfNotificationRecord = new EntityDeletionOrUpdateAdapter<NotificationRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `NotificationRecord` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationRecord value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfNotificationRecord = new EntityDeletionOrUpdateAdapter<NotificationRecord>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `NotificationRecord` SET `id` = ?,`packageName` = ?,`title` = ?,`content` = ?,`check` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationRecord value) {
        bindRecord(stmt, value);
        stmt.bindLong(6, value.getId());
      }
    };
  }

  private static void bindRecord(SupportSQLiteStatement stmt, NotificationRecord value) {
    stmt.bindLong(1, value.getId());
    if (value.getPackageName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getPackageName());
    }
    if (value.getTitle() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getTitle());
    }
    if (value.getContent() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getContent());
    }
    stmt.bindLong(5, value.isCheck() ? 1 : 0);
  }

  @Override
  public void insert(final NotificationRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<NotificationRecord> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM NotificationRecord ORDER BY id DESC", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "check");
      final List<NotificationRecord> _result = new ArrayList<NotificationRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotificationRecord _item = new NotificationRecord();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        _item.setCheck(_cursor.getInt(_cursorIndexOfCheck) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final List<NotificationRecord> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNotificationRecord.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NotificationRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNotificationRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
