/*
 * Shows a notification detail dialog with its own layout, overriding GuideDialog's view, text and
 * listener setters so they target views in noti_inner_detail_dialog. Every setter goes through
 * getView(), which inflates the layout on first use and keeps it in the inherited contentView
 * field, so values can be set before the dialog is shown. Its Builder pushes each value into the
 * dialog as soon as it is given, and build() only hands back the instance.
 */
package app.guide.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;

import com.zallaren.lib.checker.bean.NotificationInfo;
import com.zallaren.ui.R;

/**
 * 通知引导弹窗
 */
public class NotificationDetailDialog extends GuideDialog {

    public NotificationDetailDialog(@NonNull Activity context, @NonNull NotificationInfo info) {
        super(context);
        // Turned off so cancel actions such as the back key do not dismiss the dialog; closing
        // depends on the button listeners or other callers.
        setCancelable(false);
    }

    @Override
    public View getView() {
        if (contentView == null) {
            // Inflated with no parent view, so the layout's root parameters are not resolved
            // against a parent; created once and reused by every later setter.
            contentView = LayoutInflater.from(context).inflate(R.layout.noti_inner_detail_dialog, null);
        }
        return contentView;
    }

    @Override
    public void setContentText(CharSequence str) {
        // Looks the view up on each call; if the layout lacks noti_detail_content, findViewById
        // returns null and setText throws.
        TextView view = getView().findViewById(R.id.noti_detail_content);
        view.setText(str);
    }

    @Override
    public void setTitle(CharSequence str) {
        TextView view = getView().findViewById(R.id.noti_detail_title);
        view.setText(str);
    }

    private void setDialogImageRes(int resId) {
        View contentView = getView();
        // Guards the lookup, although getView() inflates the layout whenever contentView is still
        // null.
        if (contentView != null) {
            ImageView imgView = contentView.findViewById(R.id.dialog_img);
            imgView.setImageResource(resId);
        }
    }

    @Override
    public void setJumpText(CharSequence str) {
        // The cast needs the confirm view in the layout to be an AppCompatButton or a subclass,
        // otherwise a ClassCastException is thrown.
        AppCompatButton button = (AppCompatButton) getView().findViewById(R.id.noti_detail_btn_confirm);
        button.setText(str);
    }

    @Override
    public void setExitText(CharSequence str) {
        AppCompatButton button = (AppCompatButton) getView().findViewById(R.id.noti_detail_btn_cancel);
        button.setText(str);
    }

    @Override
    public void setJumpListener(View.OnClickListener listerner) {
        View view = getView();
        // Replaces any listener set earlier on the confirm button.
        view.findViewById(R.id.noti_detail_btn_confirm).setOnClickListener(listerner);
    }

    @Override
    public void setExitListener(View.OnClickListener listerner) {
        View view = getView();
        view.findViewById(R.id.noti_detail_btn_cancel).setOnClickListener(listerner);
    }

    public static final class Builder {
        private Activity activity;
        private NotificationInfo info;
        private NotificationDetailDialog dialog;

        public Builder(@NonNull Activity activity, @NonNull NotificationInfo info) {
            this.activity = activity;
            this.info = info;
            // Creating the dialog here, before any setter runs, lets each Builder method apply its
            // value at once.
            dialog = new NotificationDetailDialog(this.activity, this.info);
        }

        public Builder setConfirmListener(View.OnClickListener listerner) {
            dialog.setJumpListener(listerner);
            return this;
        }

        public Builder setCancelListener(View.OnClickListener listerner) {
            dialog.setExitListener(listerner);
            return this;
        }

        public Builder setIconRes(@DrawableRes int resId) {
            dialog.setDialogImageRes(resId);
            return this;
        }

        public Builder setJumpTextRes(@StringRes int resId) {
            // String resources are resolved with the activity handed to the Builder.
            dialog.setJumpText(activity.getString(resId));
            return this;
        }

        public Builder setCancelTextRes(@StringRes int resId) {
            dialog.setExitText(activity.getString(resId));
            return this;
        }

        public Builder setContentTextRes(@StringRes int resId) {
            dialog.setContentText(activity.getString(resId));
            return this;
        }

        /**
         * All values were already applied by the setters, so this returns the same dialog without
         * further work, and repeated calls give the same instance.
         */
        public NotificationDetailDialog build() {
            return dialog;
        }
    }
}
