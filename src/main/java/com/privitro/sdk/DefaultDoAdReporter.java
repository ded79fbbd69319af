package com.privitro.sdk;

/**
 * The show report in use until PriviTroSdk.setReport hands another: it reports nowhere.
 */
class DefaultDoAdReporter implements IDoAdReporter {
    @Override
    public void onAdShow(int adKind, String ecpm, String adId, String adPositionTag, String adSource, int layer, String cType, String chanceKey, String chanceValue) {
    }
}
