package zw.listener;

import java.util.List;

import zw.scan.ScanGroup;

/** Progress of the junk-scan aggregator: a step's status, the size it found and the end. */
public interface ProgressListener {
    void onProgress(int type, long size);

    void onStatus(int status);

    /** All the aggregator's scanners are done; these are the groups they found. */
    void onDone(List<ScanGroup> groups);
}
