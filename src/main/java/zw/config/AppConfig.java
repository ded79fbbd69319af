package zw.config;

import android.content.Context;

import com.b.common.bean.CleanConfig;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.re.co.b.AbsConfigBean;
import com.re.co.b.PlanC;
import com.re.co.b.RemoteConfig;
import com.vallelia.cleaner.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import app.config3.SyncManager;

/**
 * The configs synced from the server: each one is read from its synced JSON file (Gson, through
 * SyncManager.readJson) when first asked for, and read again after setNeedsRefresh(true).
 */
public final class AppConfig {

    public static final AppConfig INSTANCE = new AppConfig();

    private RemoteConfig config;
    private PlanC plan;
    private final Map<String, AbsConfigBean> beans = new HashMap<>();
    private boolean needsRefresh;
    private boolean cloudConfigReady;
    private boolean reported;

    private AppConfig() {
    }

    public void init(Context context) {
        setNeedsRefresh(true);
    }

    public synchronized void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }

    public void setCloudConfigReady(boolean cloudConfigReady) {
        this.cloudConfigReady = cloudConfigReady;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    private void refreshIfNeeded() {
        if (needsRefresh) {
            needsRefresh = false;
            config = null;
            plan = null;
            beans.clear();
        }
    }

    private static <T> T readJson(String name, Class<T> type) {
        return SyncManager.getInstance(AppProxy.getContext()).readJson(name, type);
    }

    public synchronized RemoteConfig getConfig() {
        refreshIfNeeded();
        if (config == null) {
            config = readJson(StringDecoder.decode(""), RemoteConfig.class);
            if (config == null) {
                config = new RemoteConfig();
            }
        }
        return config;
    }

    public synchronized AbsConfigBean getConfig(String key) {
        refreshIfNeeded();
        AbsConfigBean bean = beans.get(key);
        if (bean == null) {
            bean = readJson(key, CleanConfig.class);
            if (bean == null) {
                bean = new CleanConfig();
            }
            beans.put(key, bean);
        }
        return bean;
    }

    public synchronized PlanC getPlan() {
        refreshIfNeeded();
        if (plan == null) {
            plan = readJson(StringDecoder.decode(""), PlanC.class);
        }
        return plan;
    }

    public Map<String, PlanC.ParamsBean> getPlanMap() {
        PlanC plan = getPlan();
        return plan == null ? new HashMap<String, PlanC.ParamsBean>() : plan.getParams();
    }
}
