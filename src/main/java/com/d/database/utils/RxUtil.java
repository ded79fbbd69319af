/*
 * Packages a scheduler pair into a transformer applied with compose, so subscription work runs on
 * the IO pool and results arrive on the Android main thread.
 */
package com.d.database.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.ObservableSource;

public class RxUtil {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn places upstream work on IO, while observeOn moves only the
                // downstream callbacks to the main thread.
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }
}
