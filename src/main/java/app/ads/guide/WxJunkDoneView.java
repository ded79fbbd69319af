/*
 * Reveals a finished result view. It first logs three analytics events. After a 500 ms delay, it
 * animates a float property of the description and the picture together for 500 ms, from 0 to 1.
 * Three star images follow at once, ending at 1, 0.8 and 0.5 of the same property. The picture
 * animator's listener makes the text and picture visible when it starts and the stars visible when
 * it ends.
 */
package app.ads.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.analytics.Logger;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;

public class WxJunkDoneView extends BaseResultView {

    private AppCompatImageView iconView;
    private AppCompatTextView descView;

    public WxJunkDoneView(Context context) {
        super(context);
    }

    @Override
    protected void onShow(View rootView, Object sizeInfo, boolean needToShowStar) {
        rootView.setVisibility(View.VISIBLE);
        Logger.logEvent(StringDecoder.decode(""));

        Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        Logger.logEvent(StringDecoder.decode(""));

        iconView = (AppCompatImageView) rootView.findViewById(R.id.app_wx_junk_done_iv);
        descView = (AppCompatTextView) rootView.findViewById(R.id.app_wx_junk_desc);
        AppCompatImageView star1 = (AppCompatImageView) rootView.findViewById(R.id.app_wx_junk_star1);
        AppCompatImageView star2 = (AppCompatImageView) rootView.findViewById(R.id.app_wx_junk_star2);
        AppCompatImageView star3 = (AppCompatImageView) rootView.findViewById(R.id.app_wx_junk_star3);

        ObjectAnimator descAnimator =  ObjectAnimator.ofFloat(descView, StringDecoder.decode(""), 0, 1);
        long duration = 500;
        descAnimator.setDuration(duration);
        descAnimator.setTarget(descView);

        // The clones copy the property, the 0 to 1 range and the 500 ms duration. descAnimator has
        // no listener yet, so neither clone inherits one.
        ObjectAnimator picAnimator = descAnimator.clone();
        picAnimator.setTarget(iconView);

        ObjectAnimator star1Animator = descAnimator.clone();
        star1Animator.setTarget(star1);

        // This animator is built fresh rather than cloned, so that star2 ends at 0.8 instead of 1;
        // star3 below ends at 0.5.
        ObjectAnimator star2Animator =  ObjectAnimator.ofFloat(star2, StringDecoder.decode(""), 0, 0.8f);
        star2Animator.setDuration(duration);
        star2Animator.setTarget(star2);

        ObjectAnimator star3Animator =  ObjectAnimator.ofFloat(star3, StringDecoder.decode(""), 0, 0.5f);
        star3Animator.setDuration(duration);
        star3Animator.setTarget(star3);

        // Only picAnimator has a listener. descView is made visible here too because it plays at
        // the same time as the picture.
        picAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                star1.setVisibility(View.VISIBLE);
                star2.setVisibility(View.VISIBLE);
                star3.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                descView.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.VISIBLE);
            }
        });


        AnimatorSet  animatorSet = new AnimatorSet();
        // Each before() refers to the play() animator, so all three stars start together after
        // descAnimator ends, not one after another.
        animatorSet.play(descAnimator).
                with(picAnimator).
                before(star1Animator).
                before(star2Animator).
                before(star3Animator);

        // The whole set waits 500 ms, the same as the animation duration, before it starts.
        animatorSet.setStartDelay(duration);
        animatorSet.start();


    }
}
