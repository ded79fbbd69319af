package f.q.a.m.e

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import dl.net.RequestClient
import java.util.concurrent.CopyOnWriteArrayList

/** The coin app's config from the server's launch answer: the tabs and the values the main screen reads. */
class c_2 {
    class Tab {
        @SerializedName("name") var name: String = ""
        @SerializedName("title") var title: String = ""
    }

    @SerializedName("tabs") var tabs: List<Tab>? = null
    @SerializedName("default_tab") var defaultTab: String? = null
    @SerializedName("login_dialog_gap") private var loginDialogGap: Long? = null
    @SerializedName("auto_withdraw") private var autoWithdraw: Long = 0
    @SerializedName("new_user_coin") private var newUserCoin: Long = 0
    @SerializedName("new_user_coin_max") private var newUserCoinMax: Long = 0
    @SerializedName("force_permission") var forcePermission: Boolean = true
    @SerializedName("red_package") var redPackage: Boolean = false
    @SerializedName("feeds_video") var feedsVideo: Boolean = false

    /** Seconds between two offers of the new-user dialog. */
    fun g(): Long? = loginDialogGap

    /** 1 when the new user's money is withdrawn at once. */
    fun h(): Long = autoWithdraw

    fun i(): Long = newUserCoin

    fun k(): Long = newUserCoinMax

    /** Told when a new config came. */
    interface b {
        fun a()
    }

    companion object i_3 {
        @Volatile
        private var config = c_2()
        private val listeners = CopyOnWriteArrayList<b>()

        fun d(): c_2 = config

        fun a(listener: b) {
            listeners.add(listener)
        }

        /** Asks the server for the launch answer (the user and "config"); blocking. */
        fun fetch(): JsonObject = RequestClient.newRequest().path("/launch").send().asJsonObject

        /** Takes a new config (on the main thread) and tells the listeners. */
        fun update(json: JsonElement?) {
            config = Gson().fromJson(json, c_2::class.java) ?: return
            for (listener in listeners) listener.a()
        }
    }
}
