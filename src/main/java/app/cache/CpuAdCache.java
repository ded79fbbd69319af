/*
 * Keeps one process-wide cache of CPU ad data. Each ad is stored with the time it was added. The
 * list is copy-on-write, so threads can share it. Taking an ad first purges expired entries and
 * then hands out the oldest one, which is first in, first out. The expiry time and the capacity
 * limit are read from the live config on each call, so changes to the config apply right away.
 * Callers get the single instance through Companion.getInstance().
 */
package app.cache;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.vallelia.cleaner.StringDecoder;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import app.clean.CleanConfigHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class CpuAdCache {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private static final Lazy<CpuAdCache> instanceHolder;
    private final CopyOnWriteArrayList<CachedAd> ads;

    public static final Lazy getInstanceHolder() {
        return instanceHolder;
    }

    // Drops ads older than the configured validity time (in minutes).
    private final void removeExpired() {
        // A CopyOnWriteArrayList iterator walks a snapshot, so removing entries from the list
        // inside this loop does not throw ConcurrentModificationException.
        Iterator iterator = this.ads.iterator();

        while (iterator.hasNext()) {
            CachedAd cad = (CachedAd) iterator.next();
            long     now = System.currentTimeMillis();
            long     va  = cad.getTime();
            long     max = CleanConfigHelper.getBdAdConfig().bdAdValidTime;
            // For example, with bdAdValidTime set to 30 the limit is 1,800,000 ms, so an ad added
            // 31 minutes ago is removed.
            if (now - va > TimeUnit.MINUTES.toMillis(max)) {
                this.ads.remove(cad);
            }
        }
    }

    public final IBasicCPUData takeAd() {
        this.removeExpired();
        if (this.ads.size() == 0) {
            return null;
        } else {
            CachedAd cad = (CachedAd) this.ads.get(0);
            this.ads.remove(0);
            return cad.getData();
        }
    }

    /**
     * add() does not enforce capacity itself, so check isFull() first to keep the cache within
     * bdAdMaxCount.
     */
    public final void add(IBasicCPUData data) {
        CopyOnWriteArrayList list = this.ads;
        CachedAd             cachedAd = new CachedAd();
        cachedAd.setData(data);
        cachedAd.setTime(System.currentTimeMillis());
        list.add(cachedAd);
    }

    public final boolean isFull() {
        // If bdAdMaxCount is zero or less, this always returns true.
        return this.ads.size() >= CleanConfigHelper.getBdAdConfig().bdAdMaxCount;
    }

    static {
        StringDecoder.decode("");
        // SYNCHRONIZED mode makes concurrent first calls to getInstance() create only one
        // CpuAdCache.
        instanceHolder = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, CpuAdCacheFactory.INSTANCE);
    }

    public static final class Companion {

        public final CpuAdCache getInstance() {
            return (CpuAdCache) CpuAdCache.getInstanceHolder().getValue();
        }

        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final class CachedAd {
        private IBasicCPUData data;
        private long             time;

        public final long getTime() {
            return this.time;
        }

        public final void setTime(long time) {
            this.time = time;
        }

        public final IBasicCPUData getData() {
            return this.data;
        }

        public final void setData(IBasicCPUData data) {
            this.data = data;
        }
    }
    public CpuAdCache() {
        super();
        this.ads = new CopyOnWriteArrayList();
    }
}
