/*
 * Page listener that only reports page entry to analytics, tagging the event with the item's
 * materialType. The leave, pause and resume callbacks do nothing beyond the null check on their
 * argument.
 */
package com.lanrenor.lib_coin.video.ks;

import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider;
import com.kwad.sdk.api.KsContentPage;

import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;

final class PageEventListener implements KsContentPage.PageListener {
    PageEventListener() {
    }

    public void onPageEnter(KsContentPage.ContentItem contentItem) {
        Intrinsics.checkNotNullParameter(contentItem, "item");
        // materialType is boxed as Integer and sent under the key attr_int_id.
        AnalyticsProvider.getAnalytics().recordEvent("video_ks_page_in", TuplesKt.to("attr_int_id", Integer.valueOf(contentItem.materialType)));
    }

    public void onPageLeave(KsContentPage.ContentItem contentItem) {
        Intrinsics.checkNotNullParameter(contentItem, "item");
    }

    public void onPagePause(KsContentPage.ContentItem contentItem) {
        Intrinsics.checkNotNullParameter(contentItem, "item");
    }

    public void onPageResume(KsContentPage.ContentItem contentItem) {
        Intrinsics.checkNotNullParameter(contentItem, "item");
    }
}
