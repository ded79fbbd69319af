/*
 * A dialog showing a title and a description line, which closes itself three seconds after it
 * appears. It also closes when its root view or the area outside it is tapped, or on back.
 * LuckDetailActivity sets a dismiss listener, so any of these ways of closing runs that listener.
 */
package com.lanrenor.lib_coin.luck;

import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.core.components.BaseDialog;

import kotlin.Unit;
import dl.app.DelayedTask;

public final class LuckDoubleSuccDialog extends BaseDialog {
    private final ComponentActivity activity;

    public final ComponentActivity getActivity() {
        return this.activity;
    }

    @Override
    public void show() {
        super.show();
        // The timer starts on each show call. Errors from a late dismiss, for example after the
        // window is gone, are swallowed so the delayed task cannot crash.
        DelayedTask.Companion.post(3000L, () -> {
            try {
                LuckDoubleSuccDialog.this.dismiss();
            } catch (Throwable e) {
                // ignored
            }
            return Unit.INSTANCE;
        });
    }

    public LuckDoubleSuccDialog(ComponentActivity activity, String titleValue, String desValue) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.coin__account_double_dialog_succ);
        TextView textView = (TextView) findViewById(R.id.title);
        textView.setText(titleValue);
        TextView textView2 = (TextView) findViewById(R.id.des);
        textView2.setText(desValue);
        // Together with the root-view click below, every tap and the back key close the dialog
        // before the timer does.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        if (window != null) {
            window.setDimAmount(0.5f);
        }
        ((ConstraintLayout) findViewById(R.id.root_view)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LuckDoubleSuccDialog.this.dismiss();
            }
        });
    }
}
