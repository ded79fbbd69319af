package zw.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The "new version" dialog: install now or later.
 */
public class UpdateDialog extends Dialog {
    private int positiveText;
    private int negativeText;
    private Listener listener;

    public UpdateDialog(Context context, boolean cancelable) {
        super(context);
        setCancelable(cancelable);
    }

    public void setPositiveButton(int textId) {
        positiveText = textId;
    }

    public void setNegativeButton(int textId) {
        negativeText = textId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onInstall();

        void onLater();

        void onClose();
    }
}
