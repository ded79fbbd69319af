package com.privitro.new1;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;

/**
 * One loaded native ad as the waterfall hands it on; BaseAd is its implementation.
 */
public interface AdResult extends AdController<AdListener<?>> {

    void show2();

    @MainThread
    boolean show(Activity activity, @Nullable ViewGroup group);

    @NonNull
    String getAdTypeId();

    @Nullable
    ItemBean getBean();

    ItemBean getItem();

    @NonNull
    String getId();

    String getTraceId();

    String getRequestId();

    String getSceneTag();

    void setSceneTag(String sceneTag);

    void setCached(boolean cached);

    void markShown();

    long getCreateTime();

    long getShowTime();

    void recordShowTime();

    void setShown(boolean shown);

    boolean isShown();

    void setLoaded(boolean loaded);

    void setAdId(String adId);
}
