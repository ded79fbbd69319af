package zw.listener;

/** Progress of the junk-scan aggregator: a step's status and the size it found. */
public interface ProgressListener {
    void onProgress(int type, long size);

    void onStatus(int status);
}
