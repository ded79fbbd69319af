/*
 * Hosts a bag view with a countdown label. setTimeGap starts a coroutine that counts down against
 * elapsedRealtime and refreshes the label once a second. When the countdown ends, the label is
 * hidden, the bag becomes clickable and starts an endless pulse. A common click stops the pulse,
 * and a quick click disables the bag and forwards to the listener given to setQuickClickListener.
 * Detaching cancels both the countdown and the pulse.
 */
package com.lanrenor.lib_coin.widget

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.lanrenor.lib_coin.R
import com.lanrenor.lib_coin.core.mvp.MvpScope
import dl.app.DelayedTask
import dl.util.TimeFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class BlessingBagGroupView : RelativeLayout {
    private var blessingBagView: BlessingBagView? = null

    private var countJob: Job? = null
    private var animator: ObjectAnimator? = null

    private var quickClickListener: OnQuickClickListener? = null

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        inflate(context, R.layout.coin__account_account_blessingbag_layout, this)
        blessingBagView = findViewById(R.id.blessing_bag_view)
        val blessingBagCount = findViewById<TextView>(R.id.blessing_bag_count)
        blessingBagCount.text = TimeFormatter.format(0);
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the loop and the infinite animator so neither keeps working for a view that is
        // gone.
        countJob?.cancel()
        animator?.cancel()
    }

    fun setTimeGap(timeGap: Long) {
        // A negative gap is ignored and leaves any running countdown alone. Zero ends the
        // countdown on its first pass.
        if (timeGap < 0L) {
            return
        }
        val blessingBagCount = findViewById<TextView>(R.id.blessing_bag_count)
        blessingBagCount.text = TimeFormatter.format(timeGap);
        // timeGap is in seconds: 90 at an elapsedRealtime of 5,000 ms gives an endTime of 95,000
        // ms.
        startCountdown(SystemClock.elapsedRealtime() + timeGap * 1000)
    }

    fun showCountLayout() {
        val blessingBagCount = findViewById<LinearLayout>(R.id.blessing_bag_count_layout)
        blessingBagCount.visibility = View.VISIBLE
    }

    private fun startCountdown(endTime: Long) {
        // Cancelling first makes a repeated setTimeGap restart the countdown instead of running
        // two loops.
        countJob?.cancel()
        countJob = MvpScope.launch {
            while (true) {
                // Integer division truncates: 2,500 ms left gives 2, while 900 ms left gives 0 and
                // ends the loop.
                val offset = (endTime - SystemClock.elapsedRealtime()) / 1000
                if (offset <= 0L) {
                    break
                }
                // offset is computed before this wait, so the label shows a value about a second
                // old.
                delay(1000L)
                DelayedTask.post(0) {
                    val blessingBagCount = findViewById<TextView>(R.id.blessing_bag_count)
                    blessingBagCount.text = TimeFormatter.format(offset);
                    blessingBagCount.visibility = View.VISIBLE
                }
            }
            // Runs only when the loop exits normally. Cancelling during delay throws
            // CancellationException, which skips this block.
            DelayedTask.post(0) {
                val blessingBagCount = findViewById<TextView>(R.id.blessing_bag_count)
                blessingBagCount.visibility = View.GONE
                blessingBagView?.setClickEnabled(true)
                blessingBagView?.let { playBagPulse(it) }
                blessingBagView?.setCommonClickListener(object : BlessingBagView.CommonClickListener {
                    override fun onCommonClick() {
                        // Any ordinary click stops the pulse but keeps the bag enabled.
                        if (animator != null && animator!!.isRunning) {
                            animator?.cancel()
                        }
                    }
                })
                blessingBagView?.setQuickClickListener(object: BlessingBagView.QuickClickListener{
                    override fun onQuickClick() {
                        // Disabling before forwarding keeps repeated quick clicks from reaching
                        // the listener twice. Only a later finished countdown enables the bag
                        // again.
                        blessingBagView?.setClickEnabled(false)
                        quickClickListener?.onQuickClick()
                    }

                })
            }
        }
    }

    private fun playBagPulse(view: BlessingBagView) {
        // Cancelling the previous animator keeps a single pulse on the view.
        animator?.cancel()
        animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.8f, 1.0f),
            PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.8f, 1.0f)
        )
        animator?.interpolator = OvershootInterpolator()
        // Each 800 ms cycle scales the view from 1 to 0.8 and back, restarting forever. The
        // overshoot interpolator pushes the scale past these ends.
        animator?.duration = 800
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.repeatMode = ValueAnimator.RESTART
        animator?.start()
    }

    fun hideCountLayout() {
        val blessingBagCount = findViewById<LinearLayout>(R.id.blessing_bag_count_layout)
        // INVISIBLE keeps the layout's space, unlike GONE, and showCountLayout makes it visible
        // again.
        blessingBagCount.visibility = View.INVISIBLE
    }

    fun setQuickClickListener(blessingBagQuickClickListener: OnQuickClickListener) {
        // The field is read at click time, so it can be set before or after the countdown ends.
        quickClickListener = blessingBagQuickClickListener
    }


    interface OnQuickClickListener {
        fun onQuickClick()
    }

}
