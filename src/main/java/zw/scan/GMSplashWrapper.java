package zw.scan;

/** Known left-over files looked up in Android/data. */
public class GMSplashWrapper extends ScanGroup {
    private final String[] fileNames = new String[0];

    public String[] getFileNames() {
        return fileNames;
    }
}
