/*
 * Specialises the guide dialog for an app-management prompt and picks its texts from the
 * notification's type. The Builder creates the dialog at once and lets callers attach jump and
 * exit click listeners. build then fills the content, title, icon and both button labels in that
 * order before returning the dialog. Each apply method writes straight into the parent dialog's
 * inflated layout, so calling one again simply overwrites the earlier value.
 */
package app.guide.dialog;

import android.app.Activity;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;

import com.zallaren.lib.checker.bean.NotificationInfo;
import com.zallaren.ui.R;

public class GuideAppDialog extends GuideDialog {

    /**
     * Copied from info at construction; the value 130001 selects the alternate content, jump and
     * exit strings.
     */
    private int type;
    private NotificationInfo info;

    public GuideAppDialog(@NonNull Activity context, @NonNull NotificationInfo info) {
        super(context);
        this.type = info.getType();
        this.info = info;
    }

    @Override
    public void setJumpListener(View.OnClickListener listener) {
        super.setJumpListener(listener);
    }

    @Override
    public void setExitListener(View.OnClickListener listener) {
        super.setExitListener(listener);
    }

    public void applyIcon() {
        super.setIconRes(R.mipmap.noti_sys_dia_app_manage);
    }

    public void applyContent() {
        String content;
        // The chosen string goes through Html.fromHtml, so markup in the resource is rendered
        // instead of being shown literally.
        if (130001 == type) {
            content = String.format(context.getString(R.string.guide_app_dialog_home_content));
        } else {
            content = String.format(context.getString(R.string.guide_app_dialog_content));
        }
        super.setContentText(Html.fromHtml(content));
    }

    public void applyExitButton() {
        String exit;
        if (130001 == type) {
            exit = String.format(context.getString(R.string.guide_cancel_btn));
        } else {
            exit = String.format(context.getString(R.string.guide_exit_btn));
        }
        super.setExitText(exit);
    }

    public void applyTitle() {
        String title = String.format(context.getString(R.string.guide_app_dialog_title));
        super.setTitle(Html.fromHtml(title));
    }

    public void applyJumpButton() {
        String jump;
        if (130001 == type) {
            jump = String.format(context.getString(R.string.guide_app_dialog_home_btn));
        } else {
            jump = String.format(context.getString(R.string.guide_app_dialog_btn));
        }
        super.setJumpText(jump);
    }


    public final static class Builder {

        private GuideAppDialog dialog;
        private NotificationInfo info;

        /**
         * The dialog is created here, so listeners set before build already reach the inflated
         * views.
         */
        public Builder(@NonNull Activity context, @NonNull NotificationInfo info) {
            this.info = info;
            dialog = new GuideAppDialog(context, info);
        }

        public Builder setJumpListener(View.OnClickListener listener) {
            dialog.setJumpListener(listener);
            return this;
        }

        public Builder setExitListener(View.OnClickListener listener) {
            dialog.setExitListener(listener);
            return this;
        }

        /**
         * Fills content, title, icon and button labels; call it after creating the Builder and
         * setting the listeners.
         */
        public GuideAppDialog build() {
            dialog.applyContent();
            dialog.applyTitle();
            dialog.applyIcon();
            dialog.applyJumpButton();
            dialog.applyExitButton();
            return dialog;
        }

    }
}
