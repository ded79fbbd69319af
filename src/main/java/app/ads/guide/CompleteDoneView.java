/*
 * Shows the completion panel inside the given view. onShow logs events, finds the icon, text
 * wrapper and two text views, and builds one animator set with no start delay. The two icon
 * animators play together with overshoot, then the wrapper animator runs. The wrapper's start
 * listener is where the texts are filled in, from data.
 */
package app.ads.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.analytics.AppContext;
import app.analytics.Logger;
import com.app.common.util.AdRequestInfo;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;

public class CompleteDoneView extends BaseResultView {
    public CompleteDoneView(Context context) {
        super(context);
    }

    @Override
    protected void onShow(final View view, Object data, boolean showAnimation) {
        view.setVisibility(View.VISIBLE);
        Logger.logEvent(StringDecoder.decode(""));
        Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        // These are final because the anonymous start listeners below capture them.
        final AppCompatImageView completeIcon = (AppCompatImageView) view.findViewById(R.id.iv_complete);
        final RelativeLayout doneTextWrapper = (RelativeLayout) view.findViewById(R.id.rl_done_text_wrapper);
        final TextView doneNum = (TextView) view.findViewById(R.id.tv_done_num);
        final TextView bottomText = (TextView) view.findViewById(R.id.tv_done_bottom);

        // Both icon animators run together for 1000 ms. Only the first one has a listener, which
        // logs one more event and reveals the icon.
        ObjectAnimator completeIconAnimator = ObjectAnimator.ofFloat(completeIcon, StringDecoder.decode(""), 0, 1);
        ObjectAnimator completeIconSecondAnimator = ObjectAnimator.ofFloat(completeIcon, StringDecoder.decode(""), 0, 1);
        completeIconAnimator.setDuration(1000);
        completeIconSecondAnimator.setDuration(1000);
        completeIconAnimator.setInterpolator(new OvershootInterpolator());
        completeIconSecondAnimator.setInterpolator(new OvershootInterpolator());
        completeIconAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (completeIcon == null) {
                    return;
                }
                Logger.logEvent(StringDecoder.decode(""));
                completeIcon.setVisibility(View.VISIBLE);
            }
        });
        ObjectAnimator doneTextWrapperAnim = ObjectAnimator.ofFloat(doneTextWrapper, StringDecoder.decode(""), 0, 1);  //动画作用于doneTextWrapper
        // 1500 ms, starting when completeIconAnimator ends, so the text animation finishes about
        // 2500 ms after start().
        doneTextWrapperAnim.setDuration(1500);

        doneTextWrapperAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The texts are set here rather than earlier in onShow, so they change just as the
                // wrapper is made visible.
                view.setVisibility(View.VISIBLE);
                doneTextWrapper.setVisibility(View.VISIBLE);
                // data must be null or an Integer, or the cast below fails. A count of 0 is still
                // non-null, so it shows the formatted 0 with the cleaned label. Only null clears
                // the number and uses done_notify.
                Object obj = data;
                if (obj!=null) {
                    int count = (Integer)obj;
                    doneNum.setText(AdRequestInfo.format(AppContext.context, count,  R.string.notify_counts));
                    bottomText.setText(R.string.cleaned);
                } else {
                    doneNum.setText("");
                    bottomText.setText(R.string.done_notify);
                }
            }
        });

        AnimatorSet set = new AnimatorSet();
        set.play(completeIconAnimator).with(completeIconSecondAnimator).before(doneTextWrapperAnim);
        set.start();
    }


}
