package com.lanrenor.lib_coin.account.login;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * A zero-argument function that closes its screen: super(0) sets arity 0.
 */
final class ExitCallback extends Lambda implements Function0 {
    private final Activity activity;

    @Override
    public Object invoke() {
        activity.finish();
        return Unit.INSTANCE;
    }

    ExitCallback(Activity activity) {
        super(0);
        this.activity = activity;
    }
}
