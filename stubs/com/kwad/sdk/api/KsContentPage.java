// Stand-in for the Kuaishou content SDK's KsContentPage (com.kwad.sdk.api): the page's fragment shows
// nothing and answers its page-load listeners with a load error.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class KsContentPage {
    private final List<OnPageLoadListener> pageLoadListeners = new ArrayList<>();

    KsContentPage() {
    }

    public void addPageLoadListener(OnPageLoadListener listener) {
        pageLoadListeners.add(listener);
    }

    public void setPageListener(PageListener listener) {
    }

    /** Kept for the player, which never plays here. */
    VideoListener videoListener;

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public void setAddSubEnable(boolean enable) {
    }

    public int getSubCountInPage() {
        return 0;
    }

    public Fragment getFragment() {
        ContentFragment fragment = new ContentFragment();
        fragment.page = this;
        return fragment;
    }

    public static class ContentFragment extends Fragment {
        KsContentPage page;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            final KsContentPage p = page;
            if (p == null) return;
            new Handler(Looper.getMainLooper()).post(() -> {
                for (OnPageLoadListener listener : new ArrayList<>(p.pageLoadListeners)) {
                    listener.onLoadError(p, KsLoadManager.ERROR_NO_AD_MSG);
                }
            });
        }
    }

    public interface OnPageLoadListener {
        void onLoadStart(KsContentPage page, int pageIndex);

        void onLoadFinish(KsContentPage page, int pageIndex);

        default void onLoadError(KsContentPage page) {
        }

        default void onLoadError(KsContentPage page, String msg) {
            onLoadError(page);
        }
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    public static class ContentItem {
        public String id;
        public int materialType;
    }
}
