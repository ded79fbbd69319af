package com.lanrenor.lib_coin.account.login;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider;
import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.UserSession;
import com.lanrenor.lib_coin.core.components.TipsDialog;
import com.lanrenor.lib_coin.core.mvp.AbsMvpDialogFragment;

import dl.auth.AuthEvent;
import zw.event.EventCenter;
import kotlin.TuplesKt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A dialog version of login. Touching outside cancels it, and a successful bind dismisses it.
 */
public final class LoginFragment extends AbsMvpDialogFragment implements LoginView, UserSession.LoginEventListener {
    /**
     * Same steps as LoginActivity, but with fromi=2.
     */
    private final void permisAfter() {
        boolean res = ((LoginPresenter) (this.getPresenter(LoginPresenter.class))).loginWithWeChat();
        if (!res) {
            AnalyticsProvider.getAnalytics().recordEvent("analytics_login_step", TuplesKt.to("fromi", 2), TuplesKt.to("steps", 1));

            TipsDialog.Builder bd = TipsDialog.BUILDER();
            bd.setTitle("未检测到微信");
            bd.setContent("请安装微信之后，再次登录");
            bd.build(this.getContext()).show();
        } else {
            AnalyticsProvider.getAnalytics().recordEvent("analytics_login_step", TuplesKt.to("fromi", 2), TuplesKt.to("steps", 0));

        }

    }

    @Override
    public void onBindWeChat(long userId) {
        ToastUtils.showShort("登录成功");
        // A dismiss is not a cancel, so CancelListener does not record an abandon here. The
        // state-loss variant avoids an exception if state is already saved.
        this.dismissAllowingStateLoss();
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

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        // Cancel (touch outside or back) records the abandon event.
        d.setOnCancelListener(CancelListener.INSTANCE);
        return d;
    }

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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens per view. The listeners are removed in onDestroyView, so a
        // recreated view registers again in balance.
        this.registerPresenters(new LoginPresenter[]{new LoginPresenter()});
        ((LoginPresenter) this.getPresenter(LoginPresenter.class)).loadData();
        UserSession.Companion.addListener(this);
        EventCenter.register(this);
        ((TextView) this.getView().findViewById(R.id.login)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                permisAfter();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UserSession.Companion.removeListener(this);
        EventCenter.unregister(this);
    }

    @Override
    protected boolean getCancelOutside() {
        return true;
    }

    public LoginFragment() {
        super(R.layout.coin__account_fragment_login);
    }
}
