package com.vallelia.cleaner;

/**
 * The app's hidden strings pass through here. It hands back its argument unchanged: it decodes
 * nothing, so every hidden value stays hidden.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String value) {
        return value;
    }

    public static String resolve(String value) {
        return value;
    }

    public static String StringDecoder_decode(String value) {
        return value;
    }
}
