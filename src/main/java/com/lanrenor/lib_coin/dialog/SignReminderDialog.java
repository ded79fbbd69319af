/*
 * A dialog fragment with a title, a pulsing action button and a close icon. The button runs btnLis
 * and then dismisses, and the close icon runs cancelLis and then dismisses. Texts and callbacks
 * are fixed in final fields by the constructor and applied in onViewCreated, and onStart dims the
 * window strongly and centers it.
 */
package com.lanrenor.lib_coin.dialog;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.core.mvp.AbsMvpDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SignReminderDialog extends AbsMvpDialogFragment {
    private final Function0<Unit> btnLis;
    private final Function0<Unit> cancelLis;
    private final String titleValue;
    private final String btnValue;

    /**
     * All four arguments must be non-null. Empty strings are accepted and simply show blank text.
     */
    public SignReminderDialog(String titleValue, String btnValue, Function0<Unit> btnLis, Function0<Unit> cancelLis) {
        super(R.layout.coin__reminder_dag_dialog);
        Intrinsics.checkNotNullParameter(titleValue, "titleValue");
        Intrinsics.checkNotNullParameter(btnValue, "btnValue");
        Intrinsics.checkNotNullParameter(btnLis, "btnLis");
        Intrinsics.checkNotNullParameter(cancelLis, "cancelLis");
        this.titleValue = titleValue;
        this.btnValue = btnValue;
        this.btnLis = btnLis;
        this.cancelLis = cancelLis;
    }

    /**
     * The framework's restore after a configuration change or a process restart: the texts and
     * listeners are not kept, so the restored dialog shows no text and both buttons only dismiss it.
     */
    public SignReminderDialog() {
        this("", "", () -> Unit.INSTANCE, () -> Unit.INSTANCE);
    }

    /**
     * Shrinks the view to 90% over 600 ms and grows it back in REVERSE mode, repeating without
     * end, so each full pulse takes 1.2 s.
     */
    private final void shakeAnimation(View view) {
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.9f), PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.9f));
        Intrinsics.checkNotNullExpressionValue((Object) ofPropertyValuesHolder, "ObjectAnimator.ofPropert…leY\", 1f, 0.9f)\n        )");
        ofPropertyValuesHolder.setDuration(600);
        ofPropertyValuesHolder.setRepeatCount(ValueAnimator.INFINITE);
        ofPropertyValuesHolder.setRepeatMode(ValueAnimator.REVERSE);
        ofPropertyValuesHolder.start();
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && (window = dialog.getWindow()) != null) {
            Intrinsics.checkNotNullExpressionValue((Object) window, "it");
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = 0.9f; // 黑暗度
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ((ImageView) getView().findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                SignReminderDialog.this.cancelLis.invoke();
                SignReminderDialog.this.dismiss();
            }
        });
        ((TextView) getView().findViewById(R.id.btn)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                SignReminderDialog.this.btnLis.invoke();
                SignReminderDialog.this.dismiss();
            }
        });
        TextView textView = (TextView) getView().findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue((Object) textView, "title");
        textView.setText(this.titleValue);
        TextView textView2 = (TextView) getView().findViewById(R.id.btn);
        Intrinsics.checkNotNullExpressionValue((Object) textView2, "btn");
        textView2.setText(this.btnValue);
        // The button is animated only after its text is set.
        TextView textView3 = (TextView) getView().findViewById(R.id.btn);
        Intrinsics.checkNotNullExpressionValue((Object) textView3, "btn");
        shakeAnimation(textView3);
    }
}
