// Stand-in for the GroMore SDK class com.bytedance.msdk.adapter.TToast.
package com.bytedance.msdk.adapter;

import android.content.Context;
import android.widget.Toast;

public class TToast {
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
