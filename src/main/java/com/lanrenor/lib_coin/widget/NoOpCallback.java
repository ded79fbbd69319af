/*
 * Shared Kotlin Function0 that does nothing and returns Unit. CountLayout uses its single INSTANCE
 * as the default finish callback, so invoking the callback before start does nothing.
 */
package com.lanrenor.lib_coin.widget;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class NoOpCallback extends Lambda implements Function0 {
    public static final NoOpCallback INSTANCE;

    NoOpCallback() {
        super(0);
    }

    @Override
    public Object invoke() {
        invokeVoid();
        return Unit.INSTANCE;
    }

    public final void invokeVoid() {
    }

    static {
        NoOpCallback instance = new NoOpCallback();
        INSTANCE = instance;
    }
}
