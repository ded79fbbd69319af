package zw.process;

import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Last process lists read, by list type.
 */
public class ProcessRepository {
    private static final ProcessRepository instance = new ProcessRepository();

    private final Map<Integer, List<AndroidAppProcess>> processLists = new ConcurrentHashMap<>();

    public static ProcessRepository getInstance() {
        return instance;
    }

    public boolean isEnabled(int type) {
        return !AndroidProcesses.isProcessInfoHidden();
    }

    public List<AndroidAppProcess> getProcessList(int type) {
        return processLists.get(type);
    }

    public void putProcessList(int type, List<AndroidAppProcess> list) {
        processLists.put(type, list);
    }
}
