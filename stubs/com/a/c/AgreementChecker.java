// Stand-in for the user-agreement checker library: no agreement record exists here, so it answers "not agreed".
package com.a.c;

import android.content.Context;

public class AgreementChecker {

    public interface LogCallback {
        void log(String tag, String msg);
    }

    public static boolean check(Context context, LogCallback callback) {
        return false;
    }
}
