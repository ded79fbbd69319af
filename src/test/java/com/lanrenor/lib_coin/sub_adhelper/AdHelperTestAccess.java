package com.lanrenor.lib_coin.sub_adhelper;

/** The ad stand-ins never play a video: a test says that the key's video was watched. */
public final class AdHelperTestAccess {
    private AdHelperTestAccess() {
    }

    public static void rewarded(String key) {
        AdHelper.rewarded(key);
    }
}
