/*
 * Adds a calendar reminder and then closes itself. onCreate finishes at once if the activity is
 * being recreated or CalendarReminder.hasReminder() already reports a reminder. Otherwise it asks
 * for the calendar permission through PermissionUtils. On grant it adds the reminder, and only
 * when that succeeds does it send "/sign/reminder" with on=true inside MvpScope. Every callback
 * branch ends in finish().
 */
package com.lanrenor.lib_coin.core.components

import android.os.Bundle
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider
import com.lanrenor.lib_coin.core.mvp.AbsMvpActivity
import com.lanrenor.lib_coin.core.mvp.MvpScope
import dl.calendar.CalendarReminder
import dl.net.RequestClient

class CalenderSwitcherActivity : AbsMvpActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored state makes a recreated activity close instead of starting a second
        // permission request.
        if (savedInstanceState != null) {
            finish()
            return
        }
        if (CalendarReminder.hasReminder()) {
            finish()
            return
        }
        val utils = PermissionUtils.permission(PermissionConstants.CALENDAR)
        utils.callback(object :
            PermissionUtils.FullCallback {
            override fun onGranted(permissionsGranted: MutableList<String>) {
                // The server is told the reminder is on only after the calendar insert succeeds. A
                // failed insert shows a toast instead.
                if (CalendarReminder.addReminder()) {
                    MvpScope.launch {
                        RequestClient.newRequest().path("/sign/reminder").param("on", true).send()
                    }
                } else {
                    ToastUtils.showShort("添加提醒失败，请检查系统设置")
                }
                finish()
            }

            // A temporary denial and a permanent one get the same toast and the same analytics
            // event.
            override fun onDenied(
                permissionsDeniedForever: MutableList<String>,
                permissionsDenied: MutableList<String>
            ) {
                ToastUtils.showShort("添加提醒失败，请开启日历权限")
                AnalyticsProvider.getAnalytics().recordEvent(
                    "analytics_calendar_reminder",
                    "on" to 2
                )
                finish()
            }
        })
        utils.request()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
