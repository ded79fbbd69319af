package com.d.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import com.d.database.entity.NotificationWhiteList;

import java.util.List;

import io.reactivex.Maybe;

// The queries' SQL is hidden in NotiWhiteListDao_Impl, so their @Query annotations are left out.
@Dao
public interface NotiWhiteListDao {
    @Insert
    void insertAll(NotificationWhiteList... lists);

    @Delete
    void delete(NotificationWhiteList list);

    @Update
    void update(NotificationWhiteList entity);

    Maybe<List<NotificationWhiteList>> loadAllByIds(int[] ids);

    Maybe<NotificationWhiteList> checkIsIgnore(String packageName);

    Maybe<NotificationWhiteList> findByAppName(String appName);

    Maybe<Integer> findCountByName(String appName);

    Maybe<NotificationWhiteList> findByPkgName(String pkgName);

    Maybe<NotificationWhiteList> getRecordById(int id);

    Maybe<List<NotificationWhiteList>> getAll();
}
