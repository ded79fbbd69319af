package com.lanrenor.lib_coin;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Keep;

/**
 * Kept as-is when code is shrunk, so the name and members stay stable.
 */
@Keep
public interface ICoin {
    void setCallBack(Callback callback);

    /**
     * Implemented by the host: it turns a Uri into an Intent and is told of an action.
     */
    public interface Callback {
        Intent resolveIntent(Uri data);
        void onAction();
    }
}
