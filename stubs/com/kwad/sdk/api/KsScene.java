// Stand-in for the Kuaishou ad SDK's KsScene (com.kwad.sdk.api).
package com.kwad.sdk.api;

public class KsScene {
    private KsScene() {
    }

    public void setAdNum(int adNum) {
    }

    public static class Builder {
        public Builder(long posId) {
        }

        public Builder adNum(int adNum) {
            return this;
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
