package zw.scan;

/** A package's data. */
public class GMNativeWrapper extends ScanEntry {
}
