package com.zallaren.ui.componet.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallaren.lib.checker.bean.NotificationInfo;

/**
 * What a checker notification carries to the screen its button opens.
 */
public class NotificationUiInfo extends NotificationInfo implements Parcelable {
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

    public NotificationUiInfo(NotificationInfo info) {
        super(info.getPriority(), info.getTitle(), info.getValue(), info.getTitleValue(), info.getSize(), info.getType(), info.getStatsKey());
        sourceType = info.getType();
    }

    protected NotificationUiInfo(Parcel in) {
        super(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt(), in.readString());
        id = in.readInt();
        sourceType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getPriority());
        dest.writeString(getTitle());
        dest.writeString(getValue());
        dest.writeString(getTitleValue());
        dest.writeString(getSize());
        dest.writeInt(super.getType());
        dest.writeString(getStatsKey());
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
