/*
 * Declares the contract for one ad unit: prepare it, attach its view into a group, check readiness
 * and tear it down with destroy. Getters for the key, source and position tag are annotated as
 * callable from any thread, while prepare, attachTo, setAutoRefresh, destroy and isPrepared are
 * annotated for the main thread.
 */
package com.privitro.new1;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.privitro.common.bean.ItemBean;

/**
 * T is bounded by AdListener, whose own parameter is bounded by AdController, so each type names
 * the other.
 */
public interface AdController<T extends AdListener<?>> {
    @MainThread
    @UiThread
    void prepare();

    void setPositionTag(String positionTag);

    @MainThread
    @UiThread
    boolean attachTo(@NonNull Activity activity, @NonNull ViewGroup group);

    @MainThread
    @UiThread
    void setAutoRefresh(boolean autoRefresh);

    boolean canShow();


    @MainThread
    @UiThread
    void destroy();

    @AnyThread
    @NonNull
    String getAdKey();

    @AnyThread
    @NonNull
    String getAdSource();

    String getAdId();

    String getAdType();

    @AnyThread
    @NonNull
    String getAdPositionTag();

    @NonNull
    ItemBean getItemBean();

    long getLoadTime();

    long getExpireTime();

    @MainThread
    @UiThread
    boolean isPrepared();

    void setVisible(boolean visible);

    void resume();
}
