/*
 * Keeps one process-wide list of scan groups, together with a stored timestamp of its latest
 * update that is written through CacheTimeUtils under a decoded key. The holder builds the single
 * instance lazily. The constructor registers that instance with EventCenter, so a clean event of
 * type 106 or 107, delivered on the main thread, resets the timestamp to zero and empties the
 * list.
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
public class CacheManager {
    private static final SingletonHolder<CacheManager> holder = new SingletonHolder<CacheManager>() {
        @Override
        protected CacheManager create() {
            return new CacheManager();
        }
    };
    List<ScanGroup> entries;

    public static CacheManager getInstance() {
        return holder.get();
    }

    /**
     * The time is stamped before the null check, so a null argument still refreshes the timestamp
     * but leaves the old entries in place.
     */
    public void updateEntries(List<ScanGroup> entries) {
        CacheTimeUtils.putTime(StringDecoder.decode(""), System.currentTimeMillis());
        if (entries != null) {
            this.entries.clear();
            this.entries.addAll(entries);
        }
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

    private CacheManager() {
        long cacheThresholdMillis = TimeUnit.MINUTES.toMillis(10);
        entries = new ArrayList<>();
        EventCenter.register(this);
    }

    /**
     * Writing zero as the time makes the stored stamp read as the oldest possible update.
     */
    public void clearCache() {
        CacheTimeUtils.putTime(StringDecoder.decode(""), 0);
        entries.clear();
    }

}
