/*
 * Shows a dialog offering the reward ad held in RewardAdHolder, and finishes at once if there is
 * no held ad or the activity is being restored. Confirming records a click event and tries to show
 * the ad. Dismissing, or failing to show the ad, goes through close(), which reports the close in
 * the background, clears the holder and finishes.
 */
package com.lanrenor.lib_coin.video.timer

import android.os.Bundle
import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider
import com.lanrenor.lib_coin.core.mvp.AbsMvpActivity
import com.lanrenor.lib_coin.core.mvp.MvpScope
import com.lanrenor.lib_coin.dialog.SurprisedDialog
import com.lanrenor.lib_coin.sub_adhelper.AdHelperPresenterImpl
import dl.ad.RewardAdHolder
import dl.net.RequestClient

class TimerSurprisedDialogActivity : AbsMvpActivity() {


    /**
     * The request is launched on MvpScope and not awaited, so finishing does not wait for it, and
     * any exception it throws is dropped.
     */
    private fun close() {
        MvpScope.launch {
            try {
                val request = RequestClient.newRequest()
                request.path("/timer/incentive/close")
                request.send()
            } catch (ignored: Exception) {

            }
        }
        RewardAdHolder.clear()
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance finishes right away, so the dialog is not shown again after
        // recreation.
        if (savedInstanceState != null) {
            finish()
            return
        }
        val rewardAd = RewardAdHolder.current()
        if (rewardAd == null) {
            finish()
            return
        }
        AnalyticsProvider.getAnalytics().recordEvent("Retain_Pop_Show", "Name" to "AwardVideo")
        val surprisedDialog = SurprisedDialog(this)
        surprisedDialog.setData(
            "恭喜获得",
            "200+",
            "10000金币 ≈ 1元",
            "拼手气翻倍",
            {
                AnalyticsProvider.getAnalytics().recordEvent("Retain_Pop_Click", "Name" to "AwardVideo")
                val showAd = rewardAd.show(this)
                // A false result means the ad was not shown, so the code falls back to close(); on
                // success the holder is left as it is.
                if (!showAd) {
                    close()
                } else {
                    finish()
                }
            },
            {
                close()
            }
        );
        surprisedDialog.show()
        registerPresenters(*arrayOf(AdHelperPresenterImpl()))
    }

}
