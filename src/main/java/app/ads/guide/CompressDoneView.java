/*
 * Shows the compression result inside the given view. onShow makes the view visible, sets a fixed
 * success title and saved-space subtitle, and plays a set that fades in three star images at once.
 * createFadeAnimator builds the fade for each star.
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

import com.mf.mainfunctions.R;

public class CompressDoneView extends BaseResultView {

    public CompressDoneView(Context context) {
        super(context);

    }

    @Override
    protected void onShow(View view, Object data, boolean showAnimation) {
        view.setVisibility(View.VISIBLE);
        ImageView mPhotoIV;
        TextView mCountTV, mSpaceTV;
        ImageView mStar1IV, mStar2IV, mStar3IV;
        // 照片Icon
        mPhotoIV = view.findViewById(R.id.iv_photo);

        // 星形
        mStar1IV = view.findViewById(R.id.iv_star_1);
        mStar2IV = view.findViewById(R.id.iv_star_2);
        mStar3IV = view.findViewById(R.id.iv_star_3);

        // 主标题 & 副标题
        mCountTV = view.findViewById(R.id.tv_count);
        mSpaceTV = view.findViewById(R.id.tv_space);

        // Both texts come from fixed string resources; the data argument does not affect them.
        mCountTV.setText(R.string.compress_done_success);
        mSpaceTV.setText(R.string.save_much_space);

        // 星形同时渐显
        ObjectAnimator a1 = createFadeAnimator(mStar1IV);
        ObjectAnimator a2 = createFadeAnimator(mStar2IV);
        ObjectAnimator a3 = createFadeAnimator(mStar3IV);

        AnimatorSet set = new AnimatorSet();
        set.play(a1).with(a2).with(a3);
        set.start();

    }

    /**
     * Animates View.ALPHA from 0 to 1 over 1000 ms after its own 500 ms delay. In the set, each
     * star starts fading 500 ms after start() and is opaque at 1500 ms. The listener makes the
     * target visible as the fade begins, so a star hidden in the layout still shows.
     */
    private ObjectAnimator createFadeAnimator(final View target) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, View.ALPHA, 0, 1);
        animator.setDuration(1000);
        animator.setStartDelay(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (target != null) {
                    target.setVisibility(View.VISIBLE);
                }
            }
        });
        return animator;
    }
}
