/*
 * Dialog base that keeps the owning Activity in two fields and records the view passed to
 * setDialogView before making it the content, so subclasses can reach both later.
 */
package app.weather.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;

public class BaseDialog extends Dialog {
    protected Activity activity;
    protected Activity context;
    protected View rootView;
    protected View contentView;

    public BaseDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        this.context = activity;
    }

    protected void setDialogView(View view) {
        contentView = view;
        setContentView(view);
    }
}
