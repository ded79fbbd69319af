package f.q.a.k.l

import com.google.gson.Gson
import com.lanrenor.lib_coin.core.mvp.MvpView
import com.lanrenor.lib_coin.core.mvp.Presenter
import com.tz.sdk.coral.ad.CoralAD
import dl.net.RequestClient
import f.q.a.k.d_2
import f.q.a.m.e.c_2 as Config
import java.util.concurrent.Callable

/** The main screen as the account presenter sees it. */
interface f_2 : MvpView {
    fun onLoadStart()
    fun onLoadEnd()
    fun onLoadSucc(ret: c_2)
    fun onWithDrawSucc(item: g_2)
    fun onShanhuClicked()
    fun onShanhuPullSuc(coralADs: MutableList<CoralAD>, shan_hu: e_2)
    fun onShanhuReward(shan_hu: e_2)
    fun onShanhuPullFail()
}

/**
 * The main screen's account work: on attach it takes a new config and the account summary from
 * the server; e() withdraws the new user's money at once.
 */
class h_2 : Presenter<f_2>() {

    override fun onAttach() {
        exec(0, Callable { Config.fetch() }, object : Result<com.google.gson.JsonObject> {
            override fun onSuccess(value: com.google.gson.JsonObject) = Config.update(value.get("config"))

            override fun onFail(error: Throwable) {}
        })
        view?.onLoadStart()
        exec(0, Callable { Gson().fromJson(RequestClient.newRequest().path("/account/summary").send(), c_2::class.java) },
            object : Result<c_2> {
                override fun onSuccess(value: c_2) {
                    d_2.summary = value
                    view?.onLoadEnd()
                    view?.onLoadSucc(value)
                }

                override fun onFail(error: Throwable) {
                    view?.onLoadEnd()
                }
            })
    }

    fun e() {
        exec(1, Callable { Gson().fromJson(RequestClient.newRequest().path("/withdraw/auto").send(), g_2::class.java) },
            object : Result<g_2> {
                override fun onSuccess(value: g_2) {
                    view?.onWithDrawSucc(value)
                }

                override fun onFail(error: Throwable) {}
            })
    }
}
