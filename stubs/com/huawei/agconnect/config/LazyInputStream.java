// Stand-in for the Huawei AGConnect SDK's LazyInputStream: the config stream the app hands over on demand.
package com.huawei.agconnect.config;

import android.content.Context;

import java.io.InputStream;

public abstract class LazyInputStream {

    public LazyInputStream(Context context) {
    }

    public abstract InputStream get(Context context);
}
