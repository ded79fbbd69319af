/*
 * Takes the user through turning on notifications, and on some devices a background-popup
 * permission as well, by opening system settings screens and handling their results. onCreate
 * registers a NotificationPresenter and opens notification settings with request code 1324. When
 * that returns, onActivityResult checks NotificationPermission.isEnabled() and records analytics.
 * It then refreshes the presenter or finishes. When isVivo() and isAboveVersion8() hold and
 * requestBackgroundPopup fails, it opens a per-app permission screen under code 1888 instead, and
 * the result of that screen triggers a second requestBackgroundPopup attempt. onOpenFinish closes
 * the activity.
 */
package com.lanrenor.lib_coin.core.components

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider
import com.blankj.utilcode.util.ToastUtils
import com.kwai.video.player.KsMediaPlayerInitConfig
import com.lanrenor.lib_coin.core.mvp.AbsMvpActivity
import dl.app.DelayedTask
import dl.helper.NotificationPermission
import app.device.AppLogger

class NotificationSwitcherActivity : AbsMvpActivity(), OpenFinishCallback {


    /**
     * Picks the settings intent by API level and starts it for a result. It returns false only
     * when launching throws, so the caller can finish rather than wait for a result.
     */
    private fun gotoSetting(context: Context, requestCode: Int): Boolean {
        var intent: Intent? = null

        // From API 26 the notification settings screen takes the standard EXTRA_APP_PACKAGE extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0
            intent = Intent().apply {
                this.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //5.0
            intent = Intent().apply {
                this.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                //这种方案适用于 API 21——25，即 5.0——7.1 之间的版本可以使用
                putExtra("app_package", context.packageName)
                putExtra("app_uid", context.applicationInfo.uid)
            }
        } else {
            // Below API 21 the general app details page is opened instead of a notification
            // screen.
            intent = Intent().apply {
                this.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", context.packageName, null)
            }
        }
        // The cast to Activity is needed for startActivityForResult. The ToastPermActivity guide
        // is started 200 ms after the settings screen is launched.
        try {
            (context as Activity).startActivityForResult(intent, requestCode)
            DelayedTask.post(200) {
                ToastPermActivity.start("允许通知")
            }
        } catch (e: Exception) {
            Log.w("UTAG", "Unknown error", e)
            return false
        }

        return true
    }

    /**
     * The request code picks the branch. Any code other than 1324 or 1888 just finishes the
     * activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1324) {
            if (NotificationPermission.isEnabled()) {
                AnalyticsProvider.getAnalytics().recordEvent(
                    "analytics_notification_allowed",
                    "allowed_notification" to 1
                )


                // The boolean returned here, together with the two device checks, decides whether
                // the extra permission screen under code 1888 is opened.
                val isReguestSuccess =
                    NotificationPermission.requestBackgroundPopup(this, openNext = {
                        this.getPresenter(NotificationPresenter::class.java).refresh()
                    })
                if (!isReguestSuccess && NotificationPermission.isVivo() && NotificationPermission.isAboveVersion8()) { //vivo 手机 and 版本大于8 and 关闭状态
                    AppLogger.info("cherry", "ViVo 手机 and 版本大于8 and 关闭状态")
                    AnalyticsProvider.getAnalytics().recordEvent(
                        "analytics_notification_allowed",
                        "need_allow_backToFore" to 1
                    )
                    toBGForeGRoundLimit(1888)    // 跳转到请求页
                } else {
                    AnalyticsProvider.getAnalytics().recordEvent(
                        "analytics_notification_allowed",
                        "need_allow_backToFore" to 0
                    )
                    // In every other enabled case the flow goes on by refreshing the presenter
                    // instead of finishing.
                    this.getPresenter(NotificationPresenter::class.java).refresh()
                }
            }else {
                AnalyticsProvider.getAnalytics().recordEvent(
                    "analytics_notification_allowed",
                    "allowed_notification" to 0
                )
                finish()
            }
        } else if (requestCode == 1888) {///1888 是vivo手机使用。

            // If the device checks do not match, the background-popup step is skipped and the
            // presenter is refreshed.
            if (!NotificationPermission.isVivo() || !NotificationPermission.isAboveVersion8()) {
                this.getPresenter(NotificationPresenter::class.java).refresh()
            } else {
                // The popup request is tried again after the user returns from the permission
                // screen. A false result records analytics and ends the flow with finish().
                val backgroudPopupPermited =
                    NotificationPermission.requestBackgroundPopup(this, openNext = {
                        this.getPresenter(NotificationPresenter::class.java).refresh()
                    });
                if (backgroudPopupPermited) {
                    AppLogger.info("cherry", "<<< 获取后台弹窗权限 返回 获取成功>>>");
                    AnalyticsProvider.getAnalytics().recordEvent(
                        "analytics_notification_allowed",
                        "allowed_backToFore" to 1
                    )
                    this.getPresenter(NotificationPresenter::class.java).refresh()
                } else {
                    AppLogger.info("cherry", "<<< 获取后台弹窗权限 返回 获取失败 >>>");
                    AnalyticsProvider.getAnalytics().recordEvent(
                        "analytics_notification_allowed",
                        "allowed_backToFore" to 0
                    )
                    finish()
                }
            }

        } else {
            finish()
        }

        // This log runs after every branch, including those that already called finish().
        AppLogger.info("kitt", requestCode.toString() + " " + resultCode.toString())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            finish()
            return
        }

        // The presenter is registered before gotoSetting runs, so every later
        // getPresenter(NotificationPresenter) lookup in onActivityResult can find it.
        registerPresenters(*arrayOf(NotificationPresenter()))
        // If no settings screen could be started, no result will arrive, so the activity closes.
        if (!gotoSetting(this, 1324)) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Called through OpenFinishCallback to close this activity.
     */
    override fun onOpenFinish() {
        finish()
    }

    /**
     * Opens the per-app permission detail screen of com.vivo.permissionmanager for a result under
     * requestCode, but only from API 23. On lower versions nothing is started. If any step throws,
     * the error is logged and the flow continues by refreshing the presenter.
     */
    fun toBGForeGRoundLimit(requestCode: Int) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val permission =
                    Settings::class.java.getDeclaredField("ACTION_MANAGE_WRITE_SETTINGS")
                val intent = Intent(KsMediaPlayerInitConfig.packageName)
                val comp = ComponentName(
                    "com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"
                )
                intent.component = comp
                intent.putExtra("packagename", KsMediaPlayerInitConfig.packageName)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivityForResult(intent, requestCode)
                ToastUtils.showShort("请打开后台弹出界面权限～")
            }
        } catch (e: Exception) {
            AppLogger.error("cherry", "<<< 获取后台弹窗权限 跳转失败了 ${e.message}>>>")
            getPresenter(NotificationPresenter::class.java).refresh()
        }
    }
}
