/*
 * Shows a card for APK files found by an ApkFileScanner. Each refresh installs a fresh listener
 * and starts the scan. Progress reports are posted to the handler, which adds up a file count and
 * a total size and redraws the description. Results go to the JunkCleanManager singleton before
 * the card is updated by the final total. Tapping the card opens ApkManagerActivity for a result
 * with request code 670.
 */
package app.clean.item;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.express.cicada.weather.clear.R;
import com.lorvono.junk.JunkScanner;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.modules.apkmanager.ApkManagerActivity;
import app.clean.ui.CacheItemView;
import app.cleaner.scan.ApkFileScanner;
import app.debug.DebugLog;
import junk.cache.JunkCleanManager;
import zw.scan.ScanGroup;

import java.util.List;

public class ApkManagerItem extends CacheItemView {
    private final ApkFileScanner scanner;

    public ApkManagerItem(View itemView, Fragment fragment) {
        super(itemView, fragment);
        scanner = new ApkFileScanner(activity);
    }

    @Override
    protected String getTitle() {
        return StringDecoder.decode("");
    }

    @Override
    public void refresh() {
        super.refresh();
        scanning = true;
        // A new listener object is created on every refresh, so count and total start again at
        // zero for each scan instead of carrying over from the previous one.
        scanner.setListener(new JunkScanner.EmptyScanListener() {
            int count = 0;
            long total = 0;

            @Override
            public void onProgress(int what, String packageName, int iconRes, int labelRes, final long size) {
                // Counting happens inside the posted Runnable, so count and total change only on
                // the handler's thread, which is also where the onResults Runnable later reads
                // total.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        count++;
                        total += size;
                        if (descView != null) {
                            showCacheSize(total);
                            descView.setText(Html.fromHtml(StringDecoder.decode("") + count + StringDecoder.decode("")));
                        }
                    }
                });
            }

            @Override
            public void onResults(List<ScanGroup> groups) {
                // The groups replace whatever the manager held, and scanning is cleared here on
                // the listener's calling thread, before the posted card update runs.
                JunkCleanManager.getInstance().setItems(groups);
                scanning = false;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (total > 0) {
                            DebugLog.logInfo(StringDecoder.decode(""));
                        }
                        updateByCacheSize(total);
                    }
                });
            }
        });
        scanner.start();
    }

    @Override
    protected String getDescription() {
        return StringDecoder.decode("");
    }

    @Override
    protected void onCleanClick() {
        DebugLog.logDetailed(StringDecoder.decode(""));
        Intent it = new Intent(activity, ApkManagerActivity.class);
        fragment.startActivityForResult(it, 670);
    }

    @Override
    protected int getIconRes() {
        return R.mipmap.icon_item_apk_manager;
    }

    @Override
    protected int getViewId() {
        return R.id.view_apk;
    }
}
