package app.cleaner.scan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.lorvono.junk.JunkScanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import zw.scan.ScanGroup;
import zw.scan.ScanItem;

@RunWith(RobolectricTestRunner.class)
public class JunkScannersTest {

    private static void write(File f, int n) throws Exception {
        f.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(f);
        out.write(new byte[n]);
        out.close();
    }

    private static void await(CountDownLatch latch) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (latch.getCount() > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            latch.await(10, TimeUnit.MILLISECONDS);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, latch.getCount());
    }

    @Test
    public void fileScanTaskFindsNonEmptyFilesLargestFirst() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        for (int i = 1; i <= 12; i++) {
            write(new File(root, "d" + (i % 3) + "/f" + i + ".log"), i * 100);
        }
        write(new File(root, "empty.txt"), 0);
        Application app = RuntimeEnvironment.getApplication();
        FileScanTask task = new FileScanTask(app);
        final List<ScanGroup> got = new ArrayList<>();
        final int[] batch = {0, 0};
        final long[] progress = {0};
        final CountDownLatch done = new CountDownLatch(1);
        task.setListener(new JunkScanner.EmptyScanListener() {
            @Override
            public void onProgress(int status, String path, int index, int total, long size) {
                progress[0] += size;
            }
            @Override
            public void onBatchReady(int type, ScanGroup group) { batch[0]++; }
            @Override
            public void onResult(int type, ScanGroup group) { batch[1] = type; }
            @Override
            public void onResults(List<ScanGroup> groups) {
                got.addAll(groups);
                done.countDown();
            }
        });
        task.start();
        await(done);
        assertEquals(1, got.size());
        List<ScanItem> items = got.get(0).getItems();
        assertEquals(12, items.size());
        long total = 0;
        for (int i = 0; i < items.size(); i++) {
            total += items.get(i).getSize();
            if (i > 0) assertTrue(items.get(i - 1).getSize() >= items.get(i).getSize());
        }
        assertEquals(7800, total);
        assertEquals(7800, progress[0]);
        assertEquals(1, batch[0]);
        assertEquals(13, batch[1]);
    }

    @Test
    public void scanDeliversItsResultsWhileTheMainThreadIsBusy() throws Exception {
        JunkScanner scanner = new JunkScanner(RuntimeEnvironment.getApplication());
        final CountDownLatch done = new CountDownLatch(1);
        scanner.setListener(new JunkScanner.EmptyScanListener() {
            @Override public void onResults(List<ScanGroup> groups) { done.countDown(); }
        });
        scanner.start();
        // the main looper is not run here: no step of the scan may wait for it
        assertTrue(done.await(20, TimeUnit.SECONDS));
    }

    @Test
    public void loadResultsListsInstalledPackagesWithSizes() throws Exception {
        Application ctx = RuntimeEnvironment.getApplication();
        android.content.pm.PackageInfo pi = new android.content.pm.PackageInfo();
        pi.packageName = "org.example.big";
        pi.applicationInfo = new android.content.pm.ApplicationInfo();
        pi.applicationInfo.packageName = "org.example.big";
        shadowOf(ctx.getPackageManager()).installPackage(pi);
        android.app.usage.StorageStats stats = new android.app.usage.StorageStats();
        stats.codeBytes = 1000;
        stats.dataBytes = 500;
        stats.cacheBytes = 200;
        android.app.usage.StorageStatsManager ssm = (android.app.usage.StorageStatsManager) ctx.getSystemService(android.content.Context.STORAGE_STATS_SERVICE);
        shadowOf(ssm).addStorageStats(android.os.storage.StorageManager.UUID_DEFAULT, "org.example.big", android.os.Process.myUserHandle(), stats);
        final List<ScanGroup> got = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        JunkScanner scanner = new JunkScanner(ctx);
        scanner.setListener(new JunkScanner.EmptyScanListener() {
            @Override public void onResults(List<ScanGroup> groups) { got.addAll(groups); done.countDown(); }
        });
        scanner.loadResults();
        await(done);
        assertEquals(1, got.size());
        assertTrue(got.get(0) instanceof zw.scan.KsNativeWrapper);
        zw.scan.PackageEntry found = null;
        for (ScanItem item : got.get(0).getItems()) {
            if ("org.example.big".equals(((zw.scan.PackageEntry) item).getPackageName())) found = (zw.scan.PackageEntry) item;
        }
        assertNotNull(found);
        assertEquals(1500, found.getSize());
    }
}
