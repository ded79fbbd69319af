package com.d.database.dao;

import androidx.room.Dao;
import androidx.room.Update;

import com.d.database.entity.NotificationRecord;

@Dao
public interface NotificationRecordDao {
    @Update
    void update(NotificationRecord record);
}
