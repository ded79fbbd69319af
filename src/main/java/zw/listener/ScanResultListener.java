package zw.listener;

import com.ralvanix.bean.junkclean.JunkNode;

import java.util.List;

/** Listener of a background junk-scan task. */
public interface ScanResultListener {
    void onStatus(int code);

    void onItemFound(String message, long size);

    void onResults(List<JunkNode> data);
}
