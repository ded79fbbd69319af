/*
 * Holds the shared state and lifecycle of one loaded full-screen ad tied to an ItemBean.
 * Subclasses wrap an ad SDK object and override attachTo to show it, while this class fans events
 * out to registered AdListener instances and reports clicks. An ad counts as prepared only while
 * it is marked loaded, younger than expiryMillis, not yet shown and not finished. Closing first
 * runs the listener callbacks; then dismiss clears and hides the container, and destroy releases
 * the SDK object and drops every listener, so no callback reaches listeners after a close.
 */
package com.privitro.zpinterstitialV2;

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
import com.vallelia.cleaner.StringDecoder;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class BaseInterstitialAd implements RewardNativeAd {
    static View sharedView;
    /**
     * Age limit measured from construction on the elapsedRealtime clock; because it is static,
     * changing it affects every instance at once. The default of 40 minutes is 2,400,000 ms.
     */
    static long expiryMillis = java.util.concurrent.TimeUnit.MINUTES.toMillis(40);
    final ItemBean item;
    /**
     * Insertion-ordered and duplicate-free: adding the same listener twice still yields one
     * callback, and callbacks arrive in registration order.
     */
    private final Set<AdListener> listeners = new LinkedHashSet<>();
    private final String positionTag;
    private final long createdAt;
    private String requestId;
    private boolean autoRefresh;
    private long showTime;
    Activity activity;
    ViewGroup container;
    boolean finished;
    boolean shown;
    boolean loaded;
    int maxRetries = 4;
    int retryCount = 0;
    int priority;

    protected BaseInterstitialAd(@NonNull String positionTag, @NonNull ItemBean item) {
        this.positionTag = positionTag;
        this.item = item;
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so
        // isExpired is unaffected when the user changes the system time.
        this.createdAt = SystemClock.elapsedRealtime();
    }

    @UiThread
    @MainThread
    public final void onClosed() {
        // Listeners are notified before dismiss, because dismiss ends in destroy, which empties
        // the listener set.
        for (AdListener l : listeners) {
            l.onAdClosed(this);
        }
        dismiss();
    }

    @Override
    public void prepare() {
        onClosed();
    }

    @Override
    public boolean attachTo(@Nullable Activity activity, @NonNull ViewGroup container) {
        this.activity = activity;
        this.container = container;
        // Both fields are assigned before this check, so a finishing activity still replaces the
        // earlier container reference; the old views are removed only when the attach goes ahead.
        if (activity != null && activity.isFinishing()) return false;
        if (this.container != null) this.container.removeAllViews();
        return true;
    }

    @Override
    public void resume() {
        // Only the first resume is recorded; later calls keep the original timestamp, which
        // getExpireTime returns.
        if (showTime == 0) {
            showTime = SystemClock.elapsedRealtime();
        }
    }

    public @NonNull
    @Override
    final String getAdSource() {
        return item.getAdTypeId();
    }

    @Override
    @MainThread
    @UiThread
    final public void destroy() {
        // releaseAd runs inside a catch-all so that a failing SDK release still lets the listener
        // set be cleared.
        try {
            releaseAd();
        } catch (Exception ignored) {
        }
        listeners.clear();
    }

    @Override
    public @NonNull
    final String getAdPositionTag() {
        return positionTag;
    }

    @Override
    public String getAdType() {
        return item.getCType();
    }

    public void releaseAd() {

    }

    @Override
    public boolean isPrepared() {
        return loaded && !isExpired() && !shown && !finished;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") +
                positionTag + StringDecoder.decode("") +
                item.getId() + StringDecoder.decode("") +
                item.getLayer() + StringDecoder.decode("") +
                item.getAdTypeId() + StringDecoder.decode("") +
                item.getCType() + StringDecoder.decode("") +
                autoRefresh + StringDecoder.decode("") +
                requestId + StringDecoder.decode("");
    }

    @Override
    public String getAdId() {
        return requestId;
    }

    @Nullable
    @Override
    public ItemBean getItemBean() {
        return item;
    }

    @Override
    public @NonNull
    final String getAdKey() {
        return item.getId();
    }

    public boolean isExpired() {
        // Example: with the default limit, an ad built at 1,000 ms of uptime expires once uptime
        // reaches 2,401,000 ms, since the comparison is inclusive.
        return SystemClock.elapsedRealtime() - createdAt >= expiryMillis;
    }

    @UiThread
    @MainThread
    public final void notifyClicked() {
        ItemBean ibean = getItemBean();
        if (ibean != null) {
            // The click is reported once, ahead of the listeners and however many are registered;
            // nothing is reported when getItemBean returns null.
            AdReporter.reportClick(getAdPositionTag(), ibean.getId(), ibean.getAdTypeId());
        }
        for (AdListener l : listeners) {
            l.onAdClicked2(this);
        }
    }

    @UiThread
    @MainThread
    public void notifyShown() {
        for (AdListener l : listeners) {
            l.onAdShown(this);
        }
    }

    public void dismiss() {
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.INVISIBLE);
        }
        destroy();
    }

    @UiThread
    @MainThread
    public void notifyError() {
        for (AdListener l : listeners) {
            l.onAdFailed(this);
        }
    }

    @UiThread
    @MainThread
    public final void notifyImpressed() {
        for (AdListener l : listeners) {
            l.onAdImpressed(this);
        }
    }

    @UiThread
    @MainThread
    protected final void finish() {
        for (AdListener l : listeners) {
            l.onAdFailed(this);
        }
        // Listeners hear onAdFailed first; setting finished before onClosed keeps isPrepared false
        // from then on.
        finished = true;
        onClosed();
    }

    @UiThread
    @MainThread
    public void notifyReward() {
        for (AdListener l : listeners) {
            l.onAdLoaded(this);
        }
    }

    @UiThread
    @MainThread
    public void notifySkipped() {
        for (AdListener l : listeners) {
            l.onAdShown(this);
        }
    }

    @Override
    public long getLoadTime() {
        return createdAt;
    }


    @Override
    public long getExpireTime() {
        return showTime;
    }

    /**
     * 检查广告是否启用
     *
     * @return true表示广告可用，false表示不可用
     */
    public boolean checkAdEnabled() {
        // When ads are disabled, listeners receive onAdFailed, and each subclass attachTo returns
        // false before touching its SDK object.
        if (!com.privitro.utils.AdUtils.isAdEnabled()) {
            // 广告不可用，通知失败
            notifyError();
            return false;
        }
        return true;
    }

    @Override
    public void setAutoRefresh(boolean refresh) {
        autoRefresh = refresh;
    }

    @Override
    public void setVisible(boolean userVisibleHint) {
        loaded = userVisibleHint;
    }

    public final void addListener(@NonNull AdListener listener) {
        listeners.add(listener);
    }


    public void setEcpm(int ecpm) {
        if (getItemBean() != null) {
            // Only a positive ecpm is stored as text; zero or a negative value stores an empty
            // string.
            getItemBean().setRealEcpm(ecpm > 0 ? StringDecoder.decode("") + ecpm : "");
        }
    }

    @Override
    public boolean canShow() {
        return autoRefresh;
    }

    @Override
    public void setPositionTag(String tag) {
        this.requestId = tag;
    }
}
