package zw;

/**
 * Whether the ad network SDKs finished their start. Their initializer (com.privitro.sdk.SdkInitializer)
 * has no caller in the first commit, so no network reports ready and its loads answer "not initialized".
 */
public final class MintegralSdkCheck {

    public static boolean isReady() { return AdSdkStatus.isInitialized(); }

    public static final class AdSdkStatus {
        private static final AdSdkStatus INSTANCE = new AdSdkStatus();
        private boolean ksInited;
        private boolean ttInited;
        private static boolean mbInited;
        private java.util.List<String> slotIds;

        public static AdSdkStatus getInstance() {
            return INSTANCE;
        }

        /** Mintegral. */
        public static boolean isInitialized() {
            return mbInited;
        }

        public static boolean isReady() { return isInitialized(); }

        public boolean isKsInited() {
            return ksInited;
        }

        public boolean isTtInited() {
            return ttInited;
        }

        /** Baidu content app ids; nothing in the first commit sets them, so callers fall back to the stored one. */
        public String getSlotId() {
            return slotIds == null || slotIds.isEmpty() ? null : slotIds.get(0);
        }

        public java.util.List<String> getSlotIds() {
            return slotIds;
        }
    }
}
