package zw.drain;

import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.List;

import zw.mvp.AdsViewSource;

/**
 * Presenter for a DrainView, obtained through AdsViewSource.
 */
public interface DrainPresenter extends AdsViewSource<DrainView> {
    /**
     * 一键省电
     */
    void killAllDrainingApps();

    void setDrainingApps(List<AndroidAppProcess> list);
}
