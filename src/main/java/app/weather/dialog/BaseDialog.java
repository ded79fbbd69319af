package app.weather.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;

public class BaseDialog extends Dialog {
    protected Activity activity;
    protected View rootView;

    public BaseDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
    }
}
