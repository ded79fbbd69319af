/*
 * Checks a fixed list of directory names under the primary storage root. Each one that exists is
 * added as a preselected item, and its size goes into both progress and the total. The group is
 * sorted and published to the caller's list and to `results` only when non-empty.
 */
package app.cleaner.scan;

import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.List;

import app.storage.CachePath2;
import zw.scan.ApkScanItem;
import zw.scan.ScanGroup;
import zw.paths.StoragePaths;
import zw.storage.StorageRoots;

public class ResidualFileScanner extends ScannerBase {

    public ResidualFileScanner(Context context) {
        super(context);
    }

    private void startScan(List<ScanGroup> items) {
        reportStage(10);
        scanResidual(items);
    }

    private void scanResidual(List<ScanGroup> groups) {
        String rootPath = StorageRoots.primaryDir.getAbsolutePath();

        File rootDir = new File(rootPath);
        ScanGroup group = new CachePath2();
        group.setSelected(true);

        for (String target : StoragePaths.getResidualDirNames()) {
            // Breaking instead of returning keeps the items found before cancellation, so they are
            // still sorted and published.
            if (cancelled) break;

            File dir = new File(rootDir, target);

            // Every candidate gets a zero-size progress report before its existence check, and
            // existing ones are reported a second time with their size.
            reportProgress(10, dir.getAbsolutePath(), 0, 0, 0L);
            if (dir.exists()) {
                ApkScanItem item = new ApkScanItem();
                item.setName(dir.getName());
                item.setPath(dir.getAbsolutePath());
                item.setSelected(true);
                group.addItem(item);

                reportProgress(10, dir.getAbsolutePath(), 0, 0, item.getSize());
                reportSize(item.getSize());
            }
        }

        if (group.getItems().size() > 0) {
            Collections.sort(group.getItems(), itemComparator);
            groups.add(group);
            results.add(group);
        }
    }

    @Override
    protected void doScan(List<ScanGroup> items) {
        startScan(items);
    }
}
