package zw.drainmvp;

import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.List;

import zw.drain.DrainView;
import zw.mvp.AdsViewSource;

/**
 * Presenter for a DrainView, obtained through AdsViewSource.
 */
public interface DrainContract extends AdsViewSource<DrainView> {
    /**
     * 一键省电
     */
    void killAllDrainingApps();

    void setDrainingApps(List<AndroidAppProcess> list);
}
