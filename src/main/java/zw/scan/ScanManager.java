package zw.scan;

import android.content.Context;

import com.lorvono.junk.JunkScanner;
import com.ralvanix.bean.junkclean.JunkNode;
import com.ralvanix.bean.junkclean.KsNativeWrapper;

import java.util.ArrayList;
import java.util.List;

import junk.cache.JunkResultHolder;
import zw.listener.ScanResultListener;

/** Background junk scans: a task runs the junk engine and keeps one size node per group it found. */
public class ScanManager {

    public static ScanTask createTask(Context context) {
        return new ScanTask(context);
    }

    public static class ScanTask {
        private final JunkScanner scanner;
        private ScanResultListener listener;

        ScanTask(Context context) {
            scanner = new JunkScanner(context);
        }

        public void setListener(ScanResultListener listener) {
            this.listener = listener;
        }

        public void start() {
            scanner.setListener(new JunkScanner.EmptyScanListener() {
                @Override
                public void onProgress(int status, String packageName, int index, int total, long size) {
                    if (listener != null) {
                        listener.onStatus(status);
                        if (packageName != null) {
                            listener.onItemFound(packageName, size);
                        }
                    }
                }

                @Override
                public void onResults(List<ScanGroup> groups) {
                    List<JunkNode> nodes = new ArrayList<JunkNode>();
                    for (ScanGroup group : groups) {
                        long size = 0;
                        for (ScanItem item : group.getItems()) {
                            size += item.getSize();
                        }
                        nodes.add(new KsNativeWrapper(size));
                    }
                    JunkResultHolder.getInstance().setJunkItems(nodes);
                    if (listener != null) {
                        listener.onResults(nodes);
                    }
                }
            });
            scanner.start();
        }
    }
}
