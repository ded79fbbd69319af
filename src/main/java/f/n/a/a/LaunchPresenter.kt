package f.n.a.a

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lanrenor.lib_coin.UserSession
import com.lanrenor.lib_coin.core.mvp.MvpView
import com.lanrenor.lib_coin.core.mvp.Presenter
import dl.user.UserInfo
import f.q.a.m.c.LaunchError
import f.q.a.m.e.c_2
import java.util.concurrent.Callable

/** The launch screen: the launch reached the server (onDone), ended (onLaunchFinish) or failed. */
interface LaunchCallback : MvpView {
    fun onDone()
    fun onLaunchFinish()
    fun onLaunchFail(e: LaunchError)
}

/**
 * The launch: logs this device in as a guest on the coin server and takes the app config, then
 * the launch goes on (onDone); a failure asks for a retry. Once WeChat is bound (the login screen
 * opened on the way), the launch goes on again.
 */
class LaunchPresenter : Presenter<LaunchCallback>(), UserSession.LoginEventListener {

    override fun onAttach() {
        UserSession.addListener(this)
    }

    override fun destroy() {
        UserSession.removeListener(this)
        super.destroy()
    }

    fun retry() {
        exec(0, Callable { c_2.fetch() }, object : Result<JsonObject> {
            override fun onSuccess(value: JsonObject) {
                c_2.update(value.get("config"))
                UserSession.session.update(Gson().fromJson(value, UserInfo::class.java))
                view?.onDone()
            }

            override fun onFail(error: Throwable) {
                view?.onLaunchFail(LaunchError(error))
            }
        })
    }

    override fun onBindWeChat(userId: Long) {
        view?.onDone()
    }

    override fun onLogin(userId: Long, isNew: Boolean, isWeChat: Boolean) {}

    override fun onLogout(userId: Long) {}

    override fun onUnBindWeChat(userId: Long) {}
}
