/*
 * Base for dialog-style activities. onCreate sets the layout from getLayoutId, registers with
 * EventCenter, pushes itself onto the shared ActivityStack, then runs initView and initData before
 * wiring the close view and logging a show event. onDestroy drops this class's entry from
 * AppSettings.cache, unregisters, and asks the stack to finish it. Subclasses provide the layout,
 * the view setup, and the scenario name used in every show and close event.
 */
package com.n.notify.notice.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.app.common.util.TimeUtils;
import com.vallelia.cleaner.StringDecoder;
import com.wx.widget.MoveLineFrameLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.ActivityStack;
import zw.dialog.DialogStats;
import zw.event.CleanEvent;
import zw.event.EventCenter;
import app.cleaner.cache.AppSettings;
import app.storage3.PrefsStore;

public abstract class BaseDialogActivity extends AppCompatActivity {
    private static final String TAG;
    /**
     * A single ActivityStack shared by every dialog activity; each onCreate pushes onto it and
     * each onDestroy calls finishActivity on it.
     */
    protected static ActivityStack activityManager;
    protected boolean canFinish;
    public boolean isShowAd;
    protected Context mContext;
    protected MoveLineFrameLayout mlfAdLine;
    protected ViewGroup nativeAdContainer;
    protected View viewClose;
    protected View viewLine;

    static {
        TAG = StringDecoder.decode("");
        activityManager = ActivityStack.getInstance();
    }

    public BaseDialogActivity() {
        super();
        this.isShowAd = false;
    }

    public void onBackPressed() {
        super.onBackPressed();
        DialogStats.logClose(this.getScenario());
    }

    protected void onCloseClicked() {
        DialogStats.logClose(this.getScenario());
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 skips setContentView.
        if(this.getLayoutId() != 0) {
            this.setContentView(this.getLayoutId());
        }
        mContext = this;
        EventCenter.register(this);
        activityManager.pushActivity(this);
        // initView runs before viewClose is read, so a subclass must assign viewClose there for
        // the close listener to be attached; if it stays null, no listener is set.
        this.initView();
        this.initData();
        if(viewClose != null) {
            viewClose.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    BaseDialogActivity.this.onCloseClicked();
                }
            });
        }

        // canFinish becomes true only after all setup above has completed.
        canFinish = true;
        DialogStats.logShow(this.getScenario());
    }

    protected void onDestroy() {
        super.onDestroy();
        AppSettings.cache.remove(this.getClass().getName());
        EventCenter.unregister(this);
        activityManager.finishActivity(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomePressReceive(CleanEvent event) {
        event.getType();
    }

    protected void onResume() {
        super.onResume();
        AppSettings.currentScreen = StringDecoder.decode("");
    }

    protected void onStart() {
        super.onStart();
    }

    protected void onStop() {
        super.onStop();
        // Each stop of any dialog activity decrements the counter held by the shared
        // ActivityStack.
        activityManager.decrementCount();
    }

    /**
     * Stores the current time from TimeUtils.now under a fixed PrefsStore key, for subclasses to
     * call.
     */
    protected void saveTime() {
        long time = TimeUtils.now();
        PrefsStore.putLong(StringDecoder.decode(""), time);
    }

    protected abstract int getLayoutId();

    protected abstract String getScenario();

    protected void initData() {
    }

    protected abstract void initView();
}
