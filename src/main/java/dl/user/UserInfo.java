package dl.user;

import com.google.gson.annotations.SerializedName;

/** The local user as the coin server answers it. */
public final class UserInfo {
    @SerializedName("token")
    private String token;
    @SerializedName("user_id")
    private long userId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatarUrl;
    @SerializedName("wechat")
    private boolean weChat;
    @SerializedName("vip")
    private boolean vip;
    @SerializedName("is_new")
    private boolean isNew;

    /** What the server knows this device by. */
    public String getToken() {
        return token;
    }

    public long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public boolean isWeChat() {
        return weChat;
    }

    /** A VIP's withdraw grid opens only what can be withdrawn now. */
    public boolean isVip() {
        return vip;
    }

    public boolean isNew() {
        return isNew;
    }
}
