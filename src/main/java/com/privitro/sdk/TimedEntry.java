/*
 * Pairs an ItemStore with the time it was cached. Both values are set only by the public
 * constructor and have getters but no setters.
 */
package com.privitro.sdk;

public class TimedEntry {

    /**
     * 广告数据缓存
     */
    private ItemStore store;

    /**
     * 缓存时间
     */
    private long timestamp;

    private TimedEntry() {
    }

    public ItemStore getStore() {
        return store;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public TimedEntry(ItemStore store, long timestamp) {
        this.store = store;
        this.timestamp = timestamp;
    }
}
