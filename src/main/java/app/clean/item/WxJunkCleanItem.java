/*
 * Shows a card for residual files found by a ResidualFileScanner, which is created once in the
 * constructor with a single shared listener. Each refresh zeroes totalSize and restarts the scan.
 * Progress reports are posted to the handler to add to the total and redraw the size. Results are
 * appended to the JunkCleanManager singleton before the card is updated by the final total.
 * Clicking opens WxJunkCleanActivity with an extra of 10 for result 667.
 */
package app.clean.item;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.express.cicada.weather.clear.R;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.modules.wxjunkclean.WxJunkCleanActivity;
import com.lorvono.junk.JunkScanner;
import app.clean.ui.CacheItemView;
import zw.scan.ScanGroup;
import app.cleaner.scan.ResidualFileScanner;
import app.debug.DebugLog;
import junk.cache.JunkCleanManager;

import java.util.List;

public class WxJunkCleanItem extends CacheItemView {

    /**
     * Running sum shared by every scan, since the listener is a field; it is added to inside
     * posted Runnables but read directly in onResults on the listener's thread.
     */
    private long totalSize = 0;

    private final JunkScanner.ScanListener listener = new JunkScanner.EmptyScanListener() {
        @Override
        public void onProgress(int what, String packageName, int iconRes, int labelRes, final long size) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    totalSize = totalSize + size;
                    showCacheSize(totalSize);
                }
            });
        }

        @Override
        public void onCancelled() {
            // Only the flag is cleared on cancel; the card is not updated and keeps the last size
            // shown.
            scanning = false;
        }

        @Override
        public void onResults(List<ScanGroup> groups) {
            scanning = false;
            // Uses addItems rather than setItems, so these groups join what the manager already
            // holds instead of replacing it.
            JunkCleanManager.getInstance().addItems(groups);
            if (totalSize > 0) {
                DebugLog.logInfo(StringDecoder.decode(""));
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updateByCacheSize(totalSize);
                }
            });
        }
    };

    private ResidualFileScanner scanner;

    public WxJunkCleanItem(View itemView, Fragment fragment) {
        super(itemView, fragment);
        scanner = new ResidualFileScanner(activity);
        scanner.setListener(listener);
    }

    @Override
    protected String getTitle() {
        return StringDecoder.decode("");
    }

    @Override
    public void refresh() {
        super.refresh();
        // The reset is needed because the listener and totalSize outlive each scan; without it a
        // second refresh would add its sizes on top of the first scan's total.
        totalSize = 0;
        scanning = true;
        scanner.start();
    }

    @Override
    protected void onCleanClick() {
        DebugLog.logDetailed(StringDecoder.decode(""));
        Intent uninstallAppIntent = new Intent(activity, WxJunkCleanActivity.class);
        uninstallAppIntent.putExtra(StringDecoder.decode(""), 10);
        fragment.startActivityForResult(uninstallAppIntent, 667);
    }

    @Override
    protected String getDescription() {
        return StringDecoder.decode("");
    }

    @Override
    protected int getIconRes() {
        return R.mipmap.icon_item_wx_program;
    }

    @Override
    protected int getViewId() {
        return R.id.view_wx_program;
    }

}
