/*
 * Drives a paged content feed for a CpuView through Baidu's NativeCPUManager, which reports back
 * to this object as its listener. The constructor chooses a slot id and builds the manager once.
 * refresh and loadNextPage set the page number and call loadPage, which builds a request and asks
 * for that page. Results come back in onAdLoaded or onAdError, which clear the loading flag and
 * update the view if one is attached. While the loading flag is set, further loadPage calls are
 * dropped.
 */
package app.ads.cpu;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.privitro.new1.AdRegistry;
import com.vallelia.cleaner.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import app.cache.CpuAdCache;
import app.clean.CleanConfigHelper;
import app.storage3.PrefsStore;
import zw.MintegralSdkCheck.AdSdkStatus;
import zw.base.BasePresenter;
import zw.cpu.CpuView;
import zw.cpu.CpuViewSource;

public class CpuAdLoader extends BasePresenter<CpuView> implements CpuViewSource, NativeCPUManager.CPUAdListener {

    static {
        StringDecoder.decode("");
    }

    /**
     * Built once in the constructor, so the slot id it uses cannot change for the life of this
     * loader.
     */
    private final NativeCPUManager cpuManager;
    private int adPosition;
    /**
     * One-based page number; page 1 is the only value that makes onAdLoaded replace the list
     * instead of appending to it.
     */
    private int page;
    private List<IBasicCPUData> items;
    /**
     * Set by loadPage and cleared by onAdLoaded, onAdError and both video callbacks.
     */
    private boolean loading;
    private String slotId;

    public CpuAdLoader(Context context, int adPosition, int toolTypes) {
        this.adPosition = adPosition;

        // These are global SDK settings, set here before the manager is created further down.
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionAppList(true);

        slotId = AdSdkStatus.getInstance().getSlotId();
        List<String> slotIds = AdSdkStatus.getInstance().getSlotIds();

        // Tool type 111 uses the second slot id when one is available.
        if (toolTypes == 111) {
            // The size check stops an out-of-range read; with a null list or a single id, the
            // default slot id stays.
            if (slotIds != null && slotIds.size() > 1) {
                slotId = slotIds.get(1);
            }
        } else {
            slotId = AdSdkStatus.getInstance().getSlotId();
        }

        // Fall back to the stored slot id, or store the current one.
        if (TextUtils.isEmpty(slotId)) {
            // The stored value may itself be empty, and the manager is then built with that value
            // unchanged.
            slotId = PrefsStore.getString(StringDecoder.decode(""));
        } else {
            PrefsStore.putString(StringDecoder.decode(""), slotId);
        }

        this.cpuManager = new NativeCPUManager(context, slotId, this);
        // Starting at 1 means the first loadNextPage asks for page 2 and a refresh asks for page
        // 1.
        this.page = 1;
        this.items = new ArrayList();
    }

    private void loadPage() {
        if (this.loading) {
            return;
        }
        this.loading = true;

        CpuView baseView = (CpuView) view;
        if (baseView != null) {
            baseView.showFailedView(false);
        }

        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(3);
        String customUserId = PrefsStore.getString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(customUserId)) {
            builder.setCustomUserId(StringDecoder.decode(""));
        } else {
            builder.setCustomUserId(customUserId);
        }

        this.cpuManager.setRequestParameter(builder.build());
        // Ten seconds, given in milliseconds.
        this.cpuManager.setRequestTimeoutMillis(10000);

        // Ads are shown only if the feed ad is enabled, the cached config is off and neither slot holds an ad.
        boolean showAd = (CleanConfigHelper.isBaiduFeedAdEnabled() && !CpuAdCache.Companion.getInstance().isFull()
                && AdRegistry.getSlot(StringDecoder.decode("")).getBestAd() == null
                && AdRegistry.getSlot(StringDecoder.decode("")).getBestAd() == null);
        this.cpuManager.loadAd(this.page, this.adPosition, showAd);
    }

    @Override
    public void onAdError(String str, int i) {
        // The page number is not rolled back on error, so after a failed loadNextPage from page 2
        // the next loadNextPage asks for page 4.
        this.loading = false;
        CpuView baseView = (CpuView) view;
        if (baseView != null) {
            baseView.showFailedView(true);
        }
    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {
        this.loading = false;
        // The feed's ads are kept for the interstitial fallback (AdLoader.getAdResult).
        for (IBasicCPUData data : list) {
            // Only entries whose type is exactly "ad" are cached; content entries go to the list
            // only.
            if ("ad".equals(data.getType())) {
                CpuAdCache.Companion.getInstance().add(data);
            }
        }
        // With no view attached the results are dropped: items is not updated and nothing is
        // shown.
        CpuView baseView = (CpuView) view;
        if (baseView != null) {
            baseView.showFailedView(false);
            if (this.page == 1) {
                this.items.clear();
            }
            // The old size tells the view where the new rows start; with 10 items held and 5
            // received, showList gets the 5 new entries and 10.
            int oldSize = this.items.size();
            this.items.addAll(list);
            baseView.showList(list, oldSize);
        }
    }

    @Override
    public void onDisLikeAdClick(int position, String str) {
        // Negative positions are ignored, so nothing is removed for them.
        if (position >= 0) {
            view.removeItem(position);
        }
    }

    @Override
    public void onVideoDownloadFailed() {
        // Video download results also end the loading state, so the next page can be requested.
        this.loading = false;
    }

    @Override
    public void onVideoDownloadSuccess() {
        this.loading = false;
    }


    /**
     * The page is incremented even when loadPage returns early because a request is still in
     * flight.
     */
    public void loadNextPage() {
        this.page++;
        loadPage();
    }

    /**
     * Resetting to page 1 makes the next successful result clear the list before adding the new
     * entries.
     */
    public void refresh() {
        this.page = 1;
        loadPage();
    }

}
