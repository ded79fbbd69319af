package com.d.database.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.d.database.dao.AppDetailDao;
import com.d.database.dao.CompressedPicDao;
import com.d.database.dao.NotiWhiteListDao;
import com.d.database.dao.NotificationRecordDao;
import com.d.database.entity.AppDetail;
import com.d.database.entity.CompressedPic;
import com.d.database.entity.NotificationRecord;
import com.d.database.entity.NotificationWhiteList;

@Database(entities = {AppDetail.class, NotificationWhiteList.class, CompressedPic.class, NotificationRecord.class},
        version = 1, exportSchema = false)
public abstract class ExpressDatabase extends RoomDatabase {
    private static final String DB_NAME = "express.db";

    private static volatile ExpressDatabase sInstance;

    public static ExpressDatabase getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ExpressDatabase.class) {
                if (sInstance == null) {
                    // callers write from the main thread (JunkNotifyAdapter, AppDetailPresenter)
                    sInstance = Room.databaseBuilder(context.getApplicationContext(), ExpressDatabase.class, DB_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return sInstance;
    }

    public abstract AppDetailDao getAppDetailDao();

    public abstract NotiWhiteListDao getWhiteListDao();

    public abstract CompressedPicDao getCompressedPicDao();

    public abstract NotificationRecordDao getRecordDao();
}
