/*
 * Configures a junk-cleaning guide dialog from a NotificationInfo, reusing the layout and setters
 * inherited from GuideDialog. The nested Builder creates the dialog up front and accepts click
 * listeners, and build() then applies content, title, icon, jump-button background and both button
 * labels to that instance. The title shows a size taken from the notification, or a random number
 * when the notification carries no value. The type read at construction chooses between two label
 * variants for each button.
 */
package app.guide.dialog;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.vallelia.cleaner.StringDecoder;
import com.zallaren.lib.checker.bean.NotificationInfo;
import com.zallaren.ui.R;

/**
 * 通知引导弹窗
 */
public class JunkGuideDialog extends GuideDialog {

    /**
     * Copied from info at construction; 130001 selects the alternate button labels.
     */
    private int type;
    private NotificationInfo info;

    public JunkGuideDialog(@NonNull Activity context, @NonNull NotificationInfo info) {
        super(context);
        this.type = info.getType();
        this.info = info;
    }

    @Override
    public void setJumpListener(View.OnClickListener listerner) {
        super.setJumpListener(listerner);
    }

    @Override
    public void setExitListener(View.OnClickListener listerner) {
        super.setExitListener(listerner);
    }

    public void applyJunkStyle() {
        super.setIconRes(R.mipmap.icon_dialog_clean);
        this.setJumpBackground(R.drawable.noti_dialog_radius_junk);
    }

    public void applyContentText() {
        super.setContentText(StringDecoder.decode(""));
    }

    public void setCancelButton() {
        // Type 130001 shows guide_cancel_btn, every other type guide_exit_btn.
        super.setExitText(130001 == type ? String.format(context.getString(R.string.guide_cancel_btn)) : String.format(context.getString(R.string.guide_exit_btn)));
    }

    public void setTitleText() {
        String param = info.getValue();
        // Still null when compared below, so the first TextUtils.equals test matches only a null
        // value.
        String size = null;
        // Without a value, show a random size between 100 and 199
        if (TextUtils.equals(param, size) || TextUtils.equals(param, StringDecoder.decode(""))) {
            // Math.random() returns a value in [0, 1); for example 0.427 gives 142.7, which the
            // int cast truncates to 142.
            size = String.valueOf((int) (Math.random() * 100 + 100));
        } else {
            // When a value is present, the title shows info.getSize() rather than the value
            // itself.
            size = info.getSize();
        }

        // The chosen size fills the placeholder in guide_junk_dialog_title before the decoded
        // wrapper text is added and the whole string goes through Html.fromHtml.
        String title = String.format(context.getString(R.string.guide_junk_dialog_title), size);
        super.setTitle(Html.fromHtml(StringDecoder.decode("") + title + StringDecoder.decode("")));
    }

    public void applyJumpText() {
        // Type 130001 uses guide_junk_dialog_home_btn; any other type uses guide_junk_dialog_btn.
        super.setJumpText(130001 == type ? String.format(context.getString(R.string.guide_junk_dialog_home_btn)) : String.format(context.getString(R.string.guide_junk_dialog_btn)));
    }

    @Override
    protected String getAdId() {
        return StringDecoder.decode("");
    }

    public static final class Builder {
        private NotificationInfo info;
        private JunkGuideDialog dialog;

        public Builder(@NonNull Activity activity, @NonNull NotificationInfo info) {
            this.info = info;
            dialog = new JunkGuideDialog(activity, this.info);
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
         * Reapplies every setter to the dialog made in the constructor and returns that same
         * instance.
         */
        public JunkGuideDialog build() {
            dialog.applyContentText();
            dialog.setTitleText();
            dialog.applyJunkStyle();
            dialog.applyJumpText();
            dialog.setCancelButton();
            return dialog;
        }
    }

}
