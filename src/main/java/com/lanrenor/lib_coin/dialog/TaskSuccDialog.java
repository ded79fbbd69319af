/*
 * A cancelable result dialog with a title and a description. The constructor preloads the
 * "coin_result" ad for the activity. show schedules, 3000 ms later, a dismiss followed by
 * AdHelper.release for the same key. Tapping the root view, touching outside or pressing back
 * dismisses it sooner, and the timed release still runs after 3000 ms.
 */
package com.lanrenor.lib_coin.dialog;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.core.components.BaseDialog;
import com.lanrenor.lib_coin.sub_adhelper.AdHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import dl.app.DelayedTask;

public final class TaskSuccDialog extends BaseDialog {
    /**
     * Kept so that the delayed release uses the same activity as the preload.
     */
    private final ComponentActivity activity;

    public TaskSuccDialog(ComponentActivity activity, String titleValue, String desValue) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(titleValue, "titleValue");
        Intrinsics.checkNotNullParameter(desValue, "desValue");
        this.activity = activity;
        // Preloads under the same "coin_result" key that the timed task releases.
        AdHelper.preload(activity, "coin_result");
        setContentView(R.layout.coin__account_dialog_task_succ);
        TextView textView = (TextView) findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue((Object) textView, "title");
        textView.setText(titleValue);
        TextView textView2 = (TextView) findViewById(R.id.des);
        Intrinsics.checkNotNullExpressionValue((Object) textView2, "des");
        textView2.setText(desValue);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        ((ConstraintLayout) findViewById(R.id.root_view)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                TaskSuccDialog.this.dismiss();
            }
        });
    }

    public final ComponentActivity getActivity() {
        return this.activity;
    }

    @Override // android.app.Dialog
    public void show() {
        super.show();
        // Each call to show posts its own task, so every show leads to one dismiss-and-release
        // 3000 ms later.
        DelayedTask.Companion.post(3000L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The release runs even if dismiss throws, and any failure is logged so the
                // delayed task never propagates it.
                try {
                    try {
                        TaskSuccDialog.this.dismiss();
                    } finally {
                        AdHelper.release(TaskSuccDialog.this.getActivity(), "coin_result");
                    }
                } catch (Throwable th) {
                    Log.w("TaskSuccDialog", "timed dismiss failed", th);
                }
                return Unit.INSTANCE;
            }
        });
    }
}
