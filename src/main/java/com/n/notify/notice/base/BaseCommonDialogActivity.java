/*
 * Base for dialog-style activities that share the activity_common_dialog layout. initView binds
 * the text, logo, settings, close, go and cancel views and makes this class their click handler,
 * and onClick turns each tap into analytics events. A settings tap posts a named ValueHolder over
 * EventBus and finishes. A go tap records stats, sets AppSettings.appKey and hands off to the
 * subclass's buttonClick. A cancel tap logs and finishes. Subclasses supply getSortName for the
 * click report and the scenario used in every event.
 */
package com.n.notify.notice.base;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallelia.cleaner.StringDecoder;
import com.n.notify.R;
import com.wx.widget.GuideClickButton;
import com.wx.widget.MoveLineFrameLayout;

import org.greenrobot.eventbus.EventBus;

import app.analytics.Logger;
import app.analytics.ValueHolder;
import zw.analytics.ItemClickStats;
import app.cleaner.cache.AppSettings;
import app.storage3.PrefsStore;

public abstract class BaseCommonDialogActivity extends BaseDialogAdActivity implements View.OnClickListener {
    private static final String TAG;
    
    protected ImageView bigLogo;
    protected TextView btnCancel;
    protected GuideClickButton btnGo;
    protected ImageView ivLogo;
    protected ImageView ivSettings;
    protected RelativeLayout rlBtn;
    protected TextView tvBlack;
    protected TextView tvCoinNum;
    protected TextView tvGrey;
    protected TextView tvPop;

    static {
        TAG = null;
    }

    public BaseCommonDialogActivity() {
        super();
    }

    public int getLayoutId() {
        return R.layout.activity_common_dialog;
    }

    /**
     * Called from onClick only after the go-button stats and logging have run; onClick does not
     * finish the activity on this path.
     */
    protected abstract void buttonClick(View btn_go);

    protected abstract String getSortName();

    /**
     * Runs from BaseDialogActivity.onCreate after setContentView, so these ids resolve against the
     * layout returned by getLayoutId.
     */
    protected void initView() {
        tvBlack = (TextView) this.findViewById(R.id.tv_black);
        tvGrey = (TextView) this.findViewById(R.id.tv_grey);
        ivSettings = (ImageView) this.findViewById(R.id.iv_settings);
        viewClose = this.findViewById(R.id.iv_close);
        btnGo = (GuideClickButton) this.findViewById(R.id.btn_go);
        ivLogo = (ImageView) this.findViewById(R.id.iv_logo);
        tvCoinNum = (TextView) this.findViewById(R.id.tv_coin_take);
        btnCancel = (TextView) this.findViewById(R.id.btn_cancel);
        // nativeAdContainer and mlfAdLine are fields of the parent classes. They must be set here
        // because BaseDialogAdActivity.onCreate builds its banner with nativeAdContainer only
        // after this method returns.
        nativeAdContainer = (ViewGroup) this.findViewById(R.id.fl_dialog_ad_wrapper);
        tvPop = (TextView) this.findViewById(R.id.tv_pop);
        rlBtn = (RelativeLayout) this.findViewById(R.id.rl_btn);
        mlfAdLine = (MoveLineFrameLayout) this.findViewById(R.id.mfl_ad_wrapper);
        bigLogo = (ImageView) this.findViewById(R.id.iv_big_logo);
        ivSettings.setOnClickListener(this);
        // BaseDialogActivity.onCreate sets a new listener on viewClose after initView returns,
        // which replaces this one, so close taps reach onCloseClicked rather than onClick.
        viewClose.setOnClickListener(this);
        btnGo.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        ScaleAnimation scaleAnimation0 = new ScaleAnimation(1f, 4f, 1f, 4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation0.setDuration(1500L);
        scaleAnimation0.setRepeatCount(Animation.INFINITE);
        scaleAnimation0.setRepeatMode(Animation.RESTART);
        scaleAnimation0.setInterpolator(new LinearInterpolator());
        AlphaAnimation alphaAnimation0 = new AlphaAnimation(1f, 0f);
        alphaAnimation0.setDuration(1500L);
        alphaAnimation0.setRepeatCount(Animation.INFINITE);
        alphaAnimation0.setRepeatMode(Animation.RESTART);
        alphaAnimation0.setInterpolator(new LinearInterpolator());
    }

    public void onClick(View view) {
        // A tap on iv_close, or on a view whose id matches none of the four, takes no action here.
        int v = view.getId();
        if(v == R.id.iv_settings) {
            Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode("") + this.getScenario());
            ValueHolder<Object> valueHolder = new ValueHolder<>();
            valueHolder.setName(StringDecoder.decode(""));
            EventBus.getDefault().post(valueHolder);
            this.finish();
        } else if(v != R.id.iv_close) {
            if(v == R.id.btn_go) {
                ItemClickStats.report(this.getSortName(), null, this.getScenario(), StringDecoder.decode(""));
                AppSettings.appKey = StringDecoder.decode("");
                // The third argument appends an integer read from PrefsStore to a label, so the
                // event carries that stored value as it was at the moment of the tap.
                Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode("") + this.getScenario(), StringDecoder.decode("") + PrefsStore.getInt(StringDecoder.decode("")));
                this.buttonClick(view);
            } else if(v == R.id.btn_cancel) {
                Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode("") + this.getScenario());
                this.finish();
            }
        }
    }
}
