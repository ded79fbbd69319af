package com.lanrenor.lib_coin.account;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lanrenor.lib_coin.account.model.TaskData;
import com.lanrenor.lib_coin.core.mvp.Presenter;
import com.lanrenor.lib_coin.sub_adhelper.AdHelper;

import java.util.concurrent.Callable;

import dl.config.ConfigManager;
import dl.net.RequestClient;

/** The coin tab's data from the coin server: the account, sign-in, tasks and the reminder. */
public class AccountPresenter extends Presenter<AccountContract.AccountView> {
    private static final int TAG_LOAD = 1;
    private final Gson gson = new Gson();
    private boolean blessingBagVisible = true;
    private boolean accountHeaderVisible = true;

    public void loadData() {
        getView().onLoadStart();
        refresh();
    }

    /** Loads the account and hands each part to the view. */
    public void refresh() {
        if (!isAttached()) {
            return;
        }
        request(TAG_LOAD, "/account/info", null, new Done<JsonElement>() {
            @Override
            public void onSuccess(JsonElement value) {
                AccountContract.AccountInfo info = gson.fromJson(value, AccountContract.AccountInfo.class);
                if (info.config != null) {
                    ConfigManager.instance.setConfig(info.config);
                }
                AccountContract.AccountView view = getView();
                view.onLoadSucc(info);
                view.onConfigGet(ConfigManager.instance.getConfig().getTips());
                if (info.bag != null) {
                    view.onLoadSucc(info.bag);
                }
                if (info.floatingCoins != null) {
                    view.onLoadSucc(info.floatingCoins);
                }
                view.onLoadEnd();
            }

            @Override
            public void onFail(Throwable error) {
                super.onFail(error);
                getView().onLoadEnd();
            }
        });
    }

    /** Signs today in; the view shows the result when asked. */
    public void signIn(Activity activity, final boolean show) {
        request(0, "/sign/in", null, new Done<JsonElement>() {
            @Override
            public void onSuccess(JsonElement value) {
                Account.SignResult result = gson.fromJson(value, Account.SignResult.class);
                if (show) {
                    getView().onSignSucc(result);
                } else {
                    refresh();
                }
            }
        });
    }

    /** Doubling is the reward of a video: the coin server doubles when the video is reported. */
    public void doubleSign(Activity activity) {
        AdHelper.show(activity, "sign_double");
    }

    /** A type 2 task is claimed from the coin server. */
    public void handleTask(final TaskData task) {
        request(0, "/task/finish", task.getId(), new Done<JsonElement>() {
            @Override
            public void onSuccess(JsonElement value) {
                getView().onShowTaskSuccDialog(task.getId(), task.getTitle());
                refresh();
            }
        });
    }

    /** Tells the coin server whether the sign-in reminder is on. */
    public void setCalendarReminder(boolean on) {
        final RequestClient request = RequestClient.newRequest().path("/sign/reminder").param("on", on);
        exec(0, request::send, new Done<JsonElement>() {
            @Override
            public void onSuccess(JsonElement value) {
            }
        });
    }

    public void setBlessingBagVisible(boolean visible) {
        blessingBagVisible = visible;
    }

    public void setAccountHeaderVisible(boolean visible) {
        accountHeaderVisible = visible;
    }

    private void request(int tag, String path, Object id, Done<JsonElement> done) {
        final RequestClient request = RequestClient.newRequest().path(path);
        if (id != null) {
            request.param("id", id);
        }
        exec(tag, (Callable<JsonElement>) request::send, done);
    }

    /** A failure is told as a toast. */
    private abstract static class Done<T> implements Result<T> {
        @Override
        public void onFail(Throwable error) {
            ToastUtils.showShort(error.getMessage());
        }
    }
}
