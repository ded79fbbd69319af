package com.zallaren.lib.checker.bean;

/**
 * One alert that the checkers raise: its priority (which picks the alert's group and look),
 * the texts it shows, the scene type it comes from and the key it is counted under.
 */
public class NotificationInfo extends NoticeBean {
    private final int priority;
    private final String title;
    private final String value;
    private final String titleValue;
    private final String size;
    private final int type;
    private final String statsKey;

    public NotificationInfo(int priority, String title, String value, String titleValue, String size, int type, String statsKey) {
        this.priority = priority;
        this.title = title;
        this.value = value;
        this.titleValue = titleValue;
        this.size = size;
        this.type = type;
        this.statsKey = statsKey;
    }

    public int getPriority() {
        return priority;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    // Without a value of its own, the title is the value the title shows
    public String getTitleValue() {
        return titleValue != null ? titleValue : title;
    }

    // Without a size of its own, the value is the size
    public String getSize() {
        return size != null ? size : value;
    }

    public int getType() {
        return type;
    }

    public String getStatsKey() {
        return statsKey;
    }
}
