package com.b.common.manager;

/**
 * One entry of the settings list read by SettingManager.getSettingList: a switch's title and the key it is kept under.
 */
public class SettingBean {
    private String title;
    private String key;

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }
}
