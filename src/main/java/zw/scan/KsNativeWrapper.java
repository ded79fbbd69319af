package zw.scan;

/** Installed packages with their sizes (app manager list). */
public class KsNativeWrapper extends ScanGroup {
}
