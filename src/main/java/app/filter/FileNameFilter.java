package app.filter;

/** File names the external-file scan takes as junk besides its suffixes; the first commit names none. */
public class FileNameFilter {

    public static boolean isExcluded(String name) {
        return false;
    }
}
