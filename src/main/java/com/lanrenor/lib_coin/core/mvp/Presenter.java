package com.lanrenor.lib_coin.core.mvp;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base presenter: holds its view from attachView until destroy, runs work off the main thread
 * with exec and hands the answer back on the main thread while the view is attached.
 */
public abstract class Presenter<V> {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private V view;
    private MvpView mvpView;

    @SuppressWarnings("unchecked")
    public final void attachView(MvpView view) {
        this.mvpView = view;
        this.view = (V) view;
        onAttach();
    }

    protected void onAttach() {
    }

    public final V getView() {
        return view;
    }

    public final boolean isAttached() {
        return view != null;
    }

    public void destroy() {
        view = null;
        mvpView = null;
    }

    /** Answer of a task run by exec: its result, or the error it threw. */
    public interface Result<T> {
        void onSuccess(T value);

        void onFail(Throwable error);
    }

    /**
     * Runs work on a worker thread. Tag 0 runs quietly; any other tag is reported to the view
     * (onExecStart/onExecEnd), which shows loading while tasks of a tag run.
     */
    protected final <T> ExecRecord<T> exec(int tag, final Callable<T> work, final Result<T> result) {
        final ExecRecord<T> record = new ExecRecord<>(tag);
        if (mvpView != null) {
            mvpView.onExecStart(record);
        }
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    record.value = work.call();
                } catch (Throwable e) {
                    record.error = e;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mvpView == null) {
                            return;
                        }
                        mvpView.onExecEnd(record);
                        if (record.error != null) {
                            result.onFail(record.error);
                        } else {
                            result.onSuccess(record.value);
                        }
                    }
                });
            }
        });
        return record;
    }

    /** One task started by exec. */
    public static final class ExecRecord<T> {
        public final int tag;
        T value;
        Throwable error;

        ExecRecord(int tag) {
            this.tag = tag;
        }

        public T getValue() {
            return value;
        }

        public Throwable getError() {
            return error;
        }
    }
}
