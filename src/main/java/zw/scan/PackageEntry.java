package zw.scan;

/** An installed package with its whole size (app manager list). */
public class PackageEntry extends ScanEntry {
}
