package com.lanrenor.lib_coin

import android.content.Intent
import app.storage3.PrefsStore
import com.google.gson.Gson
import com.lanrenor.lib_coin.account.login.ForceLoginActivity
import com.rallebex.lib.app_proxy.app.AppProxy
import dl.user.UserInfo
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The local user of the coin app: a guest once the launch has reached the coin server, logged in
 * once WeChat is bound. Kept in the process store; listeners hear each change on the main thread.
 */
class UserSession private constructor() {

    interface LoginEventListener {
        fun onLogin(userId: Long, isNew: Boolean, isWeChat: Boolean)
        fun onLogout(userId: Long)
        fun onBindWeChat(userId: Long)
        fun onUnBindWeChat(userId: Long)
    }

    private val listeners = CopyOnWriteArrayList<LoginEventListener>()

    fun isLogin(): Boolean = PrefsStore.getBoolean(KEY_WECHAT, false)

    fun userInfo(): UserInfo? = PrefsStore.getString(KEY_USER)?.let { Gson().fromJson(it, UserInfo::class.java) }

    /** Opens the WeChat login screen. */
    fun login() {
        val app = AppProxy.getApp()
        app.startActivity(Intent(app, ForceLoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun addLoginListener(listener: LoginEventListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeLoginListener(listener: LoginEventListener) {
        listeners.remove(listener)
    }

    /** Stores the user the server answered and tells the listeners: a login, and a WeChat bind. */
    fun update(user: UserInfo) {
        val wasBound = isLogin()
        PrefsStore.putString(KEY_USER, Gson().toJson(user))
        PrefsStore.putBoolean(KEY_WECHAT, user.isWeChat)
        for (listener in listeners) listener.onLogin(user.userId, user.isNew, user.isWeChat)
        if (user.isWeChat && !wasBound) {
            for (listener in listeners) listener.onBindWeChat(user.userId)
        }
    }

    companion object {
        private const val KEY_USER = "coin_user"
        private const val KEY_WECHAT = "coin_user_wechat"

        @JvmField
        val session = UserSession()

        fun addListener(listener: LoginEventListener) = session.addLoginListener(listener)

        fun removeListener(listener: LoginEventListener) = session.removeLoginListener(listener)

        fun isLoggedIn(): Boolean = session.isLogin()

        fun isVipMode(): Boolean = session.userInfo()?.isVip == true
    }
}
