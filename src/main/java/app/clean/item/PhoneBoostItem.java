/*
 * Shows a phone-boost card that starts no scanner. Unless ActionTracker has recorded action 23, it
 * displays a random process count, and scanning is set and cleared within a single refresh call.
 * The click opens PhoneBoostActivity for result 672 and passes whether action 23 is recorded. That
 * flag is read again at click time, so it reflects the state then rather than at the last refresh.
 */
package app.clean.item;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.express.cicada.weather.clear.R;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.modules.boost.PhoneBoostActivity;
import app.clean.ui.CacheItemView;
import app.tracker.ActionTracker;
import app.debug.DebugLog;

import java.util.Random;

public class PhoneBoostItem extends CacheItemView {
    public PhoneBoostItem(View itemView, Fragment fragment) {
        super(itemView, fragment);
    }

    @Override
    protected String getButtonText() {
        return StringDecoder.decode("");
    }

    @Override
    protected void onCleanClick() {
        DebugLog.logDetailed(StringDecoder.decode(""));
        Intent intent = new Intent(activity, PhoneBoostActivity.class);

        boolean isNotify = ActionTracker.isRecorded(23);
        intent.putExtra(StringDecoder.decode(""), 1);
        intent.putExtra(StringDecoder.decode(""), isNotify);
        fragment.startActivityForResult(intent, 672);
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
        scanning = true;
        boolean isNotify = ActionTracker.isRecorded(23);
        if (!isNotify) {
            // nextInt(15) yields 0 to 14, so processNum falls between 5 and 19; a draw of 14 gives
            // 19.
            int processNum = new Random().nextInt(15) + 5;
            countView.setVisibility(View.VISIBLE);
            countView.setText(processNum + StringDecoder.decode(""));
            // The progress view is hidden only in this branch; when action 23 is recorded it keeps
            // whatever state super.refresh left it in.
            progressView.setVisibility(View.INVISIBLE);
        } else {
            countView.setVisibility(View.INVISIBLE);
        }
        // Button and card are made visible in both branches, so the card still shows with its
        // count hidden.
        cleanButton.setVisibility(View.VISIBLE);
        itemView.setVisibility(View.VISIBLE);
        scanning = false;
    }

    @Override
    public boolean shouldCount() {
        return false;
    }

    @Override
    protected int getIconRes() {
        return R.mipmap.icon_item_power_boost;
    }

    @Override
    protected int getViewId() {
        return R.id.view_powerful_boost;
    }
}
