package com.mf.mainfunctions.modules.picturecompress.gallery;

import android.content.Context;

import com.pl.photolib.PhotoScanner;

import java.util.ArrayList;
import java.util.List;

import app.callback.ImageItem;
import app.callback.ScanCallback;
import app.imagecompress.ImageCompressor;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import zw.base.BasePresenter;
import zw.model.FileItem;
import zw.photo.PhotoCallback;
import zw.photo.PhotoItemCallback;

/**
 * The gallery's presenter: the photos the scan finds, the compressed ones stored in the database,
 * the selection, and the delete and restore runs over the selected pictures.
 */
public class GalleryPresenter extends BasePresenter<PhotoCallback> implements PhotoItemCallback {
    private final Context context;
    private final PhotoScanner scanner;
    private List<FileItem> photos = new ArrayList<>();
    private List<FileItem> compressed = new ArrayList<>();
    private final List<FileItem> selected = new ArrayList<>();

    public GalleryPresenter(Context context) {
        this.context = context.getApplicationContext();
        this.scanner = new PhotoScanner(this.context);
    }

    public void loadPhotos() {
        scanner.loadFromDatabase(new ListCallback(true));
        scan();
    }

    public void scan() {
        addSubscription(Completable.fromAction(() -> scanner.scanAll(new ListCallback(false)))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                }, Throwable::printStackTrace));
    }

    public void toggle(FileItem item) {
        if (!selected.remove(item)) {
            selected.add(item);
        }
        showInfo();
    }

    public boolean isSelected(FileItem item) {
        return selected.contains(item);
    }

    public boolean isCompressed(FileItem item) {
        return compressed.contains(item);
    }

    /** The selected photos that are not compressed yet. */
    public List<FileItem> getSelectedPhotos() {
        List<FileItem> list = new ArrayList<>(selected);
        list.retainAll(photos);
        return list;
    }

    public void delete() {
        List<FileItem> targets = new ArrayList<>(selected);
        ImageCompressor.newBuilder(context).setPictures(targets).setCallback(reportTo(targets, true)).delete();
    }

    public void restore() {
        List<FileItem> targets = new ArrayList<>(selected);
        targets.retainAll(compressed);
        ImageCompressor.newBuilder(context).setPictures(targets).setCallback(reportTo(targets, false)).restore();
    }

    /** Takes the run's pictures off the list when it ends and tells the view. */
    private ImageItem reportTo(final List<FileItem> targets, final boolean deleted) {
        return new ImageItem() {
            @Override
            public void onComplete() {
                photos.removeAll(targets);
                compressed.removeAll(targets);
                selected.removeAll(targets);
                showList();
                if (view == null) {
                    return;
                }
                if (deleted) {
                    view.deleteOnComplete();
                } else {
                    view.resumeOnComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        };
    }

    private void showList() {
        if (view == null) {
            return;
        }
        List<FileItem> list = new ArrayList<>(photos);
        list.addAll(compressed);
        selected.retainAll(list);
        view.setPhotoList(list);
        showInfo();
    }

    private void showInfo() {
        long size = 0;
        for (FileItem item : selected) {
            size += item.getSize();
        }
        if (view != null) {
            view.setPhotoInfo(selected.size(), size);
        }
    }

    private class ListCallback implements ScanCallback {
        private final boolean fromDatabase;

        ListCallback(boolean fromDatabase) {
            this.fromDatabase = fromDatabase;
        }

        @Override
        public void onScanStart() {
        }

        @Override
        public void onScanResult(List<FileItem> results) {
            if (fromDatabase) {
                compressed = results;
            } else {
                photos = results;
            }
            showList();
        }

        @Override
        public void onScanItem(FileItem item) {
        }
    }
}
