package zw.drain;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import zw.itemcallback.Callback2;
import zw.request.AdRequest;

/**
 * Stops the given processes one by one in the background, then reads the process list of its type again.
 * Each stopped process is reported from the background thread; the end is reported on the main thread.
 */
public class DrainTask {
    private final Context context;
    private final int type;

    public DrainTask(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void drain(final List<AndroidAppProcess> processes, final Callback2<AndroidAppProcess> callback) {
        Schedulers.io().scheduleDirect(() -> {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (AndroidAppProcess process : processes) {
                am.killBackgroundProcesses(process.getPackageName());
                callback.onItem(process);
            }
            new AdRequest(context, type).start(context);
            new Handler(Looper.getMainLooper()).post(callback::onComplete);
        });
    }
}
