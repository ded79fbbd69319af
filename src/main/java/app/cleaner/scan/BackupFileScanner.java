/*
 * Recursively walks a fixed sub-path of every listed storage directory and collects files that end
 * in one of three suffixes and have at least one of two companion files beside them. Each match
 * becomes a preselected paired entry that lists its existing companion files and their combined
 * length. All directories feed one shared group. If that group is non-empty, it is sorted, added
 * to the caller's list and to `results`, and then the listener is notified. The walk runs inside a
 * `FileFilter` that rejects every entry, so `listFiles` is used only to visit each entry.
 */
package app.cleaner.scan;

import android.content.Context;

import com.vallelia.cleaner.StringDecoder;

import java.io.File;
import java.io.FileFilter;
import java.util.Collections;
import java.util.List;

import app.storage.DataPath;
import zw.scan.ApkScanItem;
import zw.scan.PairedFileEntry;
import zw.scan.ScanGroup;
import zw.paths.StoragePaths;

public class BackupFileScanner extends ScannerBase {

    public BackupFileScanner(Context context) {
        super(context);
    }

    private void scanBackup(List<ScanGroup> groups) {
        reportStage(8);
        new DataPath();
        // One group collects matches from all listed directories, so the count limit applies to
        // their combined total.
        DataPath group = new DataPath();
        List<String> dirs = StoragePaths.getListedDirs();
        for (String dir : dirs) {
            File dirFile = new File(dir + StringDecoder.decode(""));
            // Stage 14 is what the listener callbacks receive, while progress is reported under
            // stage 8.
            scanFiles(14, dirFile, group);
        }
        if (group.getItems().size() > 0) {
            Collections.sort(group.getItems(), itemComparator);
            groups.add(group);
            results.add(group);
        }

        // `onLimitReached` fires here only if the flag was not already set during the walk, and
        // `onScanDone` follows whenever a listener exists, so a non-empty result always ends with
        // both callbacks in that order.
        if (group.getItems() != null && group.getItems().size() > 0) {
            if (listener != null) {
                if (limitReached != true) {
                    listener.onLimitReached(14, group);
                }
                listener.onScanDone(14, group);
            }
        }
    }

    @Override
    protected void doScan(List<ScanGroup> items) {
        scanBackup(items);
    }

    /**
     * Recursion depth follows the directory depth, and cancellation is checked both on entry and
     * for each child entry.
     */
    protected void scanFiles(final int stage, File dir, final DataPath group) {
        if (cancelled) {
            return;
        }

        // This first listing only rules out unreadable, non-directory or empty targets; the
        // filtered second listing does the actual visiting.
        File[] files = dir.listFiles();
        if (files != null && files.length > 0) {
            dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    if (cancelled) {
                        return false;
                    }

                    if (pathname.isDirectory()) {
                        scanFiles(stage, pathname, group);
                        // Directories are searched but never accepted, so the returned array stays
                        // empty.
                        return false;
                    }

                    // Only companion file lengths are added here; the matched file's own length
                    // never counts toward `size`.
                    long size = 0;

                    if (pathname.getAbsolutePath().endsWith(StringDecoder.decode(""))
                            || pathname.getAbsolutePath().endsWith(StringDecoder.decode(""))
                            || pathname.getAbsolutePath().endsWith(StringDecoder.decode(""))
                    ) {
                        // path without its four-character extension; companion files share it
                        String subName = pathname.getAbsolutePath().substring(0, pathname.getAbsolutePath().length() - 4);
                        // Each companion path is the base path plus a fixed ending. For example, a
                        // 12-character path gives an 8-character base that all three companions
                        // share.
                        String prevPath = subName + StringDecoder.decode("");
                        String nextPath = subName + StringDecoder.decode("");
                        String indexPath = subName + StringDecoder.decode("");
                        File prev = new File(prevPath);
                        File next = new File(nextPath);
                        File index = new File(indexPath);

                        // The index file alone does not qualify a match; at least one of the first
                        // two companions must exist.
                        if (prev.exists() || next.exists()) {
                            ApkScanItem item = new PairedFileEntry();
                            item.setName(pathname.getName());
                            item.setPath(pathname.getAbsolutePath());

                            if (prev.exists()) {
                                size += prev.length();
                                item.addPath(prev.getAbsolutePath());
                            }

                            if (next.exists()) {
                                size += next.length();
                                item.addPath(next.getAbsolutePath());
                            }

                            if (index.exists()) {
                                size += index.length();
                                item.addPath(index.getAbsolutePath());
                            }

                            item.setSelected(true);
                            group.addItem(item);

                            reportProgress(8, pathname.getAbsolutePath(), 0, 0, size);

                            // Items are still added after the limit is crossed; the flag only
                            // makes sure this callback fires once.
                            if (group.getItems().size() >= countLimit && limitReached != true) {
                                limitReached = true;
                                if (listener != null) {
                                    listener.onLimitReached(stage, group);
                                }
                            }
                        }

                    }
                    return false;
                }
            });
        }
    }

}
