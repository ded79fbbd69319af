/*
 * Reveals a safe-status result panel. onShow unhides the root, writes fixed safe texts and a
 * shield image, fades three stars in together, plays a sound and records a tracker action.
 * createFadeAnimator gives each star a one-second alpha fade after a 500 ms delay and unhides it
 * when the fade begins. Neither the data nor the flag argument is read.
 */
package app.ads.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.sound.SoundPlayer;
import app.tracker.ActionTracker;
import com.mf.mainfunctions.R;

public class SafeResultView extends BaseResultView {
    public SafeResultView(Context context) {
        super(context);
    }

    private ObjectAnimator createFadeAnimator(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 1.0f);
        // With the 500 ms delay, each star reaches full opacity about 1.5 s after start(); all
        // three share these timings, so they appear in unison.
        animator.setDuration(1000);
        animator.setStartDelay(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
        return animator;
    }

    @Override
    protected void onShow(View resultRoot, Object data, boolean isAlling) {
        resultRoot.setVisibility(View.VISIBLE);
        ImageView ivPhoto = (ImageView) resultRoot.findViewById(R.id.iv_photo);
        ImageView ivStar1 = (ImageView) resultRoot.findViewById(R.id.iv_star_1);
        ImageView ivStar2 = (ImageView) resultRoot.findViewById(R.id.iv_star_2);
        ImageView ivStar3 = (ImageView) resultRoot.findViewById(R.id.iv_star_3);

        TextView tvCount = (TextView) resultRoot.findViewById(R.id.tv_count);
        TextView tvSpace = (TextView) resultRoot.findViewById(R.id.tv_space);
        tvCount.setText(R.string.solve_all_danger);
        tvSpace.setText(R.string.safe);
        ivPhoto.setImageResource(R.drawable.sheild_safe);

        ObjectAnimator animator1 = createFadeAnimator(ivStar1);
        ObjectAnimator animator2 = createFadeAnimator(ivStar2);
        ObjectAnimator animator3 = createFadeAnimator(ivStar3);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator1).with(animator2).with(animator3);
        animatorSet.start();
        // start() only schedules the fades, so the sound begins as they are queued rather than
        // after the stars appear.
        SoundPlayer.play();

        ActionTracker.record(19);
    }


}
