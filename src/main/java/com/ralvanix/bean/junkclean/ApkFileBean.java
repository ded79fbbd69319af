package com.ralvanix.bean.junkclean;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/** An APK file found on storage, as the APK reminder and the APK dialog show it. */
public class ApkFileBean implements Parcelable {
    private String appName;
    private String path;
    private Drawable icon;
    private String filePath;
    private String packageName;
    private String versionName;
    private String modifiedTime;
    private boolean invalid;
    private boolean outdated;
    private boolean installed;
    private boolean newVersion;
    private int version;

    public ApkFileBean() {
    }

    protected ApkFileBean(Parcel in) {
        appName = in.readString();
        path = in.readString();
        filePath = in.readString();
        packageName = in.readString();
        versionName = in.readString();
        modifiedTime = in.readString();
        invalid = in.readByte() != 0;
        outdated = in.readByte() != 0;
        installed = in.readByte() != 0;
        newVersion = in.readByte() != 0;
        version = in.readInt();
    }

    public static final Creator<ApkFileBean> CREATOR = new Creator<ApkFileBean>() {
        @Override
        public ApkFileBean createFromParcel(Parcel in) {
            return new ApkFileBean(in);
        }

        @Override
        public ApkFileBean[] newArray(int size) {
            return new ApkFileBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appName);
        dest.writeString(path);
        dest.writeString(filePath);
        dest.writeString(packageName);
        dest.writeString(versionName);
        dest.writeString(modifiedTime);
        dest.writeByte((byte) (invalid ? 1 : 0));
        dest.writeByte((byte) (outdated ? 1 : 0));
        dest.writeByte((byte) (installed ? 1 : 0));
        dest.writeByte((byte) (newVersion ? 1 : 0));
        dest.writeInt(version);
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }

    public void setOutdated(boolean outdated) {
        this.outdated = outdated;
    }

    public boolean isInstalled() {
        return installed;
    }

    public boolean isNewVersion() {
        return newVersion;
    }

    public int getVersion() {
        return version;
    }

    /** The size of the APK file on storage. */
    public long getSize() {
        return filePath == null ? 0 : new File(filePath).length();
    }
}
