package com.lanrenor.lib_coin.account.login;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * A zero-argument function: super(0) sets arity 0, and invoke only returns Unit.
 */
final class ExitCallback extends Lambda implements Function0 {
    public static final ExitCallback INSTANCE = new ExitCallback();

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }

    ExitCallback() {
        super(0);
    }
}
