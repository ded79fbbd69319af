/*
 * Gates ad display and picks ad configurations. Whether ads are enabled comes from an override set
 * by setEnabledOverride or, if there is none, from checkSessionExpired, which compares
 * UsageTimer's elapsed time against intervals set by applyConfig and records session usage when
 * due. An ad id is chosen by reading the placement's parallel list from PriviTroConfig, filtering
 * it by type, layer, id and cpm, then drawing one item at random weighted by cpm. The single
 * instance registers with EventBus so that a CleanEvent of type 9876 refreshes the cached
 * reporterActive flag that fast mode consults.
 */
package com.privitro.utils;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.common.util.AppStateUtil;
import com.privitro.common.bean.AdsBean;
import com.privitro.common.bean.ConfigBean;
import com.privitro.common.bean.ItemBean;
import com.privitro.common.bean.ParameterBean;
import com.privitro.common.config.PriviTroConfig;
import com.privitro.common.config.ParametersConfig;
import com.privitro.common.config.PlacementConfig;
import com.privitro.new1.AdController;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zw.adconfig.AdConfigChecker;
import zw.event.CleanEvent;
import zw.reporting.UsageReporter;
import zw.reporting.UsageTimer;

public class AdUtils {
    /**
     * Master switch set by applyConfig; when false, checkSessionExpired returns false, and so does
     * isAdEnabled when no override is set.
     */
    private static boolean enabled = true;
    /**
     * When set, checkSessionExpired uses fastModeIntervalMillis in place of loadIntervalMillis
     * while the usage reporter is inactive.
     */
    private static boolean fastMode;
    /**
     * This and the next two intervals default to one minute until applyConfig replaces them with
     * caller minutes converted to milliseconds.
     */
    private static long loadIntervalMillis = TimeUnit.MINUTES.toMillis(1);
    private static long sessionIntervalMillis = TimeUnit.MINUTES.toMillis(1);
    private static long fastModeIntervalMillis = TimeUnit.MINUTES.toMillis(1);
    /**
     * Null means no override; a non-null value is returned as is by isAdEnabled and skips the
     * session check entirely.
     */
    private static Boolean enabledOverride = null;
    /**
     * Created during static initialisation, so the constructor's EventBus registration happens as
     * soon as the class is first used.
     */
    public static AdUtils instance = new AdUtils();
    /**
     * Read once at class initialisation and refreshed afterwards only by onEvent.
     */
    private static boolean reporterActive = UsageReporter.getInstance().isActive();

    private AdUtils() {
        // Registration is what lets onEvent receive CleanEvent posts.
        EventBus.getDefault().register(this);
    }

    /**
     * isAdEnabled may itself record session usage through checkSessionExpired, so this call can
     * have that side effect before the comparison against sessionIntervalMillis.
     */
    public static boolean isRefreshDue() {
        if (!isAdEnabled()) return false;
        return UsageTimer.getElapsedMillis() > sessionIntervalMillis;
    }

    public static void setEnabledOverride(Boolean enabled) {
        enabledOverride = enabled;
    }

    /**
     * All three checks must pass: ads enabled, app in the foreground, and the decoded splash
     * position enabled in ParametersConfig.splashConfigs.
     */
    public static boolean canShowSplash() {
        if (!isAdEnabled()) return false;
        if (!AppStateUtil.isForeground(AppProxy.getApplication())) return false;
        if (!AdConfigChecker.isPositionEnabled(ParametersConfig.splashConfigs, StringDecoder.decode(
                ""))) return false;
        return true;
    }

    /**
     * A recorded boot makes the result true at once without recording usage. Otherwise, with
     * loadIntervalMillis 60000 and fastModeIntervalMillis 30000, an elapsed time of 45000 is due
     * only in fast mode with the reporter inactive. A due result calls recordSessionUsage before
     * returning.
     */
    public static boolean checkSessionExpired() {
        if (!enabled) return false;
        if (UsageTimer.isBootRecorded()) return true;

        long elapsed = UsageTimer.getElapsedMillis();
        boolean due;
        if (fastMode) {
            // In fast mode, an active reporter falls back to the normal load interval.
            due = reporterActive
                    ? elapsed > loadIntervalMillis
                    : elapsed > fastModeIntervalMillis;
        } else {
            due = elapsed > loadIntervalMillis;
        }

        if (due) UsageTimer.recordSessionUsage();
        return due;
    }

    private static AdUtils getInstance() {
        return instance;
    }

    /**
     * A null item or an id that Long.valueOf cannot parse is caught and yields 0.
     */
    public static long getFirstAdIdAsLong() {
        ItemBean item = getFirstItem(StringDecoder.decode(
                ""));
        try {
            return Long.valueOf(item.getId());
        } catch (Exception e) {
            return 0L;
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    @Keep
    public void onEvent(CleanEvent event) {
        // A null event is ignored.
        if (event==null)return;
        // Only type 9876 is acted on; it re-reads the reporter state used by checkSessionExpired's
        // fast-mode branch. This runs on an EventBus background thread.
        if (event.getType()==9876){
            reporterActive = UsageReporter.getInstance().isActive();
        }
    }
    /**
     * 是否启用广告
     * <p>Whether ads are enabled
     *
     */
    public static boolean isAdEnabled() {
        // The returned value is unused; the instance and its registration already exist from
        // static initialisation.
        getInstance();
        //判断广告是否启用
        if (enabledOverride != null) {
            return enabledOverride;
        }
        return checkSessionExpired();
    }


    /**
     * 获取指定广告位首个配置
     * <p>Gets the first configuration of the specified ad slot
     *
     * @param placement 广告位ID
     *                  <p>AdID of ad slot</p>
     * @return {@link ItemBean ItemBean}
     */
    public static ItemBean getFirstItem(String placement) {
        // Returns null when the placement has no items; getItemList is evaluated again for each
        // test and for the get.
        if (getItemList(placement) == null || getItemList(placement).isEmpty()) {
            return null;
        } else {
            return getItemList(placement).get(0);
        }
    }


    /**
     * Walks from the ads bean to the placement's config, then to its placement-config map keyed by
     * the same placement, then to the parallel list. Any null or empty link returns null, so
     * callers get either null or a non-empty list.
     */
    public static List<ItemBean> getItemList(String placement) {
        AdsBean adsBean = PriviTroConfig.getAdsBean();
        if (adsBean == null) return null;
        ConfigBean configBean = adsBean.getAdBean(placement);
        if (configBean == null) return null;
        Map<String, PlacementConfig> placementConfigMap = configBean.getPlacementConfigMap();
        if (placementConfigMap == null || placementConfigMap.isEmpty()) return null;
        PlacementConfig placementConfig = placementConfigMap.get(placement);
        if (placementConfig == null) return null;
        List<ItemBean> parallelList = placementConfig.getParallelList();
        if (parallelList == null || parallelList.isEmpty()) return null;
        return parallelList;
    }


    /**
     * 根据权重随机获取一个广告配置数据
     * <p>Gets an advertising configuration data randomly based on weights
     *
     * <p>二分权重随机算法
     * <p>二分查找算法：O(Log2 N)
     * <p>随机算法：O(N)
     *
     * @param weightedList 包含已配置cpm属性的广告配置列表
     *                     <p>A list of ad configurations with cpm properties configured</p>
     * @return 单个广告配置数据
     * <p>Single ad configuration data</p>
     */
    @Nullable
    public static ItemBean pickWeightedItem(@NonNull List<ItemBean> weightedList) {
        // A single-item list is returned directly; an empty list throws IndexOutOfBoundsException
        // from get(0).
        if (weightedList.size() <= 1) return weightedList.get(0);

        int totalWeight = 0, index;
        List<Integer> weights = new ArrayList<>();
        // weights holds running cpm sums; for example, cpms 3, 5 and 2 give [3, 8, 10] with a
        // total of 10.
        for (ItemBean weighted : weightedList) {
            totalWeight += weighted.getCpm();
            weights.add(totalWeight);
        }
        Random random = new Random();
        // nextInt requires a total above 0; filterItems keeps only items whose cpm is above 0.
        int randomIndex = random.nextInt(totalWeight);
        index = Collections.binarySearch(weights, randomIndex);
        // A draw r in [0, total) maps to the first prefix sum greater than r. With [3, 8, 10], r=5
        // is not found and its insertion point 1 picks the second item. r=3 is found at 0, and the
        // +1 also picks the second item, because 3 falls in that item's range 3..7.
        if (index < 0) index = -index - 1;
        else index = index + 1;

        return weightedList.get(index);
    }

    /**
     * Arguments are in minutes and take effect on the next check. sessionMin feeds isRefreshDue,
     * while loadMin and fastMin feed checkSessionExpired.
     */
    public static void applyConfig(boolean enable, long sessionMin, long loadMin, long fastMin, boolean enableFastMode) {
        enabled = enable;
        sessionIntervalMillis = TimeUnit.MINUTES.toMillis(sessionMin);
        loadIntervalMillis = TimeUnit.MINUTES.toMillis(loadMin);
        fastModeIntervalMillis = TimeUnit.MINUTES.toMillis(fastMin);
        fastMode = enableFastMode;
    }

    public static int parsePriceToInt(String priceStr) {
        try {
            // The price is divided by 100 and truncated toward zero, so "250.9" gives 2. Negative
            // results clamp to 0, and null or unparseable text yields 0.
            int price = (int) (Float.parseFloat(priceStr) / 100);
            return Math.max(price, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    // The names its callers use for the members above.
    public static int normalizeEcpm(String priceStr) { return parsePriceToInt(priceStr); }
    public static int parseEcpm(String priceStr) { return parsePriceToInt(priceStr); }
    public static int toEcpm(String priceStr) { return parsePriceToInt(priceStr); }
    public static List<ItemBean> getItemBeanList(String placement) { return getItemList(placement); }
    public static long getSceneId() { return getFirstAdIdAsLong(); }
    public static boolean isCEnabled() { return isAdEnabled(); }
    public static boolean bExternalAdsEnabled() { return isAdEnabled(); }
    public static Map<String, Object> buildDetailMap(@NonNull AdController ad, @Nullable String eventCode, @Nullable String requestTime) { return buildReportParams(ad, eventCode, requestTime); }
    public static boolean shouldEnableClose(Map<String, ParameterBean> cloud, String placement, ItemBean currentItem) { return shouldShowDislikeBtn(cloud, placement, currentItem); }

    /**
     * Returns the id of one item drawn by cpm weight from this placement's items that match the
     * layer and one of adTypeIds, or null when none match.
     */
    public static String pickAdId(String mPlacement, int layer, Set<String> adTypeIds) {
        List<ItemBean> itemList = getItemList(mPlacement);
        if (ListUtils.isListEmpty(itemList)) return null;
        List<ItemBean> items = filterItems(itemList, layer, mPlacement, adTypeIds);
        if (ListUtils.isListEmpty(items)) return null;
        ItemBean itemBean = pickWeightedItem(items);
        if (itemBean != null) {
            return itemBean.getId();
        }
        return null;
    }

    public static List<ItemBean> filterItems(@Nullable List<ItemBean> itemList, int layer, String mPlacement, Set<String> adTypeIds) {
        if (itemList == null || itemList.isEmpty()) return null;
        // Filters a copy, so the list held in the config is left unchanged.
        List<ItemBean> random = new ArrayList<>(itemList);
        ListIterator<ItemBean> iterator = random.listIterator();
        while (iterator.hasNext()) {
            ItemBean itemBean = iterator.next();
            String adTypeId = itemBean.getAdTypeId();
            // An item is kept only if its ad type id is in adTypeIds, its layer equals layer, its
            // id is non-empty and its cpm is above 0.
            if ((adTypeId == null || !adTypeIds.contains(adTypeId))) {
                iterator.remove();
                continue;
            }

            if (itemBean.getLayer() != layer) {
                iterator.remove();
                continue;
            }

            if (TextUtils.isEmpty(itemBean.getId())) {
                iterator.remove();
                continue;
            }

            if (itemBean.getCpm() <= 0) {
                iterator.remove();
                continue;
            }
        }
        return random;
    }

    @Nullable
    public static AdController pickWeightedAd(@NonNull List<AdController> ads) {
        // Uses the same prefix-sum draw as pickWeightedItem but weights by each ad's item
        // cpmLevel. A total of 0 or less makes nextInt throw IllegalArgumentException.
        if (ads.size() <= 1) return ads.get(0);

        int totalWeight = 0, index;
        List<Integer> weights = new ArrayList<>();
        for (AdController ad : ads) {
            totalWeight += ad.getItemBean().getCpmLevel();
            weights.add(totalWeight);
        }
        Random random = new Random();
        int randomIndex = random.nextInt(totalWeight);
        index = Collections.binarySearch(weights, randomIndex);
        if (index < 0) index = -index - 1;
        else index = index + 1;

        return ads.get(index);
    }

    public static boolean isMixPriceAllowed(ItemBean itemBean, String placement) {
        // Denies only when the item has a non-zero mix price and the placement equals one decoded
        // placement; a null or empty placement always allows.
        return itemBean.getMixPrice() == 0
                || TextUtils.isEmpty(placement)
                || !TextUtils.equals(placement, StringDecoder.decode(
                ""));
    }

    // Always returns false.
    public static boolean isAdSkipped(String placement) {
        return false;
    }

    public static boolean shouldShowDislikeBtn(Map<String, ParameterBean> cloud, String placement, ItemBean currentItem) {
        // Draws 1..100 and returns true when the draw exceeds the dislikeBtn value of the first
        // config found, in the order type, layer, placement. A dislikeBtn of 30 gives true for 70
        // of 100 draws.
        int showRate = new Random().nextInt(100) + 1;
        // check type config
        ParameterBean.TypeConf typeConfig = ParametersConfig.getTypeConfig(cloud, placement, currentItem.getCType());
        if (typeConfig != null) {
            return showRate > typeConfig.getDislikeBtn();
        }

        ParameterBean.LayerConf layerConfig = ParametersConfig.getLayerConfig(cloud, placement, currentItem.getLayer());
        if (layerConfig != null) {
            return showRate > layerConfig.getDislikeBtn();
        }

        // check placement config
        ParameterBean placementConfig = ParametersConfig.getPlacementConfig(cloud, placement);
        if (placementConfig != null) {
            return showRate > placementConfig.getDislikeBtn();
        }

        // With no config found, the threshold 10 gives true for 90 of 100 draws.
        return showRate > 10;
    }

    public static Map<String, Object> buildReportParams(@NonNull AdController adController, @Nullable String eventCode, @Nullable String requestTime) {
        // Maps eight decoded keys to the controller's id, price, position tag, source, layer and
        // type, plus the two caller strings, which may be null because HashMap allows null values.
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(
                ""), adController.getAdId());
        params.put(StringDecoder.decode(
                ""), adController.getItemBean().getPriceOr0());
        params.put(StringDecoder.decode(
                ""), adController.getAdPositionTag());
        params.put(StringDecoder.decode(
                ""), adController.getAdSource());
        params.put(StringDecoder.decode(
                ""), adController.getItemBean().getLayer());
        params.put(StringDecoder.decode(
                ""), adController.getItemBean().getCType());
        params.put(StringDecoder.decode(
                ""), eventCode);
        params.put(StringDecoder.decode(
                ""), requestTime);

        return params;
    }
}
