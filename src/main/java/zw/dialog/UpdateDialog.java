package zw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.n.notify.R;

/**
 * The "new version" dialog: install now or later.
 */
public class UpdateDialog extends Dialog {
    private int titleText;
    private int positiveText;
    private int negativeText;
    private Listener listener;

    public UpdateDialog(Context context, boolean cancelable) {
        super(context, R.style.CustomDialog);
        setCancelable(cancelable);
    }

    @Override
    public void setTitle(int titleId) {
        titleText = titleId;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        ((TextView) findViewById(R.id.title)).setText(titleText);
        Button positive = findViewById(R.id.positive);
        positive.setText(positiveText);
        positive.setOnClickListener(this::onButton);
        Button negative = findViewById(R.id.negtive);
        negative.setText(negativeText);
        negative.setOnClickListener(this::onButton);
        findViewById(R.id.close).setOnClickListener(this::onButton);
    }

    private void onButton(View v) {
        dismiss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.positive) {
            listener.onInstall();
        } else if (v.getId() == R.id.negtive) {
            listener.onLater();
        } else {
            listener.onClose();
        }
    }

    public interface Listener {
        void onInstall();

        void onLater();

        void onClose();
    }
}
