package app.boost2;

import com.jaredrummler.android.processes.models.AndroidAppProcess;

import zw.mvp.BaseView;

/**
 * The phone boost screen as its presenter sees it.
 */
public interface BoostView extends BaseView {
    /**
     * a process was stopped
     *
     * @param percent share of the list done, 0..100
     * @param index   its place in the list, from 1
     * @param max     the percent that ends the scan
     */
    void onScan(float percent, int index, AndroidAppProcess process, int max);

    void onBoostCompleted();
}
