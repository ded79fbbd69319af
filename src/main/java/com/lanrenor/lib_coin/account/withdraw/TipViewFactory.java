/*
 * Builds the tip popup for the withdraw screen: each invoke creates a new TipView on the
 * application context, passing 25dp converted to pixels, and the shared INSTANCE serves as the
 * no-argument factory handed to Kotlin's lazy.
 */
package com.lanrenor.lib_coin.account.withdraw;

import android.app.Application;

import com.rallebex.lib.app_proxy.app.AppProxy;
import com.lanrenor.lib_coin.widget.TipView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.privitro.utils.DimenUtils;

final class TipViewFactory extends Lambda<TipView> implements Function0<TipView> {
    public static final TipViewFactory INSTANCE = new TipViewFactory();

    TipViewFactory() {
        super(0);
    }

    @Override
    public final TipView invoke() {
        Application application = AppProxy.getApp();
        Intrinsics.checkNotNullExpressionValue(application, "AppProxy.getApp()");
        return new TipView(application, DimenUtils.dp2px(AppProxy.getApp(), 25.0f));
    }
}
