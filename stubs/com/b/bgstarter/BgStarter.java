// Stand-in for the background activity starter library: starts the named Activity with a plain startActivity.
package com.b.bgstarter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class BgStarter {

    public static void startBackgroundActivity(Context context, String className, Bundle extras) {
        Intent intent = new Intent();
        intent.setClassName(context, className);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Log.w("BgStarter", "cannot start " + className, e);
        }
    }
}
