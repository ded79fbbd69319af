package com.lanrenor.lib_coin.core.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.SparseIntArray;
import android.widget.ProgressBar;

/**
 * Shows a loading dialog over its screen while any tagged task runs.
 */
public final class ForegroundViewProxy {
    public interface ContextProvider {
        Context getContext();
    }

    private final ContextProvider provider;
    private final SparseIntArray counts = new SparseIntArray();
    private Dialog loading;

    public ForegroundViewProxy(ContextProvider provider) {
        this.provider = provider;
    }

    public void onLoadingChange(int tag, int count) {
        counts.put(tag, count);
        int total = 0;
        for (int i = 0; i < counts.size(); i++) {
            total += counts.valueAt(i);
        }
        Context context = provider.getContext();
        if (total > 0 && loading == null && context instanceof Activity && !((Activity) context).isFinishing()) {
            loading = new Dialog(context);
            loading.setCancelable(false);
            loading.setContentView(new ProgressBar(context));
            loading.show();
        } else if (total == 0) {
            destroy();
        }
    }

    public void destroy() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }
}
