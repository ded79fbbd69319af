// Stand-in for the WeChat open SDK's login (send an auth request, get a code back in the app's
// callback), which can't be had here: it counts as installed, and each request is agreed at once
// with a new one-time code, handed back on the main thread.
package com.tencent.mm.opensdk;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class WeChatAuth {
    public interface Callback {
        void onCode(String code);
    }

    private WeChatAuth() {
    }

    public static boolean isInstalled() {
        return true;
    }

    public static boolean sendAuth(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCode(UUID.randomUUID().toString());
            }
        });
        return true;
    }
}
