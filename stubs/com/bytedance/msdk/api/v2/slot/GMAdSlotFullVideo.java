// Stand-in for the GroMore SDK class com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo.
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

public class GMAdSlotFullVideo {

    public static class Builder {
        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setDownloadType(int downloadType) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public GMAdSlotFullVideo build() {
            return new GMAdSlotFullVideo();
        }
    }
}
