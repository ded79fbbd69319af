package com.lanrenor.lib_coin.core.components;

import android.app.Dialog;
import android.content.Context;

import com.lanrenor.lib_coin.R;

/**
 * Base of the coin app's dialogs: no title, the content's own background.
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context, R.style.CustomDialog);
    }
}
