package f.q.a.q

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import com.lanrenor.lib_coin.core.mvp.Presenter
import com.privitro.sdk.DoAdCreateListenerAdapter
import com.privitro.sdk.IDoSplashAd
import com.privitro.sdk.PriviTroSdk
import f.n.a.a.LaunchCallback

/** The launch splash ad: once it is closed or can't load, the launch finishes. */
class SplashAdPresenter : Presenter<LaunchCallback>() {
    private var finished = false

    fun showSplashAd(activity: Activity, container: ViewGroup, skipView: TextView) {
        PriviTroSdk.loadSplash(activity, container, skipView, object : DoAdCreateListenerAdapter<IDoSplashAd>() {
            override fun onAdCreateFailed(errorCode: Int, extra: Any?) = finish()

            override fun onAdFailed(errorCode: Int, extra: Any?) = finish()

            override fun onAdClosed() = finish()
        })
    }

    private fun finish() {
        if (finished) return
        finished = true
        view?.onLaunchFinish()
    }
}
