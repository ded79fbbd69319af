package zw.compresscontract;

import zw.model.FileItem;
import zw.mvp.BaseView;

/**
 * Shows a picture compress run: the picture being compressed, the progress and the bytes saved.
 */
public interface CompressView extends BaseView {
    void onComplete();

    void currentCompress(FileItem item);

    void setProgress(float progress);

    void onItemCompressed(int doneCount, int totalCount, long savedBytes);
}
