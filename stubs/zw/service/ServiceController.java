package zw.service;

import zw.config.ServiceConfig;

/**
 * Stand-in for the push service controller that NotificationTaskManager restarts (CleanEvent 203)
 * and stops (204): the push service it drives is not in the tree, so it keeps the given config and
 * pushes nothing.
 */
public enum ServiceController {
    INSTANCE;

    private ServiceConfig config;

    public void setConfig(ServiceConfig config) {
        this.config = config;
    }

    public void startService() {
    }

    public void stopService() {
    }

    public void release() {
        config = null;
    }
}
