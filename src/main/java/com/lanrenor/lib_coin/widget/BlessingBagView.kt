/*
 * Draws a bag bitmap centred on the bottom edge of the view. Each enabled tap inside the bag's
 * horizontal span launches a burst of small coin bitmaps that arc out to both sides while
 * shrinking, and plays a sound. The touch handler gets the coin count from the tap timing,
 * spawnSmallCoins schedules each coin after a random delay, animateCoin moves the coin's point and
 * scale, and onDraw redraws from the shared dropPoints and scaleDataList. Those two lists are
 * parallel: index n in each belongs to the same coin, so they must be added to and removed from
 * together.
 */
package com.lanrenor.lib_coin.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.media.SoundPool
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.privitro.utils.DimenUtils
import com.rallebex.lib.app_proxy.app.AppProxy
import com.lanrenor.lib_coin.R
import com.lanrenor.lib_coin.core.mvp.MvpScope
import dl.app.DelayedTask
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.delay

class BlessingBagView constructor(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    private val packageBitmap: Bitmap?
    private val handTipsBitmap: Bitmap?
    private val smallCoinBitmap: Bitmap?
    private val packageSrcRect: Rect
    private val coinDstRect: Rect
    private val coinSrcRect: Rect
    private val packageDstRect: Rect
    private val paint: Paint
    private var viewWidth = 0
    private var viewHeight = 0
    private val packageWidth: Int
    private val packageHeight: Int
    private val coinWidth: Int
    private val coinHeight: Int
    private val spreadRange: Float
    /**
     * Starts false, so taps only show a toast until setClickEnabled(true) is called.
     */
    private var clickEnabled: Boolean = false
    /**
     * Time of the previous counted tap in milliseconds. The initial 0 makes the first gap huge, so
     * the first tap starts at tier 1.
     */
    private var lastClickTime: Long = 0
    /**
     * Tap tier that drives the coin count, from 1 to 6. It never goes above 6.
     */
    private var clickCount: Int = 0
    private var soundPool: SoundPool
    private var soundId: Int
    /**
     * Set when the pool is released on detach, so the next attach knows it must build a new pool.
     */
    private var soundReleased: Boolean = false

    private var quickClickListener: QuickClickListener? = null
    private var commonClickListener: CommonClickListener? = null

    /**
     * Current centre of each coin in flight. The animator updates these PointF objects in place.
     */
    private val dropPoints: ArrayList<PointF>
    /**
     * Scale of each coin, at the same index as its point in dropPoints.
     */
    private val scaleDataList:ArrayList<ScaleData>

    /**
     * Mutable holder, so an animator listener can change a coin's scale while onDraw reads it.
     */
    data class ScaleData(
        var scaleValue: Float
    ){

    }

    init {
        dropPoints = ArrayList<PointF>()
        scaleDataList = ArrayList<ScaleData>()
        packageBitmap =
            BitmapFactory.decodeResource(resources, R.mipmap.coin__account_account_toolbar_package)
        handTipsBitmap = BitmapFactory
            .decodeResource(resources, R.mipmap.coin_account_account_toolbar_handtips)
        smallCoinBitmap = BitmapFactory
            .decodeResource(resources, R.mipmap.coin__account_account_toolbar_small_coin)
        // Source covers the whole bag image. The bitmap must decode, or the non-null assertion
        // throws during construction.
        packageSrcRect = Rect(0, 0, packageBitmap!!.getWidth(), packageBitmap!!.getHeight())
        coinDstRect = Rect(0, 0, 0, 0)
        coinSrcRect = Rect(0, 0, 0, 0)
        packageDstRect = Rect(0, 0, 0, 0)
        paint = Paint()
        paint.setStrokeWidth(10f)
        paint.setTextSize(DimenUtils.dp2px(context, 12F).toFloat())
        paint.setColor(Color.BLACK)
        paint.setAntiAlias(true)
        packageWidth = DimenUtils.dp2px(context, 68.33F)
        packageHeight = DimenUtils.dp2px(context, 66.67F)
        coinWidth = DimenUtils.dp2px(context, 16F)
        coinHeight = DimenUtils.dp2px(context, 16F)
        // Half the bag width, so a coin's start x stays within the bag's horizontal span.
        spreadRange = packageWidth.toFloat() / 2

        // Up to 10 streams may overlap, so each of several rapid taps can play its sound.
        soundPool = SoundPool.Builder().setMaxStreams(10).build()
        soundId = soundPool.load(AppProxy.getApp(), R.raw.coin__blessing_bag_play, 1)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        //包裹
        val packageLeft = (viewWidth - packageWidth) / 2;
        val packageRight = viewWidth - packageLeft;
        val packageTop = viewHeight - packageHeight;
        val packageBottom = viewHeight;
        packageDstRect.left = packageLeft;
        packageDstRect.top = packageTop;
        packageDstRect.right = packageRight;
        packageDstRect.bottom = packageBottom;
        canvas?.drawBitmap(packageBitmap!!, packageSrcRect, packageDstRect, paint);

        for (drop in dropPoints) {
            val smallCoinWidth: Int = smallCoinBitmap!!.getWidth();
            val smallCoinHeight: Int = smallCoinBitmap.getHeight();
            coinSrcRect.right = smallCoinWidth;
            coinSrcRect.bottom = smallCoinHeight;

            // Each coin is drawn centred on its point, at the base size times its current scale.
            // For example, scale 0.6 turns a 16 px coin into 9.6 px.
            val x = dropPoints.get(dropPoints.indexOf(drop)).x;
            val y = dropPoints.get(dropPoints.indexOf(drop)).y;

            val width = coinWidth * scaleDataList[dropPoints.indexOf(drop)].scaleValue
            val height = coinHeight * scaleDataList[dropPoints.indexOf(drop)].scaleValue

            val left  = (x - (width) / 2).toInt();
            val top  = (y - (height) / 2).toInt();
            val right  = (x + (width) / 2).toInt();
            val bottom = (y + (height) / 2).toInt();
            coinDstRect.left = left
            coinDstRect.top = top
            coinDstRect.right = right
            coinDstRect.bottom = bottom
            canvas?.drawBitmap(smallCoinBitmap, coinSrcRect, coinDstRect, paint);
        }
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The pool from init is still live on the first attach. A new pool is built, and the sound
        // reloaded, only after a detach has released the old one.
        if (soundReleased) {
            soundPool = SoundPool.Builder().setMaxStreams(10).build()
            soundId = soundPool.load(AppProxy.getApp(), R.raw.coin__blessing_bag_play, 1)
            soundReleased = false
        }
    }

    override fun onDetachedFromWindow() {
        // Frees the pool. Playing needs a new pool afterwards, which is why onAttachedToWindow
        // rebuilds it.
        soundPool.release()
        soundReleased = true
        super.onDetachedFromWindow()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            // Only x is checked, so a tap anywhere in the vertical band as wide as the bag counts.
            if(event.x > (viewWidth/2) - (packageWidth/2) && event.x < (viewWidth/2) + (packageWidth/2)){
                if(!clickEnabled){
                    ToastUtils.showShort("冷却中，请稍后再试")
                    // Returns true so the gesture is still consumed during the cooldown.
                    return true
                }
                // The common listener fires on every enabled tap, before the coin count is worked
                // out.
                commonClickListener?.onCommonClick()
                val coinCount: Int = calculateCoinCount()
                spawnSmallCoins(coinCount)
                soundPool.play(soundId, 1F, 1F, 0, 0, 1F)
            }
        }
        // Every event is consumed, including those outside the bag band.
        return true
    }


    //根据点击频率计算出小金豆数量
    private fun calculateCoinCount(): Int {
        var coinCount: Int;
        val currentTime = System.currentTimeMillis();
        val timeDiff = currentTime - lastClickTime;
        lastClickTime = currentTime;

        // A pause over 2 s drops back to tier 1. For example, taps 300 ms apart give 1, 2, 3, 12,
        // 15 and 18 coins, then 18 each time after that.
        if (timeDiff > 2000) {
            // 超过2秒的间隔，重置为第1档
            clickCount = 0
        }

        // 增加点击次数
        if (clickCount < 6) {
            clickCount++
        }

        // 计算小金豆数量
        coinCount = if (timeDiff > 200) {
            if (clickCount >= 4) clickCount * 3 else clickCount // 第4档及以上为原来的3倍
        } else {
            if (clickCount == 6) {
                quickClickListener?.onQuickClick()
            }
            clickCount * 4
        }
        return coinCount
    }

    private fun spawnSmallCoins(coinCount: Int) {
        // 生成小金豆并播放相应动画
        for (i in 0 until coinCount) {
            // Each coin waits a random 0 to 200 ms, so a burst is staggered instead of appearing
            // all at once.
            MvpScope.launchTask {
                delay((200 * Math.random()).toLong())
                DelayedTask.post(0) {
                    var randomX = 0;
                    var targetX = 0;
                    var middleX = 0
                    // 偶数序号的金豆落向左侧，奇数序号的落向右侧
                    if (i % 2 == 0) {
                        // The start x lies up to spreadRange left of centre. The target x lies
                        // between 60 dp and the centre: for a 400 px view where 60 dp is 60 px,
                        // targets fall between 60 and 200.
                        randomX = (viewWidth / 2 - spreadRange * Math.random()).toInt()
                        val minusDx: Int =
                            ((viewWidth / 2 - DimenUtils.dp2px(context, 60F)) * Math.random()).toInt()
                        targetX = DimenUtils.dp2px(context, 60F) + minusDx
                        // The control x sits a quarter of the way from the target toward the
                        // start.
                        middleX = (randomX - targetX) / 4 + targetX
                    } else {
                        // Mirror of the left case: the target lies between the centre and 60 dp
                        // from the right edge.
                        randomX = (viewWidth / 2 + spreadRange * Math.random()).toInt()
                        val plusDx: Int =
                            ((viewWidth / 2 - DimenUtils.dp2px(context, 60F)) * Math.random()).toInt()
                        targetX = viewWidth - DimenUtils.dp2px(context, 60F) - plusDx
                        // The control x sits a quarter of the way from the start toward the
                        // target.
                        middleX = (targetX - randomX) / 4 + randomX
                    }
                    // Starts at the bag's top edge or up to one coin height above it.
                    val randomY =
                        (viewHeight - packageHeight - coinHeight * Math.random()).toInt()

                    val startPoint = PointF(randomX.toFloat(), randomY.toFloat())
                    // The animator moves this same object, so onDraw sees each update.
                    dropPoints.add(startPoint)

                    // The control y is 0 or up to one coin height above the view's top edge.
                    val controlY = (-coinHeight * Math.random()).toFloat()

                    // Ends near the bag's vertical middle, or up to one coin height higher.
                    val endPoint =  PointF(
                        targetX.toFloat(),
                        (viewHeight - packageHeight / 2 - coinHeight * Math.random()).toFloat()
                    )

                    val scaleData = ScaleData(1F)
                    // Added right after its point, keeping both lists aligned by index.
                    scaleDataList.add(scaleData)
                    animateCoin(
                        startPoint,
                        endPoint,
                        PointF(
                            middleX.toFloat(),
                            controlY
                        ),
                        scaleData
                    )
                }
            }
        }
    }

    private fun animateCoin(
        startPoint: PointF,
        endPoint: PointF,
        controlPoint: PointF,
        scaleData: ScaleData
    ) {


        val evaluator = CoinPathEvaluator(controlPoint)
        val animatorSet = AnimatorSet()

        // Copies are passed so the animator's start and end values do not change when the listener
        // writes into startPoint.
        val animator1: ValueAnimator = ValueAnimator.ofObject(
            evaluator,
            PointF(startPoint.x, startPoint.y),
            PointF(endPoint.x, endPoint.y)
        )
        animator1.addUpdateListener { animation ->
            val curPoint: PointF = animation.animatedValue as PointF
            startPoint.x = curPoint.x
            startPoint.y = curPoint.y
            invalidate()
        }
        // Both animators share one random duration of 1 to 2 s, so the motion and the shrink
        // finish together.
        val duration = 1000L + (1000 * Math.random()).toLong()
        animator1.duration = duration


        // Shrinks the coin from full size to 60 percent.
        val animator2: ValueAnimator = ValueAnimator.ofFloat(1F, 0.6F)
        animator2.addUpdateListener(ScaleUpdateListener(scaleData))
        animator2.duration = duration
        animatorSet.play(animator1).with(animator2)

        animatorSet.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // The scale is removed first because its index comes from the point's position in
                // dropPoints. Removing the point first would lose that index.
                scaleDataList.removeAt(dropPoints.indexOf(startPoint))
                dropPoints.remove(dropPoints[dropPoints.indexOf(startPoint)])
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        animatorSet.start()
    }

    /**
     * Gates tap handling. While it is false, a tap only shows a toast.
     */
    fun setClickEnabled(enabled: Boolean){
        clickEnabled = enabled
    }

    /**
     * Fired on a tap that comes 200 ms or less after the previous one while already at tier 6.
     */
    interface QuickClickListener{
        fun onQuickClick();
    }

    fun setQuickClickListener(quickClickListener: QuickClickListener){
        this.quickClickListener = quickClickListener
    }

    /**
     * Fired on every tap inside the bag band while clicks are enabled.
     */
    interface CommonClickListener{
        fun onCommonClick();
    }

    fun setCommonClickListener(commonClickListener: CommonClickListener){
        this.commonClickListener = commonClickListener
    }
}
