package com.privitro.common.config;

/**
 * Whether Pangle (tt) and GDT (tx) downloads ask for a confirm first.
 */
public class SecondDownload {

    private boolean ttDownloadDialog;
    private boolean txDownloadDialog;

    public boolean getTtDownloadDialog() {
        return ttDownloadDialog;
    }

    public boolean getTxDownloadDialog() {
        return txDownloadDialog;
    }
}
