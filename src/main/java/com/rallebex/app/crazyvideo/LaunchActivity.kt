/*
 * Runs the app's launch sequence, starting in onCreate by registering a splash-ad presenter and a
 * launch presenter and then requesting the storage and phone permission groups. When the
 * permissions are granted, a logged-in user gets the splash ad and anyone else triggers the launch
 * presenter's retry. Each denial shows a retry dialog, up to MAX_PERMISTION times, counted by
 * permisitonCount across rounds. After that the launch either continues the same way or ends on a
 * settings dialog. The presenter callbacks then lead to login, to the main screen, or to a network
 * retry dialog.
 */
package com.rallebex.app.crazyvideo

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.rallebex.app.crazyvideo.launch.AbsSplashActivity
import com.rallebex.lib.app_proxy.app.AppProxy
import com.lanrenor.lib_coin.core.components.TipsDialog
import com.lanrenor.lib_coin.widget.LoginBgView
import f.n.a.a.LaunchCallback
import f.n.a.a.LaunchPresenter
import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider
import app.storage2.StoreRegistry
import app.device.AppLogger
import com.lanrenor.lib_coin.CoinNavigator
import com.lanrenor.lib_coin.UserSession
import f.q.a.m.c.LaunchError
import f.q.a.m.e.PermissionStore
import f.q.a.q.SplashAdPresenter

class LaunchActivity : AbsSplashActivity(R.layout.activity_launch_layout),LaunchCallback {

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent reads, such as the "url" extra in
        // toMain, see the newest intent rather than the one that created the activity.
        setIntent(intent)
        AppLogger.debug("kitt","")
        AppLogger.debug("cherry","messageId >>> " + intent?.getStringExtra("vivo_push_messageId"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The masked flags compare greater than zero only when the brought-to-front bit is set, so
        // the log shows true or false.
        AppLogger.debug("kitt","create" + (getIntent().flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT > 0))
        // Registration has to happen before checkLaunch, because the grant path and the dialogs
        // look presenters up by class through getPresenter.
        registerPresenters(SplashAdPresenter(),LaunchPresenter())

        // The launch begins with the permission steps; once they pass, a logged-in user gets the
        // splash and anyone else the launch request and then the login.
        checkLaunch()
        // Written on every create.
        StoreRegistry.getProcessStore().put("last_launch_time", System.currentTimeMillis())
    }

    private fun gotoPermistion() {
        // Step values: 2 when permissions are requested, 3 when granted, 4 when the retry dialog
        // is shown, 5 at the forced dead end, 6 when the launch continues without the permissions.
        AnalyticsProvider.getAnalytics().recordEvent("analytics_launch_step", "steps" to 2)
        // The first lambda runs from onGranted and the second from onDenied.
        permisAfter({
            AnalyticsProvider.getAnalytics().recordEvent("analytics_launch_step", "steps" to 3)

            if (UserSession.isLoggedIn()) {
                getPresenter(SplashAdPresenter::class.java).showSplashAd(this,
                    findViewById(R.id.splash_container), findViewById(R.id.skip_view))
            } else {
                getPresenter(LaunchPresenter::class.java).retry()
            }

        }, {
            // Any exception thrown while handling the denial is caught and dropped, so the launch
            // stays on screen.
            try {
                refuseAntContnue()
            }catch (e : Exception) {

            }

        })
    }

    /**
     * Nothing shown resets this count, so it spans every checkLaunch round of this instance.
     */
    var permisitonCount : Int = 0
    private fun permisAfter(a1:()->Unit,a2:()->Unit) {
        PermissionUtils.permission(PermissionConstants.STORAGE, PermissionConstants.PHONE)
            .callback(object : PermissionUtils.FullCallback {
                override fun onGranted(permissionsGranted: MutableList<String>) {
                    a1()
                }

                override fun onDenied(
                    permissionsDeniedForever: MutableList<String>,
                    permissionsDenied: MutableList<String>
                ) {
                    a2()
                }
            }).request()
    }

    // Asks again a limited number of times, then either goes on or tells the user to grant the permissions in settings
    private fun refuseAntContnue(){
        // With MAX_PERMISTION at 3, denials one to three raise the count to 1, 2 and 3 and show
        // the retry dialog; the fourth denial takes the else branch.
        if(permisitonCount < MAX_PERMISTION) {
            permisitonCount ++
            TipsDialog.BUILDER()
                .setTitle("请赋予权限")
                .setContent("为了保证您能赚取金币，续校验手机识别码若不授权，本APP将无法正常使用哦~")
                .setCancelable(false).setConfirmText("重试")
                .setConfirmListener {_, _-> checkLaunch(); false }  .build(this)
                .show()
            AnalyticsProvider.getAnalytics().recordEvent("analytics_launch_step", "steps" to 4)
        } else {
            // Only an isForcePermission value of false lets the launch proceed without the
            // permissions, using the same logged-in split as the grant path.
            if(PermissionStore.get().isForcePermission() == false) {
                AnalyticsProvider.getAnalytics().recordEvent("analytics_launch_step", "steps" to 6)
                if (UserSession.isLoggedIn()) {
                    getPresenter(SplashAdPresenter::class.java).showSplashAd(this,
                        findViewById(R.id.splash_container), findViewById(R.id.skip_view))
                } else {
                    getPresenter(LaunchPresenter::class.java).retry()
                }
            } else {
                AnalyticsProvider.getAnalytics().recordEvent("analytics_launch_step", "steps" to 5)
                TipsDialog.BUILDER()
                    .setTitle("无法申请权限")
                    .setContent("请进入系统设置->权限管理，赋予电话和存储卡权限")
                    .setCancelable(false).setConfirmText("朕知道了")
                    .setConfirmListener {_, _-> this.finish(); false }
                    .build(this).show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.debug("kitt","")
    }

    /**
     * A logged-in user goes straight to the main screen; otherwise the session starts its login.
     */
    private fun checkLoginForForce() {
        if (UserSession.isLoggedIn()) {
            toMain()
        } else {
            UserSession.session.login()
        }
    }

    private fun checkLaunch() {
        gotoPermistion()
    }

    private fun toMain() {
        // Without a "url" extra the let block is skipped and routered is null; that is not true,
        // so MainActivity opens. The same happens when navigate returns false.
        var routered = intent.getStringExtra("url")?.let { CoinNavigator.instance.navigate(it) }
        if(routered != true) {
            startActivity(Intent(AppProxy.getApp().applicationContext, MainActivity::class.java))
        }
        // Both branches finish the activity, which removes the launch screen from the back stack.
        finish()
    }

    override fun onDone() {
        checkLoginForForce()
    }

    override fun onLaunchFinish() {
        toMain()
    }

    /**
     * The retry here re-runs only the launch presenter, not the permission steps.
     */
    override fun onLaunchFail(e: LaunchError) {
        TipsDialog.BUILDER().setContent("网络异常，检查网络之后点击重试").setConfirmText("重试")
            .setCancelable(false)
            .setConfirmListener {_, _-> getPresenter(LaunchPresenter::class.java).retry(); false }.build(this).show()
    }

    fun onMoneyGet(m:String) {
        findViewById<FrameLayout>(R.id.money_layout).visibility = View.VISIBLE
        findViewById<LoginBgView>(R.id.login_bg).visibility = View.VISIBLE
        findViewById<TextView>(R.id.money_tip).text = m
        // Scaling to zero before animating makes the tip grow from nothing to full size.
        findViewById<TextView>(R.id.money_tip).scaleX = 0f
        findViewById<TextView>(R.id.money_tip).scaleY = 0f
        findViewById<TextView>(R.id.money_tip).animate().scaleY(1f).scaleX(1f).start()
    }

    companion object {
        const val MAX_PERMISTION = 3
    }
}
