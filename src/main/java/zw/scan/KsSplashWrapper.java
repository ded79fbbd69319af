package zw.scan;

/** Folders of Android/data that the rules name. */
public class KsSplashWrapper extends ScanGroup {
}
