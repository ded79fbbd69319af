/*
 * RxJava transformer that subscribes and disposes on the io scheduler and delivers emissions on
 * the Android main thread, keeping upstream network or database work off the UI thread while
 * downstream callbacks can touch views.
 */
package app.weather.loader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableTransformer;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;

public class ResultMapper<T> implements ObservableTransformer<T, T> {
    public static <T> ResultMapper<T> create() {
        return new ResultMapper<>();
    }

    @Override
    public ObservableSource<T> apply(Observable<T> observables) {
        return observables.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
