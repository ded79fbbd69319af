/*
 * Compresses a list of image files in the background and reports progress to the view. compressAll
 * resets counters, wires a listener into an ImageCompressor builder, then starts it. The listener
 * reads the cancelled flag that cancel() sets, and accumulates the done count and saved bytes that
 * it passes to the view.
 */
package zw.compress;

import android.content.Context;

import com.vallelia.cleaner.StringDecoder;

import java.io.File;
import java.util.List;

import zw.base.BasePresenter;
import app.callback.InstallCallback;
import zw.compresscontract.CompressContract;
import zw.compresscontract.CompressView;
import app.imagecompress.ImageCompressor;
import zw.model.FileItem;

public class CompressPresenter extends BasePresenter<CompressView> implements CompressContract {
    private boolean cancelled;
    private Context context;
    private int doneCount;
    private long savedBytes;

    static {
        StringDecoder.decode("");
    }

    public CompressPresenter(Context context) {
        // The application context is kept rather than the caller's, so the presenter doesn't hold
        // an Activity.
        this.context = context.getApplicationContext();
    }

    public void compressAll( final List<FileItem> files) {
        // Counters and the cancel flag are reset so each call starts a fresh run.
        this.doneCount = 0;
        this.savedBytes = 0;
        this.cancelled = false;
        ImageCompressor.Builder builder = ImageCompressor.newBuilder(this.context);
        builder.setListener(new InstallCallback() {
            @Override
            public boolean isCancelled() {
                // The compressor polls this, so cancel() can stop a run already in progress.
                return CompressPresenter.this.cancelled;
            }

            @Override
            public void onComplete() {
                if (CompressPresenter.this.view != null) {
                    CompressPresenter.this.view.onComplete();
                }
            }

            @Override
            public void onItemReady(FileItem item) {
                if (CompressPresenter.this.view != null) {
                    CompressPresenter.this.view.currentCompress(item);
                }
            }

            @Override
            public void onItemSaved(FileItem item, File result) {
                if (CompressPresenter.this.view != null) {
                    CompressPresenter.this.doneCount++;
                    // Progress is a 0 to 1 fraction: 3 of 4 files saved gives 0.75.
                    CompressPresenter.this.view.setProgress(CompressPresenter.this.doneCount * 1.0f / files.size());
                    // Adds the original size minus the compressed file's length; a 500000-byte
                    // file saved as 200000 bytes adds 300000.
                    CompressPresenter.this.savedBytes += item.getSize() - result.length();
                    CompressPresenter.this.view.onItemCompressed(CompressPresenter.this.doneCount, files.size(), CompressPresenter.this.savedBytes);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
        // The listener and file list are set on the builder before compression starts.
        builder.setPictures(files);
        builder.compressInBackground();
    }

    public void cancel() {
        this.cancelled = true;
    }
}
