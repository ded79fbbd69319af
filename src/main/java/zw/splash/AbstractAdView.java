/*
 * Base for ad views that pair a position tag with an ItemBean and track readiness, failure,
 * destruction and age to decide whether the ad can still be shown. Callers register listeners,
 * then attach the view to a container. Lifecycle events reach listeners in registration order
 * through the notify methods. Readiness comes from setVisible, and isPrepared combines it with the
 * failure, destruction and expiry flags. destroy empties the container and drops all listeners, so
 * notifications after it reach no one.
 */
package zw.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.privitro.common.bean.ItemBean;
import com.privitro.sdk.AdReporter;
import com.privitro.utils.AdUtils;
import com.vallelia.cleaner.StringDecoder;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public abstract class AbstractAdView implements AdView {
    /**
     * LinkedHashSet keeps registration order for notifications and ignores a listener added twice.
     */
    private final Set<AdViewListener> listeners = new LinkedHashSet<>();
    final ItemBean itemBean;
    private String adId;

    /**
     * Zero until the first resume, then the elapsedRealtime of that call; later resumes leave it
     * unchanged.
     */
    private long shownTime;

    ViewGroup container;

    boolean ready;

    boolean destroyed;

    boolean failed;

    final long createTime;

    private final String positionTag;

    private boolean autoRefresh;

    private String sceneTag;

    boolean fromCache;

    /**
     * Age limit for isExpired, measured from createTime; 50 minutes is 3,000,000 ms.
     */
    long expireMinutes = 50L;

    int maxRetry = 5;

    protected AbstractAdView(@NonNull String adPositionTag, @NonNull ItemBean itemBean) {
        this.positionTag = adPositionTag;
        this.itemBean = itemBean;
        // elapsedRealtime counts from boot, including deep sleep, and ignores wall-clock changes,
        // so age checks survive clock adjustments.
        this.createTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    @Override
    @Deprecated
    public void prepare() {
    }

    @Override
    @Deprecated
    public boolean show3(@NonNull Activity activity, @NonNull ViewGroup viewGroup) {
        return false;
    }

    @Override
    public boolean attach(Activity activity, View view, ViewGroup container) {
        // Stored so clearContainer, and through it destroy, can later remove whatever views were
        // placed in this container.
        this.container = container;
        return true;
    }

    @Override
    public void resume() {
        if (shownTime == 0) {
            shownTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    @NonNull
    public final String getAdTypeId() {
        return itemBean.getAdTypeId();
    }

    @Override
    @MainThread
    @UiThread
    public final void destroy() {
        // Setting the flag makes isPrepared return false from here on, whatever the other flags
        // say.
        destroyed = true;
        clearContainer();
        listeners.clear();
    }

    @Override
    @NonNull
    public final String getAdPositionTag() {
        return positionTag;
    }

    @Override
    public String getAdType() {
        return itemBean.getCType();
    }

    @Override
    public boolean isPrepared() {
        // All four conditions must hold; a ready ad created 50 minutes ago reports false because
        // it has expired.
        return ready && !isExpired() && !destroyed && !failed;
    }

    @Override
    public String getAdId(){
        return adId;
    }

    @Override
    @NonNull
    public ItemBean getItemBean() {
        return itemBean;
    }

    @Override
    @NonNull
    public final String getItemId() {
        return itemBean.getId();
    }

    public final boolean isExpired() {
        // Inclusive boundary: at exactly expireMinutes after creation the ad already counts as
        // expired.
        return SystemClock.elapsedRealtime() - createTime >= TimeUnit.MINUTES.toMillis(expireMinutes);
    }

    @MainThread
    @UiThread
    public final void notifyAdClosed() {
        for (AdViewListener listener : listeners) {
            listener.onAdClosed(this);
        }
    }

    @MainThread
    @UiThread
    public final void notifyAdClicked() {
        ItemBean itemBean = getItemBean();
        // The report goes out once per call, before listeners run, even when no listener is
        // registered.
        AdReporter.report(getAdPositionTag(), itemBean.getId(), itemBean.getAdTypeId());
        for (AdViewListener listener : listeners) {
            listener.onAdClicked2(this);
        }
    }

    @MainThread
    @UiThread
    public final void notifyAdShown() {
        for (AdViewListener listener : listeners) {
            listener.onAdShown(this);
        }
    }

    @MainThread
    @UiThread
    public void notifyAdFailed() {
        for (AdViewListener listener : listeners) {
            listener.onAdFailed(this);
        }
    }

    public void clearContainer() {
        if (this.container != null) {
            this.container.removeAllViews();
        }
    }

    @Override
    public long getCreateTime() {
        return this.createTime;
    }

    @Override
    public long getExpireTime() {
        return this.shownTime;
    }

    public boolean checkAdEnabled() {
        if (!AdUtils.isAdEnabled()) {
            // Listeners hear a failure when ads are turned off, so callers waiting on a result are
            // not left pending.
            notifyAdFailed();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void setVisible(boolean ready) {
        this.ready = ready;
    }

    public final void addListener(@NonNull AdViewListener listener) {
        this.listeners.add(listener);
    }

    public void setEcpm(int price) {
        // A positive price becomes a decoded prefix followed by the number, so 120 gives that
        // prefix plus "120"; zero or a negative price clears the value to an empty string.
        this.getItemBean().setRealEcpm(price > 0 ? StringDecoder.decode("CQ==") + price : "");
    }

    @Override
    public boolean canShow() {
        return this.autoRefresh;
    }

    @Override
    public void setPositionTag(String posTag) {
        this.adId =  posTag;
    }

    @Override
    public boolean attachTo(@NonNull Activity activity, @NonNull ViewGroup group) {
        // Passes a null view, so subclasses that override attach must accept one.
        return attach(activity, null, group);
    }

    @Override
    @NonNull
    public String getAdKey() {
        return itemBean.getAdTypeId();
    }

    @Override
    @NonNull
    public String getAdSource() {
        return itemBean.getId();
    }

    @Override
    public long getLoadTime() {
        return this.createTime;
    }

    @Override
    public void markShown() {
        // Delegates to resume, so only the first shown mark records the time.
        resume();
    }

    @Override
    public String getTraceId() {
        return this.sceneTag;
    }

    @Override
    public String getAdStyle() {
        return itemBean.getAdTypeId();
    }

    @Override
    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    @Override
    public void setSceneTag(String sceneTag) {
        this.sceneTag = sceneTag;
    }
}
