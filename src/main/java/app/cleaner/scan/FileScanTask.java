/*
 * Recursively walks a decoded subdirectory under each path from StoragePaths and gathers non-empty
 * files that match any of several decoded name patterns or FileNameFilter.isExcluded into one
 * DataPath. scanExternal sets step 7, runs the walk with type 13, sorts the group by SIZE_ORDER,
 * publishes it, and notifies the listener. scanDirectory and scanExternal share the cancelled,
 * thresholdReached and batchSize fields. The first time the group reaches batchSize items, an
 * early onBatchReady fires, and thresholdReached stops a second one.
 */
package app.cleaner.scan;

import android.content.Context;

import com.vallelia.cleaner.StringDecoder;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.Collections;
import java.util.List;

import app.storage.DataPath;
import app.filter.FileNameFilter;
import app.sdcard.StoragePaths;
import zw.scan.ApkScanItem;
import zw.scan.ScanGroup;

/**
 * 读取存储空间中的文件
 */
public class FileScanTask extends ScannerBase {
    public FileScanTask(Context context) {
        super(context);
    }

    private void scanExternal(List<ScanGroup> results) {
        setStep(7);
        final DataPath externalGroup = new DataPath();
        DataPath externalGroup1 = new DataPath();
        for (String path : StoragePaths.getPaths()) {
            // All storage paths feed the same group, so their results are merged before sorting.
            scanDirectory(13, new File(path + StringDecoder.decode("")), externalGroup1);
        }
        if (externalGroup1.getItems().size() > 0) {
            // Sorted in place before publishing, and added to both the passed list and the results
            // field.
            Collections.sort(externalGroup1.getItems(), SIZE_ORDER);
            results.add(externalGroup1);
            this.results.add(externalGroup1);
        }
        // onBatchReady is sent here only if it did not fire during the walk, and onResult always
        // follows. With batchSize 50, 30 matches give both calls here, while 80 matches gave
        // onBatchReady at the 50th item and give only onResult here.
        if (externalGroup1.getItems() != null && externalGroup1.getItems().size() > 0) {
            if (listener != null) {
                if (!thresholdReached) listener.onBatchReady(13, externalGroup1);
                listener.onResult(13, externalGroup1);
            }
        }
    }

    @Override
    protected void runScan(List<ScanGroup> results) {
        scanExternal(results);
    }

    /**
     * Recursion depth follows directory depth, and each level stops early once cancelled is set.
     */
    protected void scanDirectory(final int type, final File folder, final DataPath result) {
        if (cancelled) {
            return;
        }
        // The first listing only tests for an empty or unreadable folder, and the second, filtered
        // listing does the work.
        File[] files = folder.listFiles();
        if (files != null && files.length > 0) {
            folder.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    // Checked for each entry, so a cancel stops further work, but items already
                    // added stay in the group.
                    if (cancelled) {
                        return false;
                    }
                    if (file.isDirectory()) {
                        // Subdirectories are walked from inside the filter and then rejected, so
                        // only matching files are accepted.
                        scanDirectory(type, file, result);
                    } else {
                        if (file.getAbsolutePath().endsWith(StringDecoder.decode("")) ||
                                file.getAbsolutePath().endsWith(StringDecoder.decode("")) ||
                                file.getAbsolutePath().endsWith(StringDecoder.decode("")) ||
                                file.getName().startsWith(StringDecoder.decode("")) ||
                                file.getAbsolutePath().endsWith(StringDecoder.decode("")) ||
                                FileNameFilter.isExcluded(file.getName()) ||
                                file.getAbsolutePath().endsWith(StringDecoder.decode(""))) {
                            // Zero-byte files are skipped even when their name matches.
                            if (0 < FileUtils.sizeOf(file)
                            ) {
                                ApkScanItem itemBean = new ApkScanItem();
                                itemBean.setName(file.getName());
                                itemBean.setPath(file.getAbsolutePath());
                                itemBean.setSelected(true);
                                result.add(itemBean);
                                // Always reported with step 7, whatever type was passed in.
                                reportItem(7, file.getAbsolutePath(), 0, 0, file.length());
                                // Fires once, when the group first reaches batchSize. The listener
                                // gets the live group, which keeps growing afterwards.
                                if (result.getItems().size() >= batchSize && !thresholdReached) {
                                    thresholdReached = true;
                                    if (listener != null) listener.onBatchReady(type, result);
                                }
                                return true;
                            }
                        }
                    }
                    return false;
                }
            });
        }
    }
}
