package com.privitro.kscontent;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

/**
 * Starts a content screen from the host Activity of a Kuaishou entry.
 */
class ActivityStarter {

    static class AdHost {
        Activity context;
        Class<? extends Activity> targetClass;
        ViewGroup container;
    }

    static void startActivityForResult(int requestCode, AdHost host) {
        if (host.context == null || host.context.isFinishing()) {
            return;
        }
        host.context.startActivityForResult(new Intent(host.context, host.targetClass), requestCode);
    }
}
