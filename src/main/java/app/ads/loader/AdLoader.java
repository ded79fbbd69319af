package app.ads.loader;

import app.transform.Publisher;
import app.transform.Single;
import zw.scheduler.IoScheduler;
import zw.mainthread.AndroidSchedulers;

public class AdLoader {

    public static <T> Publisher<T> ioToMain(Single<T> source) {
        return source
                .subscribeOn(IoScheduler.io())
                .observeOn(AndroidSchedulers.main());
    }
}
