package com.privitro.new1;

import java.util.HashSet;
import java.util.Set;

/**
 * Ad type ids each loader accepts: primary for native, secondary for splash, tertiary for
 * interstitial, feed types for feeds. The ids are not in the first commit, so the sets start empty.
 */
public final class LookupTables {
    public static final Set<String> primarySet = new HashSet<>();
    public static final Set<String> secondarySet = new HashSet<>();
    public static final Set<String> tertiarySet = new HashSet<>();
    public static final Set<String> feedTypes = new HashSet<>();

    private LookupTables() {
    }
}
