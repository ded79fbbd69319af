/*
 * Holds the app's remotely tunable settings as one bean tree: a top-level class extending
 * AbsConfigBean, with a nested static class for each group of options. The @SerializedName
 * annotations show that Gson maps JSON keys onto these fields, and unannotated fields use their
 * own names as keys. Getters come in three kinds: some create and keep a default object on first
 * call, some return a fresh default each time without storing it, and the rest return the field as
 * is, which may be null. Callers read the nested objects' public fields directly.
 */
package com.b.common.bean;

import com.re.co.b.AbsConfigBean;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CleanConfig extends AbsConfigBean {

    /**
     * TYPE_BAI_DU supplies the default of FeedsConfig.newsType.
     */
    public static int TYPE_BAI_DU = 1;
    public static int TYPE_TOU_TIAO = 2;
    public static int TYPE_MIX_DIY = 3;

    public static int TYPE_RANDOM = 4;

    public static int TYPE_COPY_CLIPBOARD_PERIOD_UNIT_HOUR = 4;
    public static int TYPE_COPY_CLIPBOARD_PERIOD_UNIT_MUNITE = 5;
    public static int TYPE_COPY_CLIPBOARD_PERIOD_UNIT_SECOND = 6;

    /**
     * Group objects filled from the config JSON; any of them stays null when its key is absent,
     * and only some getters replace that null with a default.
     */
    private ConditionConfig conditionConfig;
    private FeedsConfig feedsConfig;
    private FakerUserConfig fakerUserConfig;
    private RulesMatch rulesMatch;
    private List<String> rulesChannels;
    /**
     * Per-variant dialog settings; their getters return the field directly, so each can be null
     * when the JSON omits it.
     */
    private DialogConfig ecVideoKS;
    private DialogConfig ecVideoDY;
    private DialogConfig ecPicKS;
    private DialogConfig ecPicDY;
    private DialogConfig spVideoKS;
    private DialogConfig spVideoDY;
    private DialogConfig spPicKS;
    private DialogConfig spPicDY;
    private DialogConfig spVideoYK;
    private DialogConfig spVideoAQY;
    private DialogConfig spVideoTXSP;
    private DialogConfig spPicYK;
    private DialogConfig spPicAQY;
    private DialogConfig spPicTXSP;
    private RiverDiversionConfig riverDiversionConfig;

    private ResultPageConfig resultPageConfig;

    /**
     * The field shares its name with the nested type; in expressions a bare CCConfig means this
     * field, in declarations it names the type, and its JSON key is CCConfig.
     */
    private CCConfig CCConfig;

    private GuideViewConfig guideViewConfig;
    private HomePageTabConfig homePageTabConfig;

    /**
     * Per-variant notification settings, returned without any null fallback.
     */
    private NotifyConfig notifyEcKS;
    private NotifyConfig notifySpKS;
    private NotifyConfig notifyEcDY;
    private NotifyConfig notifySpDY;
    private NotifyConfig notifySpYK;
    private NotifyConfig notifySpAQY;
    private NotifyConfig notifySpTXSP;

    private CpuCoolingDialogConfig cpuCoolingDialogConfig;
    private BatteryDialogConfig batteryDialogConfig;



    /**
     * While the field is null, every call returns a new, unstored instance, so edits to the result
     * are lost and two calls give different objects; both intervals then read 0.
     */
    public BatteryDialogConfig getBatteryDialogConfig(){
        if(batteryDialogConfig == null) return new BatteryDialogConfig();
        return this.batteryDialogConfig;
    }

    /**
     * Same fallback as getBatteryDialogConfig: a fresh instance, not kept, with both intervals 0.
     */
    public CpuCoolingDialogConfig getCpuCoolingDialogConfig() {
        if (cpuCoolingDialogConfig == null) {
            return new CpuCoolingDialogConfig();
        }
        return cpuCoolingDialogConfig;
    }

    public static class CpuCoolingDialogConfig {
        public long displayInterval;
        public long activePassiveInterval;
    }

    public static class BatteryDialogConfig{
        public long displayInterval;
        public long activePassiveInterval;
    }

    /**
     * Also returns an unstored default, so a missing group yields isEnabled true and isInduceMode
     * false.
     */
    public GuideViewConfig getGuideViewConfig() {
        if(guideViewConfig==null){
            return new GuideViewConfig();
        }
        return guideViewConfig;
    }

    public static class GuideViewConfig {
        /**
         * Initialised to true so a default-built instance counts as enabled until JSON says
         * otherwise.
         */
        public boolean isEnabled = true;
        public boolean isInduceMode;
    }

    /**
     * No fallback: null when the JSON has no homePageTabConfig, so callers must check before
     * reading its fields.
     */
    public HomePageTabConfig getHomePageTabConfig(){
        return homePageTabConfig;
    }

    public static class HomePageTabConfig{
        /**
         * These two come from snake_case keys, while enable keeps its field name as key.
         */
        @SerializedName("tab_icon_url")
        public String tabIconUrl;
        @SerializedName("tab_content_url")
        public String tabContentUrl;
        public boolean enable;
    }



    public CCConfig getCCConfig() {
        return CCConfig;
    }

    public void setCCConfig(CCConfig CCConfig) {
        this.CCConfig = CCConfig;
    }

    /**
     * Creates and stores a default on first call, so later calls return the same object and edits
     * persist; without JSON data, timeSinceInstallNoMain reads 10.
     */
    public ConditionConfig getConditionConfig() {
        if (conditionConfig == null) {
            conditionConfig = new ConditionConfig();
        }
        return conditionConfig;
    }

    public DialogConfig getEcVideoKS() {
        return ecVideoKS;
    }

    public NotifyConfig getNotifyEcKS() {
        return notifyEcKS;
    }

    public NotifyConfig getNotifySpKS() {
        return notifySpKS;
    }

    public DialogConfig getEcVideoDY() {
        return ecVideoDY;
    }

    public NotifyConfig getNotifyEcDY() {
        return notifyEcDY;
    }

    public NotifyConfig getNotifySpDY() {
        return notifySpDY;
    }

    public NotifyConfig getNotifySpYK() {
        return notifySpYK;
    }

    public NotifyConfig getNotifySpAQY() {
        return notifySpAQY;
    }

    public NotifyConfig getNotifySpTXSP() {
        return notifySpTXSP;
    }


    public DialogConfig getEcPicKS() {
        return ecPicKS;
    }

    public DialogConfig getEcPicDY() {
        return ecPicDY;
    }

    public DialogConfig getSpVideoKS() {
        return spVideoKS;
    }

    public DialogConfig getSpVideoDY() {
        return spVideoDY;
    }

    public DialogConfig getSpPicKS() {
        return spPicKS;
    }

    public DialogConfig getSpPicDY() {
        return spPicDY;
    }

    public DialogConfig getSpVideoYK() {
        return spVideoYK;
    }

    public DialogConfig getSpVideoAQY() {
        return spVideoAQY;
    }

    public DialogConfig getSpVideoTXSP() {
        return spVideoTXSP;
    }

    public DialogConfig getSpPicYK() {
        return spPicYK;
    }

    public DialogConfig getSpPicAQY() {
        return spPicAQY;
    }

    public DialogConfig getSpPicTXSP() {
        return spPicTXSP;
    }

    public RiverDiversionConfig getRiverDiversionConfig() {
        return riverDiversionConfig;
    }

    public void setRiverDiversionConfig(RiverDiversionConfig riverDiversionConfig) {
        this.riverDiversionConfig = riverDiversionConfig;
    }

    /**
     * Same create-and-store pattern as getConditionConfig.
     */
    public FeedsConfig getFeedsConfig() {
        if (feedsConfig == null) {
            feedsConfig = new FeedsConfig();
        }
        return feedsConfig;
    }


    /**
     * When absent, caches a new instance whose needCheckChannelList starts as an empty list rather
     * than null and whose requestInterval is 0.
     */
    public FakerUserConfig getFakerUserConfig() {
        if (fakerUserConfig == null) {
            fakerUserConfig = new FakerUserConfig();
        }
        return fakerUserConfig;
    }

    /**
     * When absent, caches a RulesMatch with all counters and type fields 0, notifyStartHours 24
     * and lockerRestartHours 60.
     */
    public RulesMatch getRulesMatch() {
        if (rulesMatch == null) {
            rulesMatch = new RulesMatch();
        }

        return rulesMatch;
    }

    /**
     * Null when unset; setResultPageConfig replaces the whole object.
     */
    public ResultPageConfig getResultPageConfig() {
        return resultPageConfig;
    }

    public void setResultPageConfig(ResultPageConfig resultPageConfig) {
        this.resultPageConfig = resultPageConfig;
    }

    public static class ConditionConfig {
        public int timeSinceInstallNoMain = 10;
    }

    public List<String> getRulesChannels() {
        return rulesChannels;
    }

    /**
     * Returns the same list object as getRulesChannels, null when rulesChannels was never set.
     */
    public List<String> getChannel() {
        return rulesChannels;
    }

    public void setRulesChannels(List<String> rulesChannels) {
        this.rulesChannels = rulesChannels;
    }

    public void setHomePageTabConfig(HomePageTabConfig homePageTabConfig) {
        this.homePageTabConfig = homePageTabConfig;
    }

    public static class RiverDiversionConfig {
        public int rdWay;
        public int rdScene;
        public List<String> rdChannel;
    }

    public static class DialogConfig {
        public boolean enable;
        public String dialogTxt1;
        public String dialogTxt2;
        public String dialogContentUrl;
        public String dialogLink;
        public String videoLocalUrl;
    }
    public static class FakerUserConfig {
        public long requestInterval;
        public List<String> needCheckChannelList = new ArrayList<>();
    }

    public static class RulesMatch {
        public static final int TYPE_ALL_OPEN = 2;
        public static final int TYPE_ALL_CLOSE = 0;
        public static final int TYPE_ONLY_NATURE_OPEN = 1;
        /**
         * Both type fields below start at 0, the same value as TYPE_ALL_CLOSE.
         */
        public int gdtDirectDownloadTime = 0;
        public int csjDirectDownloadTime = 0;
        public int showFeedTime = 0;
        public long notifyStartHours = 24;
        public long lockerRestartHours = 60;
        public int rulesMarketType = 0;
        public int rulesApkType = 0;
        public boolean appLabelShow;
    }


    public static class NotifyConfig{
        public boolean enable;
        public String notifyTitle;
        public String notifyDesc;
        public String notifyIconUrl;
        public String notifyBtnDesc;
        public String notifyLink;
    }

    /**
     * JSON keys differ from field names, e.g. lockerNameShow comes from locker_name, so renaming a
     * field leaves the accepted JSON unchanged while editing an annotation changes it.
     */
    public static class FeedsConfig {
        @SerializedName("news_ad_first_index")
        public int firstAdIndex = 1;

        @SerializedName("news_ad_interval_count")
        public int adIntervalCount = 2;

        @SerializedName("locker_name")
        public boolean lockerNameShow = false;


        @SerializedName("auto_refresh_interval")
        public int refreshInterval = 15;

        /**
         * The initializer reads TYPE_BAI_DU at construction, so the default is 1 unless that
         * static field has been reassigned first.
         */
        @SerializedName("locker_news_style_3")
        public int newsType = TYPE_BAI_DU;

        @SerializedName("news_ad_baidu_enable_2")
        public boolean bdFeedAdEnable = false;

        /**
         * No initializer, so 0 when the key is missing.
         */
        @SerializedName("news_ad_baidu_cpm")
        public int bdAdCPM;

        @SerializedName("bd_ad_max_count")
        public int bdAdMaxCount = 10;


        @SerializedName("bd_ad_valid_time")
        public long bdAdValidTime = 45;

    }
    /**
     * All strings are null and resultPageType is 0 when the JSON omits them.
     */
    public static class ResultPageConfig{
        public String resultPageTxt1;
        public String resultPageTxt2;
        public String resultPageLink;
        public String resultPageContentUrl;
        public int resultPageType;
        public String channel;
        public String videoLocalUrl;
        public boolean enable;
    }

    public static class CCConfig {
        public boolean enable;
        /**
         * Read from snake_case keys; enable keeps its field name as key.
         */
        @SerializedName("copy_period_times")
        public int copyPeriodTimes;
        @SerializedName("jumplink_url")
        public String jumplinkUrl;
    }
}
