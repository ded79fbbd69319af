/*
 * Compresses a list of picture files to JPEG at quality 50 on a background thread, writing each
 * result beside its source with compressedSuffix appended. It then moves the original into a cache
 * folder on external storage and stores a CompressedPic row for the new file. Progress goes to an
 * InstallCallback, posted through a Handler, and advance() counts finished items and folds their
 * original sizes into two running totals in PrefsStore. renameAll() and delete() run on RxJava io
 * threads and report to an ImageItem callback. renameAll() moves cached files out and removes the
 * compressed copy and its row; delete() removes files and rows. clearExpired() drops cache files
 * older than seven days. Builder gathers the settings, and each action runs on a fresh instance.
 */
package app.imagecompress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Handler;

import com.d.database.db.ExpressDatabase;
import com.d.database.entity.CompressedPic;
import com.vallelia.cleaner.StringDecoder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.callback.ImageItem;
import app.callback.InstallCallback;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import zw.model.FileItem;
import zw.util.FileUtils;
import app.storage3.PrefsStore;

public class ImageCompressor {

    static {
        StringDecoder.decode("");
    }

    /**
     * Appended to the source file name to name the compressed output; renameCompressed() appends
     * it again to find that output and delete it.
     */
    public static final String compressedSuffix = StringDecoder.decode("");
    // 压缩缓存文件的过期 7天
    private static final long expireDuration = TimeUnit.DAYS.toMillis(7);

    /**
     * Created with the constructing thread's Looper, so the instance must be built on a thread
     * that has one; every listener call and advance() is posted here.
     */
    private Handler handler = new Handler();
    private List<FileItem> pictures;
    private Context context;
    /**
     * Reset by compressInBackground() and raised only in advance(), which always runs on the
     * handler thread.
     */
    private int processedCount;
    private InstallCallback listener;
    private ImageItem callback;


    public ImageCompressor(Builder builder) {
        context = builder.context;
        pictures = builder.pictures;
        listener = builder.listener;
        callback = builder.callback;
    }

    /**
     * Each compressOne() outcome (saved, not compressed, or exception) posts one call here. With 3
     * pictures, the third call makes processedCount 3 >= 3, so the listener completes and the
     * totals are added. Before that point, a cancelled listener also triggers the totals and
     * completion.
     */
    private void advance() {
        processedCount++;
        if (processedCount >= pictures.size()) {

            if (listener != null) {
                listener.onComplete();
            }
            updateStats(true);

        } else {

            if (listener != null) {
                if (listener.isCancelled()) {
                    updateStats(true);
                    listener.onComplete();
                }
            }

        }
    }

    public static String getCompressDir() {
        return Environment.getExternalStorageDirectory()
                + File.separator
                + StringDecoder.decode("")
                + File.separator;
    }

    /**
     * listFiles() returns null when the folder is missing or unreadable, so an empty array is
     * returned instead.
     */
    private File[] listCompressFiles() {
        String compressDir = getCompressDir();
        File[] files = new File(compressDir).listFiles();
        if (files == null) {
            files = new File[0];
        }
        return files;
    }

    public void renameAll() {
        // Each item is handled on an io thread. onComplete subtracts every picture's size from the
        // totals and posts the callback to the handler. onError calls the callback directly on the
        // io thread.
        Observable.fromIterable(pictures).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<FileItem>() {
            Disposable disposable;

            @Override
            public void onComplete() {
                updateStats(false);
                handler.post(() -> {
                    if (callback != null) {
                        callback.onComplete();
                    }
                });
                if (disposable != null) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                this.disposable = d;
            }

            @Override
            public void onNext(FileItem fileItem) {
                renameCompressed(fileItem);
            }
        });
    }

    public void delete() {

        // Same flow as renameAll(), but only the file and its row are removed, and the stored
        // totals are left unchanged.
        Observable.fromIterable(pictures).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<FileItem>() {
            Disposable disposable;

            @Override
            public void onComplete() {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                });
                if (disposable != null) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                this.disposable = d;
            }

            @Override
            public void onNext(FileItem fileItem) {
                deleteFileAndRecord(fileItem.getPath());
            }
        });
    }

    /**
     * A null or empty list returns without any callback. Cancellation is checked only between
     * items, so an item that has already started still finishes and posts its result.
     */
    public void compressInBackground() {

        if (pictures != null && pictures.size() > 0) {
            processedCount = 0;
        } else {
            return;
        }

        new Thread(() -> {
            for (int i = 0; i < pictures.size(); i++) {
                if (listener != null) {
                    if (listener.isCancelled()) {
                        break;
                    }
                }
                compressOne(pictures.get(i));
            }
        }).start();
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }


    /**
     * Moves the file at the item's path to FileUtils.cachePath(name). Only if that move succeeds,
     * cachePath is cut at its last decoded separator, compressedSuffix is added, and that file and
     * its row are deleted.
     */
    private void renameCompressed(FileItem item) {
        String cachePath = FileUtils.cachePath(item.getName());
        File to = new File(cachePath);
        File from = new File(item.getPath());
        try {
            boolean success = from.renameTo(to);
            if (success) {
                String srcPath = cachePath.substring(0, cachePath.lastIndexOf(StringDecoder.decode(""))) + compressedSuffix;
                deleteFileAndRecord(srcPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onItemReady is posted before decoding, so the UI hears about the item even if the later
     * steps fail.
     */
    private void compressOne(FileItem item) {

        handler.post(() -> {
            if (listener != null) {
                listener.onItemReady(item);
            }
        });

        Bitmap src = BitmapFactory.decodeFile(item.getPath());
        int angle = readRotation(item.getPath());
        try {
            // Rotating makes a second full-size bitmap; if memory runs out, the unrotated one is
            // still compressed.
            src = rotateBitmap(src, angle);
        } catch (OutOfMemoryError e) {
            // keep the unrotated bitmap
        }
        String directory = parentDir(item.getPath());
        final File output = new File(directory + item.getName() + compressedSuffix);
        try {
            BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(output));
            // Quality 50 on a 0–100 scale. On success, the original is moved away and the record
            // saved only after advance() has been posted.
            if (src.compress(Bitmap.CompressFormat.JPEG, 50, os)) {

                handler.post(() -> {
                    if (listener != null) {
                        listener.onItemSaved(item, output);
                    }
                    advance();
                });

                moveToCacheDir(new File(item.getPath()));
                saveRecord(output, item);

            } else {
                handler.post(() -> advance());
            }

            os.flush();
            os.close();

        } catch (final Exception e) {

            handler.post(() -> {
                if (listener != null) {
                    listener.onError(e);
                }
                advance();
            });

            e.printStackTrace();
        } finally {
            // The bitmap is recycled here whichever path was taken, so none of the branches above
            // may use src afterwards.
            if (src != null) {
                src.recycle();
            }
        }
    }

    /**
     * The path string is the database key. The row is removed only when the file existed and
     * deleting it succeeded, so a missing file leaves its row in place.
     */
    private void deleteFileAndRecord(String fileName) {
        File file = new File(fileName);
        try {
            if (file.exists()) {
                boolean success = file.delete();
                if (success) {
                    ExpressDatabase
                            .getInstance(context.getApplicationContext())
                            .getCompressedPicDao()
                            .deleteItemByPath(fileName);
                }
            }
        } catch (Exception pe) {
            pe.printStackTrace();
        }

    }

    /**
     * Maps the EXIF orientation to clockwise degrees. A value of 6, for example, is
     * ORIENTATION_ROTATE_90 and gives 90. Flipped or transposed values, unknown values and read
     * errors all give 0.
     */
    private static int readRotation(String filePath) {
        int rotation = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            final String orientation = StringDecoder.decode("");
            int orientationAngle = exifInterface.getAttributeInt(orientation, ExifInterface.ORIENTATION_NORMAL);
            switch (orientationAngle) {
                case ExifInterface.ORIENTATION_NORMAL:
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;

                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }

    private void saveRecord(final File output, FileItem item) {
        CompressedPic picBean = new CompressedPic();
        // Reads the output file's metadata right after compress() returns, while the stream is
        // still open.
        picBean.setDate(output.lastModified());
        picBean.setPath(output.getAbsolutePath());
        picBean.setSize(output.length());
        picBean.setTitle(output.getName());
        picBean.setPreSize(item.getPreSize());
        ExpressDatabase
                .getInstance(context)
                .getCompressedPicDao()
                .insert(picBean);
    }

    /**
     * Keeps everything up to and including the last decoded separator, so the result ends with it
     * and a name can be appended directly.
     */
    private static String parentDir(String path) {
        return path.substring(0, path.lastIndexOf(StringDecoder.decode("")) + 1);
    }

    /**
     * With add, the count grows by processedCount and the size total by the preSize of the first
     * min(processedCount, size) pictures. For example, processedCount 2 with sizes 100, 200 and
     * 300 adds 300. Without add, every picture's size is subtracted. Both totals are clamped at 0.
     */
    private void updateStats(boolean add) {
        long freqKey = PrefsStore.getLong(StringDecoder.decode(""));
        long sizeKey = PrefsStore.getLong(StringDecoder.decode(""));
        long save = sizeKey;
        long count = freqKey;
        if (add) {
            count += processedCount;
            int i = processedCount;
            if (processedCount > pictures.size()) {
                i = pictures.size();
            }
            for (int j = 0; j < i; j++) {
                save += pictures.get(j).getPreSize();
            }
        } else {
            count -= pictures.size();
            for (int k = 0; k < pictures.size(); k++) {
                save -= pictures.get(k).getPreSize();
            }
        }
        if (count < 0) {
            count = 0;
        }
        if (save < 0) {
            save = 0;
        }
        PrefsStore.putLong(StringDecoder.decode(""), save);
        PrefsStore.putLong(StringDecoder.decode(""), count);
    }

    private void moveToCacheDir(File from) {
        String cacheDir = getCompressDir();
        File cacheDirFile = new File(cacheDir);
        // mkdir() creates only the last folder level, so the external storage root must already
        // exist.
        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdir();
        }
        try {
            String fileName = FileUtils.fileName(from.getAbsolutePath());
            File to = new File(cacheDir + fileName);
            boolean success = from.renameTo(to);
            if (success) {
                // Stamps the move time so the seven-day expiry in clearExpired() counts from when
                // the file entered the cache rather than from its original date.
                to.setLastModified(System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearExpired() {
        File[] files = listCompressFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // A file moved in eight days ago has an age of at least 7 days, so its file and row
            // are deleted; files younger than that are kept.
            if (System.currentTimeMillis() - file.lastModified() >= expireDuration) {
                deleteFileAndRecord(file.getPath());
            }
        }
    }

    /**
     * A null input, such as from a failed decode, is passed through. Rotation 0 still goes through
     * createBitmap with an identity matrix.
     */
    private static Bitmap rotateBitmap(Bitmap bmp, int rotation) {
        if (bmp == null) {
            return null;
        }
        int width = bmp.getWidth();
        int height = bmp.getHeight();

        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);

        return Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
    }

    public static class Builder {
        private Context context;
        private List<FileItem> pictures;
        private InstallCallback listener;
        private ImageItem callback;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each of these actions calls build(), so every run gets its own instance, Handler and
         * processedCount.
         */
        public void restore() {
            build().renameAll();
        }

        public void clearCache() {
            build().clearExpired();
        }

        public Builder setPictures(List<FileItem> pictures) {
            this.pictures = pictures;
            return this;
        }

        public void compressInBackground() {
            build().compressInBackground();
        }

        public void delete() {
            build().delete();
        }

        public Builder setListener(InstallCallback listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCallback(ImageItem callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Package-private, so callers outside the package reach an ImageCompressor only through
         * the action methods.
         */
        ImageCompressor build() {
            return new ImageCompressor(this);
        }
    }

}
