package zw.paths;

import java.util.ArrayList;
import java.util.List;

/**
 * The folder lists the temp, residual, backup and listed-file scanners look for. The first commit
 * holds no value for them, so they are empty and those scanners find nothing.
 */
public class StoragePaths {
    private static final List<String> listedDirs = new ArrayList<String>();
    private static final List<String> listedSuffixes = new ArrayList<String>();
    private static final List<String> tempDirNames = new ArrayList<String>();
    private static final List<String> residualDirNames = new ArrayList<String>();

    public static List<String> getListedDirs() {
        return listedDirs;
    }

    public static List<String> getListedSuffixes() {
        return listedSuffixes;
    }

    public static List<String> getTempDirNames() {
        return tempDirNames;
    }

    public static List<String> getResidualDirNames() {
        return residualDirNames;
    }
}
