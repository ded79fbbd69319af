/*
 * Reactive observer that sends non-null items to onSuccess, and sends null items and errors to
 * onFailure as a text message.
 */
package zw.observer;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
        if (t == null)
            onFailure("data is null");
        else {
            onSuccess(t);
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
            // The Throwable's message may be null, so onFailure can receive null here.
            onFailure(e.getMessage());
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(String msg);

}
