package zw.scan;

/** Installed packages' data. */
public class GMNativeAdWrapper extends ScanGroup {
}
