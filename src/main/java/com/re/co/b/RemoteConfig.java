package com.re.co.b;

import com.vallelia.cleaner.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zw.annotation.FieldAlias;

public final class RemoteConfig implements Serializable{

	@FieldAlias("NotisLimit")
	public NotificationLimit notisLimit;
	
	@FieldAlias("NotisPriority")
	public NotificationPriority notisPriority;

	@FieldAlias("ExternalContent_Interval_InMinutes")
	public ExternalContentInterval exContentIntrval;

	@FieldAlias("FuncValid_Interval_InMinutes")
	public FunValidInterval funValidInterval;

	@FieldAlias("Modules")
	public ModuleSwitch moduleSwitch;

	@FieldAlias("TimeCoinsAlert")
	public CoinsAlert coinsAlert;

	@FieldAlias("FuncHomeAlert")
	public HomeAlert homeAlert;

	@FieldAlias("FuncDetailAlert")
	public DetailAlert detailAlert;

	@FieldAlias("HomeBackAlert")
	public BackAlert backAlert;

	@FieldAlias("DoneEyeguard")
	public EyesRecommend eyesRecommend;

	@FieldAlias("AlertEyeguard")
	public AlertEyeguard alertEyeguard;

	@FieldAlias("KeysConfig")
	public KeysConfig keysConfig;

	@FieldAlias("HomeInterstitial3")
	public HomeInterAd3 homeInterAd3;

	@FieldAlias("FuncGuidance")
	public FuncGuidance funcGuidance;

	@FieldAlias("Locker")
	public LockerModule lockerModule;

	@FieldAlias("InterstitialBackground")
	public InterstitialBgColor interstitialBg;

	@FieldAlias("BaiduFeeds")
	public BdFeeds bdFeeds;

	@FieldAlias("PicCompress")
	public PicCompress picCompress;

	@FieldAlias("Common")
	public Common common;

	@FieldAlias("MainPageEyeguard")
	public MainPageEyeguard mainPageEyeguard;

	@FieldAlias("AutoScan")
	public AutoScan autoScan;
	@FieldAlias("BdChannels")
	public List<BdChannelBean> bdChannels;

	@FieldAlias("TabNames")
	public TabNames tabNames;

	@FieldAlias("NotifyCondition")
	public NotifyCondition notifyCondition;

	public AlertEyeguard getAlertEyeguard() {
		if (alertEyeguard == null)
			alertEyeguard = new AlertEyeguard();
		return alertEyeguard;
	}

	public AutoScan getAutoScan() {
		if (autoScan == null) {
			autoScan = new AutoScan();
		}
		return autoScan;
	}

	public BackAlert getBackAlert() {
		if (backAlert == null)
			backAlert = new BackAlert();
		return backAlert;
	}

	public List<BdChannelBean> getBdChannels() {
		if (bdChannels == null) {
			bdChannels = new ArrayList<>();
			BdChannelBean bdChannel1 = new BdChannelBean();
			bdChannel1.setChannel(1022);
			bdChannel1.setName(StringDecoder.decode(""));
			bdChannels.add(bdChannel1);

			BdChannelBean bdChannel2 = new BdChannelBean();
			bdChannel2.setChannel(1001);
			bdChannel2.setName(StringDecoder.decode(""));
			bdChannels.add(bdChannel2);

			BdChannelBean bdChannel3 = new BdChannelBean();
			bdChannel3.setChannel(1057);
			bdChannel3.setName(StringDecoder.decode(""));
			bdChannels.add(bdChannel3);
			
			BdChannelBean bdChannel4 = new BdChannelBean();
			bdChannel4.setChannel(1081);
			bdChannel4.setName(StringDecoder.decode(""));
			bdChannels.add(bdChannel4);

			BdChannelBean bdChannel5 = new BdChannelBean();
			bdChannel5.setChannel(1043);
			bdChannel5.setName(StringDecoder.decode(""));
			bdChannels.add(bdChannel5);

			BdChannelBean bdChannel6 = new BdChannelBean();
			bdChannel6.setChannel(1012);
			bdChannel6.setName(StringDecoder.decode(""));
			bdChannels.add(bdChannel6);
		}
		return bdChannels;
	}

	public BdFeeds getBdFeeds() {
		if (bdFeeds == null)
			bdFeeds = new BdFeeds();
		return bdFeeds;
	}

	public CoinsAlert getCoinsAlert() {
		if (coinsAlert == null)
			coinsAlert = new CoinsAlert();
		return coinsAlert;
	}

	public Common getCommon() {
		if (common == null)
			common = new Common();
		return common;
	}

	public DetailAlert getDetailAlert() {
		if (detailAlert == null)
			detailAlert = new DetailAlert();
		return detailAlert;
	}

	public ExternalContentInterval getExContentIntrval() {
		if (exContentIntrval == null)
			exContentIntrval = new ExternalContentInterval();
		return exContentIntrval;
	}

	public EyesRecommend getEyesRecommend() {
		if (eyesRecommend == null)
			eyesRecommend = new EyesRecommend();
		return eyesRecommend;
	}

	public FunValidInterval getFunValidInterval() {
		if (funValidInterval == null)
			funValidInterval = new FunValidInterval();
		return funValidInterval;
	}

	public FuncGuidance getFuncGuidance() {
		if (funcGuidance == null)
			funcGuidance = new FuncGuidance();
		return funcGuidance;
	}

	public HomeAlert getHomeAlert() {
		if (homeAlert == null)
			homeAlert = new HomeAlert();
		return homeAlert;
	}

	public HomeInterAd3 getHomeInterAd3() {
		if (homeInterAd3 == null)
			homeInterAd3 = new HomeInterAd3();
		return homeInterAd3;
	}

	public InterstitialBgColor getInterstitialBg() {
		if (interstitialBg == null)
			interstitialBg = new InterstitialBgColor();
		return interstitialBg;
	}

	public KeysConfig getKeysConfig() {
		if (keysConfig == null)
			keysConfig = new KeysConfig();
		return keysConfig;
	}

	public NotificationLimit getLimit() {
		if (notisLimit == null) {
			notisLimit = new NotificationLimit();
		}
		return notisLimit;
	}

	public LockerModule getLockerModule() {
		if (lockerModule == null)
			lockerModule = new LockerModule();
		return lockerModule;
	}

	public MainPageEyeguard getMainPageEyeguard() {
		if (mainPageEyeguard == null)
			mainPageEyeguard = new MainPageEyeguard();
		return mainPageEyeguard;
	}

	public ModuleSwitch getModuleSwitch() {
		if (moduleSwitch == null) {
			moduleSwitch = new ModuleSwitch();
		}
		return moduleSwitch;
	}

	public NotifyCondition getNotifyCondition() {
		if (notifyCondition == null)
			notifyCondition = new NotifyCondition();
		return notifyCondition;
	}

	public PicCompress getPicCompress() {
		if (picCompress == null)
			picCompress = new PicCompress();
		return picCompress;
	}

	public NotificationPriority getPriority() {
		if (notisPriority == null) {
			notisPriority = new NotificationPriority();
		}
		return notisPriority;
	}

	public TabNames getTabNames() {
		if (tabNames == null)
			tabNames = new TabNames();
		return tabNames;
	}

	public JSONObject toJsonObject() throws JSONException {
		JSONObject compoundLimitJson = new JSONObject();
		compoundLimitJson.put(StringDecoder.decode(""), Float.valueOf(notisLimit.incRate));
		compoundLimitJson.put(StringDecoder.decode(""), Float.valueOf(notisLimit.decRate));
		compoundLimitJson.put(StringDecoder.decode(""), notisLimit.sendMax);
		compoundLimitJson.put(StringDecoder.decode(""), notisLimit.sendMin);
		compoundLimitJson.put(StringDecoder.decode(""), notisLimit.sendNum);
		compoundLimitJson.put(StringDecoder.decode(""), notisLimit.clickNum);
		compoundLimitJson.put(StringDecoder.decode(""), notisLimit.sendLimit);
		compoundLimitJson.put(StringDecoder.decode(""), notisLimit.startTime);
		compoundLimitJson.put(StringDecoder.decode(""), notisLimit.endTime);
		compoundLimitJson.put(StringDecoder.decode(""), notisLimit.checkInterval);
		compoundLimitJson.put(StringDecoder.decode(""), notisLimit.requestTimeOut);
		compoundLimitJson.put(StringDecoder.decode(""), notisLimit.requestInterval);
		compoundLimitJson.put(StringDecoder.decode(""), getLimit().checkTime);

		JSONObject notisPriorityJson = new JSONObject();
		notisPriorityJson.put(StringDecoder.decode(""), notisPriority.junkHundred);
		notisPriorityJson.put(StringDecoder.decode(""), notisPriority.junkTen);
		notisPriorityJson.put(StringDecoder.decode(""), notisPriority.junkDepenTen);
		notisPriorityJson.put(StringDecoder.decode(""), notisPriority.tempetureFortyFive);
		notisPriorityJson.put(StringDecoder.decode(""), notisPriority.tempetureThirtyFive);
		notisPriorityJson.put(StringDecoder.decode(""), notisPriority.consumeAppTen);
		notisPriorityJson.put(StringDecoder.decode(""), notisPriority.consumeAppFive);
		notisPriorityJson.put(StringDecoder.decode(""), notisPriority.memEightyPercent);
		notisPriorityJson.put(StringDecoder.decode(""), notisPriority.memSixtyPercent);
		notisPriorityJson.put(StringDecoder.decode(""), notisPriority.memHundred);

		JSONObject dataIntervalJson = new JSONObject();
		dataIntervalJson.put(StringDecoder.decode(""), exContentIntrval.wifi);
		dataIntervalJson.put(StringDecoder.decode(""), exContentIntrval.residualFiles);
		dataIntervalJson.put(StringDecoder.decode(""), exContentIntrval.autoBoost);
		dataIntervalJson.put(StringDecoder.decode(""), exContentIntrval.battery80);
		dataIntervalJson.put(StringDecoder.decode(""), exContentIntrval.batteryLow);
		dataIntervalJson.put(StringDecoder.decode(""), exContentIntrval.chargeReport);
		dataIntervalJson.put(StringDecoder.decode(""), exContentIntrval.install);
		dataIntervalJson.put(StringDecoder.decode(""), exContentIntrval.update);

		JSONObject funValidIntervalJson = new JSONObject();
		funValidIntervalJson.put(StringDecoder.decode(""), funValidInterval.battery);
		funValidIntervalJson.put(StringDecoder.decode(""), funValidInterval.boost);
		funValidIntervalJson.put(StringDecoder.decode(""), funValidInterval.clean);
		funValidIntervalJson.put(StringDecoder.decode(""), funValidInterval.cpu);

		JSONObject moduleSwitchJson = new JSONObject();
		moduleSwitchJson.put(StringDecoder.decode(""), this.moduleSwitch.lockerScreen);
		moduleSwitchJson.put(StringDecoder.decode(""), getModuleSwitch().broadCast);
		moduleSwitchJson.put(StringDecoder.decode(""), getModuleSwitch().popCloseSw12);

		JSONObject timelyCoins = new JSONObject();
		timelyCoins.put(StringDecoder.decode(""), coinsAlert.interval);
		timelyCoins.put(StringDecoder.decode(""), coinsAlert.maxNum);

		JSONObject eyeguardJson = new JSONObject();
		eyeguardJson.put(StringDecoder.decode(""), getEyesRecommend().timePerDay);
		eyeguardJson.put(StringDecoder.decode(""), getEyesRecommend().totalTimes);

		JSONObject alertEyeguardJson = new JSONObject();
		alertEyeguardJson.put(StringDecoder.decode(""), getAlertEyeguard().timePerDay);
		alertEyeguardJson.put(StringDecoder.decode(""), getAlertEyeguard().totalTimes);
		alertEyeguardJson.put(StringDecoder.decode(""), getAlertEyeguard().startTime);
		alertEyeguardJson.put(StringDecoder.decode(""), getAlertEyeguard().endTime);
		alertEyeguardJson.put(StringDecoder.decode(""), getAlertEyeguard().screenOnMinutes);
		alertEyeguardJson.put(StringDecoder.decode(""), getAlertEyeguard().pictureType);

		JSONObject homeAlertJson = new JSONObject();
		homeAlertJson.put(StringDecoder.decode(""), getHomeAlert().homeSw);
		homeAlertJson.put(StringDecoder.decode(""), getHomeAlert().maxNum);
		homeAlertJson.put(StringDecoder.decode(""), getHomeAlert().interval);

		JSONObject detailAlertJson = new JSONObject();
		detailAlertJson.put(StringDecoder.decode(""), getDetailAlert().detailSw);
		detailAlertJson.put(StringDecoder.decode(""), getDetailAlert().maxNum);
		detailAlertJson.put(StringDecoder.decode(""), getDetailAlert().interval);

		JSONObject backAlertJson = new JSONObject();
		backAlertJson.put(StringDecoder.decode(""), getBackAlert().backSw);
		backAlertJson.put(StringDecoder.decode(""), getBackAlert().maxNum);
		backAlertJson.put(StringDecoder.decode(""), getBackAlert().interval);

		JSONObject guidanceJSON = new JSONObject();
		guidanceJSON.put(StringDecoder.decode(""), getFuncGuidance().intervalTimeSecs);

		JSONObject lockerModuleJSON = new JSONObject();
		lockerModuleJSON.put(StringDecoder.decode(""), getLockerModule().feeds);
		lockerModuleJSON.put(StringDecoder.decode(""), getLockerModule().func);

		JSONObject interstitialBgJSON = new JSONObject();
		interstitialBgJSON.put(StringDecoder.decode(""), getInterstitialBg().boostdone);
		interstitialBgJSON.put(StringDecoder.decode(""), getInterstitialBg().homeInterstitial);

		JSONObject baiduFeedsJSON = new JSONObject();
		baiduFeedsJSON.put(StringDecoder.decode(""), getBdFeeds().feedsUrl);

		JSONObject jsonObject = new JSONObject();
		jsonObject.put(StringDecoder.decode(""), compoundLimitJson);
		jsonObject.put(StringDecoder.decode(""), notisPriorityJson);
		jsonObject.put(StringDecoder.decode(""), dataIntervalJson);
		jsonObject.put(StringDecoder.decode(""), funValidIntervalJson);
		jsonObject.put(StringDecoder.decode(""), moduleSwitchJson);
		jsonObject.put(StringDecoder.decode(""), timelyCoins);
		jsonObject.put(StringDecoder.decode(""), homeAlertJson);
		jsonObject.put(StringDecoder.decode(""), detailAlertJson);
		jsonObject.put(StringDecoder.decode(""), backAlertJson);
		jsonObject.put(StringDecoder.decode(""), eyeguardJson);
		jsonObject.put(StringDecoder.decode(""), alertEyeguardJson);
		jsonObject.put(StringDecoder.decode(""), guidanceJSON);
		jsonObject.put(StringDecoder.decode(""), lockerModuleJSON);
		jsonObject.put(StringDecoder.decode(""), interstitialBgJSON);
		jsonObject.put(StringDecoder.decode(""), baiduFeedsJSON);
		return jsonObject;
	}

	@Override
	public String toString() {
		return StringDecoder.decode("") + getLimit().incRate + StringDecoder.decode("") + StringDecoder.decode("") + getLimit().decRate + StringDecoder.decode("") + StringDecoder.decode("") + getLimit().sendMax + StringDecoder.decode("") + StringDecoder.decode("") + getLimit().sendMin
				+ StringDecoder.decode("") + StringDecoder.decode("") + getLimit().sendNum + StringDecoder.decode("") + StringDecoder.decode("") + getLimit().clickNum + StringDecoder.decode("") + StringDecoder.decode("") + getLimit().sendLimit + StringDecoder.decode("") + StringDecoder.decode("")
				+ getLimit().startTime + StringDecoder.decode("") + StringDecoder.decode("") + getLimit().endTime + StringDecoder.decode("") + StringDecoder.decode("") + getLimit().checkInterval + StringDecoder.decode("") + StringDecoder.decode("") + getLimit().requestTimeOut + StringDecoder.decode("")
				+ StringDecoder.decode("") + getLimit().requestInterval + StringDecoder.decode("") + StringDecoder.decode("") + getLimit().checkTime + StringDecoder.decode("") + StringDecoder.decode("") + getPriority().junkHundred + StringDecoder.decode("") + StringDecoder.decode("")
				+ getPriority().junkTen + StringDecoder.decode("") + StringDecoder.decode("") + getPriority().junkDepenTen + StringDecoder.decode("") + StringDecoder.decode("") + getPriority().tempetureFortyFive + StringDecoder.decode("") + StringDecoder.decode("")
				+ getPriority().tempetureThirtyFive + StringDecoder.decode("") + StringDecoder.decode("") + getPriority().consumeAppTen + StringDecoder.decode("") + StringDecoder.decode("") + getPriority().consumeAppFive + StringDecoder.decode("") + StringDecoder.decode("")
				+ getPriority().memEightyPercent + StringDecoder.decode("") + StringDecoder.decode("") + getPriority().memSixtyPercent + StringDecoder.decode("") + StringDecoder.decode("") + getPriority().memHundred + StringDecoder.decode("") + StringDecoder.decode("") + getExContentIntrval().wifi + StringDecoder.decode("") + StringDecoder.decode("")
				+ getExContentIntrval().residualFiles + StringDecoder.decode("") + StringDecoder.decode("") + getExContentIntrval().autoBoost + StringDecoder.decode("") + StringDecoder.decode("") + getExContentIntrval().battery80 + StringDecoder.decode("") + StringDecoder.decode("") + getExContentIntrval().batteryLow + StringDecoder.decode("") + StringDecoder.decode("") + getExContentIntrval().chargeReport + StringDecoder.decode("") + StringDecoder.decode("")
				+ getExContentIntrval().install + StringDecoder.decode("") + StringDecoder.decode("") + getExContentIntrval().update + StringDecoder.decode("") + StringDecoder.decode("") + getFunValidInterval().battery + StringDecoder.decode("") + StringDecoder.decode("") + getFunValidInterval().boost + StringDecoder.decode("") + StringDecoder.decode("") + getFunValidInterval().clean + StringDecoder.decode("") + StringDecoder.decode("") + getFunValidInterval().cpu + StringDecoder.decode("")
				+ StringDecoder.decode("") + getModuleSwitch().lockerScreen + StringDecoder.decode("") + StringDecoder.decode("") + getCoinsAlert().interval + StringDecoder.decode("") + StringDecoder.decode("") + getCoinsAlert().maxNum + StringDecoder.decode("") + StringDecoder.decode("") + moduleSwitch.lockerScreen + StringDecoder.decode("") + StringDecoder.decode("") + getModuleSwitch().broadCast + StringDecoder.decode("") + StringDecoder.decode("") + getModuleSwitch().newUserPackage + StringDecoder.decode("") + StringDecoder.decode("") + getModuleSwitch().homeAdSw + StringDecoder.decode("") + StringDecoder.decode("") + getModuleSwitch().popCloseSw + StringDecoder.decode("")
				+ StringDecoder.decode("") + getModuleSwitch().unLockAdSw + StringDecoder.decode("") + StringDecoder.decode("") + getEyesRecommend().timePerDay + StringDecoder.decode("") + StringDecoder.decode("") + getEyesRecommend().totalTimes + StringDecoder.decode("") + StringDecoder.decode("") + getAlertEyeguard().timePerDay + StringDecoder.decode("") + StringDecoder.decode("") + getAlertEyeguard().totalTimes + StringDecoder.decode("") + StringDecoder.decode("") + getAlertEyeguard().startTime + StringDecoder.decode("") + StringDecoder.decode("") + getAlertEyeguard().endTime + StringDecoder.decode("") + StringDecoder.decode("") + getAlertEyeguard().screenOnMinutes + StringDecoder.decode("") + StringDecoder.decode("") + getAlertEyeguard().pictureType + StringDecoder.decode("") + StringDecoder.decode("") + getHomeAlert().homeSw + StringDecoder.decode("") + StringDecoder.decode("") + getHomeAlert().maxNum + StringDecoder.decode("") + StringDecoder.decode("")
				+ getHomeAlert().interval + StringDecoder.decode("") + StringDecoder.decode("") + getDetailAlert().detailSw + StringDecoder.decode("") + StringDecoder.decode("") + getDetailAlert().maxNum + StringDecoder.decode("") + StringDecoder.decode("") + getDetailAlert().interval + StringDecoder.decode("") + StringDecoder.decode("") + getBackAlert().backSw + StringDecoder.decode("") + StringDecoder.decode("") + getBackAlert().maxNum + StringDecoder.decode("") + StringDecoder.decode("") + getHomeInterAd3().inSeconds + StringDecoder.decode("") + StringDecoder.decode("") + getHomeInterAd3().maxNum + StringDecoder.decode("") + StringDecoder.decode("") + getMainPageEyeguard().iconName + StringDecoder.decode("") + StringDecoder.decode("") + getBackAlert().interval + StringDecoder.decode("") + StringDecoder.decode("") + getFuncGuidance().intervalTimeSecs + StringDecoder.decode("") + StringDecoder.decode("") + getLockerModule().feeds
				+ StringDecoder.decode("") + StringDecoder.decode("") + getLockerModule().func + StringDecoder.decode("") + StringDecoder.decode("") + getModuleSwitch().popCloseSw12 + StringDecoder.decode("") + StringDecoder.decode("") + getInterstitialBg().boostdone + StringDecoder.decode("") + StringDecoder.decode("") + getInterstitialBg().homeInterstitial + StringDecoder.decode("") + StringDecoder.decode("") + getBdFeeds().feedsUrl + StringDecoder.decode("")
				+ StringDecoder.decode("") + getPicCompress().picLimit + StringDecoder.decode("") + getPicCompress().unusedHour + StringDecoder.decode("") + StringDecoder.decode("") + getCommon().feedbackUrl + StringDecoder.decode("") + StringDecoder.decode("") + getCommon().mainPageStoryEnabled + StringDecoder.decode("") + StringDecoder.decode("") + getCommon().mainPageNewsEnabled;

	}

	private static final long serialVersionUID = -2546432306774475950L;

	public static class KeysConfig {
		
		// 天气key
		@FieldAlias("WeatherKey")
		public String weatherKey;
		
		@FieldAlias("FinderId")
		public String finderId;
		
		// 高德key
		@FieldAlias("GaodeKey")
		public String aMapKey;
		
	}

	public static class TabNames {

		/**
		 * 小说tab页名字
		 */
		@FieldAlias("NovelTab")
		public String novelTab = StringDecoder.decode("");

		/**
		 * 视频tab页名字
		 */
		@FieldAlias("VideoTab")
		public String videoTab = StringDecoder.decode("");

		/**
		 * 天气tab页名字
		 */
		@FieldAlias("WeatherTab")
		public String weatherTab = StringDecoder.decode("");

		/**
		 * 快手页tab名字
		 */
		@FieldAlias("KuaishouTab")
		public String ksTab = StringDecoder.decode("");

		/**
		 * 头条视频页tab名字
		 */
		@FieldAlias("ToutiaoVideoTab")
		public String ttVideoTab = StringDecoder.decode("");

		/**
		 * 头条新闻页tab名字
		 */
		@FieldAlias("ToutiaoNewsTab")
		public String ttNewsTab = StringDecoder.decode("");

		/**
		 * 时间赚金币页tab名字
		 */
		@FieldAlias("MainCoinTaskTab")
		public String mainTaskTab = StringDecoder.decode("");

		/**
		 * 信息流页tab名字
		 */
		@FieldAlias("FeedsTab")
		public String feedsTab = StringDecoder.decode("");

		/**
		 * 锐势页tab名字
		 */
		@FieldAlias("RuishiTab")
		public String newsTab = StringDecoder.decode("");

		/**
		 * ZhiBan页tab名字
		 */
		@FieldAlias("ZhiBanTab")
		public String zhiBanTab = StringDecoder.decode("");

		/**
		 * 百度tab名字
		 */
		@FieldAlias("BaiduTab")
		public String baiduTab = StringDecoder.decode("");

		/**
		 * 京东tab名字
		 */
		@FieldAlias("JingdongTab")
		public String jdTab = StringDecoder.decode("");

	}

	public static class AutoScan {

		@FieldAlias("Enabled")
		public boolean isEnabled = true;

		@FieldAlias("IntervalTime")
		public int intervalTime = 6;

		@FieldAlias("LeaveAppInterval")
		public int leaveAppTime = 6;

	}

	public static class Common {

		@FieldAlias("FeedBackDialogSwitch")
		public boolean feedBackSwitch = true;

		@FieldAlias("WeChatCleanInterval")
		public int wxCleanInterval = 24;

		@FieldAlias("JunkCleanInterval")
		public int junkCleanInterval = 48;

		@FieldAlias("WeatherInterval")
		public int weatherInterval = 3;

		@FieldAlias("LocationIPInterval")
		public int locationInterval = 6;

		@FieldAlias("RepairCardPosition")
		public int repairCardPosition = 999;

		@FieldAlias("ShowPermsPage")
		public boolean showPermsPage = false;

		@FieldAlias("WxShowOnMain")
		public boolean wxShowOnMain = true;

		@FieldAlias("NotiInterval")
		public int notiDialogInterval = 2;

		@FieldAlias("MainPage_Task")
		public boolean mainTaskTab = false;

		@FieldAlias("SpeedTestVideo")
		public boolean speedTestVideo = true;

		@FieldAlias("ApkCheckInterval")
		public long apkCheckInterval = 10;

		@FieldAlias("AntiVirusSwitch")
		public boolean antiVirusSw = true;

		@FieldAlias("MainPage_Video")
		public boolean mainPageVideo;

		@FieldAlias("MainPage_Jingdong")
		public boolean mainPageJd;

		@FieldAlias("MainPage_ZhiBan")
		public boolean mainPageZhiBan;

		@FieldAlias("")
		public boolean mainPageRuiShi;

		@FieldAlias("MainPage_kuaishou")
		public boolean mainPageKs;

		@FieldAlias("MainPage_Baidu")
		public boolean mainPageBaidu;

		@FieldAlias("MainPage_Shop")
		public boolean mainPageShop;

		@FieldAlias("MainPage_Toutiao_news")
		public boolean mainPageToutiaoNews = false;

		@FieldAlias("MainPage_Toutiao_video")
		public boolean mainPageToutiaoVideo = false;

		@FieldAlias("MainPage_Novel_Ml")
		public boolean mainPageNovelML = false;

		@FieldAlias("ShopUrl")
		public String shopUrl = StringDecoder.decode("");

		@FieldAlias("ShopTabName")
		public String shopTabName = StringDecoder.decode("");

		@FieldAlias("NotifyCountLimit")
		public int notifyCountLimit;

		@FieldAlias("NotifyOrgInterval")
		public int notifyInterval;

		@FieldAlias("NotifyOrgGuideSwitch")
		public boolean notifyGuideSwitch = true;

		@FieldAlias("MainPage_Weather")
		public boolean mainPageWeather;

		@FieldAlias("MainPage_News")
		public boolean mainPageNewsEnabled = false;

		@FieldAlias("MainPage_Story")
		public boolean mainPageStoryEnabled = false;

		@FieldAlias("feedbackurl")
		public String feedbackUrl;
		
		@FieldAlias("SBAH")
		public String sybActionH;
		
		@FieldAlias("SBACOF")
		public String sybActionCOFF;
		
		@FieldAlias("SBACO")
		public String sybActionCON;
	}

	public static class PicCompress {

		@FieldAlias("unusedHour")
		public int unusedHour;

		@FieldAlias("PicLimit")
		public long picLimit;

	}

	public static class BdFeeds {
		@FieldAlias("url")
		public String feedsUrl;
	}

	public static class InterstitialBgColor {
		@FieldAlias("HomeInterstitial")
		public String homeInterstitial;
		

		@FieldAlias("BoostDone")
		public String boostdone;
	}

	public static class LockerModule {
		@FieldAlias("Feeds")
		public int feeds;

		@FieldAlias("Func")
		public int func;
	}

	public static class FuncGuidance {
		@FieldAlias("IntervalTimeSecs")
		public int intervalTimeSecs;
	}

	public static class HomeInterAd3 {

		@FieldAlias("TimeAfterScreenOnInSeconds")
		public int inSeconds;

		@FieldAlias("MaxNum")
		public int maxNum;
	}

	public static class MainPageEyeguard {

        @FieldAlias("IconName")
        public String iconName;

		@FieldAlias("ShowTimesSum")
		public int showTimesSum;

		@FieldAlias("ShowTimesPerDay")
		public int showTimesPerDay;

		@FieldAlias("StartTimeIn24")
		public int startTimeIn24;

		@FieldAlias("EndTimeIn24")
		public int endTimeIn24;

		@FieldAlias("PictureLink")
		public String picUrl;
	}

	public static class BackAlert {
		
		@FieldAlias("Switch")
		public boolean backSw;

		@FieldAlias("MaxNum")
		public int maxNum;

		@FieldAlias("IntervalTimeSecs")
		public long interval;
	}

	public static class DetailAlert {

		@FieldAlias("IntervalTimeSecs")
		public long interval;

		@FieldAlias("MaxNum")
		public int maxNum;

		@FieldAlias("Switch")
		public boolean detailSw;
	}

	public static class HomeAlert {
		
		@FieldAlias("Switch")
		public boolean homeSw;

		@FieldAlias("MaxNum")
		public int maxNum;

		@FieldAlias("IntervalTimeSecs")
		public long interval;
	}

	public static class AlertEyeguard {

		@FieldAlias("PictureInAlert")
		public int pictureType;

		@FieldAlias("MinutesAfterScreenOn")
		public int screenOnMinutes;

		@FieldAlias("StartTimeIn24")
		public int startTime;

		@FieldAlias("EndTimeIn24")
		public int endTime;
		
		@FieldAlias("ShowTimesSum")
		public int totalTimes;
		
		@FieldAlias("ShowTimesPerDay")
		public int timePerDay;
	}

	public static class BdChannelBean {

		private int channel;
		private String name;

		public int getChannel() {
			return channel;
		}

		public String getName() {
			return name;
		}

		public void setChannel(int channel) {
			this.channel = channel;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	public static class EyesRecommend {
		
		@FieldAlias("ShowTimesSum")
		public int totalTimes;
		
		@FieldAlias("ShowTimesPerDay")
		public int timePerDay;
	}

	public static class CoinsAlert {

		@FieldAlias("IntervalTimeInSeconds")
		public int interval;
		
		@FieldAlias("MaxNum")
		public int maxNum;
	}

	public static class ModuleSwitch {
		@FieldAlias("LockerScreen")
		public boolean lockerScreen;

		@FieldAlias("BroadCast")
		public boolean broadCast;

		@FieldAlias("NewUserPackage")
		public boolean newUserPackage;

		@FieldAlias("HomeInterstitial3")
		public boolean homeAdSw;

		@FieldAlias("HomeInterstitial_PopupClose")
		public boolean popCloseSw;

        @FieldAlias("HomeInterstitial_Unlock")
        public boolean unLockAdSw;

		@FieldAlias("HomeInterstitial_PopupClose2.8.12+")
		public boolean popCloseSw12;
		
	}

	public static class FunValidInterval {
		
		@FieldAlias("Battery")
		public int battery;
		
		@FieldAlias("Clean")
		public int clean;
		
		@FieldAlias("Boost")
		public int boost;
		
		@FieldAlias("CPU")
		public int cpu;

		@FieldAlias("Scan")
		public int scan = 5;

	}

	public static class ExternalContentInterval {
		
		@FieldAlias("ResidualFiles")
		public int residualFiles;
		
		@FieldAlias("Update")
		public int update;
		
		@FieldAlias("AutoBoost")
		public int autoBoost;
		
		@FieldAlias("BatteryLow")
		public int batteryLow;
		
		@FieldAlias("ChargeReport")
		public int chargeReport;
		
		@FieldAlias("Install")
		public int install;
		
		@FieldAlias("Wifi")
		public int wifi;
		
		@FieldAlias("Battery80")
		public int battery80;
		
	}

	public static class NotificationPriority {

		@FieldAlias("JunkOver100")
		public int junkHundred;

		@FieldAlias("JunkOver10")
		public int junkTen;
		
		@FieldAlias("AppJunkOver10")
		public int junkDepenTen;

		@FieldAlias("TempOver45")
		public int tempetureFortyFive;
		
		@FieldAlias("TempOver35")
		public int tempetureThirtyFive;
		
		@FieldAlias("DrainingApps10")
		public int consumeAppTen;
		
		@FieldAlias("DrainingApps5")
		public int consumeAppFive;
		
		@FieldAlias("MemoOver80")
		public int memEightyPercent;

		@FieldAlias("MemoOver60")
		public int memSixtyPercent;
		
		@FieldAlias("AppOver100")
		public int memHundred;
	}

	public static class NotificationLimit {

		@FieldAlias("RequestIntervalInSeconds")
		public int requestInterval;
		
		@FieldAlias("MaxRequestTimeInSeconds")
		public int requestTimeOut;
		
		@FieldAlias("SendIntervalInSeconds")
		public int checkInterval;
		
		@FieldAlias("IncreaseRate")
		public float incRate;
		
		@FieldAlias("DecreaseRate")
		public float decRate;
		
		@FieldAlias("SendLimitMax")
		public int sendMax;
		
		@FieldAlias("SendLimitMin")
		public int sendMin;
		
		@FieldAlias("SendNumDay0")
		public int sendNum;
		
		@FieldAlias("ClickNumDay0")
		public int clickNum;
		
		@FieldAlias("SendLimitDay0")
		public int sendLimit;
		
		@FieldAlias("StartTime")
		public int startTime;
		
		@FieldAlias("Endtime")
		public int endTime;
		
		@FieldAlias("CheckTimeInSeconds")
		public int checkTime;
		
	}

	public static class NotifyCondition {

		@FieldAlias("JunkClean")
		private Condition junkCond;

		@FieldAlias("Boost")
		private Condition boostCond;

		@FieldAlias("Battery")
		private Condition batteryCond;

		@FieldAlias("Cpu")
		private Condition cpuCond;

		public Condition getBatteryCond() {
			if (batteryCond == null)
				batteryCond = new Condition();
			return batteryCond;
		}

		public Condition getBoostCond() {
			if (boostCond == null)
				boostCond = new Condition();
			return boostCond;
		}

		public Condition getCpuCond() {
			if (cpuCond == null)
				cpuCond = new Condition();
			return cpuCond;
		}

		public Condition getJunkCond() {
			if (junkCond == null)
				junkCond = new Condition();
			return junkCond;
		}

		public static class Condition {
			@FieldAlias("Limit")
			public int limit;

			@FieldAlias("IntervalHour")
			public int intervalHour;
		}

	}

}
