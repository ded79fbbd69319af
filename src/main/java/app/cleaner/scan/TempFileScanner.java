/*
 * Looks for a fixed list of temporary directory names under the primary storage root and adds each
 * one that exists as a preselected item in a single group. Each found size goes to both progress
 * and the total, and the group is sorted and published only when non-empty.
 */
package app.cleaner.scan;

import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.List;

import app.storage.FilesPath;
import zw.scan.ApkScanItem;
import zw.scan.ScanGroup;
import zw.paths.StoragePaths;
import zw.storage.StorageRoots;

public class TempFileScanner extends ScannerBase {

    public TempFileScanner(Context context) {
        super(context);
    }

    private void scanTemp(List<ScanGroup> groups) {
        String rootPath = StorageRoots.primaryDir.getAbsolutePath();

        File rootDir = new File(rootPath);
        ScanGroup group = new FilesPath();
        group.setSelected(true);

        for (String target : StoragePaths.getTempDirNames()) {
            // A cancel stops the loop but still lets the items already found be published below.
            if (cancelled) break;
            File dir = new File(rootDir, target);

            // Each name is reported before the existence check, so progress advances even for
            // directories that are absent.
            reportProgress(6, dir.getAbsolutePath(), 0, 0, 0L);
            if (dir.exists()) {

                ApkScanItem item = new ApkScanItem();
                item.setName(dir.getName());
                item.setPath(dir.getAbsolutePath());
                item.setSelected(true);
                group.addItem(item);

                reportProgress(6, dir.getAbsolutePath(), 0, 0, item.getSize());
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
        // This stage number is the same one the listed-file scan uses for its stage and progress
        // reports.
        reportStage(6);
        scanTemp(items);
    }
}
