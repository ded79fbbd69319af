package com.lanrenor.lib_coin.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import dl.app.DelayedTask;
import kotlin.Unit;

/** A bubble above an anchor view that closes by itself after a while. */
public final class TipView {
    private final TextView text;
    private final PopupWindow popup;

    public TipView(Context context, int height) {
        text = new TextView(context);
        text.setTextColor(0xFFFFFFFF);
        text.setBackgroundColor(0xFFFF5A3C);
        text.setPadding(height / 2, 0, height / 2, 0);
        text.setGravity(android.view.Gravity.CENTER);
        popup = new PopupWindow(text, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, height);
    }

    public void show(Activity activity, View anchor, String message, long millis) {
        if (activity.isFinishing()) {
            return;
        }
        text.setText(message);
        popup.showAsDropDown(anchor, 0, -anchor.getHeight() - popup.getHeight());
        DelayedTask.Companion.post(millis, () -> {
            popup.dismiss();
            return Unit.INSTANCE;
        });
    }
}
