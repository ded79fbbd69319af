/*
 * Presenter for the drain screen, with two steps that must run in order. killAllDrainingApps
 * fetches a list of app processes through an AdRequest observable, hands it to the view, and
 * records its size as drainTotal. setDrainingApps then passes the chosen processes to DrainTask,
 * which reports each item through a callback. Each item is forwarded to the view on the UI thread
 * with a running 1-based counter, capped at drainTotal. If the list was never fetched, the total
 * stays 0 and no progress is reported.
 */
package zw.drain;

import android.app.Activity;
import android.content.Context;

import com.vallelia.cleaner.StringDecoder;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.List;

import app.analytics.AppContext;
import zw.itemcallback.Callback2;
import zw.drainmvp.DrainContract;
import zw.drain.DrainView;
import zw.base.BasePresenter;
import zw.request.AdRequest;
import io.reactivex.functions.Consumer;
import app.ads.loader.AdLoader;
import io.reactivex.ObservableTransformer;

public class DrainPresenter extends BasePresenter<DrainView> implements DrainContract {
    private Context context;
    /**
     * 1-based position of the next item passed to onDrain; it only advances when an item is
     * actually reported.
     */
    private int     drainIndex;
    /**
     * Size of the last list shown to the view; it is 0 until killAllDrainingApps delivers, and
     * while it is 0 every onDrain is skipped.
     */
    private int     drainTotal;

    static {
        StringDecoder.decode("");
    }

    public DrainPresenter(Context context) {
        super();
        this.context = context;
        drainIndex = 1;
        drainTotal = 0;
    }

    @Override public void killAllDrainingApps() {
        addSubscription(new AdRequest(context, 2)
                .withSource(AppContext.context)
                .compose((ObservableTransformer) AdLoader::ioToMain)
                .subscribe((Consumer<List>) runningAppProcessInfos -> {
                    // drainTotal is updated only while a view is attached, so a result arriving
                    // after detach leaves the old total.
                    if (view != null) {
                        view.displayDrainingApps(runningAppProcessInfos);
                        drainTotal = runningAppProcessInfos.size();
                    }
                }));
    }

    // Kills the given apps, reporting each one to the view on the UI thread.
    @Override public void setDrainingApps(List<AndroidAppProcess> drainingApps) {
        // Restarts numbering so that a second run reports from 1 again instead of continuing past
        // the total.
        drainIndex = 1;
        new DrainTask(AppContext.context, 2)
                .drain(drainingApps, new Callback2<AndroidAppProcess>() {
                    @Override public void onItem(final AndroidAppProcess item) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override public void run() {
                                // With drainTotal 3 and four items delivered, the view sees 1/3,
                                // 2/3 and 3/3, and the fourth is dropped because 4 > 3.
                                if (drainIndex <= drainTotal && view != null)
                                    view.onDrain(drainIndex++, drainTotal, item);
                            }
                        });
                    }

                    @Override public void onComplete() {
                        // Unlike onItem, this is not posted through runOnUiThread, so it runs on
                        // whatever thread DrainTask calls it from.
                        if (view != null) view.onKillCompleted();
                    }
                });
    }
}
