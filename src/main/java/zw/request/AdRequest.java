package zw.request;

import android.content.Context;

import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import zw.process.ProcessRepository;

/**
 * Reads the running app processes (other than this app's) for one list type.
 */
public class AdRequest {
    private final int type;

    public AdRequest(Context context, int type) {
        this.type = type;
    }

    public Observable<List<AndroidAppProcess>> withSource(Context context) {
        return Observable.fromCallable(() -> load(context));
    }

    public void start(Context context) {
        ProcessRepository.getInstance().putProcessList(type, load(context));
    }

    private List<AndroidAppProcess> load(Context context) {
        List<AndroidAppProcess> list = new ArrayList<>();
        for (AndroidAppProcess process : AndroidProcesses.getRunningAppProcesses()) {
            if (!context.getPackageName().equals(process.getPackageName())) {
                list.add(process);
            }
        }
        return list;
    }
}
