/*
 * Shows the cleaning result panel inside the given view. onShow makes the view visible, logs
 * analytics events, finds the picture, description and star wrapper, hides the star wrapper and
 * fills in the description. It then builds one animator set: after a delay, the two picture
 * animators and the text animator play together, and the star wrapper animator follows them. Each
 * animator's start listener makes its own target visible.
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

public class CleaningPicView extends BaseResultView {

    /**
     * The start listeners read these fields when their animation begins, so they null-check and
     * reveal whatever onShow last assigned.
     */
    private AppCompatImageView picView;
    private TextView descText;

    public CleaningPicView(Context context) {
        super(context);
    }

    @Override
    @SuppressLint("")
    protected void onShow(final View view, Object data, boolean showAnimation) {
        view.setVisibility(View.VISIBLE);
        Logger.logEvent(StringDecoder.decode(""));
        Logger.logEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""));
        picView = (AppCompatImageView) view.findViewById(R.id.cleaning_middle_pic);
        descText = (TextView) view.findViewById(R.id.cleaning_middle_desc);
        final FrameLayout starWrapper = (FrameLayout) view.findViewById(R.id.fl_star_wrapper);
        // Hidden here so the stars appear only when their own animator starts, after the picture
        // and text group.
        starWrapper.setVisibility(View.GONE);
        descText.setText(StringDecoder.decode(""));

        ObjectAnimator picViewAnimator = ObjectAnimator.ofFloat(picView, StringDecoder.decode(""), 0, 1);
        ObjectAnimator picViewSecondAnimator = ObjectAnimator.ofFloat(picView, StringDecoder.decode(""), 0, 1);
        picViewAnimator.setDuration(500);
        picViewSecondAnimator.setDuration(500);

        // OvershootInterpolator carries each 0 to 1 value past 1 and back, so the picture ends
        // with a bounce.
        picViewAnimator.setInterpolator(new OvershootInterpolator());
        picViewSecondAnimator.setInterpolator(new OvershootInterpolator());
        ObjectAnimator textAnimator = ObjectAnimator.ofFloat(descText,
                StringDecoder.decode(""), 0, 1).setDuration(500);
        textAnimator.setTarget(descText);
        // The clone copies the text animator's property, 0 to 1 range and 500 ms duration. It is
        // taken before the text listener is added below, so the copy does not also reveal
        // descText.
        ObjectAnimator starWrapperAnimator = textAnimator.clone();
        starWrapperAnimator.setTarget(starWrapper);

        starWrapperAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (starWrapper != null) {
                    starWrapper.setVisibility(View.VISIBLE);
                }
            }
        });
        picViewAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (picView == null) {
                    return;
                }
                view.setVisibility(View.VISIBLE);
                picView.setVisibility(View.VISIBLE);
            }
        });
        textAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (descText == null) {
                    return;
                }
                descText.setVisibility(View.VISIBLE);
            }
        });
        // before() ties the star wrapper to the end of picViewAnimator, the node given to play().
        // Timeline after start(): a 500 ms delay, then the picture and text from 500 to 1000 ms,
        // then the star wrapper from 1000 to 1500 ms.
        AnimatorSet set = new AnimatorSet();
        set.play(picViewAnimator).with(picViewSecondAnimator).with(textAnimator).before(
                starWrapperAnimator);
        set.setStartDelay(500);
        set.start();

    }
}
