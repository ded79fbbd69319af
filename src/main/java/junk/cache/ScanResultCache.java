/*
 * Caches the latest scan groups with a stored update time and treats them as stale once five
 * minutes have passed. updateEntries stamps the current time through CacheTimeUtils, isExpired
 * compares the current time against that stamp, and clearCache writes zero so the next check
 * reports expired. The lazily built instance registers with EventCenter in its constructor, and a
 * clean event of type 106 or 107 on the main thread clears it.
 */
package junk.cache;

import com.app.common.util.SingletonHolder;
import com.vallelia.cleaner.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zw.event.CleanEvent;
import zw.event.EventCenter;
import zw.scan.ScanGroup;

/**
 * 缓存管理，缓存时间与缓存对象
 */
public class ScanResultCache {
    private static final SingletonHolder<ScanResultCache> instanceHolder = new SingletonHolder<ScanResultCache>() {
        @Override
        protected ScanResultCache create() {
            return new ScanResultCache();
        }
    };
    List<ScanGroup> entries;
    long expireMillis;

    public static ScanResultCache getInstance() {
        return instanceHolder.get();
    }

    /**
     * The comparison is strict: with a stamp of 1,000,000 ms and a 300,000 ms window, a current
     * time of 1,300,000 is still fresh and 1,300,001 is expired; a zero stamp is expired for any
     * realistic clock.
     */
    public boolean isExpired() {
        long latestTime = CacheTimeUtils.getTime(StringDecoder.decode(""));
        if (System.currentTimeMillis() - latestTime > expireMillis) {
            return true;
        }
        return false;
    }

    /**
     * The time is stamped before the null check, so a null argument marks the old entries as fresh
     * again.
     */
    public void updateEntries(List<ScanGroup> entries) {
        CacheTimeUtils.putTime(StringDecoder.decode(""), System.currentTimeMillis());
        if (entries != null) {
            this.entries.clear();
            this.entries.addAll(entries);
        }
    }

    /**
     * Returns the live list rather than a copy, so later updates and clears change what callers
     * hold.
     */
    public List<ScanGroup> getEntries() {
        return entries;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(CleanEvent event) {
        int code = event.getType();
        switch (code) {
            case 106:
            case 107:
                //不起到缓存作用
                clearCache();
                break;
        }
    }

    private ScanResultCache() {
        long cacheThresholdMillis = TimeUnit.MINUTES.toMillis(5);
        this.expireMillis = cacheThresholdMillis;
        entries = new ArrayList<>();
        EventCenter.register(this);
    }

    public void clearCache() {
        CacheTimeUtils.putTime(StringDecoder.decode(""), 0);
        entries.clear();
    }

}
