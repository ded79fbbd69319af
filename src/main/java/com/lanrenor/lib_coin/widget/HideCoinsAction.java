/*
 * Delayed reset that CoinAnimatorListener posts after the Lottie coin animation ends. When the
 * Lottie view can be found, it reports the coin count through the caller's callback. It then
 * rewinds the Lottie view to its minimum frame and puts the glow image and the small "+coin" label
 * back into their hidden starting state. Whether or not the view is found, it then clears
 * TabCoinView's animating flag so the next showCoins call animates again.
 */
package com.lanrenor.lib_coin.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class HideCoinsAction extends Lambda implements Function0 {

    @Override
    public Object invoke() {
        this.invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // If the Lottie lookup returns null, the callback is not called and nothing is reset, but
        // the animating flag below is still cleared.
        if ((LottieAnimationView) this.animatorListener.coinView.findView(com.lanrenor.lib_coin.R.id.lottie_anim) != null) {
            this.animatorListener.callback.onFinished(this.animatorListener.coinCount);
            LottieAnimationView lottieView = (LottieAnimationView) this.animatorListener.coinView.findView(com.lanrenor.lib_coin.R.id.lottie_anim);
            if (lottieView != null) {
                LottieAnimationView frameSource = (LottieAnimationView) this.animatorListener.coinView.findView(com.lanrenor.lib_coin.R.id.lottie_anim);
                Intrinsics.checkNotNullExpressionValue(frameSource, "lottie_anim");
                // Rewinding to the minimum frame leaves the Lottie view on its first frame until
                // the next playAnimation.
                lottieView.setFrame((int) frameSource.getMinFrame());
            }

            ImageView rotateImage = (ImageView) this.animatorListener.coinView.findView(com.lanrenor.lib_coin.R.id.rotate_image);
            if (rotateImage != null) {
                rotateImage.setVisibility(View.INVISIBLE);
            }

            TextView smallCoins = (TextView) this.animatorListener.coinView.findView(com.lanrenor.lib_coin.R.id.small_coins);
            if (smallCoins != null) {
                // Alpha 0 and translation 0 match the state the TabCoinView constructor sets, so
                // the next run's fade-and-rise starts from the same place.
                smallCoins.setAlpha(0.0F);
            }

            smallCoins = (TextView) this.animatorListener.coinView.findView(com.lanrenor.lib_coin.R.id.small_coins);
            if (smallCoins != null) {
                smallCoins.setTranslationY(0.0F);
            }
        }

        TabCoinView.setAnimating(this.animatorListener.coinView, false);
    }

    HideCoinsAction(CoinAnimatorListener animatorListener) {
        super(0);
        this.animatorListener = animatorListener;
    }

    final CoinAnimatorListener animatorListener;
}
