package com.d.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.d.database.entity.NotificationRecord;

import java.util.List;

@Dao
public interface NotificationRecordDao {
    @Insert
    void insert(NotificationRecord record);

    @Query("SELECT * FROM NotificationRecord ORDER BY id DESC")
    List<NotificationRecord> getAll();

    @Update
    void update(NotificationRecord record);

    @Delete
    void delete(List<NotificationRecord> records);
}
