/*
 * Custom FrameLayout that plays a coin-reward effect. showCoins writes "+coin" into two labels,
 * slides and fades the coin panel through three chained animators, plays a Lottie animation and
 * shows a glow image. One animating flag stops runs from overlapping. showCoins sets it, and only
 * HideCoinsAction clears it; CoinAnimatorListener posts that action two seconds after the Lottie
 * animation ends. Child views come through findView, which memoises findViewById results. The
 * pixel offsets are static fields converted once from dp values when the class loads.
 */
package com.lanrenor.lib_coin.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.rallebex.lib.app_proxy.app.AppProxy;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.privitro.utils.DimenUtils;

import java.util.HashMap;

public final class TabCoinView extends FrameLayout {
    /**
     * Lazily created map from view id to the child found for it. HideCoinsAction also reads
     * children through findView, so both share this cache.
     */
    private HashMap viewCache;
    /**
     * True from the start of a showCoins run until the delayed HideCoinsAction clears it. While it
     * is true, further showCoins calls finish at once.
     */
    private boolean animating;

    /**
     * Pixel values converted from 20, 60, 20 and 10 dp in the static block. The small label rises
     * by the first, and the coin panel moves from the second through the third to the fourth, then
     * back to zero.
     */
    private final static int coinRiseDistance;
    private final static float layoutStartOffset;
    private final static float layoutMidOffset;
    private final static float layoutEndOffset;

    // Lets the delayed reset action clear the running state.
    public static final void setAnimating(TabCoinView view, boolean animating) {
        view.animating = animating;
    }

    // Looks up a child view by id and caches the result.
    public View findView(int id) {
        // Created on first use, which also covers the calls made from the constructor.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A null result is stored too, but get returns null again, so a missing id is looked up
        // afresh on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public final void showCoins(int coin, Callback callBack) {
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        // While a run is in progress, the new count goes straight back to the callback with no
        // animation, so the caller still learns of the skipped count.
        if (this.animating) {
            callBack.onFinished(coin);
        } else {
            // Set before any view work. Only HideCoinsAction resets it, and that action is posted
            // only from the Lottie end event.
            this.animating = true;
            TextView smallCoins = (TextView)this.findView(com.lanrenor.lib_coin.R.id.small_coins);
            Intrinsics.checkNotNullExpressionValue(smallCoins, "small_coins");
            StringBuilder builder = new StringBuilder();
            smallCoins.setText(builder.append("+").append(coin).toString());
            TextView bigCoin = (TextView)this.findView(com.lanrenor.lib_coin.R.id.big_coins);
            Intrinsics.checkNotNullExpressionValue(bigCoin, "big_coins");
            builder = new StringBuilder();
            // Both labels show the count with a plus sign; for example, coin 5 gives "+5". The
            // small label then fades in and rises by coinRiseDistance after a 3000 ms delay.
            bigCoin.setText(builder.append("+").append(coin).toString());
            ((TextView)this.findView(com.lanrenor.lib_coin.R.id.small_coins)).animate().alpha(1.0F).translationY((float)(-coinRiseDistance)).setStartDelay(3000L).start();
            // The panel runs its show, wait and hide steps back to back: 300 + 2000 + 500 = 2800
            // ms. So it has faded out before the small label starts its delayed rise at 3000 ms.
            AnimatorSet animatorSet = new AnimatorSet();
            // translationY goes from layoutStartOffset (60 dp) to layoutMidOffset (20 dp) while
            // alpha goes 0 to 1. The wait step drifts to 10 dp, and the hide step returns to 0
            // while fading to the alpha 0 the constructor set.
            ObjectAnimator showAnim = ObjectAnimator.ofPropertyValuesHolder((LinearLayout)this.findView(com.lanrenor.lib_coin.R.id.coin_layout_view), PropertyValuesHolder.ofFloat("translationY", new float[]{layoutStartOffset, layoutMidOffset}), PropertyValuesHolder.ofFloat("alpha", new float[]{0.0F, 1.0F}));
            Intrinsics.checkNotNullExpressionValue(showAnim, "ObjectAnimator.ofPropert…alpha\", 0f, 1f)\n        )");
            ObjectAnimator waitAnim = ObjectAnimator.ofPropertyValuesHolder((LinearLayout)this.findView(com.lanrenor.lib_coin.R.id.coin_layout_view), new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("translationY", new float[]{layoutMidOffset, layoutEndOffset})});
            Intrinsics.checkNotNullExpressionValue(waitAnim, "ObjectAnimator.ofPropert…D\n            )\n        )");
            ObjectAnimator hideAnim = ObjectAnimator.ofPropertyValuesHolder((LinearLayout)this.findView(com.lanrenor.lib_coin.R.id.coin_layout_view), PropertyValuesHolder.ofFloat("translationY", new float[]{layoutEndOffset, 0.0F}), PropertyValuesHolder.ofFloat("alpha", new float[]{1.0F, 0.0F}));
            Intrinsics.checkNotNullExpressionValue(hideAnim, "ObjectAnimator.ofPropert…alpha\", 1f, 0f)\n        )");
            showAnim.setDuration(300L);
            showAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            waitAnim.setDuration(2000L);
            hideAnim.setDuration(500L);
            hideAnim.setInterpolator(new DecelerateInterpolator());
            animatorSet.addListener(new AnimationLogListener());
            animatorSet.playSequentially(showAnim, waitAnim, hideAnim);
            // Once the panel set has started, the Lottie view drops all earlier listeners before
            // playing. This stops a CoinAnimatorListener left from an earlier run from posting a
            // second reset and callback.
            animatorSet.start();
            ((LottieAnimationView)this.findView(com.lanrenor.lib_coin.R.id.lottie_anim)).removeAllAnimatorListeners();
            ((LottieAnimationView)this.findView(com.lanrenor.lib_coin.R.id.lottie_anim)).playAnimation();
            // The glow image is GONE after construction and INVISIBLE after each reset, and is
            // shown for this run. The CoinAnimatorListener added next carries this run's callback
            // and coin count.
            ImageView rotateImage = (ImageView)this.findView(com.lanrenor.lib_coin.R.id.rotate_image);
            Intrinsics.checkNotNullExpressionValue(rotateImage, "rotate_image");
            rotateImage.setVisibility(View.VISIBLE);
            ((LottieAnimationView)this.findView(com.lanrenor.lib_coin.R.id.lottie_anim)).addAnimatorListener(new CoinAnimatorListener(this, callBack, coin));
        }
    }

    /**
     * Inflates the layout into this view and puts each animated child into its idle state: the
     * glow image GONE with its drawable, the small label transparent at zero offset, and the coin
     * panel transparent.
     */
    public TabCoinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(com.lanrenor.lib_coin.R.layout.coin__video_tab_coin_view_layout, this);
        LottieAnimationView lottieView = (LottieAnimationView)this.findView(com.lanrenor.lib_coin.R.id.lottie_anim);
        Intrinsics.checkNotNullExpressionValue(lottieView, "lottie_anim");
        // Lottie loads the image assets its animation references from the "images" assets folder.
        lottieView.setImageAssetsFolder("images");
        ImageView rotateImage = (ImageView)this.findView(com.lanrenor.lib_coin.R.id.rotate_image);
        Intrinsics.checkNotNullExpressionValue(rotateImage, "rotate_image");
        rotateImage.setVisibility(View.GONE);
        // If the light drawable resource resolves to null, the glow image is given a null drawable
        // instead of a CircleDrawable wrapper.
        Drawable d = ContextCompat.getDrawable(context, com.lanrenor.lib_coin.R.drawable.coin__ic_light);
        CircleDrawable lightDrawable = null;
        if (d != null) {
            Intrinsics.checkNotNullExpressionValue(d, "d");
            lightDrawable = new CircleDrawable(d);
        }

        ((ImageView)this.findView(com.lanrenor.lib_coin.R.id.rotate_image)).setImageDrawable(lightDrawable);
        TextView smallCoins = (TextView)this.findView(com.lanrenor.lib_coin.R.id.small_coins);
        Intrinsics.checkNotNullExpressionValue(smallCoins, "small_coins");
        smallCoins.setAlpha(0.0F);
        smallCoins = (TextView)this.findView(com.lanrenor.lib_coin.R.id.small_coins);
        Intrinsics.checkNotNullExpressionValue(smallCoins, "small_coins");
        smallCoins.setTranslationY(0.0F);
        LinearLayout coinLayout = (LinearLayout)this.findView(com.lanrenor.lib_coin.R.id.coin_layout_view);
        Intrinsics.checkNotNullExpressionValue(coinLayout, "coin_layout_view");
        coinLayout.setAlpha(0.0F);
    }

    /**
     * Gets the coin count once for each showCoins call that is skipped, or whose delayed reset
     * finds the Lottie view.
     */
    public interface Callback {
        void onFinished(int coin);
    }

    static {
        // Runs once at class load. The Companion instance is discarded, and the dp values are
        // converted using the application from AppProxy, which must be available before this class
        // is first used.
        new Companion(null);
        coinRiseDistance = DimenUtils.dp2px(AppProxy.getApp(), 20.0F);
        layoutStartOffset = DimenUtils.dp2px(AppProxy.getApp(), 60.0F);
        layoutMidOffset = DimenUtils.dp2px(AppProxy.getApp(), 20.0F);
        layoutEndOffset = DimenUtils.dp2px(AppProxy.getApp(), 10.0F);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
