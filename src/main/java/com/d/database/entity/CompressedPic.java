package com.d.database.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class CompressedPic {
    @PrimaryKey
    @NonNull
    private String path = "";
    private String title;
    private long date;
    private long size;
    private long preSize;

    @NonNull
    public String getPath() {
        return path;
    }

    public void setPath(@NonNull String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getPreSize() {
        return preSize;
    }

    public void setPreSize(long preSize) {
        this.preSize = preSize;
    }
}
