/*
 * Holds one RxJava helper that subscribes on the IO scheduler and delivers items on the Android
 * main thread.
 */
package app.ads.loader;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AdLoader {

    public static <T> ObservableSource<T> ioToMain(Observable<T> source) {
        return source
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
