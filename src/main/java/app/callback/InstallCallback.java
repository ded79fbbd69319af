/*
 * Receives install progress: an item saved to a file, an item becoming ready, polling for
 * cancellation, and error or completion signals.
 */
package app.callback;

import java.io.File;

import zw.model.FileItem;

public interface InstallCallback {
    void onItemSaved(FileItem item, File path);
    void onItemReady(FileItem item);
    boolean isCancelled();
    void onError(Throwable throwable);
    void onComplete();
}
