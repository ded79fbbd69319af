/*
 * A dialog that back presses and outside taps cannot close, with a title, a confirm image and a
 * close view. setData sets the title and wraps both listeners, so each tap records an analytics
 * event before it is forwarded. show records a show event. The views wired in setData are the only
 * controls, and closing is left to the listeners passed in.
 */
package com.lanrenor.lib_coin.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider;
import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.core.components.BaseDialog;

public class NewUserDialog extends BaseDialog {
    private View close_view;
    private ImageView btn_view;
    private TextView title3;

    /**
     * The views are looked up right after setContentView, so setData can use them directly.
     */
    public NewUserDialog(Context context) {
        super(context);
        setContentView(R.layout.coin__account_dialog_new_user_layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        title3 = findViewById(R.id.title3);
        btn_view = findViewById(R.id.btn);
        close_view = findViewById(R.id.close);

    }

    /**
     * Runs on each start after super: the window is centered, sized to its content and dimmed by
     * 0.2.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = 0.2f; // 黑暗度
            attributes.gravity = Gravity.CENTER;
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
    }

    /**
     * Either listener may be null. The tap is still recorded but not forwarded.
     */
    public void setData(String title, final View.OnClickListener confirmListener, final View.OnClickListener closeListener) {
        title3.setText(title);
        btn_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsProvider.getAnalytics().record("COIN_SDK_new_user_dialog_click_b");
                if (confirmListener != null) {
                    confirmListener.onClick(view);
                }
            }
        });
        close_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsProvider.getAnalytics().record("COIN_SDK_new_user_dialog_click_c");
                if (closeListener != null) {
                    closeListener.onClick(view);
                }
            }
        });

    }

    @Override
    public void show() {
        // The show event is recorded after super.show, so it is logged even if the window was
        // already showing.
        super.show();
        AnalyticsProvider.getAnalytics().record("COIN_SDK_new_user_dialog_show");
    }

}
