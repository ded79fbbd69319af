/*
 * Configures a CPU-themed guide dialog from a NotificationInfo, reusing the layout and setters
 * inherited from GuideDialog. The nested Builder creates the dialog in its constructor and lets
 * callers attach the confirm and exit click listeners. build() then fills in the content, title,
 * icon, jump-button background and both button labels before returning that same instance. The
 * notification type read at construction picks between two label variants for each button.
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
public class CpuGuideDialog extends GuideDialog {

    /**
     * Copied from info at construction and compared with 130001 to choose the button labels.
     */
    private int type;
    private NotificationInfo info;

    public CpuGuideDialog(@NonNull Activity context, @NonNull NotificationInfo info) {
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

    public void applyCpuStyle() {
        super.setIconRes(R.mipmap.icon_dialog_cpu);
        this.setJumpBackground(R.drawable.noti_dialog_radius_cpu);
    }

    public void applyContentText() {
        super.setContentText(StringDecoder.decode(""));
    }

    public void setCancelButton() {
        // Type 130001 gets the guide_cancel_btn label; any other type gets guide_exit_btn.
        super.setExitText(130001 == type ? String.format(context.getString(R.string.guide_cancel_btn)) : String.format(context.getString(R.string.guide_exit_btn)));
    }

    public void setTitleText() {
        // The title resource is a format string whose placeholder receives info.getValue(); the
        // result is wrapped in decoded prefix and suffix text and parsed by Html.fromHtml so
        // markup in it is rendered.
        String title = String.format(context.getString(R.string.guide_cpu_dialog_title), info.getValue());
        super.setTitle(Html.fromHtml(StringDecoder.decode("") + title + StringDecoder.decode("")));
    }

    public void applyJumpText() {
        super.setJumpText(130001 == type ? String.format(context.getString(R.string.guide_cpu_dialog_home_btn)) : String.format(context.getString(R.string.guide_cpu_dialog_btn)));
    }

    @Override
    protected String getAdId() {
        return StringDecoder.decode("");
    }

    public static final class Builder {
        private NotificationInfo info;
        private CpuGuideDialog dialog;

        public Builder(@NonNull Activity activity, @NonNull NotificationInfo info) {
            this.info = info;
            dialog = new CpuGuideDialog(activity, this.info);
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
         * Each call reapplies all five setters to the one dialog created in the constructor and
         * returns it, so listeners attached earlier are kept.
         */
        public CpuGuideDialog build() {
            dialog.applyContentText();
            dialog.setTitleText();
            dialog.applyCpuStyle();
            dialog.applyJumpText();
            dialog.setCancelButton();
            return dialog;
        }
    }

}
