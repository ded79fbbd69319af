/*
 * Collects images from the shared MediaStore image collection as FileItem objects and reports them
 * through a ScanCallback. scanAll queries with minSize as a selection argument and keeps only rows
 * whose file exists and is readable. It also drops rows whose path contains a decoded substring,
 * and it posts each item and the final list through a Handler. loadFromDatabase instead reads
 * stored CompressedPic rows on the io scheduler and delivers them on the main thread. scanIfStale
 * checks on a new thread whether a rescan is due and then calls scanAll on that thread.
 */
package com.pl.photolib;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.MediaStore;

import app.callback.ScanCallback;
import app.storage3.PrefsStore;
import io.reactivex.Observer;
import com.d.database.db.ExpressDatabase;
import com.d.database.entity.CompressedPic;
import com.vallelia.cleaner.StringDecoder;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import zw.model.FileItem;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PhotoScanner {
    private Context context;
    private Cursor cursor;
    /**
     * new Handler() binds to the Looper of the thread that constructs this scanner, so that thread
     * decides where scanAll callbacks run; constructing on a thread without a Looper throws.
     */
    private Handler handler = new Handler();
    private ContentResolver resolver;
    private long minSize;

    public PhotoScanner(Context context) {
        this.context = context;
        // Passed as text in the second selection argument of scanAll, so it only filters through
        // the decoded selection string.
        this.minSize = 100000L;
        StringDecoder.decode("");
        StringDecoder.decode("");
        this.resolver = context.getApplicationContext().getContentResolver();
    }

    public void scanAll(ScanCallback callback) {
        List<FileItem> list = new ArrayList<>();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, StringDecoder.decode(""), new String[]{StringDecoder.decode(""), String.valueOf(minSize)}, StringDecoder.decode(""));
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                File imageFile = new File(path);
                if (imageFile.exists() && imageFile.canRead()) {
                    cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    String title = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    long date = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
                    long size = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
                    String preSize = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    if (!path.contains(StringDecoder.decode(""))) {
                        FileItem fileItem = new FileItem(path, title, date, size, preSize);
                        // Each item is a separate posted message, and the handler runs posts in
                        // order, so every onScanItem arrives before the onScanResult posted after
                        // the loop.
                        if (callback != null ) {
                            handler.post(new Runnable() {
                                public void run() {
                                    callback.onScanItem(fileItem);
                                }
                            });
                        }
                        list.add(fileItem);
                    }
                }
            }
            cursor.close();
            // The list is posted only after the loop has finished adding to it; when the query
            // returns a null cursor, neither onScanItem nor onScanResult fires.
            if (callback != null) {
                handler.post(() -> callback.onScanResult(list));
            }
        }
    }

    public PhotoScanner configure() {
        StringDecoder.decode("");
        return this;
    }

    public void loadFromDatabase(ScanCallback callback) {
        ExpressDatabase.getInstance(context)
                .getCompressedPicDao()
                .getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CompressedPic>>() {
                    Disposable disposable;
                    @Override
                    public void onComplete() {
                        // Completion releases the subscription stored in onSubscribe; onError
                        // keeps it and only calls onScanStart, so no result list is delivered on
                        // failure.
                        if (disposable != null) {
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onScanStart();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        this.disposable =d;
                    }

                    @Override
                    public void onNext(List<CompressedPic> t) {
                        List<FileItem> list = new ArrayList<>();
                        // A null emission produces no callbacks at all, while an empty list still
                        // yields onScanResult with an empty list.
                        if(t!=null) {
                            for (CompressedPic pic : t) {
                                File imageFile = new File(pic.getPath());
                                // Stored rows whose file has since been deleted are left out of
                                // both the per-item callbacks and the final list.
                                if(!imageFile.exists()){
                                    continue;
                                }
                                FileItem fileItem =new FileItem();
                                fileItem.setPath(pic.getPath());
                                fileItem.setTitle(pic.getTitle());
                                fileItem.setDate(pic.getDate());
                                fileItem.setSize(pic.getSize());
                                fileItem.setPreSize(pic.getPreSize());
                                list.add(fileItem);
                                if(callback!=null) {
                                    callback.onScanItem(fileItem);
                                }
                            }
                            if(callback!=null) {
                                callback.onScanResult(list);
                            }
                        }
                    }
                });
    }

    public void scanIfStale(long staleTimeMillis, ScanCallback callback) {
        new Thread(() -> {
            try {
                cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, StringDecoder.decode(""), new String[]{String.valueOf(staleTimeMillis)}, StringDecoder.decode(""));
                // An empty result means no rescan happens even if no scan time was ever stored.
                if (cursor != null && cursor.moveToFirst()) {
                    long lastScanTime =PrefsStore.getLong(StringDecoder.decode(""));
                    // A stored value of 0 is treated as never scanned, which triggers a full scan
                    // immediately.
                    if (lastScanTime !=0) {
                        long maxDate =   cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
                        long millis = System.currentTimeMillis();

                        // Both conditions must hold: the queried date is earlier than now, and the
                        // last scan is over a day old. With now at T, a last scan at T minus 25
                        // hours passes, because it is less than T minus 24 hours, while one at T
                        // minus 23 hours does not.
                        if (maxDate < millis && lastScanTime < millis - TimeUnit.HOURS.toMillis(24)) {
                            scanAll(callback);
                        }
                    }else{
                        scanAll(callback);
                    }
                }

            } catch (Exception e) {
            } finally {
                // The cursor lives in a field, so it is closed here whether the check succeeded,
                // skipped the scan or threw an exception, which is otherwise ignored.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }).start();
    }
}
