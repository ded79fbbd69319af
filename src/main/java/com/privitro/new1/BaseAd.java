/*
 * Common base that adapts ads of different platforms and types: it holds the config bean, position
 * tag, creation and show times, the activity and container, and flags for loaded, attached, shown
 * and consumed. Subclasses call attachTo first, then fire the notify methods from platform
 * callbacks. Each notify method forwards its event to every registered lifecycle listener, and all
 * but notifySkipped also reach the single callback. Closing releases the container and calls
 * destroy, which empties the listener set, so events sent after a close reach only the callback.
 */
package com.privitro.new1;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.privitro.common.bean.ItemBean;
import com.privitro.sdk.AdReporter;
import com.privitro.utils.AdUtils;
import com.vallelia.cleaner.StringDecoder;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * 广告统一对外接口,不同平台的不同类型的广告都适配此接口；
 */
public abstract class BaseAd implements AdResult {
    /**
     * Ads count as expired 40 minutes after creation; measured with elapsedRealtime differences,
     * so changes to the device clock do not affect it.
     */
    static long expireMillis = TimeUnit.MINUTES.toMillis(40);

    // 和对应的广告配置相关
    final ItemBean bean;
    // 创建时间
    private final long createTime;
    Activity activity;
    ViewGroup container;
    /**
     * Insertion-ordered set: listeners run in the order they were added, adding the same listener
     * twice has no effect, and destroy empties it.
     */
    private final Set<AdLifecycleListener> listeners = new LinkedHashSet<AdLifecycleListener>();
    private String adId;
    private AdListener<BaseAd> callback;
    // 露出时间点
    private long showTime;
    boolean shown;
    private final String positionTag;
    /**
     * Set by subclasses once their view is in the container; an attached ad is no longer prepared.
     */
    boolean attached;
    boolean loaded;

    /**
     * Set only by notifyConsumed and never reset, so a consumed ad stays unprepared.
     */
    boolean consumed;

    BaseAd(@NonNull String positionTag, @NonNull ItemBean bean) {
        this.positionTag = positionTag;
        this.bean = bean;
        // Monotonic time since boot, used for expiry and as the load time.
        this.createTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void show2() {
        // Treated as a close: listeners and callback get onAdShown and the ad is released.
        notifyClose();
    }

    @Override
    public boolean attachTo(@Nullable Activity activity, @NonNull ViewGroup container) {
        // Both fields are stored before the checks, so they are kept even when false is returned.
        this.activity = activity;
        this.container = container;
        // A finishing or null activity or a null container means nothing can be shown; subclasses
        // stop on false.
        if (activity != null && activity.isFinishing()) return false;
        if (this.container == null || activity == null) {
            return false;
        }
        if (this.container != null) {
            this.container.setVisibility(View.VISIBLE);
            // Clears any earlier ad in the container before the subclass adds its own view.
            this.container.removeAllViews();
        }
        return true;
    }

    @Override
    @NonNull
    public final String getAdTypeId() {
        return bean.getAdTypeId();
    }

    @MainThread
    @UiThread
    @Override
    public final void destroy() {
        try {
            // Exceptions from subclass cleanup are caught so the listeners are still cleared.
            onDestroy();
        } catch (Exception e) {
        }
        listeners.clear();
    }

    public void onDestroy() {

    }

    @Override
    @NonNull
    public final String getAdPositionTag() {
        return positionTag;
    }

    @Override
    public String getAdType() {
        return bean.getCType();
    }

    @Override
    public boolean isPrepared() {
        // Example: an ad that is loaded, created 10 minutes ago, and neither attached nor consumed
        // gives true; the same ad at 40 minutes, or after a successful attach, gives false.
        boolean result = loaded && !isExpired() && !attached && !consumed;
        return result;
    }

    @Override
    public String getAdId() {
        return adId;
    }

    @Override
    @Nullable
    public ItemBean getBean() {
        return bean;
    }

    @NonNull
    @Override
    public final String getId() {
        return bean.getId();
    }

    public boolean isExpired() {
        // Example: created at 1,000,000 ms, the ad is expired from 3,400,000 ms on, because a
        // difference equal to 2,400,000 already counts.
        return SystemClock.elapsedRealtime() - createTime >= expireMillis;
    }

    @MainThread
    @UiThread
    protected final void notifyClose() {
        // Listeners are notified before release, because release calls destroy, which empties the
        // set.
        for (AdLifecycleListener onAdLifecycle : listeners) {
            onAdLifecycle.onAdShown(this);
        }
        release();
        // Destroy does not clear the callback, so it still hears the close after release.
        if (callback != null) {
            callback.onAdShown(this);
        }
    }

    @MainThread
    @UiThread
    protected final void notifyClicked() {
        ItemBean bean = getBean();
        // The click is reported with the tag, bean id and ad type id before any listener runs.
        if (bean != null) {
            AdReporter.report(getAdPositionTag(), bean.getId(), bean.getAdTypeId());
        }
        for (AdLifecycleListener onAdLifecycle : listeners) {
            onAdLifecycle.onAdClicked2(this);
        }
        if (callback != null) {
            callback.onAdClicked2(this);
        }
    }

    @MainThread
    @UiThread
    public void notifySkipped() {
        // Only listeners hear the skip; the callback is not told.
        for (AdLifecycleListener onAdLifecycle : listeners) {
            onAdLifecycle.onAdClosed(this);
        }
    }

    public void release() {
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.INVISIBLE);
        }
        destroy();
    }

    @MainThread
    @UiThread
    protected final void notifyImpression() {
        for (AdLifecycleListener onAdLifecycle : listeners) {
            onAdLifecycle.onAdLoaded(this);
        }
        if (callback != null) {
            callback.onAdLoaded(this);
        }
    }

    @MainThread
    @UiThread
    protected final void notifyConsumed() {
        for (AdLifecycleListener onAdLifecycle : listeners) {
            onAdLifecycle.onAdFailed(this);
        }
        // Set before notifyClose so isPrepared is already false while listeners react.
        this.consumed = true;
        this.notifyClose();
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public long getShowTime() {
        return showTime;
    }

    @Override
    public void recordShowTime() {
        // Only the first call sets the time, so later impressions keep the original; 0 means it
        // was never recorded.
        if (showTime == 0) {
            showTime = SystemClock.elapsedRealtime();
        }
    }

    public boolean checkEnabled() {
        boolean enabled = AdUtils.isAdEnabled();
        // When ads are disabled, listeners get onAdClosed and the caller should stop, as
        // KsFeedAdAdapter does by returning false from attachTo.
        if (!enabled) {
            notifySkipped();
        }
        return enabled;
    }

    @Override
    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public void setCallback(AdListener<BaseAd> callback) {
        this.callback = callback;
    }

    @Override
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public final void addListener(@NonNull AdLifecycleListener listener) {
        listeners.add(listener);
    }

    public void applyEcpm(int value) {
        if (getBean() != null) {
            // A positive value becomes a decoded prefix followed by the number; zero or a negative
            // value sets an empty string.
            getBean().setRealEcpm(value > 0 ? StringDecoder.decode("CQ==") + value : "");
        }
    }

    @Override
    public boolean isShown() {
        return shown;
    }

    @Override
    public void setAdId(String adId) {
        this.adId = adId;
    }

    // The rest of AdResult, held as the parallel base zw.splash.AbstractAdView holds it.
    private String sceneTag;
    private boolean cached;
    private boolean autoRefresh;

    @Override
    public boolean show(Activity activity, @Nullable ViewGroup group) {
        // Showing only attaches; subclasses override attachTo to add their view.
        return attachTo(activity, group);
    }

    @Override
    public void prepare() {
        // Preparing releases the ad: the container is emptied and hidden and the listeners are
        // removed.
        release();
    }

    @Override
    public void setPositionTag(String positionTag) {
        // The tag is fixed when the ad is made.
    }

    @Override
    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    @Override
    public boolean canShow() {
        // Returns the auto-refresh flag, which is false until setAutoRefresh is called.
        return autoRefresh;
    }

    @Override
    public void setVisible(boolean visible) {
    }

    @Override
    public void resume() {
        // Resume, and markShown through it, only record the first show time.
        recordShowTime();
    }

    @Override
    public void markShown() {
        resume();
    }

    @NonNull
    @Override
    public String getAdKey() {
        return bean.getAdTypeId();
    }

    @NonNull
    @Override
    public String getAdSource() {
        return bean.getId();
    }

    @NonNull
    @Override
    public ItemBean getItemBean() {
        return bean;
    }

    @Override
    public ItemBean getItem() {
        return bean;
    }

    @Override
    public long getLoadTime() {
        return createTime;
    }

    @Override
    public long getExpireTime() {
        // Returns the show time, so it is 0 until recordShowTime has run.
        return showTime;
    }

    @Override
    public String getTraceId() {
        // The trace id and the scene tag share one field.
        return sceneTag;
    }

    @Override
    public String getRequestId() {
        return adId;
    }

    @Override
    public String getSceneTag() {
        return sceneTag;
    }

    @Override
    public void setSceneTag(String sceneTag) {
        this.sceneTag = sceneTag;
    }

    @Override
    public void setCached(boolean cached) {
        this.cached = cached;
    }


}
