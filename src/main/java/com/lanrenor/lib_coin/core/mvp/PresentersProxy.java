package com.lanrenor.lib_coin.core.mvp;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenters of one screen: attaches them to the view, finds one by class, destroys them
 * together and counts the running tasks of each tag for the loading view.
 */
public final class PresentersProxy {
    public interface LoadingCallback {
        void onLoadingChange(int tag, int count);
    }

    public boolean registered;
    private final List<Presenter<?>> presenters = new ArrayList<>();
    private final SparseIntArray running = new SparseIntArray();
    private final LoadingCallback callback;

    public PresentersProxy(LoadingCallback callback) {
        this.callback = callback;
    }

    public void addPresenter(Presenter<?> presenter) {
        presenters.add(presenter);
    }

    public void attachView(MvpView view) {
        registered = true;
        for (Presenter<?> presenter : presenters) {
            presenter.attachView(view);
        }
    }

    public Presenter<?> findPresenter(Class<?> clazz) {
        for (Presenter<?> presenter : presenters) {
            if (clazz.isInstance(presenter)) {
                return presenter;
            }
        }
        return null;
    }

    public void destroy() {
        for (Presenter<?> presenter : presenters) {
            presenter.destroy();
        }
        presenters.clear();
        registered = false;
    }

    public void onExecStart(Presenter.ExecRecord<?> record) {
        change(record.tag, 1);
    }

    public void onExecEnd(Presenter.ExecRecord<?> record) {
        change(record.tag, -1);
    }

    private void change(int tag, int by) {
        if (tag == 0) {
            return;
        }
        int count = Math.max(0, running.get(tag) + by);
        running.put(tag, count);
        callback.onLoadingChange(tag, count);
    }
}
