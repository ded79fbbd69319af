/*
 * Receives scan events: a start signal, single found items, and a list of results.
 */
package app.callback;

import java.util.List;

import zw.model.FileItem;

public interface ScanCallback {

    void onScanStart();
    void onScanResult(List<FileItem> results);
    void onScanItem(FileItem item);
}
