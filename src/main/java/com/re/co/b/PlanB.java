/*
 * Holds a per-feature settings plan that Gson fills from JSON. A top-level object holds eight
 * nested groups, and each group maps one JSON object of keys onto fields: a timed-task block, then
 * switches, priorities, intervals, valid times, lifetime totals, caps and silence durations per
 * feature. Each group field stays null until Gson fills it or its getter runs, and each getter
 * then stores an all-default group so callers get an instance. toJsonObject writes five of the
 * groups back out as an org.json tree, and toString renders seven of them as labelled text. Both
 * go through the getters, so calling either leaves those groups allocated.
 */
package com.re.co.b;

import com.vallelia.cleaner.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

/**
 * The group fields are public, so code that reads them directly instead of through the getters can
 * still get null for any group whose key was absent from the parsed JSON.
 */
public class PlanB {

    /**
     * The JSON key names seconds as the unit, but the field does not. Nothing in this class
     * converts the values inside FuncInterval; they stay exactly as parsed.
     */
    @SerializedName("FuncInterval_InSeconds")
    public FuncInterval funcInterval;

    /**
     * Lazily replaces a null group with a fresh one whose fields all hold Java defaults, then
     * returns the stored instance. Example: for input with no FuncInterval_InSeconds key, the
     * first call stores a group whose wifiInterval is 0. Later calls return that same object, so a
     * value written through it stays visible to toJsonObject and toString.
     */
    public FuncInterval getFuncInterval() {
        // This null check is what lets chained reads such as getFuncInterval().wifiInterval work
        // when Gson found no matching key. Without it, that read would throw a
        // NullPointerException.
        if (funcInterval == null) {
            funcInterval = new FuncInterval();
        }
        return funcInterval;
    }

    /**
     * Only toString reads this group. toJsonObject leaves every cap out of its JSON output.
     */
    @SerializedName("MaxTimes")
    public MaxTimes maxTimes;

    /**
     * Follows the same lazy-creation rule as the other getters. An absent MaxTimes key yields a
     * group where every cap reads 0.
     */
    public MaxTimes getMaxTimes() {
        if (maxTimes == null) {
            maxTimes = new MaxTimes();
        }
        return maxTimes;
    }

    /**
     * Java booleans default to false, so any switch missing from the JSON reads as off, with no
     * way to tell it from an explicit false.
     */
    @SerializedName("Modules")
    public Modules modules;

    /**
     * Example: input {"Modules":{"Wifi":true}} gives wifiSw true and every other switch false.
     * With no Modules key at all, this getter returns a new group where all switches are false.
     */
    public Modules getModules() {
        if (modules == null) {
            modules = new Modules();
        }
        return modules;
    }

    /**
     * Priorities are plain ints with no range check here. A feature absent from the JSON gets
     * priority 0, which cannot be told apart from an explicit 0.
     */
    @SerializedName("Priority")
    public Priority priority;

    /**
     * Allocates the group on first call when Gson left it null, so toJsonObject and toString can
     * read every priority without a null check.
     */
    public Priority getPriority() {
        if (priority == null) {
            priority = new Priority();
        }
        return priority;
    }

    /**
     * Only toString reads this group; toJsonObject writes none of the silence durations.
     */
    @SerializedName("SilenceDuration")
    public SilenceDuration silenceDuration;

    /**
     * Follows the same lazy rule. An absent SilenceDuration key produces a group in which every
     * duration is 0.
     */
    public SilenceDuration getSilenceDuration() {
        if (silenceDuration == null) {
            silenceDuration = new SilenceDuration();
        }
        return silenceDuration;
    }

    /**
     * The field name task differs from both the JSON key TimedTask and the type name. Gson matches
     * only the annotation value, so renaming the field is harmless, but changing the annotation
     * leaves this group null after parsing.
     */
    @SerializedName("TimedTask")
    public TimedTask task;

    /**
     * toJsonObject and toString both start by reading this group, so either call allocates it even
     * when the JSON lacked a TimedTask key.
     */
    public TimedTask getTask() {
        if (task == null) {
            task = new TimedTask();
        }
        return task;
    }

    /**
     * Neither toJsonObject nor toString touches this group, so lifetime totals never appear in
     * either output.
     */
    @SerializedName("TotalTimes")
    public TotalTimes totalTimes;

    /**
     * Nothing in this class calls this getter. The group therefore stays null until Gson fills it
     * or outside code calls here.
     */
    public TotalTimes getTotalTimes() {
        if (totalTimes == null) {
            totalTimes = new TotalTimes();
        }
        return totalTimes;
    }

    /**
     * As with FuncInterval, the key names seconds, but the values inside are kept as parsed and
     * are never scaled in this class.
     */
    @SerializedName("ValidTime_InSeconds")
    public ValidTime validTime;

    /**
     * Same lazy creation. Each valid time in a freshly created group reads 0.
     */
    public ValidTime getValidTime() {
        if (validTime == null) {
            validTime = new ValidTime();
        }
        return validTime;
    }

    /**
     * Holds five settings that apply across features rather than per feature. It is the only group
     * whose fields all appear in toJsonObject's output.
     */
    public static class TimedTask {
        /**
         * The JSON key and the field name differ (CheckTime_InSecs versus checkInterval). No
         * accessor exists, so callers read the field directly.
         */
        @SerializedName("CheckTime_InSecs")
        public long checkInterval;
        /**
         * Independent of global282Interval. If the JSON supplies only GlobalInterval_InSeconds,
         * global282Interval stays 0, because nothing copies one value into the other.
         */
        @SerializedName("GlobalInterval_InSeconds")
        public long globalInterval;
        /**
         * Gson matches this key literally, dots and plus sign included, so the input must contain
         * exactly GlobalInterval2.8.2+_InSeconds. The dots are not read as a nested path.
         */
        @SerializedName("GlobalInterval2.8.2+_InSeconds")
        public long global282Interval;
        /**
         * Read back through getTimeLeaveMain, which returns it unchanged.
         */
        @SerializedName("TimeLeaveMain_InSecs")
        public long leaveMainInterval;
        /**
         * This is an int while the other four task fields are longs. Gson rejects a value above
         * Integer.MAX_VALUE here rather than wrapping it.
         */
        @SerializedName("MaxNumPerScreenOn")
        public int maxNumPerScreenOn;

        /**
         * A plain accessor with no defaulting. A missing TimeLeaveMain_InSecs key simply returns
         * 0.
         */
        public long getTimeLeaveMain() {
            return leaveMainInterval;
        }

        /**
         * Returns global282Interval, not globalInterval. The two are separate values from separate
         * keys.
         */
        public long getGlobalInterval282() {
            return global282Interval;
        }
    }

    /**
     * Keys come in pairs ending in 3 and 2, and they fill two separate fields. The 3 key lands on
     * the unsuffixed field. Example: {"CleanBoost3":true,"CleanBoost2":false} sets cleanBoostSw
     * true and cleanBoostSw2 false.
     */
    public static class Modules {
        /* 一键加速 */
        @SerializedName("CleanBoost3")
        public boolean cleanBoostSw;
        /**
         * Nothing here derives this switch from cleanBoostSw or the reverse. Both are written by
         * toJsonObject and printed by toString.
         */
        @SerializedName("CleanBoost2")
        public boolean cleanBoostSw2;

        /* 自动加速 */
        @SerializedName("AutoBoost3")
        public boolean autoBoostSw;
        /**
         * toString prints autoBoostSw2, but toJsonObject does not write it.
         */
        @SerializedName("AutoBoost2")
        public boolean autoBoostSw2;
        /* 低电量加速 */
        @SerializedName("BatteryLow3")
        public boolean batteryLowSw;
        /**
         * Both battery-low variants are written by toJsonObject and printed by toString.
         */
        @SerializedName("BatteryLow2")
        public boolean batteryLowSw2;
        /*  WIFI */
        @SerializedName("Wifi")
        public boolean wifiSw;
        /* 安装报告 */
        @SerializedName("Install3")
        public boolean installSw;
        /**
         * Pairs with installSw through the Install3 key. Both variants are written to JSON and
         * printed.
         */
        @SerializedName("Install2")
        public boolean installSw2;
        /*  残留文件提醒 */
        @SerializedName("ResidualFiles3")
        public boolean residualSw;
        /**
         * Pairs with residualSw through the ResidualFiles3 key. Both go into both outputs.
         */
        @SerializedName("ResidualFiles2")
        public boolean residualSw2;
        /* 升级检测提醒 */
        @SerializedName("Update")
        public boolean updateSw;
        // 电池达到80%提醒
        @SerializedName("Battery80")
        public boolean battery80Sw;
        // 电池开始充电
        @SerializedName("ChargeReport")
        public boolean chargeReportSw;
        // 时间金币
        @SerializedName("TimeCoins")
        public boolean timeCoinsSw;
        // 用户任务
        @SerializedName("TaskReminder")
        public boolean taskReminderSw;

        /*  首页插屏广告 */
        @SerializedName("HomeInterstitial")
        public boolean homeInterstitial1;

        /*  第二个插屏广告  */
        @SerializedName("HomeInterstitial2")
        public boolean homeInterstitial2;

        /*  第三个插屏广告  */
        @SerializedName("HomeInterstitial3")
        public boolean homeInterstitial3;
        /*  第四个插屏广告  */
        @SerializedName("HomeInterstitial4")
        public boolean homeInterstitial4;

        /**
         * The name hxSdk is reused in six other groups with other types: int in Priority,
         * TotalTimes and MaxTimes, and long in FuncInterval, ValidTime and SilenceDuration. Each
         * is a separate field. This switch and the switches after it appear in neither output,
         * except eyeGuradInstallSw, goldenEggSw and picCompressSw, which toString prints.
         */
        @SerializedName("HxSdk")
        public boolean hxSdk;

        /**
         * Reaches neither toJsonObject nor toString. Callers read the field directly.
         */
        @SerializedName("Alive")
        public boolean aliveSw;

        @SerializedName("JunkClean")
        public boolean junkCleanSw;

        @SerializedName("WeChatClean")
        public boolean wxCleanSw;

        @SerializedName("NotifyCount")
        public boolean notifyCountSw;

        @SerializedName("Novel")
        public boolean novelSw;

        /**
         * This boolean is named leaveInterval and filled from LeaveInterstitial. FuncInterval has
         * a long with the same name under the same key, so check the enclosing type before using
         * it.
         */
        @SerializedName("LeaveInterstitial")
        public boolean leaveInterval;

        @SerializedName("PicCompress")
        public boolean picCompressSw;

        @SerializedName("GoldenEgg")
        public boolean goldenEggSw;

        @SerializedName("FloatIcon")
        public boolean floatIconSw;

        /**
         * doneList is a boolean here. The same name is a long in FuncInterval and SilenceDuration
         * and an int in TotalTimes and MaxTimes.
         */
        @SerializedName("DoneList")
        public boolean doneList;

        /**
         * Gson compares keys exactly, so the input must use this precise spelling and case for the
         * switch to be set.
         */
        @SerializedName("eyeGuradInstall")
        public boolean eyeGuradInstallSw;
    }

    /**
     * The same JSON keys as Modules reappear here, and Gson resolves each one by its enclosing
     * object. Example: {"Modules":{"Wifi":true},"Priority":{"Wifi":3}} gives modules.wifiSw true
     * and priority.wifiPrio 3.
     */
    public static class Priority {
        /* 一键加速 */
        @SerializedName("CleanBoost3")
        public int cleanBoostPrio;
        /**
         * Filled from CleanBoost2, while cleanBoostPrio takes CleanBoost3. Both go into
         * toJsonObject's priority object.
         */
        @SerializedName("CleanBoost2")
        public int cleanBoostPrio2;
        /* 自动加速 */
        @SerializedName("AutoBoost3")
        public int autoPrio;
        @SerializedName("AutoBoost2")
        public int autoPrio2;
        /* 低电量加速 */
        @SerializedName("BatteryLow3")
        public int batteryLowPrio;
        @SerializedName("BatteryLow2")
        public int batteryLowPrio2;
        /*  WIFI */
        @SerializedName("Wifi")
        public int wifiPrio;
        /* 安装报告 */
        @SerializedName("Install3")
        public int installPrio;
        @SerializedName("Install2")
        public int installPrio2;
        /*  残留文件 */
        @SerializedName("ResidualFiles3")
        public int residualPrio;
        @SerializedName("ResidualFiles2")
        public int residualPrio2;
        /* 升级检测 */
        @SerializedName("Update")
        public int updatePrio;
        // 电池达到80%提醒
        @SerializedName("Battery80")
        public int battery80Prio;
        // 电池开始充电
        @SerializedName("ChargeReport")
        public int chargeReportPrio;
        // 时间金币
        @SerializedName("TimeCoins")
        public int timeCoinsPrio;
        // 用户任务
        @SerializedName("TaskReminder")
        public int taskReminderPrio;
        /*  首页插屏广告  */
        @SerializedName("HomeInterstitial")
        public int homeInterstitialPrio;

        /**
         * HomeInterstitial2 maps to backHomeInterstitialPrio, not to a field named after the key.
         * When tracing, search by key.
         */
        @SerializedName("HomeInterstitial2")
        public int backHomeInterstitialPrio;
        /**
         * An int here, unlike the boolean hxSdk switch in Modules. No output in this class
         * includes it.
         */
        @SerializedName("HxSdk")
        public int hxSdk;

        @SerializedName("Alive")
        public int alivePrio;

        @SerializedName("JunkClean")
        public int junkCleanPrio;

        @SerializedName("WeChatClean")
        public int wxCleanPrio;

        @SerializedName("NotifyCount")
        public int notifyCountPrio;

        @SerializedName("Novel")
        public int novelPrio;

        /**
         * HomeInterstitial3 maps to backHomeInterAd3. toJsonObject writes it as the last priority
         * entry.
         */
        @SerializedName("HomeInterstitial3")
        public int backHomeInterAd3;

        @SerializedName("PicCompress")
        public int picCompressPrio;

        @SerializedName("GoldenEgg")
        public int goldenEggPrio;
        /**
         * This group declares no key for LeaveInterstitial, DoneList, FloatIcon or
         * HomeInterstitial4. Gson skips unknown keys by default, so such entries in a Priority
         * block are dropped.
         */
        @SerializedName("eyeGuradInstall")
        public int eyeGuradInstallPrio;
    }

    /**
     * Per-feature intervals as longs, so values beyond the int range parse without loss.
     */
    public static class FuncInterval {
        /* 一键加速 */
        @SerializedName("CleanBoost3")
        public long cleanBoostInterval;
        /**
         * Filled from CleanBoost2. Nothing here falls back to cleanBoostInterval when this is 0.
         */
        @SerializedName("CleanBoost2")
        public long cleanBoostInterval2;
        /* 自动加速 */
        @SerializedName("AutoBoost3")
        public long autoInterval;
        @SerializedName("AutoBoost2")
        public long autoInterval2;
        /* 低电量加速 */
        @SerializedName("BatteryLow3")
        public long batteryLowInterval;
        @SerializedName("BatteryLow2")
        public long batteryLowInterval2;
        /*  WIFI */
        @SerializedName("Wifi")
        public long wifiInterval;
        /* 安装报告 */
        @SerializedName("Install3")
        public long installInterval;
        @SerializedName("Install2")
        public long installInterval2;
        /*  残留文件提醒 */
        @SerializedName("ResidualFiles3")
        public long residualInterval;
        @SerializedName("ResidualFiles2")
        public long residualInterval2;
        /* 升级提醒 */
        @SerializedName("Update")
        public long updateInterval;
        // 电池达到80%提醒
        @SerializedName("Battery80")
        public long battery80Interval;
        // 电池开始充电
        @SerializedName("ChargeReport")
        public long chargeInterval;
        // 时间金币
        @SerializedName("TimeCoins")
        public long timeCoinsInterval;
        // 用户任务
        @SerializedName("TaskReminder")
        public long taskReminderInterval;
        /*  首页插屏广告  */
        @SerializedName("HomeInterstitial")
        public long homeInterstitialInterval;

        /*  首页插屏广告2  */
        @SerializedName("HomeInterstitial2")
        public long homeInterstitial2Interval;

        /**
         * A long here. No output in this class includes it.
         */
        @SerializedName("HxSdk")
        public long hxSdk;

        @SerializedName("Alive")
        public long aliveInterval;

        @SerializedName("JunkClean")
        public long junkCleanInterval;

        @SerializedName("WeChatClean")
        public long wxCleanInterval;

        @SerializedName("NotifyCount")
        public long notifyCountInterval;

        /**
         * This block's key is lowercase novel, while the other groups use Novel. Gson compares
         * keys exactly, so only novel fills this field, and a Novel entry here leaves it at 0.
         */
        @SerializedName("novel")
        public long novelInterval;

        /**
         * A long filled from LeaveInterstitial, the same key that sets Modules' boolean
         * leaveInterval.
         */
        @SerializedName("LeaveInterstitial")
        public long leaveInterval;

        @SerializedName("HomeInterstitial3")
        public long homeInterstitial3Interval;
        @SerializedName("PicCompress")
        public long picCompressInterval;

        /**
         * A long doneList, read by neither output in this class.
         */
        @SerializedName("DoneList")
        public long doneList;
        @SerializedName("FloatIcon")
        public long floatIconInterval;
        @SerializedName("GoldenEgg")
        public long goldenEggInterval;
        @SerializedName("eyeGuradInstall")
        public long eyeGuradInstallInterval;
        /**
         * HomeInterstitial4 is read here but appears in neither output.
         */
        @SerializedName("HomeInterstitial4")
        public long homeInterstitial4Interval;
    }

    /**
     * Per-feature valid times as longs, grouped under a key that names seconds. Values are kept as
     * parsed.
     */
    public static class ValidTime {
        /* 一键加速 */
        @SerializedName("CleanBoost3")
        public long cleanBoostTime;
        /**
         * Filled from CleanBoost2. Both clean-boost times go into toJsonObject's valid-time
         * object.
         */
        @SerializedName("CleanBoost2")
        public long cleanBoostTime2;

        /* 自动加速 */
        @SerializedName("AutoBoost3")
        public long autoTime;
        @SerializedName("AutoBoost2")
        public long autoTime2;
        /* 低电量加速 */
        @SerializedName("BatteryLow3")
        public long batteryLowTime;
        @SerializedName("BatteryLow2")
        public long batteryLowTime2;
        /*  WIFI */
        @SerializedName("Wifi")
        public long wifiTime;
        /* 安装报告 */
        @SerializedName("Install3")
        public long installTime;
        @SerializedName("Install2")
        public long installTime2;
        /*  残留文件提醒 */
        @SerializedName("ResidualFiles3")
        public long residualTime;
        @SerializedName("ResidualFiles2")
        public long residualTime2;
        /* 升级提醒 */
        @SerializedName("Update")
        public long updateTime;
        // 电池达到80%提醒
        @SerializedName("Battery80")
        public long battery80Time;
        // 电池开始充电
        @SerializedName("ChargeReport")
        public long chargeTime;
        // 时间金币
        @SerializedName("TimeCoins")
        public long timeCoinsTime;
        // 用户任务
        @SerializedName("TaskReminder")
        public long taskReminderTime;
        /*  首页插屏广告  */
        @SerializedName("HomeInterstitial")
        public long homeInterstitialTime;

        /*  首页插屏广告2  */
        @SerializedName("HomeInterstitial2")
        public long homeInterstitial2Time;

        /*  第三个首页插屏广告3  */
        @SerializedName("HomeInterstitial3")
        public long homeInterstitial3Time;

        /**
         * A long. No output in this class includes it.
         */
        @SerializedName("HxSdk")
        public long hxSdk;

        @SerializedName("Alive")
        public long aliveTime;

        /**
         * Filled from NotifyCount. Neither output reads it.
         */
        @SerializedName("NotifyCount")
        public long notifyCountTime;

        @SerializedName("Novel")
        public long novelTime;

        @SerializedName("JunkClean")
        public long junkCleanTime;

        @SerializedName("WeChatClean")
        public long wxCleanTime;

        @SerializedName("PicCompress")
        public long picCompressTime;

        @SerializedName("GoldenEgg")
        public long goldenEggTime;
        /**
         * toString prints this value together with goldenEggTime, but toJsonObject does not write
         * it.
         */
        @SerializedName("eyeGuradInstall")
        public long eyeGuradInstallTime;
    }

    /**
     * Lifetime totals as ints. Install, ResidualFiles and BatteryLow have only their 3 key here,
     * while CleanBoost and AutoBoost have both variants. A total missing from the JSON reads 0.
     */
    public static class TotalTimes {
        /**
         * An int, so Gson rejects a total above Integer.MAX_VALUE instead of wrapping it.
         */
        @SerializedName("Alive")
        public int aliveTotal;
        /**
         * Named junkDuration but filled from JunkClean as an int count. SilenceDuration has a long
         * field of the same name.
         */
        @SerializedName("JunkClean")
        public int junkDuration;
        /**
         * Filled from WeChatClean. SilenceDuration reuses the name wxCleanDuration as a long.
         */
        @SerializedName("WeChatClean")
        public int wxCleanDuration;
        @SerializedName("HomeInterstitial")
        public int homeInterstitialTotalTimes;
        @SerializedName("CleanBoost3")
        public int cleanBoost3TotalTimes;
        @SerializedName("CleanBoost2")
        public int cleanBoost2TotalTimes;
        @SerializedName("NotifyCount")
        public int notifyCount;
        @SerializedName("HxSdk")
        public int hxSdk;
        @SerializedName("LeaveInterstitial")
        public int leaveIntervalTotalTimes;
        @SerializedName("HomeInterstitial2")
        public int homeInterstitial2TotalTimes;
        @SerializedName("FloatIcon")
        public int floatIconTotalTimes;
        @SerializedName("TaskReminder")
        public int taskReminderTotalTimes;
        @SerializedName("Battery80")
        public int battery80TotalTimes;
        @SerializedName("ChargeReport")
        public int chargeReportTotalTimes;
        @SerializedName("Update")
        public int updateTotalTimes;
        @SerializedName("TimeCoins")
        public int timeCoinsTotalTimes;
        @SerializedName("Install3")
        public int install3TotalTimes;
        @SerializedName("Wifi")
        public int wifiTotalTimes;
        @SerializedName("ResidualFiles3")
        public int residualFiles3TotalTimes;
        @SerializedName("PicCompress")
        public int picCompressTotalTimes;
        @SerializedName("HomeInterstitial4")
        public int homeInterstitial4TotalTimes;
        @SerializedName("HomeInterstitial3")
        public int homeInterstitial3TotalTimes;
        @SerializedName("AutoBoost2")
        public int autoBoost2TotalTimes;
        @SerializedName("AutoBoost3")
        public int autoBoost3TotalTimes;
        @SerializedName("BatteryLow3")
        public int batteryLow3TotalTimes;
        @SerializedName("GoldenEgg")
        public int goldenEggInstallTotalTimes;
        /**
         * An int doneList total, reachable only through getTotalTimes.
         */
        @SerializedName("DoneList")
        public int doneList;
        @SerializedName("eyeGuradInstall")
        public int eyeGuradInstallTotalTimes;
    }

    /**
     * Per-feature caps as ints. toString prints most of them, but hxSdk, aliveTimes,
     * junkCleanTimes, wxCleanTimes, notifyCountTimes, novelTimes, leaveIntervalTimes, doneList,
     * floatIconTimes and homeInterstitial4Times appear in neither output.
     */
    public static class MaxTimes {
        /* 一键加速 */
        @SerializedName("CleanBoost3")
        public int cleanBoostTimes;
        /**
         * Filled from CleanBoost2 and printed next to cleanBoostTimes.
         */
        @SerializedName("CleanBoost2")
        public int cleanBoostTimes2;

        /* 自动加速 */
        @SerializedName("AutoBoost3")
        public int autoBoostTimes;
        @SerializedName("AutoBoost2")
        public int autoBoostTimes2;
        @SerializedName("BatteryLow3")
        public int batteryLowTimes;
        @SerializedName("BatteryLow2")
        public int batteryLowTimes2;
        /*  WIFI */
        @SerializedName("Wifi")
        public int wifiTimes;
        /* 安装报告 */
        @SerializedName("Install3")
        public int installTimes;
        @SerializedName("Install2")
        public int installTimes2;
        /*  残留文件提醒 */
        @SerializedName("ResidualFiles3")
        public int residualTimes;
        @SerializedName("ResidualFiles2")
        public int residualTimes2;
        /* 升级提醒 */
        @SerializedName("Update")
        public int updateTimes;
        // 电池达到80%提醒
        @SerializedName("Battery80")
        public int battery80Times;
        // 电池开始充电
        @SerializedName("ChargeReport")
        public int chargeReportTimes;
        // 时间金币
        @SerializedName("TimeCoins")
        public int timeCoinsTimes;
        // 用户任务
        @SerializedName("TaskReminder")
        public int taskReminderTimes;
        /*  首页插屏广告  */
        @SerializedName("HomeInterstitial")
        public int homeInterstitialTimes;

        /*  首页插屏广告2  */
        @SerializedName("HomeInterstitial2")
        public int homeInterstitial2Times;

        /*  首页插屏广告3  */
        @SerializedName("HomeInterstitial3")
        public int homeInterstitial3Times;

        @SerializedName("HxSdk")
        public int hxSdk;

        @SerializedName("Alive")
        public int aliveTimes;

        @SerializedName("JunkClean")
        public int junkCleanTimes;

        @SerializedName("WeChatClean")
        public int wxCleanTimes;

        @SerializedName("NotifyCount")
        public int notifyCountTimes;

        @SerializedName("Novel")
        public int novelTimes;

        @SerializedName("LeaveInterstitial")
        public int leaveIntervalTimes;

        @SerializedName("PicCompress")
        public int picCompressTimes;

        /**
         * An int here. No output in this class includes it.
         */
        @SerializedName("DoneList")
        public int doneList;
        @SerializedName("eyeGuradInstall")
        public int eyeGuradInstallTimes;

        /**
         * Filled from FloatIcon. Neither output includes it.
         */
        @SerializedName("FloatIcon")
        public int floatIconTimes;

        @SerializedName("GoldenEgg")
        public int goldenEggTimes;

        /**
         * The last MaxTimes field. It appears in neither output.
         */
        @SerializedName("HomeInterstitial4")
        public int homeInterstitial4Times;

    }

    /**
     * Here the variant digit is in the field name, so CleanBoost3 fills
     * cleanBoost3SilenceDuration, unlike the other groups where the 3 key fills the unsuffixed
     * field.
     */
    public static class SilenceDuration {
        /* 一键加速 */

        @SerializedName("CleanBoost3")
        public long cleanBoost3SilenceDuration;

        /**
         * Filled from CleanBoost2, and independent of the CleanBoost3 value.
         */
        @SerializedName("CleanBoost2")
        public long cleanBoost2SilenceDuration;

        /* 自动加速 */
        @SerializedName("AutoBoost3")
        public long autoBoost3SilenceDuration;
        @SerializedName("AutoBoost2")
        public long autoBoost2SilenceDuration;
        /* 低电量加速 */
        @SerializedName("BatteryLow3")
        public long batteryLow3SilenceDuration;
        @SerializedName("BatteryLow2")
        public long batteryLow2SilenceDuration;
        /*  WIFI */
        @SerializedName("Wifi")
        public long wifiSilenceDuration;
        /* 安装报告 */
        @SerializedName("Install3")
        public long install3SilenceDuration;
        @SerializedName("Install2")
        public long install2SilenceDuration;
        /*  残留文件提醒 */
        @SerializedName("ResidualFiles3")
        public long residualFiles3SilenceDuration;
        @SerializedName("ResidualFiles2")
        public long residualFiles2SilenceDuration;
        /* 升级提醒 */
        @SerializedName("Update")
        public long updateSilenceDuration;
        // 电池达到80%提醒
        @SerializedName("Battery80")
        public long battery80SilenceDuration;
        // 电池开始充电
        @SerializedName("ChargeReport")
        public long chargeReportSilenceDuration;
        // 时间金币
        @SerializedName("TimeCoins")
        public long timeCoinsSilenceDuration;
        // 用户任务
        @SerializedName("TaskReminder")
        public long taskReminderSilenceDuration;

        /*  首页插屏广告  */
        @SerializedName("HomeInterstitial")
        public long homeInterstitialSilenceDuration;

        /*  首页插屏广告2  */
        @SerializedName("HomeInterstitial2")
        public long homeInterstitial2SilenceDuration;

        /*  第三个首页插屏广告  */
        @SerializedName("HomeInterstitial3")
        public long homeInterstitial3SilenceDuration;

        /**
         * A long. No output in this class includes it.
         */
        @SerializedName("HxSdk")
        public long hxSdk;

        @SerializedName("Alive")
        public long aliveDuration;

        @SerializedName("JunkClean")
        public long junkDuration;

        @SerializedName("WeChatClean")
        public long wxCleanDuration;

        /**
         * Gson takes the key from the annotation, so the capital N in the field name has no effect
         * on parsing.
         */
        @SerializedName("NotifyCount")
        public long NotifyCountDuration;

        @SerializedName("LeaveInterstitial")
        public long leaveIntervalSilenceDuration;

        @SerializedName("PicCompress")
        public long picCompressSilenceDuration;

        /**
         * A long doneList, read by neither output here.
         */
        @SerializedName("DoneList")
        public long doneList;

        @SerializedName("GoldenEgg")
        public long goldenEggInstallSilenceDuration;

        @SerializedName("Novel")
        public long novelDuration;

        @SerializedName("eyeGuradInstall")
        public long eyeGuradInstallSilenceDuration;
        @SerializedName("FloatIcon")
        public long floatIconSilenceDuration;

        @SerializedName("HomeInterstitial4")
        public long homeInterstitial4SilenceDuration;
    }

    /**
     * Builds a new root object holding five child objects: task, switches, priorities, intervals
     * and valid times. Every value is read through a getter, so absent groups come out as zeros
     * and false. org.json's put throws JSONException for a null key, and that is how this method
     * can fail if StringDecoder.decode yields null.
     */
    public JSONObject toJsonObject() throws JSONException {
        // The root stays empty until the five children are attached at the end. It is returned to
        // the caller, who gets a fresh tree on every call.
        JSONObject jsonObject = new JSONObject();
        //  任务相关配置
        JSONObject taskObject = new JSONObject();
        /*  检查任务间隔时间（单位：秒）  */
        taskObject.put(StringDecoder.decode(""), getTask().checkInterval);
        /*  两次任务间隔时间（单位：秒）  */
        taskObject.put(StringDecoder.decode(""), getTask().globalInterval);
        /*  2.8.2以上版本，两次任务间隔时间（单位：秒）  */
        taskObject.put(StringDecoder.decode(""), getTask().global282Interval);
        /*  离开首页时间间隔 （单位：秒）  */
        taskObject.put(StringDecoder.decode(""), getTask().leaveMainInterval);
        /*  亮屏一次提醒任务最大次数  */
        taskObject.put(StringDecoder.decode(""), getTask().maxNumPerScreenOn);
        //  模块开关配置
        JSONObject moduleObject = new JSONObject();
        // This block writes 18 switches. It omits autoBoostSw2 and every switch declared after
        // homeInterstitial3, such as hxSdk, aliveSw and eyeGuradInstallSw.
        moduleObject.put(StringDecoder.decode(""), getModules().autoBoostSw);
        moduleObject.put(StringDecoder.decode(""), getModules().batteryLowSw);
        moduleObject.put(StringDecoder.decode(""), getModules().batteryLowSw2);
        moduleObject.put(StringDecoder.decode(""), getModules().wifiSw);
        moduleObject.put(StringDecoder.decode(""), getModules().installSw);
        moduleObject.put(StringDecoder.decode(""), getModules().installSw2);
        moduleObject.put(StringDecoder.decode(""), getModules().residualSw);
        moduleObject.put(StringDecoder.decode(""), getModules().residualSw2);
        moduleObject.put(StringDecoder.decode(""), getModules().updateSw);
        moduleObject.put(StringDecoder.decode(""), getModules().battery80Sw);
        moduleObject.put(StringDecoder.decode(""), getModules().chargeReportSw);
        moduleObject.put(StringDecoder.decode(""), getModules().timeCoinsSw);
        moduleObject.put(StringDecoder.decode(""), getModules().taskReminderSw);
        // The clean-boost pair comes after taskReminderSw, not in field order, so changing which
        // fields go out means editing this list directly.
        moduleObject.put(StringDecoder.decode(""), getModules().cleanBoostSw);
        moduleObject.put(StringDecoder.decode(""), getModules().cleanBoostSw2);
        moduleObject.put(StringDecoder.decode(""), getModules().homeInterstitial1);
        moduleObject.put(StringDecoder.decode(""), getModules().homeInterstitial2);
        // The last switch written. homeInterstitial4 never reaches this object.
        moduleObject.put(StringDecoder.decode(""), getModules().homeInterstitial3);
        //  功能优先级
        JSONObject priorityObject = new JSONObject();
        // Writes 18 priorities. It omits autoPrio2, which toString prints, along with the
        // priorities from hxSdk onward other than backHomeInterAd3.
        priorityObject.put(StringDecoder.decode(""), getPriority().autoPrio);
        priorityObject.put(StringDecoder.decode(""), getPriority().batteryLowPrio);
        priorityObject.put(StringDecoder.decode(""), getPriority().batteryLowPrio2);
        priorityObject.put(StringDecoder.decode(""), getPriority().wifiPrio);
        priorityObject.put(StringDecoder.decode(""), getPriority().installPrio);
        priorityObject.put(StringDecoder.decode(""), getPriority().installPrio2);
        priorityObject.put(StringDecoder.decode(""), getPriority().residualPrio);
        priorityObject.put(StringDecoder.decode(""), getPriority().residualPrio2);
        priorityObject.put(StringDecoder.decode(""), getPriority().updatePrio);
        priorityObject.put(StringDecoder.decode(""), getPriority().battery80Prio);
        priorityObject.put(StringDecoder.decode(""), getPriority().chargeReportPrio);
        priorityObject.put(StringDecoder.decode(""), getPriority().timeCoinsPrio);
        priorityObject.put(StringDecoder.decode(""), getPriority().taskReminderPrio);
        priorityObject.put(StringDecoder.decode(""), getPriority().cleanBoostPrio);
        priorityObject.put(StringDecoder.decode(""), getPriority().cleanBoostPrio2);
        priorityObject.put(StringDecoder.decode(""), getPriority().homeInterstitialPrio);
        priorityObject.put(StringDecoder.decode(""), getPriority().backHomeInterstitialPrio);
        // backHomeInterAd3 holds the HomeInterstitial3 priority, written here after the
        // HomeInterstitial2 one.
        priorityObject.put(StringDecoder.decode(""), getPriority().backHomeInterAd3);
        //  功能检查间隔
        JSONObject intervalObject = new JSONObject();
        // Writes 18 intervals. autoInterval2 is printed by toString but left out here.
        intervalObject.put(StringDecoder.decode(""), getFuncInterval().autoInterval);
        intervalObject.put(StringDecoder.decode(""), getFuncInterval().batteryLowInterval);
        intervalObject.put(StringDecoder.decode(""), getFuncInterval().batteryLowInterval2);
        intervalObject.put(StringDecoder.decode(""), getFuncInterval().wifiInterval);
        intervalObject.put(StringDecoder.decode(""), getFuncInterval().installInterval);
        intervalObject.put(StringDecoder.decode(""), getFuncInterval().installInterval2);
        intervalObject.put(StringDecoder.decode(""), getFuncInterval().residualInterval);
        intervalObject.put(StringDecoder.decode(""), getFuncInterval().residualInterval2);
        intervalObject.put(StringDecoder.decode(""), getFuncInterval().updateInterval);
        intervalObject.put(StringDecoder.decode(""), getFuncInterval().battery80Interval);
        intervalObject.put(StringDecoder.decode(""), getFuncInterval().chargeInterval);
        intervalObject.put(StringDecoder.decode(""), getFuncInterval().timeCoinsInterval);
        intervalObject.put(StringDecoder.decode(""), getFuncInterval().taskReminderInterval);
        intervalObject.put(StringDecoder.decode(""), getFuncInterval().cleanBoostInterval);
        intervalObject.put(StringDecoder.decode(""), getFuncInterval().cleanBoostInterval2);
        intervalObject.put(StringDecoder.decode(""), getFuncInterval().homeInterstitialInterval);
        intervalObject.put(StringDecoder.decode(""), getFuncInterval().homeInterstitial2Interval);
        // The last interval written. homeInterstitial4Interval and later-declared intervals are
        // not included.
        intervalObject.put(StringDecoder.decode(""), getFuncInterval().homeInterstitial3Interval);
        //  功能有效时间
        JSONObject validTimeObject = new JSONObject();
        // Writes 18 valid times, skipping autoTime2, in the same feature order as the interval
        // block above.
        validTimeObject.put(StringDecoder.decode(""), getValidTime().autoTime);
        validTimeObject.put(StringDecoder.decode(""), getValidTime().batteryLowTime);
        validTimeObject.put(StringDecoder.decode(""), getValidTime().batteryLowTime2);
        validTimeObject.put(StringDecoder.decode(""), getValidTime().wifiTime);
        validTimeObject.put(StringDecoder.decode(""), getValidTime().installTime);
        validTimeObject.put(StringDecoder.decode(""), getValidTime().installTime2);
        validTimeObject.put(StringDecoder.decode(""), getValidTime().residualTime);
        validTimeObject.put(StringDecoder.decode(""), getValidTime().residualTime2);
        validTimeObject.put(StringDecoder.decode(""), getValidTime().updateTime);
        validTimeObject.put(StringDecoder.decode(""), getValidTime().battery80Time);
        validTimeObject.put(StringDecoder.decode(""), getValidTime().chargeTime);
        validTimeObject.put(StringDecoder.decode(""), getValidTime().timeCoinsTime);
        validTimeObject.put(StringDecoder.decode(""), getValidTime().taskReminderTime);
        validTimeObject.put(StringDecoder.decode(""), getValidTime().cleanBoostTime);
        validTimeObject.put(StringDecoder.decode(""), getValidTime().cleanBoostTime2);
        validTimeObject.put(StringDecoder.decode(""), getValidTime().homeInterstitialTime);
        validTimeObject.put(StringDecoder.decode(""), getValidTime().homeInterstitial2Time);
        // The last valid time written. eyeGuradInstallTime, goldenEggTime and picCompressTime
        // appear only in toString.
        validTimeObject.put(StringDecoder.decode(""), getValidTime().homeInterstitial3Time);

        // Children are attached after they are filled. org.json's put replaces any value already
        // under an equal key, so if two decoded keys matched, the later child would replace the
        // earlier one.
        jsonObject.put(StringDecoder.decode(""), taskObject);
        jsonObject.put(StringDecoder.decode(""), moduleObject);
        jsonObject.put(StringDecoder.decode(""), priorityObject);
        jsonObject.put(StringDecoder.decode(""), intervalObject);
        jsonObject.put(StringDecoder.decode(""), validTimeObject);
        // MaxTimes, SilenceDuration and TotalTimes never reach this tree, so a round trip through
        // this JSON loses them.
        return jsonObject;
    }

    /**
     * Renders seven groups as text, every group except TotalTimes, reading each through its
     * getter. Calling it, for example from a log statement, therefore allocates any of those
     * groups that were null and stores them on this object.
     */
    @Override
    public String toString() {
        // The text starts with a newline, and "\n" separates rows. String concatenation prints
        // longs in decimal and booleans as true or false. Example: for a plan parsed from {},
        // checkInterval prints 0 and every switch prints false. picCompressTimes and
        // picCompressSilenceDuration are appended right after the preceding decoded piece, with no
        // piece of their own in front.
        return "\n" + StringDecoder.decode("") +
                "\n" + StringDecoder.decode("") +
                "\n" + StringDecoder.decode("") + StringDecoder.decode("") + getTask().checkInterval + StringDecoder.decode("") +
                StringDecoder.decode("") + getTask().globalInterval + StringDecoder.decode("") +
                StringDecoder.decode("") + getTask().global282Interval + StringDecoder.decode("") +
                StringDecoder.decode("") + getTask().leaveMainInterval + StringDecoder.decode("") +
                StringDecoder.decode("") + getTask().maxNumPerScreenOn + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getModules().cleanBoostSw + StringDecoder.decode("") +
                StringDecoder.decode("") + getModules().cleanBoostSw2 + StringDecoder.decode("") +
                StringDecoder.decode("") + getModules().autoBoostSw + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") + getModules().autoBoostSw2 + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getModules().batteryLowSw + StringDecoder.decode("") +
                StringDecoder.decode("") + getModules().batteryLowSw2 + StringDecoder.decode("") +
                StringDecoder.decode("") + getModules().wifiSw + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getModules().installSw + StringDecoder.decode("") +
                StringDecoder.decode("") + getModules().installSw2 + StringDecoder.decode("") +
                StringDecoder.decode("") + getModules().residualSw + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getModules().residualSw2 + StringDecoder.decode("") +
                StringDecoder.decode("") + getModules().updateSw + StringDecoder.decode("") +
                StringDecoder.decode("") + getModules().battery80Sw + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getModules().chargeReportSw + StringDecoder.decode("") +
                StringDecoder.decode("") + getModules().timeCoinsSw + StringDecoder.decode("") +
                StringDecoder.decode("") + getModules().taskReminderSw + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getModules().homeInterstitial1 + StringDecoder.decode("") +
                StringDecoder.decode("") + getModules().homeInterstitial2 + StringDecoder.decode("") +
                StringDecoder.decode("") + getModules().homeInterstitial3 + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getModules().eyeGuradInstallSw + StringDecoder.decode("") +
                StringDecoder.decode("") + getModules().goldenEggSw + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") + getModules().picCompressSw + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getPriority().autoPrio + StringDecoder.decode("") + StringDecoder.decode("") +
                StringDecoder.decode("") + getPriority().autoPrio2 + StringDecoder.decode("") +
                StringDecoder.decode("") + getPriority().batteryLowPrio + StringDecoder.decode("") +
                StringDecoder.decode("") + getPriority().batteryLowPrio2 + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getPriority().wifiPrio + StringDecoder.decode("") +
                StringDecoder.decode("") + getPriority().installPrio + StringDecoder.decode("") +
                StringDecoder.decode("") + getPriority().installPrio2 + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getPriority().residualPrio + StringDecoder.decode("") +
                StringDecoder.decode("") + getPriority().residualPrio2 + StringDecoder.decode("") +
                StringDecoder.decode("") + getPriority().updatePrio + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getPriority().battery80Prio + StringDecoder.decode("") +
                StringDecoder.decode("") + getPriority().chargeReportPrio + StringDecoder.decode("") +
                StringDecoder.decode("") + getPriority().timeCoinsPrio + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getPriority().taskReminderPrio + StringDecoder.decode("") +
                StringDecoder.decode("") + getPriority().cleanBoostPrio + StringDecoder.decode("") +
                StringDecoder.decode("") + getPriority().cleanBoostPrio2 + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getPriority().homeInterstitialPrio + StringDecoder.decode("") +
                StringDecoder.decode("") + getPriority().backHomeInterstitialPrio + StringDecoder.decode("") +
                StringDecoder.decode("") + getPriority().backHomeInterAd3 + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getPriority().eyeGuradInstallPrio + StringDecoder.decode("") +
                StringDecoder.decode("") + getPriority().goldenEggPrio + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") + getPriority().picCompressPrio + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getFuncInterval().autoInterval + StringDecoder.decode("") + StringDecoder.decode("") +
                StringDecoder.decode("") + getFuncInterval().autoInterval2 + StringDecoder.decode("") +
                StringDecoder.decode("") + getFuncInterval().batteryLowInterval + StringDecoder.decode("") +
                StringDecoder.decode("") + getFuncInterval().batteryLowInterval2 + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getFuncInterval().wifiInterval + StringDecoder.decode("") +
                StringDecoder.decode("") + getFuncInterval().installInterval + StringDecoder.decode("") +
                StringDecoder.decode("") + getFuncInterval().installInterval2 + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getFuncInterval().residualInterval + StringDecoder.decode("") +
                StringDecoder.decode("") + getFuncInterval().residualInterval2 + StringDecoder.decode("") +
                StringDecoder.decode("") + getFuncInterval().updateInterval + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getFuncInterval().battery80Interval + StringDecoder.decode("") +
                StringDecoder.decode("") + getFuncInterval().chargeInterval + StringDecoder.decode("") +
                StringDecoder.decode("") + getFuncInterval().timeCoinsInterval + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getFuncInterval().taskReminderInterval + StringDecoder.decode("") +
                StringDecoder.decode("") + getFuncInterval().cleanBoostInterval + StringDecoder.decode("") +
                StringDecoder.decode("") + getFuncInterval().cleanBoostInterval2 + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getFuncInterval().homeInterstitialInterval + StringDecoder.decode("") +
                StringDecoder.decode("") + getFuncInterval().homeInterstitial2Interval + StringDecoder.decode("") +
                StringDecoder.decode("") + getFuncInterval().homeInterstitial3Interval + StringDecoder.decode("") +
                StringDecoder.decode("") + getFuncInterval().eyeGuradInstallInterval + StringDecoder.decode("") +
                StringDecoder.decode("") + getFuncInterval().goldenEggInterval + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") + getFuncInterval().picCompressInterval + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getValidTime().autoTime + StringDecoder.decode("") + StringDecoder.decode("") +
                StringDecoder.decode("") + getValidTime().autoTime2 + StringDecoder.decode("") +
                StringDecoder.decode("") + getValidTime().batteryLowTime + StringDecoder.decode("") +
                StringDecoder.decode("") + getValidTime().batteryLowTime2 + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getValidTime().wifiTime + StringDecoder.decode("") +
                StringDecoder.decode("") + getValidTime().installTime + StringDecoder.decode("") +
                StringDecoder.decode("") + getValidTime().installTime2 + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getValidTime().residualTime + StringDecoder.decode("") +
                StringDecoder.decode("") + getValidTime().residualTime2 + StringDecoder.decode("") +
                StringDecoder.decode("") + getValidTime().updateTime + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getValidTime().battery80Time + StringDecoder.decode("") +
                StringDecoder.decode("") + getValidTime().chargeTime + StringDecoder.decode("") +
                StringDecoder.decode("") + getValidTime().timeCoinsTime + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getValidTime().taskReminderTime + StringDecoder.decode("") +
                StringDecoder.decode("") + getValidTime().cleanBoostTime + StringDecoder.decode("") +
                StringDecoder.decode("") + getValidTime().cleanBoostTime2 + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getValidTime().homeInterstitialTime + StringDecoder.decode("") +
                StringDecoder.decode("") + getValidTime().homeInterstitial2Time + StringDecoder.decode("") +
                StringDecoder.decode("") + getValidTime().homeInterstitial3Time + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getValidTime().eyeGuradInstallTime + StringDecoder.decode("") +
                StringDecoder.decode("") + getValidTime().goldenEggTime + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") + getValidTime().picCompressTime + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getMaxTimes().cleanBoostTimes + StringDecoder.decode("") +
                StringDecoder.decode("") + getMaxTimes().cleanBoostTimes2 + StringDecoder.decode("") +
                StringDecoder.decode("") + getMaxTimes().autoBoostTimes + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") + getMaxTimes().autoBoostTimes2 + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getMaxTimes().batteryLowTimes + StringDecoder.decode("") +
                StringDecoder.decode("") + getMaxTimes().batteryLowTimes2 + StringDecoder.decode("") +
                StringDecoder.decode("") + getMaxTimes().wifiTimes + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getMaxTimes().installTimes + StringDecoder.decode("") +
                StringDecoder.decode("") + getMaxTimes().installTimes2 + StringDecoder.decode("") +
                StringDecoder.decode("") + getMaxTimes().residualTimes + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getMaxTimes().residualTimes2 + StringDecoder.decode("") +
                StringDecoder.decode("") + getMaxTimes().updateTimes + StringDecoder.decode("") +
                StringDecoder.decode("") + getMaxTimes().battery80Times + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getMaxTimes().chargeReportTimes + StringDecoder.decode("") +
                StringDecoder.decode("") + getMaxTimes().timeCoinsTimes + StringDecoder.decode("") +
                StringDecoder.decode("") + getMaxTimes().taskReminderTimes + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getMaxTimes().homeInterstitialTimes + StringDecoder.decode("") +
                StringDecoder.decode("") + getMaxTimes().homeInterstitial2Times + StringDecoder.decode("") +
                StringDecoder.decode("") + getMaxTimes().homeInterstitial3Times + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getMaxTimes().eyeGuradInstallTimes + StringDecoder.decode("") +
                StringDecoder.decode("") + getMaxTimes().goldenEggTimes + StringDecoder.decode("") +
                getMaxTimes().picCompressTimes +
                "\n" +
                StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getSilenceDuration().cleanBoost3SilenceDuration + StringDecoder.decode("") +
                StringDecoder.decode("") + getSilenceDuration().cleanBoost2SilenceDuration + StringDecoder.decode("") +
                StringDecoder.decode("") + getSilenceDuration().autoBoost3SilenceDuration + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") + getSilenceDuration().autoBoost2SilenceDuration + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getSilenceDuration().batteryLow3SilenceDuration + StringDecoder.decode("") +
                StringDecoder.decode("") + getSilenceDuration().batteryLow2SilenceDuration + StringDecoder.decode("") +
                StringDecoder.decode("") + getSilenceDuration().wifiSilenceDuration + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getSilenceDuration().install3SilenceDuration + StringDecoder.decode("") +
                StringDecoder.decode("") + getSilenceDuration().install2SilenceDuration + StringDecoder.decode("") +
                StringDecoder.decode("") + getSilenceDuration().residualFiles3SilenceDuration + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getSilenceDuration().residualFiles2SilenceDuration + StringDecoder.decode("") +
                StringDecoder.decode("") + getSilenceDuration().updateSilenceDuration + StringDecoder.decode("") +
                StringDecoder.decode("") + getSilenceDuration().battery80SilenceDuration + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getSilenceDuration().chargeReportSilenceDuration + StringDecoder.decode("") +
                StringDecoder.decode("") + getSilenceDuration().timeCoinsSilenceDuration + StringDecoder.decode("") +
                StringDecoder.decode("") + getSilenceDuration().taskReminderSilenceDuration + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getSilenceDuration().homeInterstitialSilenceDuration + StringDecoder.decode("") +
                StringDecoder.decode("") + getSilenceDuration().homeInterstitial2SilenceDuration + StringDecoder.decode("") +
                StringDecoder.decode("") + getSilenceDuration().homeInterstitial3SilenceDuration + StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("") +
                StringDecoder.decode("") + getSilenceDuration().eyeGuradInstallSilenceDuration + StringDecoder.decode("") +
                StringDecoder.decode("") + getSilenceDuration().goldenEggInstallSilenceDuration + StringDecoder.decode("") +
                getSilenceDuration().picCompressSilenceDuration + "\n" +
                StringDecoder.decode("") +
                "\n" +
                StringDecoder.decode("");
    }
}
