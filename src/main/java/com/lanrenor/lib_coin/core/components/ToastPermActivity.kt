/*
 * Shows an animated hint of a switch being turned on. The label comes from the "name" extra, or
 * from the app name when that extra is absent. start() launches it from AppProxy's context. After
 * the switch background is laid out, two endless one-second animators run: one cycles the
 * background between two colors and the other slides the hand image across the switch. Both
 * animators are kept in fields so onDestroy can cancel them. Tapping the close icon or the wrapper
 * finishes the activity.
 */
package com.lanrenor.lib_coin.core.components

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.rallebex.lib.app_proxy.app.AppProxy
import com.lanrenor.lib_coin.R
import com.blankj.utilcode.util.AppUtils

class ToastPermActivity : Activity() {

    /**
     * Both animator fields are set only inside the post block. They stay null if the activity is
     * destroyed before layout, which the null-checked cancels in onDestroy allow for.
     */
    private var translationAnimator: ObjectAnimator? = null

    private var colorAnimator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coin__activity_toast_perm)

        val ivHand = findViewById<ImageView>(R.id.iv_hand)
        val viewSwitchBg = findViewById<View>(R.id.view_switch_bg)

        val tvPermText = findViewById<TextView>(R.id.tv_perm_text)
        val name = intent.getStringExtra("name")
        if (name != null) {
            tvPermText.text = name
        } else {
            tvPermText.text = AppUtils.getAppName()
        }

        val tvText = findViewById<TextView>(R.id.tv_text)
        tvText.text = "请为「${AppUtils.getAppName()}」开启权限"

        val ivLogo = findViewById<ImageView>(R.id.iv_logo)
        ivLogo.setImageDrawable(AppUtils.getAppIcon())

        // Posting waits for layout, so viewSwitchBg.width holds the measured width rather than 0
        // when the hand's travel distance is worked out.
        viewSwitchBg.post {
            // The cast requires the view's background to be a GradientDrawable, whose "color"
            // property ofArgb animates as an ARGB value.
            val colorAnimator = ObjectAnimator.ofArgb(
                /* target = */ viewSwitchBg.background as GradientDrawable,
                /* propertyName = */ "color",
                /* ...values = */ 0xFFC6C5C5.toInt(), 0xFF2495F3.toInt()
            ).apply {
                duration = 1000L
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
            }
            colorAnimator.start()

            // The hand moves from 0 to 50 px less than the switch width. For example, a switch 200
            // px wide gives a travel from 0 to 150 px.
            val translationAnimator = ObjectAnimator.ofFloat(
                /* target = */ ivHand,
                /* propertyName = */ "translationX",
                /* ...values = */
                0f,
                viewSwitchBg.width.toFloat() - 50

            ).apply {
                duration = 1000L
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
            }
            translationAnimator.start()

            // The local vals shadow the fields, so these lines store the animators where onDestroy
            // can reach them.
            this.colorAnimator = colorAnimator
            this.translationAnimator = translationAnimator
        }


        findViewById<View>(R.id.iv_close).setOnClickListener {
            finish()
        }

        findViewById<View>(R.id.rl_wrapper).setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        translationAnimator?.cancel()
        colorAnimator?.cancel()
    }

    companion object {
        fun start(name: String?) {
            // Starting from AppProxy.getContext() lets code that holds no Activity launch this
            // screen. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start an activity.
            Intent(AppProxy.getContext(), ToastPermActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // With a null name the extra is left out, and onCreate falls back to
                // AppUtils.getAppName().
                if (name != null) {
                    putExtra("name", name)
                }
                AppProxy.getContext().startActivity(this)
            }
        }
    }
}
