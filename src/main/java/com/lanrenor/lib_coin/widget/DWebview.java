package com.lanrenor.lib_coin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The in-app browser's web view. */
public class DWebview extends WebView {
    public DWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
