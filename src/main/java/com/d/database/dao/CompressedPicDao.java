package com.d.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.d.database.entity.CompressedPic;

import java.util.List;

import io.reactivex.Observable;

@Dao
public interface CompressedPicDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CompressedPic... pics);

    @Query("DELETE FROM CompressedPic WHERE path = :path")
    void deleteItemByPath(String path);

    @Query("SELECT * FROM CompressedPic ORDER BY date DESC")
    Observable<List<CompressedPic>> getAll();
}
