package app.cleaner.cache;

import java.util.HashSet;
import java.util.Set;

/** Package names the app list treats as system packages; the first commit names none. */
public class LookupTable {
    private static final Set<String> flags = new HashSet<String>();

    public static Set<String> getFlags() {
        return flags;
    }
}
