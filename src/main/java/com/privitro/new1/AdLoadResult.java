package com.privitro.new1;

import androidx.annotation.NonNull;

/**
 * Why one ad request ended without an ad: a code of the kind of failure and the network's own sub code.
 */
public class AdLoadResult {
    public static final AdLoadResult NO_AD = new AdLoadResult(1, 0, null);
    public static final AdLoadResult NOT_INITIALIZED = new AdLoadResult(2, 0, null);
    public static final AdLoadResult INTERNAL_ERROR = new AdLoadResult(3, 0, null);
    public static final AdLoadResult EXCEPTION = new AdLoadResult(4, 0, null);
    public static final AdLoadResult TIMEOUT = new AdLoadResult(5, 0, null);
    public static final AdLoadResult LOW_PRICE = new AdLoadResult(6, 0, null), LOW_ECPM = LOW_PRICE, ECPM_FILTERED = LOW_PRICE;
    public static final AdLoadResult RENDER_FAIL = new AdLoadResult(7, 0, null);

    private final int code;
    private final int subCode;
    private final String message;

    private AdLoadResult(int code, int subCode, String message) {
        this.code = code;
        this.subCode = subCode;
        this.message = message;
    }

    /** GroMore and Pangle. */
    public static AdLoadResult fromError(int subCode, String message) {
        return new AdLoadResult(11, subCode, message);
    }

    public static AdLoadResult fromMbError(int subCode, String message) {
        return new AdLoadResult(12, subCode, message);
    }

    public static AdLoadResult fromKsError(int subCode, String message) {
        return new AdLoadResult(13, subCode, message);
    }

    public static AdLoadResult fromWindError(int subCode, String message) {
        return new AdLoadResult(14, subCode, message);
    }

    /** GDT, under each name its callers use. */
    public static AdLoadResult fromGdtError(int subCode, String message) {
        return new AdLoadResult(15, subCode, message);
    }

    public static AdLoadResult fromQqError(int subCode, String message) { return fromGdtError(subCode, message); }

    public static AdLoadResult fromAdError(int subCode, String message) { return fromGdtError(subCode, message); }

    public static AdLoadResult fromBaiduError(int subCode, String message) {
        return new AdLoadResult(16, subCode, message);
    }

    public AdLoadResult withCode(int subCode, String message) {
        return new AdLoadResult(code, subCode, message);
    }

    public AdLoadResult ofException(Throwable e) {
        return new AdLoadResult(code, subCode, String.valueOf(e));
    }

    public AdLoadResult fromException(Throwable e) { return ofException(e); }

    public int getCode() {
        return code;
    }

    public int getSubCode() {
        return subCode;
    }

    public int getErrorCode() { return getSubCode(); }

    public String getErrorMsg() {
        return message;
    }

    @NonNull
    @Override
    public String toString() {
        return code + "," + subCode + "," + message;
    }
}
