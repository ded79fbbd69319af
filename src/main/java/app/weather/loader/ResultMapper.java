package app.weather.loader;

import zw.android.AndroidSchedulers;
import zw.schedulers.IoScheduler;
import zw.transform.GMNativeWrapper;
import app.transform.ObservableSource;
import app.transform.Observables;

public class ResultMapper<T> implements GMNativeWrapper<T, T> {
    public static <T> ResultMapper<T> create() {
        return new ResultMapper<>();
    }

    @Override
    public ObservableSource<T> apply(Observables<T> observables) {
        return observables.subscribeOn(IoScheduler.io())
                .unsubscribeOn(IoScheduler.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
