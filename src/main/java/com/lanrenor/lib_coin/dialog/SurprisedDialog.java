/*
 * A non-cancelable dialog that fills the window and shows a title, a coin text, a tip and a button
 * label. setData fills these and attaches the caller's listeners directly, so closing depends on
 * those listeners. onStart dims the window by 0.9.
 */
package com.lanrenor.lib_coin.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.core.components.BaseDialog;

public class SurprisedDialog extends BaseDialog {
    private View close_view;
    private TextView btn_view;
    private TextView tip_view;
    private TextView coins_view;
    private TextView title_view;

    /**
     * Views are looked up once after setContentView, and setData relies on them being present.
     */
    public SurprisedDialog(Context context) {
        super(context);
        setContentView(R.layout.coin__video_dialog_surprise_layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        title_view = findViewById(R.id.title1);
        coins_view = findViewById(R.id.title2);
        tip_view = findViewById(R.id.tip);
        btn_view = findViewById(R.id.btn);
        close_view = findViewById(R.id.close);

    }

    /**
     * Sets MATCH_PARENT for both width and height on every start, after super, with a 0.9 dim.
     * Gravity is left as it is.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = 0.9f; // 黑暗度
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
        }
    }

    /**
     * Shows the four texts and sets the two listeners. A null listener leaves that view with no
     * click handler.
     */
    public void setData(String title, String coins, String tip, String strBtn, final View.OnClickListener confirmListener, final View.OnClickListener closeListener) {
        title_view.setText(title);
        coins_view.setText(coins);
        tip_view.setText(tip);
        btn_view.setText(strBtn);
        btn_view.setOnClickListener(confirmListener);
        close_view.setOnClickListener(closeListener);
    }
}
