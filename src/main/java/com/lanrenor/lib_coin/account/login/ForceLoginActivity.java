package com.lanrenor.lib_coin.account.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.common.util.ChannelUtil;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider;
import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.UserSession;
import com.lanrenor.lib_coin.core.components.TipsDialog;
import com.lanrenor.lib_coin.core.components.TipsDialogListener;
import com.lanrenor.lib_coin.core.mvp.AbsMvpActivity;
import com.lanrenor.lib_coin.dialog.WelComeDialog;

import com.blankj.utilcode.util.AppUtils;
import dl.app.DelayedTask;
import dl.auth.AuthEvent;
import zw.event.EventCenter;
import kotlin.TuplesKt;
import app.device.AppLogger;
import app.storage3.PrefsStore;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A login screen that cannot be closed with back. Leaving always goes through a confirm dialog.
 * The only way forward is WeChat login, after the storage and phone permissions are granted.
 */
public final class ForceLoginActivity extends AbsMvpActivity implements LoginView, UserSession.LoginEventListener {
    public ForceLoginActivity() {
        super(R.layout.coin__account_activity_login_force);
    }

    /**
     * Asks the user to confirm giving up. Confirm restarts the permission and login flow. Cancel
     * records steps=2 (abandoned), using fromi=1 as this activity does elsewhere, then finishes
     * right away.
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
                exit(false);
                return false;
            }
        });
        bd.build(this).show();
    }

    /**
     * post=true finishes through ExitCallback after 200 ms. post=false
     * finishes at once.
     */
    private final void exit(boolean post) {
        AppLogger.debug("kitta", String.valueOf(post));
        if (post) {
            DelayedTask.Companion.post(200L, new ExitCallback(this));
        } else {
            finish();
        }
    }


    /**
     * WeChat login is attempted only when both permission groups are granted. Any denial, forever
     * or not, just records temp_permis_fail and leaves the screen open.
     */
    private final void permisAfter() {
        AnalyticsProvider.getAnalytics().recordEvent("temp_permis");
        PermissionUtils utils = PermissionUtils.permission(
                PermissionConstants.STORAGE,
                PermissionConstants.PHONE
        );
        utils.callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                // false means WeChat could not be started. The "not installed" dialog is shown and
                // the result is still recorded as res.
                boolean res = ((LoginPresenter) ForceLoginActivity.this.getPresenter(LoginPresenter.class)).loginWithWeChat();
                if (!res) {
                    TipsDialog.Builder bd = TipsDialog.BUILDER();
                    bd.setTitle("未检测到微信");
                    bd.setContent("请安装微信之后，再次登录");
                    bd.build(ForceLoginActivity.this).show();
                }
                AnalyticsProvider.getAnalytics().recordEvent("temp_permis_succ", TuplesKt.to("res", res));
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                ToastUtils.showShort("为了保证您能赚取金币，续校验手机识别码\n若不授权，本APP将无法正常使用哦~");
                AnalyticsProvider.getAnalytics().recordEvent("temp_permis_fail");
            }
        });
        utils.request();
    }

    @Override
    public void onBackPressed() {
        checkExit();
    }

    @Override
    public void onBindWeChat(long userId) {
        PrefsStore.putBoolean("login_ed", true);
        exit(true);
    }

    @Override
    public void onUnBindWeChat(long userId) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenters must be registered before any getPresenter call below.
        this.registerPresenters(new LoginPresenter[]{new LoginPresenter()});
        this.expandActivity(1);
        ((TextView) this.findViewById(R.id.login)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                permisAfter();
                // from=0 is the login button and from=1 is click_view. LoginActivity uses from=2.
                AnalyticsProvider.getAnalytics().recordEvent("LoginClick", TuplesKt.to("from", 0));
            }
        });
        ((FrameLayout) this.findViewById(R.id.click_view)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AnalyticsProvider.getAnalytics().recordEvent("LoginClick", TuplesKt.to("from", 1));
                permisAfter();
            }
        });
        ((TextView) this.findViewById(R.id.service)).setOnClickListener(ForceServiceClickListener.INSTANCE);
        ((TextView) this.findViewById(R.id.privacy)).setOnClickListener(ForcePrivacyClickListener.INSTANCE);
        ((LoginPresenter) this.getPresenter(LoginPresenter.class)).loadData();
        // underline the service and privacy links
        TextView service = ((TextView) this.findViewById(R.id.service));
        TextPaint st = service.getPaint();
        // The underline is added to the existing paint flags.
        st.setFlags(st.getFlags() | TextPaint.UNDERLINE_TEXT_FLAG);
        TextView privacy = ((TextView) this.findViewById(R.id.privacy));
        TextPaint pt = privacy.getPaint();
        pt.setFlags(pt.getFlags() | TextPaint.UNDERLINE_TEXT_FLAG);
        // Both registrations are undone in onDestroy. Keep the two in pairs.
        UserSession.Companion.addListener(this);
        EventCenter.register(this);
        String c = ChannelUtil.readChannel(this);
        // Only vivo-channel builds that have not stored agree=true show the welcome dialog.
        // Dismissing it in any way starts the permission flow. Nothing here sets agree.
        if (c.contains("vivo") && !PrefsStore.getBoolean("agree", false)) {
            WelComeDialog d2 = new WelComeDialog(this);
            d2.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public final void onDismiss(DialogInterface it) {
                    ForceLoginActivity.this.permisAfter();
                }
            });
            d2.show();
        }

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
        AppLogger.debug("kitta", String.valueOf(event));
        LoginPresenter presenter = (LoginPresenter) this.getPresenter(LoginPresenter.class);
        presenter.handleAuthResult(event.getResult());
    }

    @Override
    public void onMoneyGet(String m) {
        TextView money = (TextView) this.findViewById(R.id.money);
        money.setText(m);
        ConstraintLayout moneyLayout = (ConstraintLayout) this.findViewById(R.id.money_layout);
        moneyLayout.setVisibility(0);
        TextView moneyView = (TextView) this.findViewById(R.id.money);
        moneyView.setScaleX(0.0F);
        moneyView = (TextView) this.findViewById(R.id.money);
        moneyView.setScaleY(0.0F);
        moneyView = (TextView) this.findViewById(R.id.money);
        moneyView.animate().scaleY(1.0F).scaleX(1.0F).start();
    }
}
