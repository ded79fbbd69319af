// Stand-in for the GroMore SDK class com.bytedance.msdk.api.AdError.
package com.bytedance.msdk.api;

public class AdError {
    public static final int ERROR_CODE_NO_AD = 20005;
    public static final String ERROR_MSG_NO_AD = "no ad";

    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
