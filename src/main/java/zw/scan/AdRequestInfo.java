package zw.scan;

/** Installed packages' caches. */
public class AdRequestInfo extends ScanGroup {
}
