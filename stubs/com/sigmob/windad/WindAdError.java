// Stand-in for the Sigmob ad SDK's WindAdError (com.sigmob.windad).
package com.sigmob.windad;

public class WindAdError {
    /** The SDK's "no ad" answer, the only one this stand-in gives. */
    public static final WindAdError ERROR_AD_NOT_FILL = new WindAdError(200000, "no ad");

    private final int errorCode;
    private final String message;

    private WindAdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
