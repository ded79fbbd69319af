package com.zallaren.ui.componet.notification;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a checker notification carries to the screen its button opens.
 */
public class NotificationUiInfo implements Parcelable {
    private int id;
    private int sourceType;

    public int getId() {
        return id;
    }

    public int getType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    protected NotificationUiInfo(Parcel in) {
        id = in.readInt();
        sourceType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(sourceType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NotificationUiInfo> CREATOR = new Creator<NotificationUiInfo>() {
        @Override
        public NotificationUiInfo createFromParcel(Parcel in) {
            return new NotificationUiInfo(in);
        }

        @Override
        public NotificationUiInfo[] newArray(int size) {
            return new NotificationUiInfo[size];
        }
    };
}
