/*
 * Holds scan settings as a lazily created singleton; getExpireMillis gives the cache lifetime used
 * by callers.
 */
package app.junk.util;

import zw.config.AppConfig;

import java.util.concurrent.TimeUnit;

/**
 * 垃圾扫描配置类
 */
public class JunkScanConfig {

    private static volatile JunkScanConfig instance;

    // 私有构造函数，初始化
    private JunkScanConfig() {
        // 初始化配置
        AppConfig appConfig = AppConfig.INSTANCE;
    }

    // 获取单例
    public static JunkScanConfig getInstance() {
        // Double-checked locking: the field is volatile, so a thread skipping the lock sees a
        // fully built object. The second null check stops two threads from both creating one.
        if (instance == null) {
            synchronized (JunkScanConfig.class) {
                if (instance == null) {
                    instance = new JunkScanConfig();
                }
            }
        }
        return instance;
    }

    // 获取缓存过期时间（2小时）
    public long getExpireMillis() {
        // Two hours, which is 7,200,000 milliseconds.
        return TimeUnit.HOURS.toMillis(2);
    }

}
