package com.app.common.util;

import app.storage2.StoreRegistry;

/**
 * The user's consent to the privacy agreement, kept in the app's key-value store.
 */
public class AutoAgreeHelper {

    private static final String KEY_AGREED = "privacy_agreed";

    public static void markAgreed() {
        StoreRegistry.getProcessStore().putBoolean(KEY_AGREED, true);
    }

    /**
     * true once the user has agreed: the callers start the full app behind it
     */
    public static boolean needsAgreement() {
        return StoreRegistry.getProcessStore().getBooleanOrFalse(KEY_AGREED);
    }

    /**
     * true while the agreement is still open: actions lead to the splash screen, which asks for it
     */
    public static boolean isAutoAgree() {
        return !needsAgreement();
    }

    public static void checkAutoAgree() {
    }
}
