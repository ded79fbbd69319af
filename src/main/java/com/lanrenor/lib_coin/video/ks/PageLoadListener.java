/*
 * Logs and reports the start and finish of page loads under one event name. The two are told apart
 * by int_status, which is 0 for start and 1 for finish. Load errors record nothing.
 */
package com.lanrenor.lib_coin.video.ks;

import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider;
import com.kwad.sdk.api.KsContentPage;

import kotlin.TuplesKt;
import app.device.AppLogger;

final class PageLoadListener implements KsContentPage.OnPageLoadListener {
    PageLoadListener() {
    }

    public void onLoadError(KsContentPage ksContentPage) {
    }

    public void onLoadFinish(KsContentPage ksContentPage, int i) {
        StringBuilder message = new StringBuilder();
        message.append(i);
        message.append(' ');
        // A null page appears as the text "null" in the debug line, e.g. "2 null".
        message.append(ksContentPage != null ? Integer.valueOf(ksContentPage.getSubCountInPage()) : null);
        AppLogger.debug("kitt", message.toString());
        // With a null page, sub_count falls back to 0. For example, i=2 and no page report
        // page_count 2 and sub_count 0. getSubCountInPage is called separately for the log and the
        // event.
        AnalyticsProvider.getAnalytics().recordEvent("tab_ks_fragment_page", TuplesKt.to("int_status", 1), TuplesKt.to("page_count", Integer.valueOf(i)), TuplesKt.to("sub_count", Integer.valueOf(ksContentPage != null ? ksContentPage.getSubCountInPage() : 0)));
    }

    public void onLoadStart(KsContentPage ksContentPage, int i) {
        StringBuilder message = new StringBuilder();
        message.append(i);
        message.append(' ');
        message.append(ksContentPage != null ? Integer.valueOf(ksContentPage.getSubCountInPage()) : null);
        AppLogger.debug("kitt", message.toString());
        AnalyticsProvider.getAnalytics().recordEvent("tab_ks_fragment_page", TuplesKt.to("int_status", 0), TuplesKt.to("page_count", Integer.valueOf(i)), TuplesKt.to("sub_count", Integer.valueOf(ksContentPage != null ? ksContentPage.getSubCountInPage() : 0)));
    }
}
