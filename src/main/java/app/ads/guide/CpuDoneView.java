/*
 * Reveals a completion panel. onShow unhides the root and its hint, logs analytics events, builds
 * the hint from two string resources when the lock flag is set, and plays three star reveals one
 * after another after 500 ms. createStarAnimation gives each star two 200 ms overshoot animators
 * run together and unhides the star when they start. The data argument is ignored.
 */
package app.ads.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import app.analytics.Logger;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;

public class CpuDoneView extends BaseResultView {

    public CpuDoneView(Context context) {
        super(context);
    }

    @Override
    public void onShow(View resultRoot, Object data, boolean isLock) {
        resultRoot.setVisibility(View.VISIBLE);
        ImageView ivStarLeft = (ImageView) resultRoot.findViewById(R.id.iv_star_left);
        ImageView ivStarMiddle = (ImageView) resultRoot.findViewById(R.id.iv_star_middle);
        ImageView ivStarRight = (ImageView) resultRoot.findViewById(R.id.iv_star_right);

        Logger.logEvent(StringDecoder.decode(""));

        Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        TextView tvBoostHint = (TextView) resultRoot.findViewById(R.id.tv_done_hint);
        // The hint is visible in both branches; without the flag its text stays as laid out or as
        // last set.
        tvBoostHint.setVisibility(View.VISIBLE);

        if (isLock) {
            // The two resource strings are joined with no separator, so any spacing must live in
            // the strings themselves; context comes from the base class.
            tvBoostHint.setText(context.getString(R.string.sixty_second) + context.getString(R.string.done_cpu));
        }

        AnimatorSet setLeft = createStarAnimation(ivStarLeft);
        AnimatorSet setMiddle = createStarAnimation(ivStarMiddle);
        AnimatorSet setRight = createStarAnimation(ivStarRight);
        AnimatorSet setStar = new AnimatorSet();
        setStar.setStartDelay(500);
        // play(middle).before(right).after(left) yields left, middle, right; at 200 ms per star
        // after the 500 ms delay, the sequence ends near 1100 ms.
        setStar.play(setMiddle).before(setRight).after(setLeft);
        setStar.start();
        Logger.logEvent(StringDecoder.decode(""));
    }


    // Two overshooting animators played together; the view is made visible when the first one starts
    private AnimatorSet createStarAnimation(View view) {
        ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(""), 0f, 1f);
        ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(""), 0f, 1f);
        OvershootInterpolator interpolator = new OvershootInterpolator();
        firstAnimator.setInterpolator(interpolator);
        secondAnimator.setInterpolator(interpolator);
        firstAnimator.setDuration(200);
        secondAnimator.setDuration(200);
        firstAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.play(firstAnimator).with(secondAnimator);
        return set;
    }

}
