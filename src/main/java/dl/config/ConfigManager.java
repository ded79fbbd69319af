package dl.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The coin screens' config, as the coin server last sent it with the account. */
public final class ConfigManager {
    public static final ConfigManager instance = new ConfigManager();

    private volatile Config config = new Config();

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public static final class Config {
        @SerializedName("scene_config") private SceneConfig sceneConfig;
        @SerializedName("tips") private List<TipsItem> tips = new ArrayList<>();
        @SerializedName("withdraw_summary") private String withdrawSummary;

        public SceneConfig getSceneConfig() {
            return sceneConfig;
        }

        public List<TipsItem> getTips() {
            return tips;
        }

        public String getWithdrawSummary() {
            return withdrawSummary;
        }
    }

    /** 1 shows the coin tab's blessing bag scene. */
    public static final class SceneConfig {
        @SerializedName("show_account_scene") private Integer showAccountScene;

        public Integer getShowAccountScene() {
            return showAccountScene;
        }
    }

    /** An earn-coins tip card: title, text and the page it opens. */
    public static final class TipsItem {
        @SerializedName("title") private String title = "";
        @SerializedName("desc") private String desc = "";
        @SerializedName("url") private String url = "";

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getUrl() {
            return url;
        }
    }
}
