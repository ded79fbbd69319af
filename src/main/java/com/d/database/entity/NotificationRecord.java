package com.d.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class NotificationRecord {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String packageName;
    private String title;
    private String content;
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
