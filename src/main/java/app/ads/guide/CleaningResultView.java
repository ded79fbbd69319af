/*
 * Shows the cleaning result screen by revealing its middle image, description and star area with
 * staged animations. onShow finds the three views, hides the star wrapper, then builds one
 * AnimatorSet in which the image and description animate together and the star fade follows them.
 * Start listeners make each view visible only when its own animation begins, so nothing appears
 * before its animation runs.
 */
package app.ads.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import app.analytics.Logger;

public class CleaningResultView extends BaseResultView {

    /**
     * Assigned in onShow and read again by the start listeners when they fire later, after the 500
     * ms start delay, which is why those listeners check them for null.
     */
    private AppCompatImageView middleImage;
    private TextView descView;

    public CleaningResultView(Context context) {
        super(context);
    }

    @Override
    protected void onShow(View rootView, Object param, boolean isPrelinkSuccess) {
        rootView.setVisibility(View.VISIBLE);
        Logger.logEvent(StringDecoder.decode(""));
        Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        middleImage = rootView.findViewById(R.id.cleaning_middle_pic);
        descView = rootView.findViewById(R.id.cleaning_middle_desc);
        final FrameLayout starWrapper = rootView.findViewById(R.id.fl_star_wrapper);
        // Kept GONE here so the star area only becomes visible from starAlpha's start listener,
        // after the image and description have finished animating.
        starWrapper.setVisibility(View.GONE);

        // 动画
        ObjectAnimator alpha = ObjectAnimator.ofFloat(middleImage, StringDecoder.decode(""), 0, 1);
        ObjectAnimator scale = ObjectAnimator.ofFloat(middleImage, StringDecoder.decode(""), 0, 1);
        alpha.setDuration(500);
        scale.setDuration(500);
        alpha.setInterpolator(new OvershootInterpolator());
        scale.setInterpolator(new OvershootInterpolator());

        ObjectAnimator descAlpha = ObjectAnimator.ofFloat(descView, StringDecoder.decode(""), 0, 1);
        descAlpha.setDuration(500);
        descAlpha.setTarget(descView);

        // The clone keeps descAlpha's property, 0 to 1 range and 500 ms duration, and only the
        // target changes; it is made before any listener is added, so descAlpha's start listener
        // is not carried over to the star wrapper.
        ObjectAnimator starAlpha = descAlpha.clone();
        starAlpha.setTarget(starWrapper);

        starAlpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                if (starWrapper != null) {
                    starWrapper.setVisibility(View.VISIBLE);
                }
            }
        });

        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                if (middleImage == null) {
                    return;
                }

                rootView.setVisibility(View.VISIBLE);
                middleImage.setVisibility(View.VISIBLE);
            }
        });

        descAlpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                if (descView == null) {
                    return;
                }
                descView.setVisibility(View.VISIBLE);
            }
        });

        AnimatorSet set = new AnimatorSet();
        // Timeline: 500 ms delay, then the image and description animators run together from 500
        // to 1000 ms, and starAlpha starts only after all three end, running from 1000 to 1500 ms.
        set.play(alpha).with(scale).with(descAlpha).before(starAlpha);
        set.setStartDelay(500);
        set.start();
    }
}
