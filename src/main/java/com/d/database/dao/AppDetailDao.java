package com.d.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import com.d.database.entity.AppDetail;

import java.util.List;

import io.reactivex.Observable;

// The queries' SQL is hidden in AppDetailDao_Impl, so their @Query annotations are left out.
@Dao
public interface AppDetailDao {
    @Insert
    void insert(AppDetail... apps);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertIgnore(AppDetail... apps);

    @Update
    void updateItem(AppDetail... apps);

    void deleteAppInfoByPkgName(String pkgName);

    Observable<List<AppDetail>> getAllIncludeSysApp();

    Observable<List<AppDetail>> getAllByName();

    Observable<List<AppDetail>> getAllBySize();

    Observable<List<AppDetail>> getAllByDate();

    Observable<List<AppDetail>> getAllByRate();
}
