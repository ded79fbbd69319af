package f.q.a.q

import android.app.Activity
import com.privitro.sdk.DoAdCreateListenerAdapter
import com.privitro.sdk.IDoInterstitialAd
import com.privitro.sdk.PriviTroSdk

/** Loads an interstitial ad for the main screen. */
class n_2 {
    companion object b_3 {
        fun a(activity: Activity, id: String, tag: String, onLoaded: (IDoInterstitialAd) -> Unit,
              onShow: () -> Unit, onClose: () -> Unit) {
            PriviTroSdk.loadInterstitial(activity, id, tag, object : DoAdCreateListenerAdapter<IDoInterstitialAd>() {
                override fun onAdCreateSucc(ad: IDoInterstitialAd) = onLoaded(ad)

                override fun onAdImpressed() = onShow()

                override fun onAdClosed() = onClose()
            })
        }
    }
}
