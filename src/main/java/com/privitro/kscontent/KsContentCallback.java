package com.privitro.kscontent;

import android.view.View;

public interface KsContentCallback {

    void onKsContentLoaded(View entryView);

    void onKsContentLoadError(String msg);
}
