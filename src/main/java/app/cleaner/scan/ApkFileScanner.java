/*
 * Collects archive files whose name ends in a decoded extension from a list of storage folders,
 * and returns them as one temporary group. runScan first builds the folder list in a fixed order:
 * configured folder names read from SyncManager JSON, then paths derived from each entry of a
 * decoded directory under external storage, then the children of a second derived directory per
 * entry, and last the external storage root. It then lists each existing folder one level deep and
 * turns every match into a selected ApkScanItem, reported with type 16.
 */
package app.cleaner.scan;

import android.content.Context;
import android.os.Environment;

import app.config3.SyncManager;
import app.analytics.AppContext;
import app.storage.TempPath;
import com.vallelia.cleaner.StringDecoder;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;
import zw.scan.ApkScanItem;
import zw.scan.ScanGroup;

/**
 * 读取存储空间中的文件
 */
public class ApkFileScanner extends ScannerBase {
    private List<String> folderNames;
    private static final String storageRoot;

    static {
        StringDecoder.decode("");
        // Computed once when the class loads, as the external storage absolute path plus a decoded
        // suffix, so every path built below is prefixed by it.
        storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + StringDecoder.decode("");
    }

    public ApkFileScanner(Context context) {
        super(context);
    }

    @Override
    protected void runScan(final List<ScanGroup> results) {
        // The anonymous TypeToken subclass carries the generic List<String> type so the stored
        // JSON value, read under a decoded key, deserialises as strings.
        folderNames = (List<String>) SyncManager.getInstance(AppContext.context).readJson(StringDecoder.decode(""), new TypeToken<List<String>>() {
        }.getType());
        // A missing config value leaves an empty list, so the scan still covers the derived
        // folders and the storage root.
        if (folderNames == null) folderNames = new ArrayList<String>();
        List<String> filePaths = new ArrayList<String>();
        for (String folderName : folderNames) {
            filePaths.add(storageRoot + folderName);
        }
        File file = new File(storageRoot + StringDecoder.decode(""));
        // listFiles returns null when the path is not a directory or cannot be read, hence the
        // null check before iterating.
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            for (File f : files) {
                // The entry named after this app's own package is skipped, so none of its derived
                // paths are scanned.
                if (f.getName().equals(AppContext.context.getPackageName())) {
                    continue;
                }
                // Each entry contributes up to six derived paths; addUnique keeps the list free of
                // duplicates when entries or suffixes overlap.
                addUnique(filePaths, f.getAbsolutePath() + StringDecoder.decode(""));
                addUnique(filePaths, f.getAbsolutePath() + StringDecoder.decode(""));
                addUnique(filePaths, f.getAbsolutePath() + StringDecoder.decode(""));
                addUnique(filePaths, f.getAbsolutePath() + StringDecoder.decode(""));
                addUnique(filePaths, f.getAbsolutePath() + StringDecoder.decode(""));
                addUnique(filePaths, f.getAbsolutePath() + StringDecoder.decode(""));
                addChildPaths(filePaths, f.getName());
            }
        }
        // The storage root is appended directly, not through addUnique, and is scanned last.
        filePaths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        final TempPath temp = new TempPath();
        temp.setTemporary(true);
        // The list is not changed during this loop, so the index stays valid.
        for (int idx = 0; idx < filePaths.size(); idx++) {
            File dir = new File(filePaths.get(idx));
            if (!dir.exists()) continue;
            // The filter is used only for its side effects, and the returned array is ignored;
            // directories fail isFile, so there is no recursion.
            dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File archive) {
                    if (archive.isFile() && archive.getName().endsWith(StringDecoder.decode(""))) {
                        ApkScanItem scanItem = new ApkScanItem();
                        scanItem.setName(archive.getName());
                        scanItem.setSelected(true);
                        scanItem.setPath(archive.getAbsolutePath());
                        temp.add(scanItem);
                        // Each match is reported with type 16 and its byte length from
                        // archive.length().
                        reportItem(16, archive.getAbsolutePath(), 0, 0, archive.length());
                        return true;
                    }
                    return false;
                }
            });
        }
        // An empty group is not published, so callers see no APK group when nothing matched.
        if (temp.getItems().size() > 0) results.add(temp);
    }

    /**
     * Linear contains check that keeps the first position of each path, so the scan order stays as
     * inserted.
     */
    private void addUnique(List<String> list, String path) {
        if (!list.contains(path)) list.add(path);
    }

    /**
     * Adds every child of storageRoot + decoded part + name + decoded part, whether file or
     * directory, and returns quietly when that path is missing or not a directory.
     */
    private void addChildPaths(List<String> filePaths, String name) {
        File dir = new File(storageRoot + StringDecoder.decode("") + name + StringDecoder.decode(""));
        if (!dir.exists() || !dir.isDirectory()) return;
        File[] children = dir.listFiles();
        if (children != null) {
            for (int ci = 0; ci < children.length; ci++) {
                addUnique(filePaths, children[ci].getAbsolutePath());
            }
        }
    }
}
