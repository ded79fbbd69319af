/*
 * Derives a package suffix by finding the app's package name inside text read from a file and
 * keeping whatever follows it; both values are served lazily through ensureLoaded.
 */
package app.config;

import android.text.TextUtils;

import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.rallebex.lib.app_proxy.app.IAppProxy;

import app.device.FileTextReader;

public class PackageSuffixConfig {
    private static String packageSuffix;
    private static boolean loaded;
    /**
     * Read once when the class initialises.
     */
    private static final String baseConfig = FileTextReader.readFileText();

    public static String getPackageSuffix() {
        ensureLoaded();
        return packageSuffix;
    }

    public static String getBaseConfig() {
        ensureLoaded();
        return baseConfig;
    }

    private static void ensureLoaded() {
        if (loaded) return;
        IAppProxy provider = AppProxy.getInstance();
        // An empty file throws on every call, before the provider is even checked.
        if (TextUtils.isEmpty(baseConfig))
            throw new RuntimeException(StringDecoder.decode(""));
        // Without a provider, loaded stays false and packageSuffix stays null, so a later call
        // retries.
        if (provider == null)
            return;
        String packageName = AppProxy.getInstance().getApplication().getPackageName();
        try {
            // With base text "a.b.cXY" and package "a.b.c", the index is 0 and the suffix is "XY".
            int index = baseConfig.indexOf(packageName);
            packageSuffix = baseConfig.substring(index + packageName.length());
        } catch (Exception e) {
            // a failed lookup still marks the config as loaded
        }
        loaded = true;
    }

}
