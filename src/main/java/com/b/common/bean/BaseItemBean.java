package com.b.common.bean;

/**
 * An item of a mixed list: its kind tells the list how to show it (title 0, folder 1, text 2, APK 3, file 4).
 */
public abstract class BaseItemBean {

    public abstract int getItemType();
}
