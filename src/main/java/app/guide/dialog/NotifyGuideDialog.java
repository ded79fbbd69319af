/*
 * Configures a notification-themed guide dialog on top of GuideDialog's inherited layout and
 * setters. The nested Builder creates it in its constructor, takes the confirm and exit click
 * listeners, and build() applies content, title, icon, jump-button background and both button
 * labels before returning that instance. Only the exit label depends on the notification type;
 * title, content and jump text come from StringDecoder.decode calls with fixed arguments.
 */
package app.guide.dialog;

import android.app.Activity;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;

import com.vallelia.cleaner.StringDecoder;
import com.zallaren.lib.checker.bean.NotificationInfo;
import com.zallaren.ui.R;

/**
 * 通知引导弹窗
 */
public class NotifyGuideDialog extends GuideDialog {

    /**
     * Copied from info at construction and read only by setCancelButton.
     */
    private int type;

    public NotifyGuideDialog(@NonNull Activity context, @NonNull NotificationInfo info) {
        super(context);
        this.type = info.getType();
    }

    @Override
    public void setJumpListener(View.OnClickListener listerner) {
        super.setJumpListener(listerner);
    }

    @Override
    public void setExitListener(View.OnClickListener listerner) {
        super.setExitListener(listerner);
    }

    public void applyNotifyStyle() {
        super.setIconRes(R.mipmap.icon_dialog_notify);
        // Uses the same jump-button background drawable as the junk dialog.
        this.setJumpBackground(R.drawable.noti_dialog_radius_junk);
    }

    public void applyContentText() {
        super.setContentText(StringDecoder.decode(""));
    }

    public void setCancelButton() {
        // Type 130001 shows guide_cancel_btn, any other type guide_exit_btn.
        super.setExitText(130001 == type ? String.format(context.getString(R.string.guide_cancel_btn)) : String.format(context.getString(R.string.guide_exit_btn)));
    }

    public void setTitleText() {
        // The title takes nothing from the notification; decoded text is rendered through
        // Html.fromHtml.
        super.setTitle(Html.fromHtml(StringDecoder.decode("")));
    }

    public void applyJumpText() {
        super.setJumpText(StringDecoder.decode(""));
    }

    @Override
    protected String getAdId() {
        return StringDecoder.decode("");
    }

    public static final class Builder {
        private NotificationInfo info;
        private NotifyGuideDialog dialog;

        public Builder(@NonNull Activity activity, @NonNull NotificationInfo info) {
            this.info = info;
            dialog = new NotifyGuideDialog(activity, this.info);
        }

        public Builder setConfirmListener(View.OnClickListener listerner) {
            dialog.setJumpListener(listerner);
            return this;
        }

        public Builder setCancelListener(View.OnClickListener listerner) {
            dialog.setExitListener(listerner);
            return this;
        }

        /**
         * Applies all five setters to the dialog made in the constructor and returns that same
         * instance, keeping any listeners already attached.
         */
        public NotifyGuideDialog build() {
            dialog.applyContentText();
            dialog.setTitleText();
            dialog.applyNotifyStyle();
            dialog.applyJumpText();
            dialog.setCancelButton();
            return dialog;
        }
    }

}
