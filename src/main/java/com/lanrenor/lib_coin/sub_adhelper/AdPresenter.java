package com.lanrenor.lib_coin.sub_adhelper;

import android.app.Activity;
import android.widget.FrameLayout;

import com.lanrenor.lib_coin.core.mvp.Presenter;
import com.privitro.sdk.DoAdCreateListenerAdapter;
import com.privitro.sdk.IDoNativeAd;
import com.privitro.sdk.PriviTroSdk;

import dl.app.DelayedTask;
import kotlin.Unit;

/**
 * A dialog's native ad: loads it into the container and tells the dialog its outcome; a load
 * that gives no answer within the time limit counts as failed. startCount is the close countdown.
 */
public class AdPresenter extends Presenter<AdCallback> {
    /** Seconds before a dialog's close shows. */
    public static final int COUNT_SECONDS = 3;

    private IDoNativeAd ad;
    private boolean answered;
    private int count;

    public void loadAd(Activity activity, FrameLayout container, int widthDp, String id, String tag) {
        loadAd(activity, container, widthDp, id, tag, 0L);
    }

    public void loadAd(final Activity activity, final FrameLayout container, int widthDp, String id, String tag, long timeoutMillis) {
        answered = false;
        if (timeoutMillis > 0) {
            DelayedTask.Companion.post(timeoutMillis, () -> {
                if (!answered && isAttached()) {
                    answered = true;
                    getView().onAdCreateFail();
                }
                return Unit.INSTANCE;
            });
        }
        PriviTroSdk.loadNative(activity, id, tag, widthDp, 0, 0, 0, new DoAdCreateListenerAdapter<IDoNativeAd>() {
            @Override
            public void onAdCreateSucc(IDoNativeAd loaded) {
                if (answered || !isAttached()) {
                    loaded.onDestroy();
                    return;
                }
                answered = true;
                ad = loaded;
                getView().onAdCreateSucc();
                loaded.show(activity, container);
            }

            @Override
            public void onAdCreateFailed(int errorCode, Object extra) {
                // told on the next turn: the ad layer may answer inside loadAd, before the dialog
                // has set itself up
                DelayedTask.Companion.post(0L, () -> {
                    if (!answered && isAttached()) {
                        answered = true;
                        getView().onAdCreateFail();
                    }
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onAdImpressed() {
                if (isAttached()) {
                    getView().onAdShow();
                }
            }

            @Override
            public void onAdClosed() {
                if (isAttached()) {
                    getView().onAdClose();
                }
            }
        });
    }

    /** Counts COUNT_SECONDS down to 0, telling the dialog each second. */
    public void startCount() {
        count = COUNT_SECONDS;
        tick();
    }

    private void tick() {
        if (!isAttached()) {
            return;
        }
        getView().onCount(count);
        if (count > 0) {
            count--;
            DelayedTask.Companion.post(1000L, () -> {
                tick();
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (ad != null) {
            ad.onDestroy();
            ad = null;
        }
    }
}
