package com.lanrenor.lib_coin.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import com.lanrenor.lib_coin.luck.LuckData

class LuckUsersView constructor(
    context: Context,
    attr: AttributeSet?
) :
FrameLayout(context, attr) {


    /**
     * Index of the next entry to show. It wraps to 0 after the last one.
     */
    private var loopIndex = 0
    private val itemView: LuckItemView
    private val dataList = ArrayList<LuckData.Entry>()
    private var isPlaying = false
    private var animator: ValueAnimator? = null

    init {
        itemView = LuckItemView(context)
        addView(itemView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_VERTICAL
        })
        // Hidden so it never shows at its untranslated spot before the first frame.
        itemView.setAlpha(0f)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    }

    /**
     * Replaces the list and restarts from the first entry. If a pass is already running, the new
     * list takes effect when that pass ends. Off the window, it starts when the view is attached.
     */
    fun setData(list:List<LuckData.Entry>){
        dataList.clear()
        dataList.addAll(list)
        loopIndex = 0
        if(!isPlaying && isAttachedToWindow){
            showNext()
        }
    }

    private fun showNext() {
        // An empty list stops the chain. A later setData restarts it.
        if(dataList.isEmpty()) {
            isPlaying = false
            return
        }
        isPlaying = true
        itemView.setData(dataList[loopIndex])
        if(loopIndex>= dataList.size-1){
            loopIndex = 0
        }else{
            loopIndex++
        }
        val valueAnimator = ValueAnimator.ofFloat(0F, 1F)
        valueAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            // Slides from x = width (off the right edge) to −itemView.width (off the left). For
            // example, width 1000 and item 300 give 1000, then 350 at the halfway point, then
            // −300.
            val x = width +(-itemView.width -width) * value
            itemView.translationX = x
            itemView.alpha = 1F
        }
        // About 3.8 s per entry, including the 300 ms delay during which the item stays hidden.
        valueAnimator.duration = 3500
        valueAnimator.startDelay = 300
        itemView.alpha = 0F
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Each end starts the next entry. An empty list or a detach stops the loop.
                showNext()
            }
        })

        animator = valueAnimator
        valueAnimator.start()
    }

    // The chain stops while the view is off the window and starts again when it comes back.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isPlaying) {
            showNext()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.removeAllListeners()
        animator?.cancel()
        isPlaying = false
        super.onDetachedFromWindow()
    }
}
