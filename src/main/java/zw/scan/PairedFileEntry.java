package zw.scan;

/** A file scanned together with its companion files. */
public class PairedFileEntry extends ApkScanItem {
}
