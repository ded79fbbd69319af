package app.clean;

import com.b.common.bean.CleanConfig;
import com.vallelia.cleaner.StringDecoder;

import zw.config.AppConfig;

/** Reads the clean config and its feeds part. */
public class CleanConfigHelper {

    public static CleanConfig getCleanConfig() {
        return (CleanConfig) AppConfig.INSTANCE.getConfig(StringDecoder.decode(""));
    }

    public static CleanConfig.FeedsConfig getBdAdConfig() {
        return getCleanConfig().getFeedsConfig();
    }

    public static boolean isBaiduFeedAdEnabled() {
        return getBdAdConfig().bdFeedAdEnable;
    }

    public static int resolveNewsType() {
        return getBdAdConfig().newsType;
    }
}
