/*
 * Specialises the guide dialog for a boost prompt: a boost icon with its own jump-button
 * background, a title formatted from the notification's title value, and button labels chosen by
 * the notification type. The Builder constructs the dialog up front, so listener calls reach the
 * views immediately. build runs the five apply steps before handing the dialog back. getAdId is
 * overridden to supply this dialog's banner ad id.
 */
package app.guide.dialog;

import android.app.Activity;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;

import com.vallelia.cleaner.StringDecoder;
import com.zallaren.lib.checker.bean.NotificationInfo;
import com.zallaren.ui.R;

public class GuideBoostDialog extends GuideDialog {

    /**
     * Set from info.getType(); when it equals 130001, the jump and exit buttons use their
     * alternate string resources.
     */
    private int type;
    private NotificationInfo info;

    public GuideBoostDialog(@NonNull Activity context, @NonNull NotificationInfo info) {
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
        super.setIconRes(R.mipmap.icon_dialog_boost);
        setJumpBackground(R.drawable.noti_dialog_radius_boost);
    }

    /**
     * The content is a decoded string set as plain text with no HTML parsing, unlike the title.
     */
    public void applyContent() {
        String content = StringDecoder.decode("");
        super.setContentText(content);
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
        // The title value fills the resource's format placeholder, and the surrounding decoded
        // text is joined on before Html.fromHtml turns the whole string into styled text.
        String title = String.format(context.getString(R.string.guide_boost_dialog_title), info.getTitleValue());
        super.setTitle(Html.fromHtml(StringDecoder.decode("") + title + StringDecoder.decode("")));
    }

    public void applyJumpButton() {
        String jump;
        if (130001 == type) {
            jump = String.format(context.getString(R.string.guide_boost_dialog_home_btn));
        } else {
            jump = String.format(context.getString(R.string.guide_boost_dialog_btn));
        }
        super.setJumpText(jump);
    }

    /**
     * Runs inside the parent constructor, before this class's fields are initialised, so it uses
     * no instance state.
     */
    @Override
    protected String getAdId() {
        return StringDecoder.decode("");
    }

    public final static class Builder {

        private GuideBoostDialog dialog;
        private NotificationInfo info;

        public Builder(@NonNull Activity context, @NonNull NotificationInfo info) {
            this.info = info;
            dialog = new GuideBoostDialog(context, info);
        }

        public Builder setJumpListener(View.OnClickListener listener) {
            dialog.setJumpListener(listener);
            return this;
        }

        public Builder setExitListener(View.OnClickListener listener) {
            dialog.setExitListener(listener);
            return this;
        }

        public GuideBoostDialog build() {
            dialog.applyContent();
            dialog.applyTitle();
            dialog.applyIcon();
            dialog.applyJumpButton();
            dialog.applyExitButton();
            return dialog;
        }

    }
}
