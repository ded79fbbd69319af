package com.vivo.push;

import com.vallelia.cleaner.StringDecoder;
import com.vivo.push.ups.CodeResult;
import com.vivo.push.ups.TokenResult;
import com.vivo.push.ups.UPSRegisterCallback;
import com.vivo.push.ups.UPSTurnCallback;
import com.vivo.push.ups.VUpsManager;

import app.analytics.AppContext;

public class VivoPushHelper {
    private static final String AppID = StringDecoder.decode("");
    private static final String AppKey =StringDecoder.decode("");
    private static final String AppSecret = StringDecoder.decode("");

    public void initVivoPush() {
        if (StringDecoder.decode("").equals(AppContext.context.getPackageName()) && PushClient.getInstance(AppContext.context).isSupport()) {
            PushClient.getInstance(AppContext.context).initialize();
            PushClient.getInstance(AppContext.context).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int i) {

                }
            });
            VUpsManager.getInstance().turnOnPush(AppContext.context, new UPSTurnCallback() {
                @Override
                public void onResult(CodeResult codeResult) {
                    if (codeResult.getReturnCode() == 0) {
                        VUpsManager.getInstance().registerToken(AppContext.context, StringDecoder.decode("")
                                , StringDecoder.decode(""), StringDecoder.decode(""), new UPSRegisterCallback() {
                                    @Override
                                    public void onResult(TokenResult tokenResult) {
                                        tokenResult.getReturnCode();
                                    }
                                });
                    }
                }
            });
        }
    }
}
