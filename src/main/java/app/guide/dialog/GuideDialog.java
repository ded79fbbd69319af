/*
 * Provides the shared layout and setters for the guide dialogs. The constructor inflates one root
 * view and installs it as the dialog content. When the layout has an ad container, it also starts
 * a banner ad there using the id from getAdId. Every setter fetches the cached root view again and
 * writes a single child view, so setters can be called in any order after construction. Back
 * presses go to an optional listener instead of the default handling.
 */
package app.guide.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.privitro.BannerAd;
import com.privitro.utils.DimenUtils;
import com.vallelia.cleaner.StringDecoder;
import com.zallaren.ui.R;
import com.zallaren.ui.widget.CenterTextView;

import app.weather.dialog.BaseDialog;

public class GuideDialog extends BaseDialog {

    private BackPressListener backPressListener;
    protected FrameLayout adContainer;
    /**
     * Inflated lazily by getView and then reused, so every setter targets the same view tree that
     * was passed to setDialogView.
     */
    protected View rootView;

    public GuideDialog(@NonNull Activity context) {
        super(context);
        StringDecoder.decode("");
        View view = getView();
        setDialogView(view);
        adContainer = view.findViewById(R.id.rl_ad_wrapper);
        if (adContainer != null) {
            // getAdId is a virtual call here, so a subclass override runs before that subclass's
            // constructor body.
            BannerAd anchorLoader = new BannerAd(context, adContainer, getAdId(), StringDecoder.decode(""),
                    0, DimenUtils.getAdWidthDp(5), null, null, null);
            anchorLoader.show();
        }
    }

    public View getView() {
        // Inflated with a null parent, so the root element's layout parameters are not resolved
        // against any parent.
        if (rootView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            rootView = inflater.inflate(R.layout.activity_guide_dialog, null);
        }
        return rootView;
    }

    public void setExitListener(View.OnClickListener listener) {
        View view = getView();
        View exit = view.findViewById(R.id.noti_dialog_exit);
        exit.setOnClickListener(listener);
    }

    public void setJumpText(CharSequence text) {
        View view = getView();
        AppCompatTextView jump_text = view.findViewById(R.id.noti_dialog_jump_tv);
        jump_text.setText(text);
    }

    @Override
    public void onBackPressed() {
        // With no listener, the inherited back handling runs; a set listener replaces it
        // completely, so the default behaviour is skipped unless the listener does its own work.
        if (backPressListener == null) {
            super.onBackPressed();
        } else {
            backPressListener.onBackPressed();
        }
    }

    @Override
    public void setTitle(CharSequence text) {
        View view = getView();
        CenterTextView title = view.findViewById(R.id.noti_inner_dia_title);
        title.setText(text);
    }

    public void setIconRes(int resId) {
        View view = getView();
        AppCompatImageView bg = view.findViewById(R.id.noti_inner_dia_bg);
        bg.setImageResource(resId);
    }

    public void setJumpListener(View.OnClickListener listener) {
        View view = getView();
        View jump = view.findViewById(R.id.noti_dialog_jump);
        jump.setOnClickListener(listener);

        // The coin tips view shares the jump listener, so tapping either view triggers the same
        // action.
        View coin_tips = view.findViewById(R.id.noti_dialog_coin_tips);
        coin_tips.setOnClickListener(listener);
    }

    public void setContentText(CharSequence text) {
        View view = getView();
        CenterTextView content = view.findViewById(R.id.noti_inner_dia_content);
        content.setText(text);
    }

    public void setJumpBackground(int resId) {
        View view = getView();
        View jump = view.findViewById(R.id.noti_dialog_jump);
        jump.setBackgroundResource(resId);
    }

    public void setExitText(CharSequence text) {
        View view = getView();
        AppCompatTextView exit_text = view.findViewById(R.id.noti_dialog_exit_tv);
        exit_text.setText(text);
    }

    public void setBackPressListener(BackPressListener listener) {
        this.backPressListener = listener;
    }

    protected String getAdId() {
        return StringDecoder.decode("");
    }

    public interface BackPressListener {

        void onBackPressed();
    }

}
