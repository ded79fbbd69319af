package com.rallebex.lib.app_proxy.app;

/** AppProxy as seen from the Application: its callbacks and its context. */
public interface IAppProxy extends IAppLifecycle, AppRuntime {
}
