package com.privitro.sdk;

import androidx.annotation.Keep;

/**
 * 广告展示上报点, set through PriviTroSdk.setReport.
 */
@Keep
public interface IDoAdReporter {
    void onAdShow(int adKind, String ecpm, String adId, String adPositionTag, String adSource, int layer, String cType, String chanceKey, String chanceValue);
}
