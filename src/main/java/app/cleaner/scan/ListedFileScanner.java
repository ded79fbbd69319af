/*
 * Builds candidate paths by joining every listed directory with every listed suffix, then keeps
 * those that exist as preselected items in one group. Each kept item is reported both as progress
 * and through `reportSize`. The group is sorted and published only if it is non-empty.
 */
package app.cleaner.scan;

import android.content.Context;

import com.vallelia.cleaner.StringDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.storage.FilesPath;
import zw.scan.ApkScanItem;
import zw.scan.ScanGroup;
import zw.paths.StoragePaths;

public class ListedFileScanner extends ScannerBase {

    public ListedFileScanner(Context context) {
        super(context);
    }

    private void scanPaths(List<ScanGroup> groups, List<String> paths) {
        ScanGroup group = new FilesPath();
        group.setSelected(true);
        for (String path : paths) {
            // Returning here, rather than breaking, drops every item found so far, because the
            // group is never published after a cancel.
            if (cancelled) return;

            File file = new File(path);
            if (file.exists()) {
                ApkScanItem item = new ApkScanItem();
                item.setName(file.getName());
                item.setPath(file.getAbsolutePath());
                item.setSelected(true);
                group.addItem(item);

                reportProgress(6, file.getAbsolutePath(), 0, 0, item.getSize());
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
        reportStage(6);
        List<String> dirs = StoragePaths.getListedDirs();
        List<String> paths = new ArrayList<String>();
        // Candidates are built directory by directory; for example, 2 directories and 3 suffixes
        // give 6 paths, with the suffixes cycling within each directory.
        for (String dir : dirs) {
            for (String sub : StoragePaths.getListedSuffixes()) {
                paths.add(dir + StringDecoder.decode("bg==") + sub);
            }
        }
        scanPaths(items, paths);
    }
}
