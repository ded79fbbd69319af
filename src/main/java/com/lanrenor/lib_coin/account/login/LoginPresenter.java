package com.lanrenor.lib_coin.account.login;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lanrenor.lib_coin.UserSession;
import com.lanrenor.lib_coin.core.mvp.Presenter;
import com.tencent.mm.opensdk.WeChatAuth;

import java.util.concurrent.Callable;

import dl.auth.AuthEvent;
import dl.net.RequestClient;
import dl.user.UserInfo;
import f.q.a.m.e.c_2;
import zw.event.EventCenter;

/**
 * WeChat login: asks WeChat for a code (its answer comes back as an AuthEvent), binds the code
 * to the local user on the coin server, and stores the user in the session, whose listeners then
 * hear onBindWeChat.
 */
public final class LoginPresenter extends Presenter<LoginView> {
    static final int TAG_BIND = 1;

    /** The new user's reward, the larger of the config's two values, as money. */
    public void loadData() {
        c_2 config = c_2.i_3.d();
        getView().onMoneyGet(f.q.a.m.i.b.a.b(Math.max(config.i(), config.k())));
    }

    /** False when WeChat is not there to ask. */
    public boolean loginWithWeChat() {
        if (!WeChatAuth.isInstalled()) {
            return false;
        }
        return WeChatAuth.sendAuth(new WeChatAuth.Callback() {
            @Override
            public void onCode(String code) {
                EventCenter.post(new AuthEvent(code));
            }
        });
    }

    public void handleAuthResult(final String code) {
        if (code == null) {
            ToastUtils.showShort("微信授权已取消");
            return;
        }
        exec(TAG_BIND, new Callable<UserInfo>() {
            @Override
            public UserInfo call() throws Exception {
                return new Gson().fromJson(RequestClient.newRequest().path("/user/bind_wechat").param("code", code).send(), UserInfo.class);
            }
        }, new Result<UserInfo>() {
            @Override
            public void onSuccess(UserInfo user) {
                UserSession.session.update(user);
            }

            @Override
            public void onFail(Throwable error) {
                ToastUtils.showShort("登录失败：" + error.getMessage());
            }
        });
    }
}
