/*
 * Hosts a KsContentPage content feed and tracks whether one of its videos is playing. When the
 * view is created, it registers a KsContentPresenter, asks it to load a page and registers with
 * PlaybackTracker. The loaded page arrives through onGet, which attaches the listeners and puts
 * the page's fragment into the container. The video callbacks keep a playing flag and a set of
 * completed item ids, so an item that already finished counts as a replay when it starts or
 * resumes again. PlaybackTracker reads the flag through running(), and onDestroyView unregisters
 * from the tracker.
 */
package com.lanrenor.lib_coin.video.ks;

import android.os.Bundle;
import android.view.View;

import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider;
import com.kwad.sdk.api.KsContentPage;
import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.video.VideoChildFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;
import app.device.AppLogger;
import dl.playback.PlaybackSource;
import dl.playback.PlaybackTracker;

import java.util.HashSet;

public final class KSContentFragment extends VideoChildFragment implements KsContentView, PlaybackSource {
    /**
     * Ids of items whose playback completed. Nothing removes entries, so the set grows for as long
     * as the fragment instance lives.
     */
    private final HashSet<String> comSet = new HashSet<>();
    /**
     * Changed only through setP so that every real change reaches PlaybackTracker.
     */
    private boolean playing;

    public KSContentFragment() {
        super(R.layout.coin__video_ks_video_fragment_layout);
    }

    private final void initListener(KsContentPage ksContentPage) {
        ksContentPage.addPageLoadListener(new PageLoadListener());
        ksContentPage.setPageListener(new PageEventListener());
        ksContentPage.setVideoListener(new KsContentPage.VideoListener() {
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                Intrinsics.checkNotNullParameter(contentItem, "item");
                // The id is stored before the state is cleared, so a later start or resume of the
                // same item takes the replay branch below.
                comSet.add(contentItem.id);
                setP(false);
                PlaybackTracker.INSTANCE.onPlayEnded();
            }

            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int what, int extra) {
                Intrinsics.checkNotNullParameter(contentItem, "item");
                setP(false);
                PlaybackTracker.INSTANCE.onPlayEnded();
                AnalyticsProvider.getAnalytics().recordEvent("video_ks_play_fail", TuplesKt.to("ks_id", contentItem.id), TuplesKt.to("ks_what_int", what), TuplesKt.to("ks_extra_int", extra));
            }

            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                Intrinsics.checkNotNullParameter(contentItem, "item");
                setP(false);
                PlaybackTracker.INSTANCE.onPlayPaused();
            }

            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                Intrinsics.checkNotNullParameter(contentItem, "item");
                AppLogger.debug("kitt", "");
                // For example, item "a" finished earlier: playing stays false and onReplay is
                // reported. A new item "b" sets playing to true instead.
                if (comSet.contains(contentItem.id)) {
                    setP(false);
                    PlaybackTracker.INSTANCE.onReplay();
                } else {
                    setP(true);
                }
                // An attr_int_id of 1 marks a resume; the start callback below sends 0 under the
                // same event name.
                AnalyticsProvider.getAnalytics().recordEvent("video_ks_play", TuplesKt.to("ks_id", contentItem.id), TuplesKt.to("attr_int_id", 1));
            }

            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                Intrinsics.checkNotNullParameter(contentItem, "item");
                AppLogger.debug("kitt", "");
                if (comSet.contains(contentItem.id)) {
                    setP(false);
                    PlaybackTracker.INSTANCE.onReplay();
                } else {
                    setP(true);
                }
                AnalyticsProvider.getAnalytics().recordEvent("video_ks_play", TuplesKt.to("ks_id", contentItem.id), TuplesKt.to("attr_int_id", 0));
            }
        });
    }

    private final void setP(boolean z) {
        // Notifies the tracker only on a real change, so repeated pause or error callbacks while
        // already stopped send no duplicate onPlayingChanged.
        if (z != this.playing) {
            this.playing = z;
            PlaybackTracker.INSTANCE.onPlayingChanged();
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so the tracker only holds this fragment
        // while its view exists.
        PlaybackTracker.INSTANCE.unregister(this);
    }

    public void onGet(KsContentPage ksContentPage) {
        Intrinsics.checkNotNullParameter(ksContentPage, "page");
        // Listeners are set before the page fragment is committed. commitAllowingStateLoss lets
        // the replace run even after state has been saved, but the transaction is then not
        // restored.
        initListener(ksContentPage);
        getChildFragmentManager().beginTransaction().replace(R.id.container, ksContentPage.getFragment()).commitAllowingStateLoss();
    }

    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
    }

    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        KsContentPresenter[] presenters = {new KsContentPresenter()};
        // The presenter must be registered before getPresenter can find it by class.
        registerPresenters(presenters);
        ((KsContentPresenter) getPresenter(KsContentPresenter.class)).loadPage();
        PlaybackTracker.INSTANCE.register(this);
    }

    public boolean running() {
        // This is the PlaybackSource query PlaybackTracker uses to read the playing flag.
        return this.playing;
    }
}
