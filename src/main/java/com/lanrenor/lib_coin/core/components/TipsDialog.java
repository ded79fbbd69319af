package com.lanrenor.lib_coin.core.components;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrenor.lib_coin.R;

/**
 * A title, a message and one or two buttons, made with {@link #BUILDER()}. A button's listener
 * runs first; the dialog then closes unless the listener answers true. The cancel button shows
 * only when it has a text or a listener.
 */
public final class TipsDialog extends BaseDialog {
    private TipsDialog(Context context, final Builder b) {
        super(context);
        setContentView(R.layout.coin__tips_dialog);
        setCancelable(b.cancelable);
        bindText(R.id.title, b.title);
        bindText(R.id.content, b.content);
        TextView confirm = findViewById(R.id.btn_ok);
        confirm.setText(b.confirmText != null ? b.confirmText : "确定");
        bindButton(confirm, b.confirmListener);
        TextView cancel = findViewById(R.id.close);
        if (b.cancelText == null && b.cancelListener == null) {
            cancel.setVisibility(View.GONE);
        } else {
            cancel.setText(b.cancelText != null ? b.cancelText : "取消");
            bindButton(cancel, b.cancelListener);
        }
    }

    private void bindText(int id, CharSequence text) {
        TextView view = findViewById(id);
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    private void bindButton(TextView button, final TipsDialogListener<TipsDialog> listener) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null || !listener.onClick(TipsDialog.this, v)) {
                    dismiss();
                }
            }
        });
    }

    public static Builder BUILDER() {
        return new Builder();
    }

    public static final class Builder {
        private CharSequence title;
        private CharSequence content;
        private CharSequence confirmText;
        private CharSequence cancelText;
        private TipsDialogListener<TipsDialog> confirmListener;
        private TipsDialogListener<TipsDialog> cancelListener;
        private boolean cancelable = true;

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setConfirmText(CharSequence text) {
            this.confirmText = text;
            return this;
        }

        public Builder setCancelText(CharSequence text) {
            this.cancelText = text;
            return this;
        }

        public Builder setConfirmListener(TipsDialogListener<TipsDialog> listener) {
            this.confirmListener = listener;
            return this;
        }

        public Builder setCancelListener(TipsDialogListener<TipsDialog> listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public TipsDialog build(Context context) {
            return new TipsDialog(context, this);
        }
    }
}
