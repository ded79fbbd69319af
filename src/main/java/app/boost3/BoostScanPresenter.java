/*
 * Runs a boost scan: startScan loads a list of app processes, stores its size, then feeds the list
 * to scanProcesses, which reports each item to the view on the UI thread as a percentage and
 * reports completion when the drain finishes. The progress and total fields are shared between
 * these steps and the callbacks.
 */
package app.boost3;

import android.app.Activity;
import android.content.Context;

import com.vallelia.cleaner.StringDecoder;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.List;

import app.analytics.AppContext;
import app.boost2.BoostContract;
import app.boost2.BoostView;
import io.reactivex.ObservableTransformer;

public class BoostScanPresenter extends zw.base.BasePresenter<BoostView> implements BoostContract {
    private Context context;
    /**
     * 1-based index of the next item to report, used both as the count and to compute the
     * percentage.
     */
    private int progress;
    /**
     * Item count used as the percentage's divisor; set by startScan before the scan begins.
     */
    private int total;

    static {
        StringDecoder.decode("");
    }

    public BoostScanPresenter(Context context) {
        this.context = context;
    }

    public void scanProcesses(final List<AndroidAppProcess> processes) {
        this.progress = 1;
        new zw.drain.DrainTask(AppContext.context,1).drain(processes, new zw.itemcallback.Callback2<AndroidAppProcess>() {
            @Override
            public void onItem(AndroidAppProcess item) {
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(progress <= processes.size() && view != null) {
                            // The percentage uses the current value, then progress advances; with
                            // total 4, the first item reports 25 and index 1, and the fourth
                            // reports 100.
                            view.onScan(progress * 1.0f /total *100, progress++,item,100);
                        }
                    }
                });
            }

            @Override
            public void onComplete() {
                if(view != null) {
                    view.onBoostCompleted();
                }
            }
        });
    }

    @Override
    public void startScan() {

        addSubscription(new zw.request.
                AdRequest(context, 1)
                .withSource(AppContext.context)
                .compose((ObservableTransformer) app.ads.loader.AdLoader::ioToMain)
                .subscribe((io.reactivex.functions.Consumer<List>) list -> {
            // Total is set before scanning so every percentage divides by this list's size.
            total = list.size();
            scanProcesses(list);
        }));

    }

}
