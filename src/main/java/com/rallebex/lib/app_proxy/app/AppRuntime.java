package com.rallebex.lib.app_proxy.app;

import android.content.Context;

/** What a caller of AppProxy.getProxy() reads from the running Application. */
public interface AppRuntime {

    Context getApplicationContext();
}
