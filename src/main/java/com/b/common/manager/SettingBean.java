package com.b.common.manager;

/**
 * One entry of the settings list read by SettingManager.getSettingList.
 */
public class SettingBean {
}
