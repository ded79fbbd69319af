/*
 * Recursively walks the secondary storage root looking for directories with one fixed name, and
 * records each as a preselected folder item. A matching directory is not descended into. Paths
 * under one fixed prefix are skipped together with their whole subtree. The single group is sorted
 * and published to the caller's list and to `results` only when it holds at least one item.
 */
package app.cleaner.scan;

import android.content.Context;

import com.vallelia.cleaner.StringDecoder;

import java.io.File;
import java.io.FileFilter;
import java.util.Collections;
import java.util.List;

import app.storage.AppBase;
import zw.scan.ApkScanItem;
import zw.scan.ScanGroup;
import zw.storage.StorageRoots;

public class FolderNameScanner extends ScannerBase {

    public FolderNameScanner(Context context) {
        super(context);
    }

    private void scanRoot(List<ScanGroup> groups) {
        String rootPath = StorageRoots.secondaryDir.getAbsolutePath();

        File rootDir = new File(rootPath);
        reportStage(9);

        AppBase group = new AppBase();

        scanFolder(rootDir, group);

        if (group.getItems().size() > 0) {
            Collections.sort(group.getItems(), itemComparator);
            groups.add(group);
            results.add(group);
        }
    }

    @Override
    protected void doScan(List<ScanGroup> items) {
        scanRoot(items);
    }

    private void scanFolder(File dir, final AppBase group) {
        if (cancelled) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null && files.length > 0) {
            if (dir.isDirectory()) {
                dir.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        if (cancelled) {
                            return false;
                        }

                        // Returning before the directory check means nothing under this prefix is
                        // recursed into, so the whole subtree is pruned.
                        if (pathname.getAbsolutePath().startsWith(StringDecoder.decode(""))) {
                            return false;
                        }

                        if (pathname.isDirectory()) {
                            if (pathname.getAbsolutePath().contains(StringDecoder.decode(""))) {
                                // Progress is shown only for directories whose path contains a
                                // fixed fragment, and it always reports a size of zero.
                                reportProgress(9, pathname.getAbsolutePath(), 0, 0, 0L);
                            }

                            // A match is recorded by folder path and returns without recursing, so
                            // nested matches inside it are never reported separately.
                            if (pathname.getName().equals(StringDecoder.decode(""))) {
                                ApkScanItem item = new ApkScanItem();
                                item.setName(pathname.getName());
                                item.setFolderPath(pathname.getAbsolutePath());
                                item.setSelected(true);
                                group.addItem(item);
                                reportProgress(9, null, 0, 0, item.getSize());
                                return true;
                            }

                            // Non-matching directories are searched further; plain files are never
                            // considered.
                            scanFolder(pathname, group);
                        }

                        return false;
                    }
                });
            }
        }


    }
}
