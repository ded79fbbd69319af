package zw.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import zw.mvp.AdsViewSource;

/**
 * Holds the attached view and the subscriptions made for it; both end with detachView().
 */
public class BasePresenter<V> implements AdsViewSource<V> {
    protected V view;
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    protected void addSubscription(Disposable disposable) {
        subscriptions.add(disposable);
    }
}
