/*
 * Shows a new-version dialog with update-now and remind-later buttons, passes the caller's
 * listener through, and logs an analytics event.
 */
package app.boost;

import android.content.Context;

import com.vallelia.cleaner.StringDecoder;
import com.n.notify.R;
import zw.dialog.UpdateDialog;
import app.analytics.Logger;

public class UpdateDialogHelper {

    public static void showUpdateDialog(Context context, UpdateDialog.Listener listener) {
        final UpdateDialog dialog = new UpdateDialog(context, false);
        dialog.setTitle(R.string.find_new_version);
        dialog.setPositiveButton(R.string.update_now);
        dialog.setNegativeButton(R.string.remind_me_later);
        dialog.setListener(listener);
        dialog.show();
        // The event is logged right after show(), so each call logs once, whatever the user later
        // chooses.
        Logger.logEvent(StringDecoder.decode(""));
    }
}
