/*
 * Draws a boosting rocket inside a circle: a slight vertical bounce on the whole rocket, fast
 * pulsing scale-style tweaks on its top and bottom images, and two trail lines sliding downward.
 * bindViews must run before initAnimations, because the animators are built on the views it looks
 * up. initAnimations creates every animator but starts only the rocket bounce. startAnimations and
 * stopAnimations then start or cancel all five animators as a group.
 */
package app.boost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.common.util.AnimUtils;
import com.vallelia.cleaner.StringDecoder;
import com.n.notify.R;
import zw.widget.BaseBoostView;

public class RocketBoostView extends BaseBoostView {

    private ImageView topImage;
    private ImageView bottomImage;

    private ObjectAnimator topBounceAnimator;
    private AnimatorSet animatorSet;
    private ObjectAnimator rocketAnimator;
    private RelativeLayout rocketLayout;
    private View line1View;
    private View line2View;
    private ObjectAnimator line1Animator;
    private ObjectAnimator line2Animator;

    public RocketBoostView(Context context) {
        super(context);
    }

    /**
     * Builds an endlessly repeating vertical slide for a line view; the view is hidden
     * until the animation starts.
     */
    private ObjectAnimator createLineAnimator(final View view) {
        // The view stays hidden until onAnimationStart, so during line2's 500 ms start delay it is
        // off screen instead of sitting at its rest position.
        view.setVisibility(View.GONE);
        ObjectAnimator lineAnimator;
        // Each 1000 ms cycle moves the view from 50 px above its layout position to 200 px below
        // it. RESTART then jumps it back to the top instead of reversing.
        lineAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -50f, 200f);
        lineAnimator.setRepeatMode(ValueAnimator.RESTART);
        lineAnimator.setRepeatCount(ValueAnimator.INFINITE);
        lineAnimator.setDuration(1000);
        lineAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view.setVisibility(View.VISIBLE);
            }
        });
        return lineAnimator;
    }

    @Override
    protected void bindViews(View view) {
        rocketLayout = (RelativeLayout) view.findViewById(R.id.rl_rocket);
        topImage = (ImageView) view.findViewById(R.id.iv_rocket_top);
        bottomImage = (ImageView) view.findViewById(R.id.iv_rocket_bottom);
        line1View = view.findViewById(R.id.line1);
        line2View = view.findViewById(R.id.line2);
    }

    @Override
    protected void initAnimations(View view) {
        // The bounce starts as soon as the animations are built, before startAnimations is called.
        rocketAnimator = AnimUtils.bounce(rocketLayout, -6f, 0f, -6f);
        rocketAnimator.start();

        topBounceAnimator = ObjectAnimator.ofFloat(topImage, StringDecoder.decode("IANJLBQ="), 1.0f, 0.9f);
        // With REVERSE and a 50 ms duration, each full 1.0→0.9→1.0 pulse takes 100 ms and repeats
        // forever.
        topBounceAnimator.setDuration(50);
        topBounceAnimator.setRepeatCount(ValueAnimator.INFINITE);
        topBounceAnimator.setRepeatMode(ValueAnimator.REVERSE);
        ObjectAnimator bottomPrimaryAnimator = ObjectAnimator.ofFloat(bottomImage, StringDecoder.decode("IANJLBQ="), 1.0f, 0.9f);
        bottomPrimaryAnimator.setDuration(50);
        bottomPrimaryAnimator.setRepeatMode(ValueAnimator.REVERSE);
        bottomPrimaryAnimator.setRepeatCount(ValueAnimator.INFINITE);

        // This second property on the bottom image goes from 1.0 to 0.95 and restarts at 1.0 every
        // 50 ms instead of reversing.
        ObjectAnimator bottomSecondaryAnimator = ObjectAnimator.ofFloat(bottomImage, StringDecoder.decode("MgxYKBAu"), 1.0f, 0.95f);
        bottomSecondaryAnimator.setDuration(50);
        bottomSecondaryAnimator.setRepeatMode(ValueAnimator.RESTART);
        bottomSecondaryAnimator.setRepeatCount(ValueAnimator.INFINITE);

        animatorSet = new AnimatorSet();
        // play().with() runs the two bottom animators together, so the set's single start or
        // cancel controls both.
        animatorSet.play(bottomPrimaryAnimator).with(bottomSecondaryAnimator);
        line1Animator = createLineAnimator(this.line1View);
        line2Animator = createLineAnimator(this.line2View);
        // The 500 ms delay puts line2 half of a 1000 ms cycle behind line1, so the two lines
        // alternate.
        line2Animator.setStartDelay(500);

    }

    @Override
    public void stopAnimations() {
        // initAnimations must have run first, because every animator field is null until then.
        topBounceAnimator.cancel();
        animatorSet.cancel();
        rocketAnimator.cancel();
        line1Animator.cancel();
        line2Animator.cancel();
    }

    @Override
    public void startAnimations() {
        topBounceAnimator.start();
        animatorSet.start();
        rocketAnimator.start();
        line1Animator.start();
        line2Animator.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_in_circle_auto_boost;
    }
}
