package app.boost2;

import zw.mvp.AdsViewSource;

/**
 * Presenter of the phone boost screen.
 */
public interface BoostContract extends AdsViewSource<BoostView> {
    /**
     * reads the running processes and stops them one by one
     */
    void startScan();
}
