package f.q.a.k.l

import com.google.gson.annotations.SerializedName

/** The account summary the main screen loads. */
class c_2 {
    @SerializedName("coin") var coin: Long = 0
    @SerializedName("cash") var cash: Long = 0
    @SerializedName("new_user_reward") var newUserReward: Boolean = false
}

/** A Coral (shanhu) task and its reward. */
class e_2(val coin: Long)

/** A withdrawal made, in cents. */
class g_2 {
    @SerializedName("money") var money: Long = 0
}
