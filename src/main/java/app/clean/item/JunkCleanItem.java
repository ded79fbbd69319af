/*
 * Shows a junk-clean card whose size figure comes from a random number rather than from a scanner.
 * Refresh hides the card once ActionTracker has recorded action 22; otherwise it stores the number
 * and passes it to the base class. The click opens JunkCleanActivity for result 671 and carries
 * that same stored number, so the activity receives the value the card displayed.
 */
package app.clean.item;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.express.cicada.weather.clear.R;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.modules.junkclean.JunkCleanActivity;
import app.clean.ui.CacheItemView;
import app.tracker.ActionTracker;
import app.debug.DebugLog;

import java.util.Random;

public class JunkCleanItem extends CacheItemView {

    /**
     * Stays 0 until refresh gets past the recorded check, so a click before that sends 0.
     */
    int randomSize = 0;

    public JunkCleanItem(View itemView, Fragment fragment) {
        super(itemView, fragment);
    }

    @Override
    protected void onCleanClick() {
        DebugLog.logDetailed(StringDecoder.decode(""));
        Intent intent = new Intent(activity, JunkCleanActivity.class);
        intent.putExtra(StringDecoder.decode(""), 4);
        intent.putExtra(StringDecoder.decode(""), randomSize);
        intent.putExtra(StringDecoder.decode(""), true);
        fragment.startActivityForResult(intent, 671);
    }

    @Override
    protected CharSequence getDescription() {
        return Html.fromHtml(StringDecoder.decode("") + Build.BRAND + StringDecoder.decode(""));
    }

    @Override
    protected String getTitle() {
        return StringDecoder.decode("");
    }

    @Override
    public void refresh() {
        super.refresh();
        boolean isNotify = ActionTracker.isRecorded(22);

        if (isNotify) {
            hideItem();
            return;
        }

        scanning = true;
        startScanAnimation();
        // nextInt(90000) returns 0 to 89999, so randomSize ranges from 10000 to 99999; a draw of 0
        // gives 10000. A new value is drawn on every refresh.
        randomSize = new Random().nextInt(90000) + 10000;
        countView.setText(randomSize + StringDecoder.decode(""));
        updateByCacheSize(randomSize);
        // scanning is set and cleared within this one call, since no background work is started.
        scanning = false;
    }

    @Override
    protected int getIconRes() {
        return R.mipmap.icon_item_scrap_clean;
    }

    @Override
    public boolean shouldCount() {
        return false;
    }

    @Override
    protected int getViewId() {
        return R.id.view_scrap_clean;
    }
}
