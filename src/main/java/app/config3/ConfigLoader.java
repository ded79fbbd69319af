/*
 * Reads JSON lists of ConfBean from zlib-compressed streams, taken either from the app's files
 * directory (the cache) or from bundled assets. checkForUpdate compares the version lists of both
 * sources and keeps its answer in two static fields for 3000 ms. openConfig uses that answer to
 * pick which source to try first, and loadConfig parses the chosen stream with Gson. Each opened
 * stream is closed by parseJson.
 */
package app.config3;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.tools.lib.dataupdate.bean.ConfBean;
import app.device.AppLogger;
import com.google.gson.reflect.TypeToken;
import app.storage3.PrefsStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.zip.InflaterInputStream;

public class ConfigLoader {

    private static long lastCheckTime;

    private static boolean needsUpdate;

    /**
     * Zero fails the lastCheckTime > 0 test, so the next checkForUpdate recomputes.
     */
    public static void resetCheckTime() {
        lastCheckTime = 0;
    }

    static boolean checkForUpdate() {
        final long min_interval = 3000;
        // 检查一次有效期内有效
        if (lastCheckTime > 0 && System.currentTimeMillis() - lastCheckTime < min_interval) return needsUpdate;
        lastCheckTime = System.currentTimeMillis();

        String cacheVer = StringDecoder.decode("");

        InputStream cacheStream = ConfigLoader.openCacheFile(cacheVer);
        List<ConfBean> cacheConf = parseJson(cacheStream, new TypeToken<List<ConfBean>>() {
        }.getType());
        // A missing or unparsable cache list means assets win.
        if (cacheConf == null) {
            needsUpdate = true;
            return true;
        }
        String assetVer = StringDecoder.decode("");
        InputStream assetStream = ConfigLoader.openAssetFile(assetVer);
        List<ConfBean> assetConf = parseJson(assetStream, new TypeToken<List<ConfBean>>() {
        }.getType());
        // With a cache list but no readable asset list, the cache is kept.
        if (assetConf == null) {
            needsUpdate = false;
            return false;
        }
        boolean assetLatest = true;
        // Assets count as newer only if every asset entry that matches a cache filename has a
        // strictly greater vc. Unmatched entries and an empty asset list leave it true. Example:
        // asset 5 vs cache 4 keeps true, and 4 vs 4 gives false.
        for (ConfBean assetBean : assetConf) {
            for (ConfBean cacheBean : cacheConf) {
                // 查找对应资源
                if (!cacheBean.getFilename().equalsIgnoreCase(assetBean.getFilename())) {
                    continue;
                }
                // 比较版本号(如果assets的不大于cache则不使用assets)
                if (assetBean.getVc() <= cacheBean.getVc()) {
                    assetLatest = false;
                    break;
                }
            }
            if (!assetLatest) {
                break;
            }
        }
        needsUpdate = assetLatest;
        return assetLatest;
    }

    /**
     * Returns null for a null stream or when parsing throws (the error is logged). The reader is
     * closed in both cases, which also closes the stream.
     */
    public static <T> T parseJson(InputStream stream, Type type) {
        if (stream == null) {
            return null;
        }
        Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
        InputStreamReader reader = new InputStreamReader(stream);
        T result;
        try {
            result = gson.fromJson(reader, type);
        } catch (Exception e) {
            AppLogger.error(StringDecoder.decode(""), StringDecoder.decode(""), e);
            result = null;
        } finally {
            try {
                reader.close();
            } catch (Exception ignore) {
            }
        }
        return result;
    }

    /**
     * Null when the file is absent or cannot be opened. The caller must close the returned stream.
     */
    public static InputStream openCacheFile(String name) {
        File cached = new File(AppProxy.getContext().getFilesDir(), name);
        if (!cached.exists()) {
            return null;
        }
        FileInputStream fis;
        try {
            fis = new FileInputStream(cached);
            return new InflaterInputStream(fis);
        } catch (Exception ignore) {
            return null;
        }

    }

    /**
     * A missing asset yields null instead of an exception.
     */
    public static InputStream openAssetFile(String name) {
        try {
            InputStream is = AppProxy.getContext().getAssets().open(name);
            return new InflaterInputStream(is);
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * If the check favours assets but that asset cannot be opened, the cache is tried, then the
     * asset once more.
     */
    public static InputStream openConfig(String name) {
        boolean useAsset = checkForUpdate();
        InputStream stream = useAsset ? openAssetFile(name) : null;
        if (stream != null) {
            return stream;
        }
        stream = openCacheFile(name);
        if (stream == null) {
            stream = openAssetFile(name);
        }
        return stream;
    }

    public static void reportVersion(List<ConfBean> confBeanList) {
        // Stores the vc of the second entry only, and only if the list has at least two entries.
        // The list must not be null.
        if (confBeanList.size() > 1 && confBeanList.get(1) != null) {
            PrefsStore.putLong(StringDecoder.decode(""), confBeanList.get(1).getVc());
        }
    }

    public static <T> T loadConfig(String name, Type type) {
        InputStream stream = openConfig(name);
        if (stream == null) {
            return null;
        }
        return parseJson(stream, type);
    }

}
