package zw.admanager;

import android.app.Activity;
import android.content.Intent;

/**
 * One function-guide card: what it shows in an ad place and where its button leads.
 */
public interface AdManagerCallback {
    int getIconRes();

    String getMessageHtml();

    String getButtonText();

    void onExposed();

    Intent getIntent(Activity activity);

    int getPlacement();
}
