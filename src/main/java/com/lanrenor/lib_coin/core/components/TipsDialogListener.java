package com.lanrenor.lib_coin.core.components;

import android.view.View;

/**
 * A tap on a TipsDialog button. Answer true to keep the dialog open, false to close it.
 */
public interface TipsDialogListener<T> {
    boolean onClick(T dialog, View view);
}
