package com.d.database.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.d.database.dao.AppDetailDao;
import com.d.database.dao.AppDetailDao_Impl;
import com.d.database.dao.CompressedPicDao;
import com.d.database.dao.CompressedPicDao_Impl;
import com.d.database.dao.NotiWhiteListDao;
import com.d.database.dao.NotiWhiteListDao_Impl;
import com.d.database.dao.NotificationRecordDao;
import com.d.database.dao.NotificationRecordDao_Impl;

import java.util.HashMap;
import java.util.Set;

// Written by hand in room-compiler's shape: the DAO _Impl classes beside it are given, so the compiler is not run.
public final class ExpressDatabase_Impl extends ExpressDatabase {
  private static final String IDENTITY_HASH = "express-database-v1";

  private volatile AppDetailDao _appDetailDao;

  private volatile NotiWhiteListDao _notiWhiteListDao;

  private volatile CompressedPicDao _compressedPicDao;

  private volatile NotificationRecordDao _notificationRecordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AppDetail` (`pkgName` TEXT NOT NULL, `appName` TEXT, `size` INTEGER NOT NULL, `installDate` INTEGER NOT NULL, `lastUseTime` INTEGER NOT NULL, `lastUpdateTime` INTEGER NOT NULL, `isSystem` INTEGER NOT NULL, PRIMARY KEY(`pkgName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationWhiteList` (`id` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `appName` TEXT, `check` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CompressedPic` (`path` TEXT NOT NULL, `title` TEXT, `date` INTEGER NOT NULL, `size` INTEGER NOT NULL, `preSize` INTEGER NOT NULL, PRIMARY KEY(`path`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT, `title` TEXT, `content` TEXT, `check` INTEGER NOT NULL)");
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        _db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `AppDetail`");
        _db.execSQL("DROP TABLE IF EXISTS `NotificationWhiteList`");
        _db.execSQL("DROP TABLE IF EXISTS `CompressedPic`");
        _db.execSQL("DROP TABLE IF EXISTS `NotificationRecord`");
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
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AppDetail","NotificationWhiteList","CompressedPic","NotificationRecord");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AppDetail`");
      _db.execSQL("DELETE FROM `NotificationWhiteList`");
      _db.execSQL("DELETE FROM `CompressedPic`");
      _db.execSQL("DELETE FROM `NotificationRecord`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AppDetailDao getAppDetailDao() {
    if (_appDetailDao != null) {
      return _appDetailDao;
    } else {
      synchronized(this) {
        if(_appDetailDao == null) {
          _appDetailDao = new AppDetailDao_Impl(this);
        }
        return _appDetailDao;
      }
    }
  }

  @Override
  public NotiWhiteListDao getWhiteListDao() {
    if (_notiWhiteListDao != null) {
      return _notiWhiteListDao;
    } else {
      synchronized(this) {
        if(_notiWhiteListDao == null) {
          _notiWhiteListDao = new NotiWhiteListDao_Impl(this);
        }
        return _notiWhiteListDao;
      }
    }
  }

  @Override
  public CompressedPicDao getCompressedPicDao() {
    if (_compressedPicDao != null) {
      return _compressedPicDao;
    } else {
      synchronized(this) {
        if(_compressedPicDao == null) {
          _compressedPicDao = new CompressedPicDao_Impl(this);
        }
        return _compressedPicDao;
      }
    }
  }

  @Override
  public NotificationRecordDao getRecordDao() {
    if (_notificationRecordDao != null) {
      return _notificationRecordDao;
    } else {
      synchronized(this) {
        if(_notificationRecordDao == null) {
          _notificationRecordDao = new NotificationRecordDao_Impl(this);
        }
        return _notificationRecordDao;
      }
    }
  }
}
