/*
 * Runs a ListedFileScanner for the temporary-files card and keeps a byte total of what it reports.
 * Progress callbacks post tasks that add each report's size to the total and redisplay it. The
 * final results go to JunkCleanManager as temp-file results, and a posted task refreshes the card
 * from the total. startScan must reset the total before starting the scanner.
 */
package app.clean.item;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorvono.junk.JunkScanner;
import com.express.cicada.weather.clear.R;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.modules.wxjunkclean.WxJunkCleanActivity;

import app.cleaner.scan.ListedFileScanner;
import app.clean.ui.CacheItemView;
import app.debug.DebugLog;
import junk.cache.JunkCleanManager;
import zw.scan.ScanGroup;

import java.util.List;

public class WxTempFilesCard extends CacheItemView {


    /**
     * Bytes found so far in the current scan. It grows only through posted progress tasks and
     * returns to zero on each startScan.
     */
    private long totalSize = 0L;

    private final JunkScanner.ScanListener scanListener = new JunkScanner.EmptyScanListener() {

        @Override
        public void onProgress(int type, String path, int groupSize, int resultSize, long filesSize) {
            // Doing the addition inside the posted task keeps every change to the total on the
            // handler's queue. For example, reports of 1024 and 2048 bytes display 1024 and then
            // 3072.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    totalSize += filesSize;
                    showCacheSize(totalSize);
                }
            });
        }

        @Override
        public void onCancelled() {
            scanning = false;
        }

        @Override
        public void onResults(List<ScanGroup> results) {
            scanning = false;
            JunkCleanManager.getInstance().setTempFileResults(results);
            if (totalSize > 0) {
                DebugLog.logInfo(StringDecoder.decode(""));
            }
            // Queued behind any pending progress tasks, so the card is updated only after their
            // sizes are added.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updateByCacheSize(totalSize);
                }
            });
        }
    };
    private final ListedFileScanner scanner;

    public WxTempFilesCard(View itemView, Fragment fragment) {
        super(itemView, fragment);
        scanner = new ListedFileScanner(activity);
        scanner.setListener(scanListener);
    }

    @Override
    protected String getTitle() {
        return StringDecoder.decode("");
    }

    @Override
    public void startScan() {
        super.startScan();
        // Without this reset, a second scan would add onto the first scan's total.
        totalSize = 0;
        scanning = true;
        scanner.start();
    }

    @Override
    protected void onCleanClick() {
        DebugLog.logDetailed(StringDecoder.decode(""));
        Intent intent = new Intent(this.activity, WxJunkCleanActivity.class);
        intent.putExtra(StringDecoder.decode(""), 15);
        // Request code 668 is what the fragment's onActivityResult receives when this cleaning
        // screen returns.
        this.fragment.startActivityForResult(intent, 668);
    }


    @Override
    protected String getDescription() {
        return StringDecoder.decode("");
    }

    @Override
    protected int getIconRes() {
        return R.mipmap.icon_item_wx_temp_files;
    }

    @Override
    protected int getViewId() {
        return R.id.view_wx_temp;
    }

}
