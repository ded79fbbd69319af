/*
 * Holds three concurrent maps of placement configuration beans, keyed by placement id, for the
 * native, interstitial and splash groups, and offers static lookups over them. The getIdConfig,
 * getTypeConfig and getLayerConfig methods take one of those maps from the caller, fetch the bean
 * through getPlacementConfig, then scan one of the bean's lists and return the first entry whose
 * type string or layer number matches. getPositionParameterBean does not take a map. It maps the
 * placement id to an index through a hash switch and lets that index's range choose the map. All
 * three maps are public, static and writable from any caller, so every lookup reflects whatever
 * they hold at the moment of the call.
 */
package com.privitro.common.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.privitro.common.bean.ParameterBean;
import com.privitro.utils.ListUtils;
import com.vallelia.cleaner.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Static-only holder with no instance state; every method reads the shared maps or a bean passed
 * in, and returns null rather than throwing when nothing matches.
 */
public class ParametersConfig {

    /**
     * ConcurrentHashMap lets lookups run from any thread while entries are written, but it rejects
     * null keys and values, so get(null) on these maps throws NullPointerException instead of
     * returning null.
     */
    public static Map<String, ParameterBean> nativeConfigs = new ConcurrentHashMap<>();
    /**
     * Receives ids whose switch index falls in 0 to 41 inside getPositionParameterBean.
     */
    public static Map<String, ParameterBean> interstitialConfigs = new ConcurrentHashMap<>();
    /**
     * Receives only ids whose switch index is 42, the single index routed here.
     */
    public static Map<String, ParameterBean> splashConfigs = new ConcurrentHashMap<>();

    /**
     * Plain map lookup that yields null for an unknown id; with the maps above a null placementId
     * throws, since ConcurrentHashMap does not accept null keys.
     */
    public static ParameterBean getPlacementConfig(Map<String, ParameterBean> allConfigs, String placementId) {
        return allConfigs.get(placementId);
    }

    /**
     * Returns the first IdConf whose type equals vendor, or null when the placement is absent, its
     * list is empty or nothing matches. TextUtils.equals counts two nulls as equal, so a null
     * vendor matches an entry whose type is null.
     */
    public static ParameterBean.IdConf getIdConfig(Map<String, ParameterBean> adsConfMap, String placement, String vendor) {
        ParameterBean parameterBean = getPlacementConfig(adsConfMap, placement);
        if (parameterBean != null) {
            List<ParameterBean.IdConf> idConfList = parameterBean.getIdConfList();
            if (ListUtils.isListEmpty(idConfList)) {
                return null;
            }
            // The loop walks a copy of the list, so changes made to the bean's list after the copy
            // neither alter this scan nor throw ConcurrentModificationException from it.
            List<ParameterBean.IdConf> configs = new ArrayList<>(idConfList);
            // Order matters: with entries of types A, B, A and vendor A, the first A is returned
            // and the later duplicate is never seen.
            for (ParameterBean.IdConf config : configs) {
                if (TextUtils.equals(config.getType(),vendor)) {
                    return config;
                }
            }
        }
        return null;
    }

    /**
     * Same matching rule as getIdConfig, but the caller supplies the bean, so no map lookup
     * happens and a null bean simply returns null.
     */
    public static ParameterBean.IdConf getIdTypeConfig(ParameterBean parameterBean, String vendor) {
        if (parameterBean != null) {
            List<ParameterBean.IdConf> idConfList = parameterBean.getIdConfList();
            if (ListUtils.isListEmpty(idConfList)) {
                return null;
            }
            // Iterates the bean's own list directly rather than a copy, unlike the map-based
            // lookups.
            for (ParameterBean.IdConf config : idConfList) {
                if (TextUtils.equals(config.getType(),vendor)) {
                    return config;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first TypeConf whose type equals the given string, using the same null-tolerant
     * TextUtils.equals rule and the same null results as getIdConfig.
     */
    public static ParameterBean.TypeConf getTypeConfig(Map<String, ParameterBean> adsConfMap, String placement, String type) {
        ParameterBean parameterBean = getPlacementConfig(adsConfMap, placement);
        if (parameterBean != null) {
            List<ParameterBean.TypeConf> confList = parameterBean.getTypeConfList();
            if (ListUtils.isListEmpty(confList)) {
                return null;
            }
            // Snapshot of the type list so the scan is not affected by later changes to the bean's
            // list.
            List<ParameterBean.TypeConf> configs = new ArrayList<>(confList);
            for (ParameterBean.TypeConf config : configs) {
                if (TextUtils.equals(config.getType(),type)) {
                    return config;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first LayerConf whose layer equals the given number; for layers 1, 2, 2 and
     * layer 2 the first layer-2 entry wins. Null comes back when the position is unknown, the list
     * is empty or no layer matches.
     */
    public static ParameterBean.LayerConf getLayerConfig(Map<String, ParameterBean> adsConfMap, String position, int layer) {
        ParameterBean parameterBean = getPlacementConfig(adsConfMap, position);
        if (parameterBean != null) {
            List<ParameterBean.LayerConf> layerConfList = parameterBean.getLayerConfList();
            if (ListUtils.isListEmpty(layerConfList)) {
                return null;
            }
            List<ParameterBean.LayerConf> layerConfs = new ArrayList<>(layerConfList);
            for (ParameterBean.LayerConf config : layerConfs) {
                // Compares primitive ints with ==, so no null handling is needed for the layer
                // value itself.
                if (config.getLayer() == layer) {
                    return config;
                }
            }
        }
        return null;
    }

    /**
     * Resolves which of the three maps a placement belongs to, then reads that map with the same
     * id. A null placementId throws NullPointerException at hashCode() before any null check, and
     * an id not known to the switch returns null.
     */
    @Nullable
    public static ParameterBean getPositionParameterBean(String placementId) {
        // Placement ids are matched by hash first, then by equality to rule out collisions.
        int index = -1;
        // The switch only sets index. When a hash matches but the decoded string differs, index
        // stays -1 and the method returns null.
        switch (placementId.hashCode()) {
            case -2103648891:
                // Worked case: an id whose hash is -2103648891 and which equals the decoded string
                // gets index 53, which lies in 43 to 84, so nativeConfigs is searched.
                if (placementId.equals(StringDecoder.decode(""))) index = 53;
                break;
            case -2003902087:
                if (placementId.equals(StringDecoder.decode(""))) index = 80;
                break;
            case -1985356643:
                // Index 11 lies in 0 to 41, so an id matching here is read from
                // interstitialConfigs.
                if (placementId.equals(StringDecoder.decode(""))) index = 11;
                break;
            case -1968751561:
                if (placementId.equals(StringDecoder.decode(""))) index = 44;
                break;
            case -1850459313:
                // Index 0 is the lower bound of the interstitial range.
                if (placementId.equals(StringDecoder.decode(""))) index = 0;
                break;
            case -1835444257:
                if (placementId.equals(StringDecoder.decode(""))) index = 28;
                break;
            case -1835444256:
                if (placementId.equals(StringDecoder.decode(""))) index = 29;
                break;
            case -1835444255:
                if (placementId.equals(StringDecoder.decode(""))) index = 30;
                break;
            case -1835444254:
                if (placementId.equals(StringDecoder.decode(""))) index = 31;
                break;
            case -1822248831:
                if (placementId.equals(StringDecoder.decode(""))) index = 20;
                break;
            case -1811999097:
                // Index 42 is the one value that routes to splashConfigs, so this case alone
                // decides splash placements.
                if (placementId.equals(StringDecoder.decode(""))) index = 42;
                break;
            case -1596752633:
                if (placementId.equals(StringDecoder.decode(""))) index = 4;
                break;
            case -1556697335:
                if (placementId.equals(StringDecoder.decode(""))) index = 56;
                break;
            case -1537619434:
                if (placementId.equals(StringDecoder.decode(""))) index = 25;
                break;
            case -1443032858:
                if (placementId.equals(StringDecoder.decode(""))) index = 82;
                break;
            case -1427606675:
                if (placementId.equals(StringDecoder.decode(""))) index = 26;
                break;
            case -1310812190:
                if (placementId.equals(StringDecoder.decode(""))) index = 22;
                break;
            case -1306133916:
                if (placementId.equals(StringDecoder.decode(""))) index = 27;
                break;
            case -1256642367:
                if (placementId.equals(StringDecoder.decode(""))) index = 41;
                break;
            case -1134423553:
                if (placementId.equals(StringDecoder.decode(""))) index = 77;
                break;
            case -1100895228:
                if (placementId.equals(StringDecoder.decode(""))) index = 69;
                break;
            case -1055750690:
                if (placementId.equals(StringDecoder.decode(""))) index = 37;
                break;
            case -969670503:
                if (placementId.equals(StringDecoder.decode(""))) index = 60;
                break;
            case -969134049:
                if (placementId.equals(StringDecoder.decode(""))) index = 61;
                break;
            case -962251505:
                if (placementId.equals(StringDecoder.decode(""))) index = 12;
                break;
            case -962251504:
                if (placementId.equals(StringDecoder.decode(""))) index = 13;
                break;
            case -962251503:
                if (placementId.equals(StringDecoder.decode(""))) index = 14;
                break;
            case -877461489:
                if (placementId.equals(StringDecoder.decode(""))) index = 45;
                break;
            case -656626924:
                if (placementId.equals(StringDecoder.decode(""))) index = 70;
                break;
            case -610820633:
                if (placementId.equals(StringDecoder.decode(""))) index = 2;
                break;
            case -567904859:
                if (placementId.equals(StringDecoder.decode(""))) index = 83;
                break;
            case -448908798:
                if (placementId.equals(StringDecoder.decode(""))) index = 84;
                break;
            case -381841147:
                if (placementId.equals(StringDecoder.decode(""))) index = 21;
                break;
            case -293809805:
                if (placementId.equals(StringDecoder.decode(""))) index = 71;
                break;
            case -262495613:
                if (placementId.equals(StringDecoder.decode(""))) index = 63;
                break;
            case -209688216:
                if (placementId.equals(StringDecoder.decode(""))) index = 36;
                break;
            case -174936977:
                if (placementId.equals(StringDecoder.decode(""))) index = 1;
                break;
            case -174936575:
                if (placementId.equals(StringDecoder.decode(""))) index = 5;
                break;
            case -174936255:
                if (placementId.equals(StringDecoder.decode(""))) index = 7;
                break;
            case -174936254:
                if (placementId.equals(StringDecoder.decode(""))) index = 8;
                break;
            case -174936253:
                if (placementId.equals(StringDecoder.decode(""))) index = 9;
                break;
            case -174936252:
                if (placementId.equals(StringDecoder.decode(""))) index = 10;
                break;
            case -154884857:
                if (placementId.equals(StringDecoder.decode(""))) index = 46;
                break;
            case -64575649:
                if (placementId.equals(StringDecoder.decode(""))) index = 32;
                break;
            case -19181147:
                if (placementId.equals(StringDecoder.decode(""))) index = 24;
                break;
            case 2135970:
                if (placementId.equals(StringDecoder.decode(""))) index = 67;
                break;
            case 2138468:
                // Index 43 is the lower bound of the native range.
                if (placementId.equals(StringDecoder.decode(""))) index = 43;
                break;
            case 2373963:
                if (placementId.equals(StringDecoder.decode(""))) index = 68;
                break;
            case 41122968:
                if (placementId.equals(StringDecoder.decode(""))) index = 57;
                break;
            case 76873598:
                if (placementId.equals(StringDecoder.decode(""))) index = 66;
                break;
            case 124000255:
                if (placementId.equals(StringDecoder.decode(""))) index = 72;
                break;
            case 423899678:
                if (placementId.equals(StringDecoder.decode(""))) index = 59;
                break;
            case 440577514:
                if (placementId.equals(StringDecoder.decode(""))) index = 23;
                break;
            case 796554889:
                if (placementId.equals(StringDecoder.decode(""))) index = 81;
                break;
            case 802256373:
                if (placementId.equals(StringDecoder.decode(""))) index = 76;
                break;
            case 802267765:
                if (placementId.equals(StringDecoder.decode(""))) index = 74;
                break;
            case 961363722:
                if (placementId.equals(StringDecoder.decode(""))) index = 62;
                break;
            case 961379376:
                if (placementId.equals(StringDecoder.decode(""))) index = 65;
                break;
            case 961568549:
                if (placementId.equals(StringDecoder.decode(""))) index = 64;
                break;
            case 1015859790:
                if (placementId.equals(StringDecoder.decode(""))) index = 17;
                break;
            case 1036048106:
                if (placementId.equals(StringDecoder.decode(""))) index = 58;
                break;
            case 1108148212:
                if (placementId.equals(StringDecoder.decode(""))) index = 38;
                break;
            case 1212668368:
                if (placementId.equals(StringDecoder.decode(""))) index = 19;
                break;
            case 1261650339:
                if (placementId.equals(StringDecoder.decode(""))) index = 34;
                break;
            case 1281380095:
                if (placementId.equals(StringDecoder.decode(""))) index = 35;
                break;
            case 1281916549:
                if (placementId.equals(StringDecoder.decode(""))) index = 33;
                break;
            case 1282862267:
                if (placementId.equals(StringDecoder.decode(""))) index = 18;
                break;
            case 1323015159:
                if (placementId.equals(StringDecoder.decode(""))) index = 54;
                break;
            case 1323015160:
                if (placementId.equals(StringDecoder.decode(""))) index = 55;
                break;
            case 1434304384:
                if (placementId.equals(StringDecoder.decode(""))) index = 39;
                break;
            case 1459070769:
                if (placementId.equals(StringDecoder.decode(""))) index = 78;
                break;
            case 1543306676:
                if (placementId.equals(StringDecoder.decode(""))) index = 40;
                break;
            case 1696335031:
                if (placementId.equals(StringDecoder.decode(""))) index = 79;
                break;
            case 1716476364:
                if (placementId.equals(StringDecoder.decode(""))) index = 52;
                break;
            case 1761322578:
                if (placementId.equals(StringDecoder.decode(""))) index = 16;
                break;
            case 1847594138:
                if (placementId.equals(StringDecoder.decode(""))) index = 51;
                break;
            case 1901390525:
                if (placementId.equals(StringDecoder.decode(""))) index = 3;
                break;
            case 1917592266:
                if (placementId.equals(StringDecoder.decode(""))) index = 6;
                break;
            case 2036040033:
                if (placementId.equals(StringDecoder.decode(""))) index = 15;
                break;
            case 2110330061:
                if (placementId.equals(StringDecoder.decode(""))) index = 75;
                break;
            case 2110330409:
                if (placementId.equals(StringDecoder.decode(""))) index = 47;
                break;
            case 2110330410:
                if (placementId.equals(StringDecoder.decode(""))) index = 48;
                break;
            case 2110330411:
                if (placementId.equals(StringDecoder.decode(""))) index = 49;
                break;
            case 2110330412:
                if (placementId.equals(StringDecoder.decode(""))) index = 50;
                break;
            case 2132631272:
                if (placementId.equals(StringDecoder.decode(""))) index = 73;
                break;
            // An id with no listed hash keeps index -1, which none of the range checks below
            // accept.
            default:
                break;
        }

        // Index ranges pick the map: 0 to 41 interstitial, 42 splash, 43 to 84 native. Anything
        // else leaves configs null.
        Map<String, ParameterBean> configs = null;
        // The index value itself is never used as a key; only the range it lies in matters here.
        if (index >= 0 && index <= 41) {
            configs = interstitialConfigs;
        } else if (index == 42) {
            configs = splashConfigs;
        } else if (index >= 43 && index <= 84) {
            configs = nativeConfigs;
        }

        // The lookup uses the original placementId, so an id routed to a map that has no entry for
        // it still returns null.
        if (configs != null) {
            return configs.get(placementId);
        }
        return null;
    }

}
