/*
 * Shows a running byte total for one cache category on the cleaning screen. startScan clears the
 * total and starts a TempFileScanner. Each progress report adds its file size to the total and
 * shows it. When results arrive, they are stored in JunkCleanManager and the card is updated from
 * the final total. Tapping clean opens WxJunkCleanActivity for a result.
 */
package app.clean.item;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorvono.junk.JunkScanner;
import com.express.cicada.weather.clear.R;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.modules.wxjunkclean.WxJunkCleanActivity;

import app.cleaner.scan.TempFileScanner;
import app.clean.ui.CacheItemView;
import app.debug.DebugLog;
import junk.cache.JunkCleanManager;
import zw.scan.ScanGroup;

import java.util.List;

public class WxCacheCard extends CacheItemView {


    /**
     * Sum of the filesSize values reported during the current scan. It is changed only inside
     * posted tasks and cleared by startScan.
     */
    private long totalSize = 0L;

    private final JunkScanner.ScanListener scanListener = new JunkScanner.EmptyScanListener() {

        @Override
        public void onProgress(int type, String path, int groupSize, int resultSize, long filesSize) {
            // The addition and the display run together as one posted task, so reports are applied
            // in queue order; reports of 300 and then 200 bytes show 300, then 500.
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

            JunkCleanManager.getInstance().setCacheResults(results);
            if (totalSize > 0) {
                DebugLog.logInfo(StringDecoder.decode(""));
            }
            // Posted after the progress tasks already queued, so on the same handler it runs after
            // them and sees the sizes they add.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updateByCacheSize(totalSize);
                }
            });
        }
    };
    private final TempFileScanner scanner;

    public WxCacheCard(View itemView, Fragment fragment) {
        super(itemView, fragment);
        this.scanner = new TempFileScanner(this.activity);
        this.scanner.setListener(this.scanListener);
    }

    @Override
    protected String getTitle() {
        return StringDecoder.decode("");
    }

    @Override
    public void startScan() {
        super.startScan();
        // Cleared before the scanner starts so sizes from an earlier scan do not carry into the
        // new total.
        this.totalSize = 0;
        this.scanning = true;
        this.scanner.start();
    }

    @Override
    protected void onCleanClick() {
        DebugLog.logDetailed(StringDecoder.decode(""));
        Intent intent = new Intent(this.activity, WxJunkCleanActivity.class);
        intent.putExtra(StringDecoder.decode(""), 6);
        // Request code 666 lets the fragment's onActivityResult tell this screen's result apart
        // from other launches.
        this.fragment.startActivityForResult(intent, 666);
    }


    @Override
    protected String getDescription() {
        return StringDecoder.decode("");
    }

    @Override
    protected int getIconRes() {
        return R.mipmap.icon_item_wx_cache;
    }

    @Override
    protected int getViewId() {
        return R.id.view_wx_cache;
    }

}
