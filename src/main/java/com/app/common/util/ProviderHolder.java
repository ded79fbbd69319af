/*
 * Exposes a singleton Sender that reports integer events through ContentResolver.call to a
 * provider at a decoded URI. It does this only when AdCallback2.isEnabled() allows it.
 */
package com.app.common.util;

import android.net.Uri;
import android.os.Bundle;

import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;

import app.analytics.Logger;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProviderHolder {

    public static int version;

    static {
        StringDecoder.decode("");
    }

    public static final class Sender {
        private Sender() {

        }

        public Sender(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The Bundle carries this package's name, a fixed decoded value and the event code. Only
         * positive events are also logged, and any exception, such as an absent provider, is
         * swallowed.
         */
        public final void sendEvent(int event) {
            if (!AdCallback2.isEnabled()) return;
            try {
                Bundle bundle = new Bundle();
                bundle.putString(StringDecoder.decode(""), AppProxy.getApplication().getPackageName());
                bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                bundle.putInt(StringDecoder.decode(""), event);
                AppProxy.getApplication().getContentResolver().call(Uri.parse(StringDecoder.decode("")), StringDecoder.decode(""), null, bundle);
                if (event > 0) {
                    Logger.logEvent(StringDecoder.decode(""));
                }
            } catch (Exception ignore) {

            }

        }
    }
    /**
     * Built through the marker constructor, which just delegates to the private one.
     */
    public static final Sender INSTANCE = new Sender(null);

}
