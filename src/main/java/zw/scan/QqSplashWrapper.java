package zw.scan;

/** Files of Android/data that the rules tie to a package. */
public class QqSplashWrapper extends ScanGroup {
}
