/*
 * Runs one interstitial placement as three ad slots that load in parallel. startShow checks the
 * placement's switches, the network and the position config, resets every slot, and loads slot 0
 * at once. Slots 1 and 2 load either at once or after per-position delays posted to a main-looper
 * handler. Slots report back through the FullScreenAdListener callbacks, which read the other
 * slots' states to decide whether to tell the session listener an ad is prepared or to report a
 * failure. showAd then attaches the first prepared slot in the order 0, 1, 2. setSession must run
 * before startShow, because the slot list is built there.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.privitro.common.bean.ParameterBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.sdk.PriviTroSdk;
import com.privitro.utils.AdEventTracker;
import com.privitro.utils.AdUtils;
import com.privitro.utils.NetworkUtils;
import com.vallelia.cleaner.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import zw.adconfig.AdConfigChecker;
import app.analytics.AdEventReporter;

public class InterstitialAdController implements FullScreenAdListener {

	/**
	 * Set by startShow to elapsed realtime; reportResult subtracts it to get the duration of the
	 * current attempt.
	 */
	private Long startTime;

	/**
	 * Set true by startShow and cleared by the first prepared notice or failure report, so a later
	 * failure in the same attempt sends no further result 201 or failure event.
	 */
	private boolean showPending = false;

	private AdSession currentSession;

	/**
	 * Main-looper handler for deferred loads: message 11 loads slot 1 and message 12 loads slot 2,
	 * both posted by checkShowConditions.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(@NonNull Message msg) {
			if (msg == null) {
				return;
			}
			switch (msg.what) {
				case 11: {
					// 延迟加载第二个广告位
					if (!isAdInStatus(0, 103)) {
						// Not reached when slot 0 is already at status 103. If the load returns
						// false, the slot is passed to onFullScreenShow as if it had finished, so
						// the other slots can still be notified.
						if (!adGroups.ads.get(1).load(activity)) {
							onFullScreenShow(adGroups.ads.get(1));
						}
					}
				}
				break;
				case 12: {
					// 延迟加载第三个广告位
					if (!isAdInStatus(0, 103)
							&& !isAdInStatus(1, 103)) {
						// Slot 2 is loaded only if neither slot 0 nor slot 1 is at status 103.
						if (!adGroups.ads.get(2).load(activity)) {
							onFullScreenShow(adGroups.ads.get(2));
						}
					}
				}
				break;
			}
		}
	};

	private Activity activity;

	private String traceId;

	private AdGroupList adGroups;

	/**
	 * 检查展示的相关条件
	 *
	 * @return 10000 可以展示； 其他值为不可展示的原因码
	 */
	private int checkShowConditions(Activity activity) {
		System.currentTimeMillis();
		ensureSdkConfig();
		// Each failed gate returns its own code: 10001 ads off, 10007 magic config off, 10002 no
		// network, 10003 no session, 10004 position disabled.
		if (!AdUtils.isAdEnabled()) {
			return 10001;
		}

		if (PriviTroSdk.getMagicConfig() != null && !PriviTroSdk.getMagicConfig().isAdEnabled()) {
			return 10007;
		}

		if (!NetworkUtils.isNetworkConnected()) {
			return 10002;
		}

		if (currentSession == null) {
			return 10003;
		}

		if (!AdConfigChecker.isPositionEnabled(com.privitro.common.config.ParametersConfig.interstitialConfigs,
				currentSession.adData.getAdPositionTag())) {
			return 10004;
		}

		// Reached only after every earlier gate has passed.
		AdConfigChecker.markRequest(currentSession.adData.getAdPositionTag());

		// Every slot is reset and tagged with this attempt's traceId before any load starts.
		for (int i = 0; i < adGroups.ads.size(); i++) {
			adGroups.ads.get(i).resetState();
			adGroups.ads.get(i).setSceneTag(traceId);
		}
		// Stored so the handler's deferred loads use the same activity.
		this.activity = activity;
		boolean success1 = adGroups.ads.get(0).load(activity);
		boolean success2 = false;
		boolean success3 = true;
		// Default delays in milliseconds, used when the position has no ParameterBean.
		long time1 = 1001;
		long time2 = 1002;
		ParameterBean bean = com.privitro.common.config.ParametersConfig.getPositionParameterBean(currentSession.adData.getAdPositionTag());
		if (bean != null) {
			time1 = bean.getParallDelay1();
			time2 = bean.getParallDelay2();
		}
		// With the defaults, if slot 0's load returns true, slot 1 is posted for 1001 ms later and
		// success2 counts as true before slot 1 has loaded. A delay of 0 or less, or a failed slot
		// 0 load, loads slot 1 now.
		if (time1 > 0 && success1) {
			handler.sendEmptyMessageDelayed(11, time1);
			success2 = true;
		} else {
			success2 = adGroups.ads.get(1).load(activity);
		}

		// Slot 2 is deferred only when the delay is positive and both earlier slots succeeded. For
		// example, if slot 0 fails, slots 1 and 2 both load immediately.
		if (time2 > 0 && success1 && success2) {
			handler.sendEmptyMessageDelayed(12, time2);
		} else {
			success3 = adGroups.ads.get(2).load(activity);
		}
		// success3 starts true so that a deferred slot 2 counts as success; 10005 needs all three
		// immediate loads to have failed.
		if (!success1 && !success2 && !success3) {
			return 10005;
		}
		return 10000;
	}

	public AdSession getSession() {
		return currentSession;
	}

	/**
	 * Holds the three slots at indices 0 to 2, which the rest of the controller addresses by
	 * position.
	 */
	private static class AdGroupList {

		List<AdSlot2> ads = new ArrayList<>();

		static class AdGroupListBuilder {

			AdGroupList adGroupList = new AdGroupList();

			AdGroupListBuilder(FullScreenAdListener ad,
							   AdSession adSession) {
				AdSlot2 builder0 = new AdSlot2(ad, adSession, 0);
				adGroupList.ads.add(builder0);
				AdSlot2 builder1 = new AdSlot2(ad, adSession, 1);
				adGroupList.ads.add(builder1);
				AdSlot2 builder2 = new AdSlot2(ad, adSession, 2);
				adGroupList.ads.add(builder2);
			}

			public AdGroupList getAdGroupList() {
				return adGroupList;
			}
		}

	}

	/**
	 * The list is built only once and then reused; each call rebinds every slot to the given
	 * session.
	 */
	private void initAdGroups(AdSession adSession) {
		if (adGroups == null) {
			adGroups = new AdGroupList.AdGroupListBuilder(this, adSession)
					.getAdGroupList();
		}
		for (AdSlot2 ad : adGroups.ads) {
			ad.bindAdHolder(adSession);
		}
	}

	public void setSession(AdSession adSession) {
		this.currentSession = adSession;
		initAdGroups(adSession);
	}

	/**
	 * Pairs the caller's listener with the placement data and keeps the last shown ad so release
	 * can drop it.
	 */
	public static class AdSession {

		AdEventListener listener;

		InterstitialListener2 adData;

		RewardNativeAd ad;

		public void release() {
			if (ad != null) {
				ad.prepare();
				ad = null;
			}
		}

		/**
		 * AdEventReporter is told of the impression even when no listener is set; detail params go
		 * only to listeners that implement ImpressionDetailListener.
		 */
		void onImpressed(RewardNativeAd ad) {
			this.ad = ad;
			if (listener != null) {
				listener.onAdImpressed();
				if (listener instanceof ImpressionDetailListener) {
					((ImpressionDetailListener) listener).onAdImpressedDetail(AdUtils.buildReportParams(ad, this.adData.getChanceKey(), this.adData.getChanceValue()));
				}
			}
			AdEventReporter.reportShown(ad.getAdSource(),
					ad.getAdPositionTag(), ad.getAdType(), ad.getItemBean().getLayer(),
					ad.getItemBean().getCType(),
					adData.getChanceKey(),adData.getChanceValue());
		}

		public InterstitialListener2 getAdData() {
			return adData;
		}


		public static class AdSessionBuilder {

			private final AdSession session = new AdSession();

			public AdSessionBuilder(AdEventListener listener, InterstitialListener2 builder) {
				session.listener = listener;
				session.adData = builder;
			}

			public AdSession getSession() {
				return session;
			}
		}

	}

	/**
	 * Each attempt gets a new trace id and start time. Any non-10000 code is reported right away
	 * with ordinal -1 and returned to the caller.
	 */
	public int startShow(Activity activity) {
		traceId = AdEventTracker.generateTraceId();
		startTime = SystemClock.elapsedRealtime();
		showPending = true;
		int result = checkShowConditions(activity);
		if (result != 10000) {
			if (showPending) {
				showPending = false;
				reportResult(result, -1);
			}
		}
		return result;
	}

	/**
	 * Has no effect before setSession; a null refresh keeps the current placement data.
	 */
	public void setAdListener(AdEventListener adEventListener, InterstitialListener2 refresh) {
		if (currentSession != null) {
			currentSession.listener = adEventListener;
			if (refresh != null) {
				currentSession.adData = refresh;
			}
			initAdGroups(currentSession);
		}
	}

	/**
	 * Starts a full load attempt rather than only querying state.
	 */
	public boolean canShowAd(Activity activity) {
		return startShow(activity) == 10000;
	}

	private RewardNativeAd getAdAt(int index) {
		if (adGroups != null && adGroups.ads != null && index < adGroups.ads.size()) {
			return adGroups.ads.get(index).getCachedAd();
		}
		return null;
	}

	/**
	 * Uses the same 0, 1, 2 priority as showAd but attaches nothing.
	 */
	public RewardNativeAd getAvailableAd() {
		if (isAdPrepared(0)) {
			return getAdAt(0);
		} else if (isAdPrepared(1)) {
			return getAdAt(1);
		} else if (isAdPrepared(2)) {
			return getAdAt(2);
		}
		return null;
	}

	/**
	 * Without a container, a FrameLayout is created and ActivityRewardNative.show runs only if
	 * attaching succeeded and added at least one child. The impression is recorded only on
	 * success, and a failure goes to reportShowFailed.
	 */
	public boolean showAd(Activity activity, @Nullable ViewGroup container) {
		this.activity = activity;
		RewardNativeAd nativeAd = null;
		if (isAdPrepared(0)) {
			nativeAd = getAdAt(0);
		} else if (isAdPrepared(1)) {
			nativeAd = getAdAt(1);
		} else if (isAdPrepared(2)) {
			nativeAd = getAdAt(2);
		}
		if (nativeAd != null) {
			ViewGroup host = container != null ? container : new FrameLayout(activity);
			boolean result = nativeAd.attachTo(activity, host);
			if (result && container == null && host.getChildCount() > 0) {
				ActivityRewardNative.show(activity, host);
			}
			if (currentSession != null && result) {
				currentSession.onImpressed(nativeAd);
			}
			if (!result) {
				reportShowFailed();
			}
			return result;
		}
		return false;
	}

	private boolean isAdPrepared(int ordinal) {
		RewardNativeAd ad = getAdAt(ordinal);
		return ad != null && ad.isPrepared();
	}

	/**
	 * Considers only slots 0 and 1, and passes the container, possibly null, straight to attachTo
	 * without opening an activity.
	 */
	public boolean showAdFallback(Activity activity, @Nullable ViewGroup container) {
		this.activity = activity;
		RewardNativeAd nativeAd = null;
		if (isAdPrepared(0)) {
			nativeAd = getAdAt(0);
		} else if (isAdPrepared(1)) {
			nativeAd = getAdAt(1);
		}
		if (nativeAd != null) {
			boolean result = nativeAd.attachTo(activity, container);
			if (currentSession != null && result) {
				currentSession.onImpressed(nativeAd);
			}
			if (!result) {
				reportShowFailed();
			}
			return result;
		}
		return false;
	}

	/**
	 * The result 200 with the slot ordinal is recorded only when a listener is set, but
	 * showPending is cleared either way.
	 */
	private void notifyPrepared(int ordinal) {
		showPending = false;
		if (currentSession == null) return;
		AdEventListener listener = currentSession.listener;
		if (listener != null) {
			listener.onAdPrepared();
			reportResult(200, ordinal);
		}
	}

	/**
	 * Returns false rather than throwing when the list is missing or the ordinal is out of range.
	 */
	private boolean isAdInStatus(int ordinal, int status) {
		return adGroups != null && adGroups.ads != null && ordinal < adGroups.ads.size() && adGroups.ads.get(ordinal).getState() == status;
	}

	/**
	 * The listener is told of every failure, but result 201 and event 7 are sent only while
	 * showPending is still set.
	 */
	private void reportShowFailed() {
		if (currentSession != null && currentSession.listener != null){
			currentSession.listener.onAdFailed();
		}
		if (showPending) {
			showPending = false;
			reportResult(201, -1);
			AdSession adSession = getSession();
			AdEventReporter.reportEvent(adSession.adData != null ? adSession.adData.getAdPositionTag() : StringDecoder.decode(""),
					7,
					"",
					adSession.adData != null ? adSession.adData.getChanceKey() : null,
					adSession.adData != null ? adSession.adData.getChanceValue() : null);
		}
	}

	private void ensureSdkConfig() {
		if (!GMMediationAdSdk.configLoadSuccess()) {
			try {
				GMMediationAdSdk.registerConfigCallback(configCallback);
				GMMediationAdSdk.unregisterConfigCallback(configCallback);
			} catch (Exception ignored) {

			}
		}
	}

	private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
		@Override
		public void configLoad() {
		}
	};

	/*************************************************interface********************************************************/
	@Override
	public void onFullScreenReady(AdSlot2 ad) {
		// Slot 0 notifies at once; slot 1 only if slot 0 is at status 104; slot 2 only if slots 0
		// and 1 are both at 104. If slot 2 is ready while slot 0 is still at another status,
		// nothing is sent here.
		if (ad.layer == 0) {
			notifyPrepared(0);
		} else if (1 == ad.layer) {
			if (isAdInStatus(0, 104)) {
				notifyPrepared(1);
			}
		} else {
			if (isAdInStatus(0, 104)
					&& isAdInStatus(1, 104)) {
				notifyPrepared(2);
			}
		}
	}

	@Override
	public void onFullScreenShow(AdSlot2 ad) {
		// All three slots at status 104 means failure. Otherwise, when slot 0 finishes, slot 1 at
		// 103 is announced, or else slot 2 at 103 if slot 1 is at 104. When slot 1 finishes, slot
		// 2 at 103 is announced only if slot 0 is at 104.
		if (isAdInStatus(0, 104)
				&& isAdInStatus(1, 104)
				&& isAdInStatus(2, 104)) {
			reportShowFailed();
		} else {
			if (ad.layer == 0) {
				if (isAdInStatus(1, 103)) {
					notifyPrepared(1);
				} else if (isAdInStatus(1, 104)
						&& isAdInStatus(2, 103)) {
					notifyPrepared(2);
				}
			} else if (1 == ad.layer) {
				if (isAdInStatus(0, 104)
						&& isAdInStatus(2, 103)) {
					notifyPrepared(2);
				}
			}
		}
	}

	/**
	 * Records the result code as text together with the trace id and the elapsed time since
	 * startShow; ordinal -1 means no slot.
	 */
	private void reportResult(int result, int ordinal) {
		AdSession session = getSession();
		AdEventTracker.recordAdImpression(
				session != null && session.adData != null ? session.adData.getAdPositionTag() : StringDecoder.decode(""),
				session != null && session.adData != null ? session.adData.getChanceValue() : null,
				traceId,
				String.valueOf(result),
				SystemClock.elapsedRealtime() - startTime, ordinal);
	}
}
