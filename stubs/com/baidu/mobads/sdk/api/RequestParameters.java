// Stand-in for the Baidu mobads SDK class com.baidu.mobads.sdk.api.RequestParameters.
package com.baidu.mobads.sdk.api;

public class RequestParameters {

    public static class Builder {
        public Builder downloadAppConfirmPolicy(int policy) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
