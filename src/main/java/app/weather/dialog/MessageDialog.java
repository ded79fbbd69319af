/*
 * Message dialog built fluently: the with methods store the title, message and button labels in
 * fields, and onCreate inflates the layout, finds the views, copies the fields into them and wires
 * the buttons to a ButtonListener. show() applies the fields again after super.show(), so values
 * changed between shows take effect each time. Touches outside do not cancel it, and a button
 * press only calls the listener, so closing the dialog is left to the listener.
 */
package app.weather.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.vallelia.cleaner.StringDecoder;
import com.wx.widget.R;

public class MessageDialog extends Dialog {

    public ButtonListener listener;
    private Button negativeButton;
    private Button positiveButton;
    private TextView titleView;
    private TextView messageView;
    private ImageView imageView;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    /**
     * A value of -1 hides the image view; any other value is shown as an image resource.
     */
    private int imageResId = -1;
    /**
     * When true, updateViews hides the negative button; otherwise it makes it visible again.
     */
    private boolean hideNegative = false;

    public MessageDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    private void findViews() {
        negativeButton = findViewById(R.id.negtive);
        positiveButton = findViewById(R.id.positive);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        imageView = findViewById(R.id.image);
    }

    private void bindListeners() {
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the click do nothing; the field is read at click time, so
                // a listener set after the views are bound still receives clicks.
                if (listener != null) {
                    listener.onPositive();
                }
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNegative();
                }
            }
        });
    }

    /**
     * Copies the stored fields into the views, so findViews must have run first. An empty title
     * hides the title view, while empty button labels fall back to the output of
     * StringDecoder.decode.
     */
    private void updateViews() {
        if (!TextUtils.isEmpty(this.title)) {
            titleView.setText(this.title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // No else branch: an empty or null message keeps whatever text the view already shows,
        // unlike the title, which is hidden.
        if (!TextUtils.isEmpty(this.message)) {
            messageView.setText(this.message);
        }

        if (!TextUtils.isEmpty(this.positiveText)) {
            positiveButton.setText(this.positiveText);
        } else {
            positiveButton.setText(StringDecoder.decode(""));
        }

        if (!TextUtils.isEmpty(this.negativeText)) {
            negativeButton.setText(this.negativeText);
        } else {
            negativeButton.setText(StringDecoder.decode(""));
        }

        if (this.imageResId != -1) {
            imageView.setImageResource(this.imageResId);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        if (this.hideNegative) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
        }
    }

    public MessageDialog withTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dailog);
        // Only stops tapping outside from cancelling; back-key behavior stays at the Dialog
        // default.
        setCanceledOnTouchOutside(false);
        // The order matters: the views must be found before updateViews and bindListeners use
        // them.
        findViews();
        updateViews();
        bindListeners();
    }

    @Override
    public void show() {
        // On the first call super.show() triggers onCreate, so the views exist before this
        // refresh; later calls pick up fields set since the last show.
        super.show();
        updateViews();
    }

    public MessageDialog withListener(ButtonListener listener) {
        this.listener = listener;
        return this;
    }

    public MessageDialog withMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Resolves the string through the dialog's context and delegates to withMessage;
     * withNegativeTextRes works the same way.
     */
    public MessageDialog withMessageRes(@StringRes int id) {
        this.withMessage(this.getContext().getString(id));
        return this;
    }

    public MessageDialog withNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public MessageDialog withNegativeTextRes(@StringRes int negativeId) {
        this.withNegativeText(this.getContext().getString(negativeId));
        return this;
    }

    public MessageDialog withPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public interface ButtonListener {
        void onPositive();

        void onNegative();
    }
}
