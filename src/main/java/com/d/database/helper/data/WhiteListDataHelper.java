/*
 * Holds two fixed sets of package-name strings that are built once, when the singleton is created.
 * One is a whitelist queried by isInWhiteList, and the other is a separate match set exposed
 * through getSysMatchList. The instance lives in a nested holder class, so the JVM creates it on
 * the first getInstance call, and class initialization makes that creation happen only once even
 * across threads. The constructor fills both sets from decoded strings, so AppContext.context must
 * already be set when getInstance is first called.
 */
package com.d.database.helper.data;

import com.vallelia.cleaner.StringDecoder;

import java.util.HashSet;

import app.analytics.AppContext;
import io.reactivex.disposables.Disposable;

public class WhiteListDataHelper {

    private HashSet<String> mWhiteSet;
    private HashSet<String> mMatchSet;

    private Disposable disposable;

    private static WhiteListDataHelper mInstance;

    /**
     * The instance is created on the first call through the holder, and later calls return the
     * same object.
     */
    public static WhiteListDataHelper getInstance() {
        return WhiteListDataHelperHoler.mInstance;
    }

    private void init() {
        if (mWhiteSet == null)
            mWhiteSet = new HashSet<>();

        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        mWhiteSet.add(StringDecoder.decode(""));
        // Adds the app's own package so that it is always whitelisted; because this is a HashSet,
        // any duplicate entry collapses into one.
        mWhiteSet.add(AppContext.context.getPackageName());

        if (mMatchSet == null)
            mMatchSet = new HashSet<>();
        mMatchSet.add(StringDecoder.decode(""));
        mMatchSet.add(StringDecoder.decode(""));
        mMatchSet.add(StringDecoder.decode(""));
        mMatchSet.add(StringDecoder.decode(""));
    }

    /**
     * Returns the live set rather than a copy, so changes made by a caller are seen by every other
     * user of the singleton.
     */
    public HashSet<String> getSysMatchList() {
        return mMatchSet;
    }

    /**
     * This is the same live set that isInWhiteList reads, so entries a caller adds or removes
     * change its answers.
     */
    public HashSet<String> getWhiteList() {
        return mWhiteSet;
    }

    /**
     * Performs an exact, case-sensitive string match against the whitelist.
     */
    public boolean isInWhiteList(String packageName) {
        return mWhiteSet.contains(packageName);
    }

    private static class WhiteListDataHelperHoler {
        private static WhiteListDataHelper mInstance = new WhiteListDataHelper();
    }

    private WhiteListDataHelper() {
        init();
    }
}
