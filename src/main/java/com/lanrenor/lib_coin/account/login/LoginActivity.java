package com.lanrenor.lib_coin.account.login;

import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider;
import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.UserSession;
import com.lanrenor.lib_coin.core.components.TipsDialog;
import com.lanrenor.lib_coin.core.components.TipsDialogListener;
import com.lanrenor.lib_coin.core.mvp.AbsMvpActivity;

import com.blankj.utilcode.util.AppUtils;
import dl.auth.AuthEvent;
import zw.event.EventCenter;
import kotlin.TuplesKt;
import app.storage3.PrefsStore;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A login screen that can be dismissed. Back or the close icon asks for confirmation. There is no
 * permission request before WeChat login.
 */
public final class LoginActivity extends AbsMvpActivity implements LoginView, UserSession.LoginEventListener {
    /**
     * Cancel finishes without setResult, so the caller gets the default RESULT_CANCELED.
     */
    private final void checkExit() {
        TipsDialog.Builder bd = TipsDialog.BUILDER();
        bd.setTitle("未开通提现");
        bd.setContent("登录即可提现，看视频还能持续赚钱，当天可提现！确定放弃吗？");
        bd.setConfirmText("微信提现");
        bd.setCancelText("放弃开通");
        bd.setConfirmListener(new TipsDialogListener<TipsDialog>() {
            @Override
            public final boolean onClick(TipsDialog d, View v) {
                permisAfter();
                return false;
            }
        });
        bd.setCancelListener(new TipsDialogListener<TipsDialog>() {
            @Override
            public final boolean onClick(TipsDialog d, View v) {
                AnalyticsProvider.getAnalytics().recordEvent("analytics_login_step", TuplesKt.to("fromi", 1), TuplesKt.to("steps", 2));

                finish();
                return false;
            }
        });
        ImageView close = (ImageView) this.findViewById(R.id.close);
        bd.build(close.getContext()).show();
    }

    /**
     * Records fromi=1: steps=0 when WeChat was launched and steps=1 when it was not found.
     */
    private final void permisAfter() {
        boolean res = ((LoginPresenter) (this.getPresenter(LoginPresenter.class))).loginWithWeChat();
        if (!res) {
            AnalyticsProvider.getAnalytics().recordEvent("analytics_login_step", TuplesKt.to("fromi", 1), TuplesKt.to("steps", 1));
            TipsDialog.Builder bd = TipsDialog.BUILDER();
            bd.setTitle("未检测到微信");
            bd.setContent("请安装微信之后，再次登录");
            bd.build(this).show();
        } else {
            AnalyticsProvider.getAnalytics().recordEvent("analytics_login_step", TuplesKt.to("fromi", 1), TuplesKt.to("steps", 0));
        }

    }

    @Override
    public void onBackPressed() {
        checkExit();
    }

    @Override
    public void onBindWeChat(long userId) {
        PrefsStore.putBoolean("login_ed", true);
        setResult(-1);
        finish();
    }

    @Override
    public void onUnBindWeChat(long userId) {
    }

    @Override
    public void onLogin(long userId, boolean isNew, boolean isWeChat) {
    }

    @Override
    public void onLogout(long userId) {
    }

    /**
     * MAIN delivers on the UI thread, whatever thread posted the event.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onReceiveEvent(AuthEvent event) {
        LoginPresenter presenter = (LoginPresenter) this.getPresenter(LoginPresenter.class);
        presenter.handleAuthResult(event.getResult());
    }

    @Override
    public void onMoneyGet(String m) {
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenters must be registered before any getPresenter call.
        this.registerPresenters(new LoginPresenter[]{new LoginPresenter()});
        this.expandActivity(1);
        ((LinearLayout) this.findViewById(R.id.login)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                permisAfter();
                AnalyticsProvider.getAnalytics().recordEvent("LoginClick", TuplesKt.to("from", 2));
            }
        });
        ((TextView) this.findViewById(R.id.service)).setOnClickListener(ServiceClickListener.INSTANCE);
        ((TextView) this.findViewById(R.id.privacy)).setOnClickListener(PrivacyClickListener.INSTANCE);
        // underline the service and privacy links
        TextView service = (TextView) this.findViewById(R.id.service);
        TextPaint st = service.getPaint();
        // The underline is added to the existing paint flags.
        st.setFlags(st.getFlags() | TextPaint.UNDERLINE_TEXT_FLAG);
        TextView privacy = (TextView) this.findViewById(R.id.privacy);
        TextPaint pt = privacy.getPaint();
        pt.setFlags(pt.getFlags() | TextPaint.UNDERLINE_TEXT_FLAG);
        // Undone in onDestroy.
        UserSession.Companion.addListener(this);
        EventCenter.register(this);
        ImageView close = (ImageView) this.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                checkExit();
            }
        });
        TextView titleView = (TextView) this.findViewById(R.id.title_view);
        titleView.setText(AppUtils.getAppName());
        ImageView iconView = (ImageView) this.findViewById(R.id.icon_view);
        iconView.setImageDrawable(AppUtils.getAppIcon());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserSession.Companion.removeListener(this);
        EventCenter.unregister(this);
    }

    public LoginActivity() {
        super(R.layout.coin__account_activity_login);
    }
}
