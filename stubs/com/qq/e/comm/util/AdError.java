// Stand-in for the GDT ad SDK's AdError (com.qq.e.comm.util).
package com.qq.e.comm.util;

public class AdError {
    /** The SDK's "no ad" answer, the only one this stand-in gives. */
    public static final AdError NO_AD = new AdError(5004, "no ad");

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
