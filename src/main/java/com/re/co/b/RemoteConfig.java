/*
 * Holds the remote configuration that Gson fills from JSON, matching each field to the key in its
 * @SerializedName annotation, with one nested static class per section. Each section getter
 * creates an empty section on first use and stores it in the field, so callers and later direct
 * field reads get a usable object even when the payload left the section out. toJsonObject
 * rebuilds a nested org.json tree from some of the sections through those getters, and toString
 * joins many of the same values into one string. Field initializers in the nested classes set the
 * defaults that apply when a key is absent.
 */
package com.re.co.b;

import com.vallelia.cleaner.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

/**
 * Instances can pass through Java serialization, and serialVersionUID pins that form. The fields
 * are public, so code may read them directly and get null, while the getters never return null.
 */
public final class RemoteConfig implements Serializable{

	/**
	 * Read through getLimit rather than a getter named after the field; toJsonObject and toString
	 * reach it only that way.
	 */
	@SerializedName("NotisLimit")
	public NotificationLimit notisLimit;
	
	/**
	 * Read through getPriority, which creates the section when the payload has no "NotisPriority"
	 * key.
	 */
	@SerializedName("NotisPriority")
	public NotificationPriority notisPriority;

	@SerializedName("ExternalContent_Interval_InMinutes")
	public ExternalContentInterval exContentIntrval;

	@SerializedName("FuncValid_Interval_InMinutes")
	public FunValidInterval funValidInterval;

	/**
	 * Of its seven flags, toJsonObject writes out only lockerScreen, broadCast and popCloseSw12,
	 * while toString prints all seven.
	 */
	@SerializedName("Modules")
	public ModuleSwitch moduleSwitch;

	@SerializedName("TimeCoinsAlert")
	public CoinsAlert coinsAlert;

	@SerializedName("FuncHomeAlert")
	public HomeAlert homeAlert;

	@SerializedName("FuncDetailAlert")
	public DetailAlert detailAlert;

	@SerializedName("HomeBackAlert")
	public BackAlert backAlert;

	@SerializedName("DoneEyeguard")
	public EyesRecommend eyesRecommend;

	@SerializedName("AlertEyeguard")
	public AlertEyeguard alertEyeguard;

	@SerializedName("KeysConfig")
	public KeysConfig keysConfig;

	@SerializedName("HomeInterstitial3")
	public HomeInterAd3 homeInterAd3;

	@SerializedName("FuncGuidance")
	public FuncGuidance funcGuidance;

	@SerializedName("Locker")
	public LockerModule lockerModule;

	@SerializedName("InterstitialBackground")
	public InterstitialBgColor interstitialBg;

	@SerializedName("BaiduFeeds")
	public BdFeeds bdFeeds;

	@SerializedName("PicCompress")
	public PicCompress picCompress;

	@SerializedName("Common")
	public Common common;

	@SerializedName("MainPageEyeguard")
	public MainPageEyeguard mainPageEyeguard;

	@SerializedName("AutoScan")
	public AutoScan autoScan;
	/**
	 * No annotation sits on the fields of BdChannelBean, so each list entry in the payload is
	 * matched by the field names "channel" and "name".
	 */
	@SerializedName("BdChannels")
	public List<BdChannelBean> bdChannels;

	@SerializedName("TabNames")
	public TabNames tabNames;

	@SerializedName("NotifyCondition")
	public NotifyCondition notifyCondition;

	/**
	 * Same lazy pattern as the other section getters: a missing section becomes a
	 * default-constructed object, with ints at 0, booleans false and Strings null. The object is
	 * stored in the field, so the first call fixes the instance that later calls return.
	 */
	public AlertEyeguard getAlertEyeguard() {
		if (alertEyeguard == null)
			alertEyeguard = new AlertEyeguard();
		return alertEyeguard;
	}

	/**
	 * Unlike most sections, AutoScan has non-zero field defaults, so a config without "AutoScan"
	 * still comes back enabled with both times at 6.
	 */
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

	/**
	 * The fallback list is built only when the field is null. A payload that sends an empty array
	 * leaves an empty list, which is returned as is without the six built-in entries.
	 */
	public List<BdChannelBean> getBdChannels() {
		if (bdChannels == null) {
			// The fresh list is stored in the field before the entries are added, so the returned
			// reference is the same object later calls and direct reads see.
			bdChannels = new ArrayList<>();
			// Each fallback entry pairs a fixed numeric channel with a name from
			// StringDecoder.decode. The entries are added in this order, and the list keeps that
			// order.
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

	/**
	 * Every getLimit call in toJsonObject and toString goes through this null check. Only the
	 * first call can create the object, and each later call returns that same one.
	 */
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

	/**
	 * Same lazy creation as getLimit, guarding the notification priority thresholds read by
	 * toJsonObject and toString.
	 */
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

	/**
	 * Builds one JSONObject per section and nests them under a root object. Every value is read
	 * through a getter, so an absent section is written with default values and causes no
	 * NullPointerException. Only the sections built here appear in the output; PicCompress,
	 * Common, AutoScan, TabNames, HomeInterAd3, MainPageEyeguard, NotifyCondition and the channel
	 * list are left out. The method throws JSONException where org.json rejects a key or value.
	 */
	public JSONObject toJsonObject() throws JSONException {
		JSONObject compoundLimitJson = new JSONObject();
		// Boxing to Float makes put take the Object overload, which keeps the float's own text
		// form. For example, 0.1f is written as 0.1 instead of 0.10000000149011612, the value it
		// would show if widened to double.
		compoundLimitJson.put(StringDecoder.decode(""), Float.valueOf(getLimit().incRate));
		compoundLimitJson.put(StringDecoder.decode(""), Float.valueOf(getLimit().decRate));
		// The int fields go in as plain numbers. Under an absent "NotisLimit" section each of them
		// is 0.
		compoundLimitJson.put(StringDecoder.decode(""), getLimit().sendMax);
		compoundLimitJson.put(StringDecoder.decode(""), getLimit().sendMin);
		compoundLimitJson.put(StringDecoder.decode(""), getLimit().sendNum);
		compoundLimitJson.put(StringDecoder.decode(""), getLimit().clickNum);
		compoundLimitJson.put(StringDecoder.decode(""), getLimit().sendLimit);
		compoundLimitJson.put(StringDecoder.decode(""), getLimit().startTime);
		compoundLimitJson.put(StringDecoder.decode(""), getLimit().endTime);
		compoundLimitJson.put(StringDecoder.decode(""), getLimit().checkInterval);
		compoundLimitJson.put(StringDecoder.decode(""), getLimit().requestTimeOut);
		compoundLimitJson.put(StringDecoder.decode(""), getLimit().requestInterval);
		compoundLimitJson.put(StringDecoder.decode(""), getLimit().checkTime);

		JSONObject notisPriorityJson = new JSONObject();
		notisPriorityJson.put(StringDecoder.decode(""), getPriority().junkHundred);
		notisPriorityJson.put(StringDecoder.decode(""), getPriority().junkTen);
		notisPriorityJson.put(StringDecoder.decode(""), getPriority().junkDepenTen);
		notisPriorityJson.put(StringDecoder.decode(""), getPriority().tempetureFortyFive);
		notisPriorityJson.put(StringDecoder.decode(""), getPriority().tempetureThirtyFive);
		notisPriorityJson.put(StringDecoder.decode(""), getPriority().consumeAppTen);
		notisPriorityJson.put(StringDecoder.decode(""), getPriority().consumeAppFive);
		notisPriorityJson.put(StringDecoder.decode(""), getPriority().memEightyPercent);
		notisPriorityJson.put(StringDecoder.decode(""), getPriority().memSixtyPercent);
		notisPriorityJson.put(StringDecoder.decode(""), getPriority().memHundred);

		// ExternalContentInterval values, whose key in the payload names minutes, are copied here
		// without conversion.
		JSONObject dataIntervalJson = new JSONObject();
		dataIntervalJson.put(StringDecoder.decode(""), getExContentIntrval().wifi);
		dataIntervalJson.put(StringDecoder.decode(""), getExContentIntrval().residualFiles);
		dataIntervalJson.put(StringDecoder.decode(""), getExContentIntrval().autoBoost);
		dataIntervalJson.put(StringDecoder.decode(""), getExContentIntrval().battery80);
		dataIntervalJson.put(StringDecoder.decode(""), getExContentIntrval().batteryLow);
		dataIntervalJson.put(StringDecoder.decode(""), getExContentIntrval().chargeReport);
		dataIntervalJson.put(StringDecoder.decode(""), getExContentIntrval().install);
		dataIntervalJson.put(StringDecoder.decode(""), getExContentIntrval().update);

		JSONObject funValidIntervalJson = new JSONObject();
		funValidIntervalJson.put(StringDecoder.decode(""), getFunValidInterval().battery);
		funValidIntervalJson.put(StringDecoder.decode(""), getFunValidInterval().boost);
		funValidIntervalJson.put(StringDecoder.decode(""), getFunValidInterval().clean);
		funValidIntervalJson.put(StringDecoder.decode(""), getFunValidInterval().cpu);

		// Only three of the ModuleSwitch flags are written. newUserPackage, homeAdSw, popCloseSw
		// and unLockAdSw do not reach this JSON.
		JSONObject moduleSwitchJson = new JSONObject();
		moduleSwitchJson.put(StringDecoder.decode(""), getModuleSwitch().lockerScreen);
		moduleSwitchJson.put(StringDecoder.decode(""), getModuleSwitch().broadCast);
		moduleSwitchJson.put(StringDecoder.decode(""), getModuleSwitch().popCloseSw12);

		JSONObject timelyCoins = new JSONObject();
		// The coins alert section contributes its interval and maximum count, both ints that are 0
		// when the section is absent.
		timelyCoins.put(StringDecoder.decode(""), getCoinsAlert().interval);
		timelyCoins.put(StringDecoder.decode(""), getCoinsAlert().maxNum);

		JSONObject eyeguardJson = new JSONObject();
		eyeguardJson.put(StringDecoder.decode(""), getEyesRecommend().timePerDay);
		eyeguardJson.put(StringDecoder.decode(""), getEyesRecommend().totalTimes);

		JSONObject alertEyeguardJson = new JSONObject();
		alertEyeguardJson.put(StringDecoder.decode(""), getAlertEyeguard().timePerDay);
		alertEyeguardJson.put(StringDecoder.decode(""), getAlertEyeguard().totalTimes);
		alertEyeguardJson.put(StringDecoder.decode(""), getAlertEyeguard().startTime);
		alertEyeguardJson.put(StringDecoder.decode(""), getAlertEyeguard().endTime);
		alertEyeguardJson.put(StringDecoder.decode(""), getAlertEyeguard().screenOnMinutes);
		// pictureType is copied as the raw int that the payload carried, with no mapping applied.
		alertEyeguardJson.put(StringDecoder.decode(""), getAlertEyeguard().pictureType);

		JSONObject homeAlertJson = new JSONObject();
		// The three alert sections (home, detail, back) are written with the same shape: switch,
		// maximum count and interval. Interval is a long here.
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
		// org.json drops a key whose value put receives as null, so a null feedsUrl leaves this
		// object empty instead of writing a null entry.
		baiduFeedsJSON.put(StringDecoder.decode(""), getBdFeeds().feedsUrl);

		// Sections are attached in this order, though JSONObject does not promise to keep key
		// order when printed.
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
		// Concatenation runs left to right, so the first getter call on each section creates it
		// before any direct field read. The bare moduleSwitch.lockerScreen read comes after an
		// earlier getModuleSwitch() call in the same expression. Moving that read ahead of every
		// getModuleSwitch() call would throw NullPointerException when the section is absent.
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

	/**
	 * Java serialization compares this value, so changing it stops previously serialized
	 * RemoteConfig data from being read back.
	 */
	private static final long serialVersionUID = -2546432306774475950L;

	/**
	 * None of these fields has a default, so they stay null until the payload supplies them, and
	 * no getter substitutes values.
	 */
	public static class KeysConfig {
		
		// 天气key
		@SerializedName("WeatherKey")
		public String weatherKey;
		
		/**
		 * Plain String with no default; null whenever the payload has no "FinderId" key.
		 */
		@SerializedName("FinderId")
		public String finderId;
		
		// 高德key
		@SerializedName("GaodeKey")
		public String aMapKey;
		
	}

	/**
	 * Every tab name starts from StringDecoder.decode, and a name from the payload replaces it
	 * only when that key is present.
	 */
	public static class TabNames {

		/**
		 * 小说tab页名字
		 */
		@SerializedName("NovelTab")
		public String novelTab = StringDecoder.decode("");

		/**
		 * 视频tab页名字
		 */
		@SerializedName("VideoTab")
		public String videoTab = StringDecoder.decode("");

		/**
		 * 天气tab页名字
		 */
		@SerializedName("WeatherTab")
		public String weatherTab = StringDecoder.decode("");

		/**
		 * 快手页tab名字
		 */
		@SerializedName("KuaishouTab")
		public String ksTab = StringDecoder.decode("");

		/**
		 * 头条视频页tab名字
		 */
		@SerializedName("ToutiaoVideoTab")
		public String ttVideoTab = StringDecoder.decode("");

		/**
		 * 头条新闻页tab名字
		 */
		@SerializedName("ToutiaoNewsTab")
		public String ttNewsTab = StringDecoder.decode("");

		/**
		 * 时间赚金币页tab名字
		 */
		@SerializedName("MainCoinTaskTab")
		public String mainTaskTab = StringDecoder.decode("");

		/**
		 * 信息流页tab名字
		 */
		@SerializedName("FeedsTab")
		public String feedsTab = StringDecoder.decode("");

		/**
		 * 锐势页tab名字
		 */
		@SerializedName("RuishiTab")
		public String newsTab = StringDecoder.decode("");

		/**
		 * ZhiBan页tab名字
		 */
		@SerializedName("ZhiBanTab")
		public String zhiBanTab = StringDecoder.decode("");

		/**
		 * 百度tab名字
		 */
		@SerializedName("BaiduTab")
		public String baiduTab = StringDecoder.decode("");

		/**
		 * 京东tab名字
		 */
		@SerializedName("JingdongTab")
		public String jdTab = StringDecoder.decode("");

	}

	/**
	 * Gson runs this class's no-arg constructor, so these initializers apply whenever the matching
	 * key is missing from the payload.
	 */
	public static class AutoScan {

		@SerializedName("Enabled")
		public boolean isEnabled = true;

		@SerializedName("IntervalTime")
		public int intervalTime = 6;

		@SerializedName("LeaveAppInterval")
		public int leaveAppTime = 6;

	}

	/**
	 * Initialized fields keep their default when the key is absent. Uninitialized booleans fall
	 * back to false, ints to 0 and Strings to null. toString reads only feedbackUrl and the two
	 * story/news flags from this section.
	 */
	public static class Common {

		@SerializedName("FeedBackDialogSwitch")
		public boolean feedBackSwitch = true;

		@SerializedName("WeChatCleanInterval")
		public int wxCleanInterval = 24;

		@SerializedName("JunkCleanInterval")
		public int junkCleanInterval = 48;

		@SerializedName("WeatherInterval")
		public int weatherInterval = 3;

		@SerializedName("LocationIPInterval")
		public int locationInterval = 6;

		@SerializedName("RepairCardPosition")
		public int repairCardPosition = 999;

		@SerializedName("ShowPermsPage")
		public boolean showPermsPage = false;

		@SerializedName("WxShowOnMain")
		public boolean wxShowOnMain = true;

		@SerializedName("NotiInterval")
		public int notiDialogInterval = 2;

		@SerializedName("MainPage_Task")
		public boolean mainTaskTab = false;

		@SerializedName("SpeedTestVideo")
		public boolean speedTestVideo = true;

		/**
		 * Declared long, unlike the int intervals above it, so it accepts values beyond the int
		 * range.
		 */
		@SerializedName("ApkCheckInterval")
		public long apkCheckInterval = 10;

		@SerializedName("AntiVirusSwitch")
		public boolean antiVirusSw = true;

		@SerializedName("MainPage_Video")
		public boolean mainPageVideo;

		@SerializedName("MainPage_Jingdong")
		public boolean mainPageJd;

		@SerializedName("MainPage_ZhiBan")
		public boolean mainPageZhiBan;

		/**
		 * The key here is whatever string the annotation holds, so this field is filled only if
		 * the payload uses that exact key.
		 */
		@SerializedName("")
		public boolean mainPageRuiShi;

		@SerializedName("MainPage_kuaishou")
		public boolean mainPageKs;

		@SerializedName("MainPage_Baidu")
		public boolean mainPageBaidu;

		@SerializedName("MainPage_Shop")
		public boolean mainPageShop;

		@SerializedName("MainPage_Toutiao_news")
		public boolean mainPageToutiaoNews = false;

		@SerializedName("MainPage_Toutiao_video")
		public boolean mainPageToutiaoVideo = false;

		@SerializedName("MainPage_Novel_Ml")
		public boolean mainPageNovelML = false;

		/**
		 * Both shop fields start from decoded strings and are replaced only when the payload sends
		 * "ShopUrl" or "ShopTabName".
		 */
		@SerializedName("ShopUrl")
		public String shopUrl = StringDecoder.decode("");

		@SerializedName("ShopTabName")
		public String shopTabName = StringDecoder.decode("");

		/**
		 * No initializer, so a config without "NotifyCountLimit" yields 0, and likewise 0 for
		 * notifyInterval.
		 */
		@SerializedName("NotifyCountLimit")
		public int notifyCountLimit;

		@SerializedName("NotifyOrgInterval")
		public int notifyInterval;

		@SerializedName("NotifyOrgGuideSwitch")
		public boolean notifyGuideSwitch = true;

		@SerializedName("MainPage_Weather")
		public boolean mainPageWeather;

		@SerializedName("MainPage_News")
		public boolean mainPageNewsEnabled = false;

		@SerializedName("MainPage_Story")
		public boolean mainPageStoryEnabled = false;

		/**
		 * Lowercase key: Gson matches names case-sensitively, so the payload must spell
		 * "feedbackurl" exactly this way.
		 */
		@SerializedName("feedbackurl")
		public String feedbackUrl;
		
		@SerializedName("SBAH")
		public String sybActionH;
		
		@SerializedName("SBACOF")
		public String sybActionCOFF;
		
		@SerializedName("SBACO")
		public String sybActionCON;
	}

	/**
	 * Read only by toString. Neither field has a default, so both are 0 when the section is
	 * absent.
	 */
	public static class PicCompress {

		@SerializedName("unusedHour")
		public int unusedHour;

		/**
		 * Long rather than int, so large limits from the payload fit without overflow.
		 */
		@SerializedName("PicLimit")
		public long picLimit;

	}

	/**
	 * Holds a single URL. Left null when the payload has no "url" key, and toJsonObject then
	 * writes an empty object for this section.
	 */
	public static class BdFeeds {
		@SerializedName("url")
		public String feedsUrl;
	}

	/**
	 * Both values are kept as raw strings from the payload. No parsing happens in this class.
	 */
	public static class InterstitialBgColor {
		@SerializedName("HomeInterstitial")
		public String homeInterstitial;
		

		@SerializedName("BoostDone")
		public String boostdone;
	}

	/**
	 * Two int settings under the "Locker" section, written out by toJsonObject as-is.
	 */
	public static class LockerModule {
		@SerializedName("Feeds")
		public int feeds;

		@SerializedName("Func")
		public int func;
	}

	public static class FuncGuidance {
		@SerializedName("IntervalTimeSecs")
		public int intervalTimeSecs;
	}

	/**
	 * Neither value has a default, so an absent section gives 0 seconds and a maximum of 0.
	 */
	public static class HomeInterAd3 {

		@SerializedName("TimeAfterScreenOnInSeconds")
		public int inSeconds;

		@SerializedName("MaxNum")
		public int maxNum;
	}

	/**
	 * Uses the same key names as AlertEyeguard, such as "StartTimeIn24", but they sit under a
	 * different section of the payload, so the two never collide. Only iconName is used here, read
	 * by toString.
	 */
	public static class MainPageEyeguard {

        @SerializedName("IconName")
        public String iconName;

		@SerializedName("ShowTimesSum")
		public int showTimesSum;

		@SerializedName("ShowTimesPerDay")
		public int showTimesPerDay;

		@SerializedName("StartTimeIn24")
		public int startTimeIn24;

		@SerializedName("EndTimeIn24")
		public int endTimeIn24;

		@SerializedName("PictureLink")
		public String picUrl;
	}

	/**
	 * BackAlert, DetailAlert and HomeAlert map identical keys in different sections. The interval
	 * is a long while maxNum is an int.
	 */
	public static class BackAlert {
		
		@SerializedName("Switch")
		public boolean backSw;

		@SerializedName("MaxNum")
		public int maxNum;

		@SerializedName("IntervalTimeSecs")
		public long interval;
	}

	public static class DetailAlert {

		@SerializedName("IntervalTimeSecs")
		public long interval;

		@SerializedName("MaxNum")
		public int maxNum;

		@SerializedName("Switch")
		public boolean detailSw;
	}

	public static class HomeAlert {
		
		@SerializedName("Switch")
		public boolean homeSw;

		@SerializedName("MaxNum")
		public int maxNum;

		@SerializedName("IntervalTimeSecs")
		public long interval;
	}

	/**
	 * Field names differ from their keys: timePerDay holds "ShowTimesPerDay" and totalTimes holds
	 * "ShowTimesSum". Keep that mapping in mind when reading the JSON.
	 */
	public static class AlertEyeguard {

		@SerializedName("PictureInAlert")
		public int pictureType;

		@SerializedName("MinutesAfterScreenOn")
		public int screenOnMinutes;

		@SerializedName("StartTimeIn24")
		public int startTime;

		@SerializedName("EndTimeIn24")
		public int endTime;
		
		@SerializedName("ShowTimesSum")
		public int totalTimes;
		
		@SerializedName("ShowTimesPerDay")
		public int timePerDay;
	}

	/**
	 * Plain bean with private fields. Gson fills them by reflection from the list entries, and
	 * getBdChannels fills them through the setters for its fallback list.
	 */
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

	/**
	 * Keys match the per-day and total counts in AlertEyeguard, but under the "DoneEyeguard"
	 * section.
	 */
	public static class EyesRecommend {
		
		@SerializedName("ShowTimesSum")
		public int totalTimes;
		
		@SerializedName("ShowTimesPerDay")
		public int timePerDay;
	}

	/**
	 * Interval key names seconds. Both values are ints copied straight through by toJsonObject.
	 */
	public static class CoinsAlert {

		@SerializedName("IntervalTimeInSeconds")
		public int interval;
		
		@SerializedName("MaxNum")
		public int maxNum;
	}

	/**
	 * Every flag defaults to false, so an absent "Modules" section leaves all of them off.
	 */
	public static class ModuleSwitch {
		@SerializedName("LockerScreen")
		public boolean lockerScreen;

		@SerializedName("BroadCast")
		public boolean broadCast;

		@SerializedName("NewUserPackage")
		public boolean newUserPackage;

		@SerializedName("HomeInterstitial3")
		public boolean homeAdSw;

		@SerializedName("HomeInterstitial_PopupClose")
		public boolean popCloseSw;

        @SerializedName("HomeInterstitial_Unlock")
        public boolean unLockAdSw;

		/**
		 * Gson treats the whole annotation value, dots and plus sign included, as one literal key.
		 */
		@SerializedName("HomeInterstitial_PopupClose2.8.12+")
		public boolean popCloseSw12;
		
	}

	/**
	 * Only scan has a default (5), and toJsonObject writes out just the other four.
	 */
	public static class FunValidInterval {
		
		@SerializedName("Battery")
		public int battery;
		
		@SerializedName("Clean")
		public int clean;
		
		@SerializedName("Boost")
		public int boost;
		
		@SerializedName("CPU")
		public int cpu;

		@SerializedName("Scan")
		public int scan = 5;

	}

	/**
	 * Interval values for the "ExternalContent_Interval_InMinutes" section, each 0 when absent.
	 */
	public static class ExternalContentInterval {
		
		@SerializedName("ResidualFiles")
		public int residualFiles;
		
		@SerializedName("Update")
		public int update;
		
		@SerializedName("AutoBoost")
		public int autoBoost;
		
		@SerializedName("BatteryLow")
		public int batteryLow;
		
		@SerializedName("ChargeReport")
		public int chargeReport;
		
		@SerializedName("Install")
		public int install;
		
		@SerializedName("Wifi")
		public int wifi;
		
		@SerializedName("Battery80")
		public int battery80;
		
	}

	/**
	 * Field names do not track the keys one to one. For example, memHundred holds "AppOver100".
	 * Search by key when matching payload data.
	 */
	public static class NotificationPriority {

		@SerializedName("JunkOver100")
		public int junkHundred;

		@SerializedName("JunkOver10")
		public int junkTen;
		
		@SerializedName("AppJunkOver10")
		public int junkDepenTen;

		@SerializedName("TempOver45")
		public int tempetureFortyFive;
		
		@SerializedName("TempOver35")
		public int tempetureThirtyFive;
		
		@SerializedName("DrainingApps10")
		public int consumeAppTen;
		
		@SerializedName("DrainingApps5")
		public int consumeAppFive;
		
		@SerializedName("MemoOver80")
		public int memEightyPercent;

		@SerializedName("MemoOver60")
		public int memSixtyPercent;
		
		@SerializedName("AppOver100")
		public int memHundred;
	}

	/**
	 * Field names differ from keys: checkInterval holds "SendIntervalInSeconds" and requestTimeOut
	 * holds "MaxRequestTimeInSeconds". The end-time key is spelled "Endtime", so the payload must
	 * use that exact spelling.
	 */
	public static class NotificationLimit {

		@SerializedName("RequestIntervalInSeconds")
		public int requestInterval;
		
		@SerializedName("MaxRequestTimeInSeconds")
		public int requestTimeOut;
		
		@SerializedName("SendIntervalInSeconds")
		public int checkInterval;
		
		@SerializedName("IncreaseRate")
		public float incRate;
		
		@SerializedName("DecreaseRate")
		public float decRate;
		
		@SerializedName("SendLimitMax")
		public int sendMax;
		
		@SerializedName("SendLimitMin")
		public int sendMin;
		
		@SerializedName("SendNumDay0")
		public int sendNum;
		
		@SerializedName("ClickNumDay0")
		public int clickNum;
		
		@SerializedName("SendLimitDay0")
		public int sendLimit;
		
		@SerializedName("StartTime")
		public int startTime;
		
		@SerializedName("Endtime")
		public int endTime;
		
		@SerializedName("CheckTimeInSeconds")
		public int checkTime;
		
	}

	/**
	 * The four conditions are private, and Gson sets them by reflection. Callers reach them only
	 * through the getters below, which never return null.
	 */
	public static class NotifyCondition {

		@SerializedName("JunkClean")
		private Condition junkCond;

		@SerializedName("Boost")
		private Condition boostCond;

		@SerializedName("Battery")
		private Condition batteryCond;

		@SerializedName("Cpu")
		private Condition cpuCond;

		/**
		 * Lazily creates an empty Condition, with limit and intervalHour at 0, when the "Battery"
		 * entry is missing, and stores it for later calls.
		 */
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

		/**
		 * Shared shape for all four conditions: an int limit and an interval the key names in
		 * hours.
		 */
		public static class Condition {
			@SerializedName("Limit")
			public int limit;

			@SerializedName("IntervalHour")
			public int intervalHour;
		}

	}

}
