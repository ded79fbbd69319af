/*
 * Shows the middle step of a cleaning result. The root view becomes visible, an analytics event is
 * logged and the description text is filled in. The picture is then animated on two float
 * properties with an overshoot, and the text on one property, all together for 500 ms. After they
 * finish, the star wrapper, kept GONE until then, plays a copy of the text animation. The whole
 * set waits 500 ms before it starts, so it ends about 1.5 s after onShow.
 */
package app.ads.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.analytics.Logger;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;

public class CleaningMiddleView extends BaseResultView {

    private AppCompatImageView iconView;
    private TextView descView;

    public CleaningMiddleView(Context context) {
        super(context);
    }

    @SuppressLint({ "" })
    @Override
    protected void onShow(final View rootView, Object sizeInfo, boolean needToShowStar) {
        rootView.setVisibility(View.VISIBLE);

        Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        iconView = rootView.findViewById(R.id.cleaning_middle_pic);
        descView = rootView.findViewById(R.id.cleaning_middle_desc);
        // The star wrapper is hidden here and becomes visible only when its own animator starts,
        // so it never appears before the picture and text have played.
        final FrameLayout starWrapper = rootView.findViewById(R.id.fl_star_wrapper);

        starWrapper.setVisibility(View.GONE);
        descView.setText(StringDecoder.decode(""));

        ObjectAnimator picSx = ObjectAnimator.ofFloat(iconView, StringDecoder.decode(""), 0, 1);
        ObjectAnimator picSy = ObjectAnimator.ofFloat(iconView, StringDecoder.decode(""), 0, 1);

        long duration = 500;
        picSx.setDuration(duration);
        picSy.setDuration(duration);
        picSx.setInterpolator(new OvershootInterpolator());
        picSy.setInterpolator(new OvershootInterpolator());

        ObjectAnimator desc = ObjectAnimator.ofFloat(descView, StringDecoder.decode(""), 0, 1);
        desc.setDuration(duration);
        desc.setTarget(descView);

        // The clone is made before desc gets its listener, so it keeps desc's property, its 0 to 1
        // range and its 500 ms duration, but not the listener that shows descView.
        ObjectAnimator starWrapperAlphaAnim = desc.clone();
        starWrapperAlphaAnim.setTarget(starWrapper);
        starWrapperAlphaAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (starWrapper != null) {
                    starWrapper.setVisibility(View.VISIBLE);
                }
            }
        });
        picSx.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // findViewById returns null when rootView lacks the id, so each start callback
                // checks the field before using it.
                if (iconView == null) {
                    return;
                }
                rootView.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.VISIBLE);
            }
        });

        desc.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (descView == null) {
                    return;
                }
                descView.setVisibility(View.VISIBLE);
            }
        });

        AnimatorSet  animatorSet = new AnimatorSet();
        // before() is tied to the play() animator, so the star wrapper starts when picSx ends;
        // picSy and desc share its 500 ms, so they end at the same moment.
        animatorSet.play(picSx).with(picSy).with(desc).before(starWrapperAlphaAnim);
        // The start delay reuses the 500 ms animation duration.
        animatorSet.setStartDelay(duration);
        animatorSet.start();
    }
}
