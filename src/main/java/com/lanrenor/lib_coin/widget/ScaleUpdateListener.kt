/*
 * Copies each animated float into the shared ScaleData, so onDraw draws the coin at the animator's
 * current scale.
 */
package com.lanrenor.lib_coin.widget

import android.animation.ValueAnimator
import com.lanrenor.lib_coin.widget.BlessingBagView.ScaleData

internal class  ScaleUpdateListener constructor(private val scale: ScaleData) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Float
        scale.scaleValue = value
    }
}
