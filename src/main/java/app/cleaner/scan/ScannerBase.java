package app.cleaner.scan;

import android.content.Context;

import com.lorvono.junk.JunkScanner;

import java.util.ArrayList;
import java.util.List;

import zw.scan.ScanGroup;
import zw.scan.ScanItem;

/**
 * A file scanner on the junk engine's listener: start() runs the scanner's hook in the background,
 * then hands the groups it found to onResults on the main thread, after the progress it reported.
 */
public abstract class ScannerBase extends JunkScanner {
    protected static final ScanItem.SizeComparator SIZE_ORDER = new ScanItem.SizeComparator();
    protected int countLimit = 10;
    protected int batchSize = 10;
    protected boolean limitReached;
    protected boolean thresholdReached;

    public ScannerBase(Context context) {
        super(context);
    }

    protected void doScan(List<ScanGroup> groups) {
        runScan(groups);
    }

    protected void runScan(List<ScanGroup> groups) {
    }

    @Override
    public void start() {
        cancelled = false;
        limitReached = false;
        thresholdReached = false;
        results.clear();
        wrapper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final List<ScanGroup> groups = new ArrayList<ScanGroup>();
                doScan(groups);
                // after the progress posted while scanning
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ScanListener listener = ScannerBase.this.listener;
                        if (listener != null && !cancelled) {
                            listener.onResults(groups);
                        }
                    }
                });
            }
        });
    }

    protected void reportStage(int stage) {
        notifyStatus(stage);
    }

    protected void setStep(int stage) {
        notifyStatus(stage);
    }

    protected void reportProgress(int type, String path, int index, int total, long size) {
        dispatchProgress(type, path, index, total, size);
    }

    protected void reportItem(int type, String path, int index, int total, long size) {
        dispatchProgress(type, path, index, total, size);
    }

    protected void reportSize(long size) {
        notifyTotalSize(size);
    }
}
