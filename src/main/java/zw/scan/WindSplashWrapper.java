package zw.scan;

/** A package's cache. */
public class WindSplashWrapper extends ScanEntry {
}
