/*
 * Relays Rx events to an optional downstream observer while keeping itself registered in a shared
 * CompositeDisposable for the life of the stream. It adds itself when the subscription starts and
 * drops itself on error or completion, so disposing the composite cancels any still-running
 * stream.
 */
package zw.observer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observer;

/**
 * 转发观察者
 */

public class ForwardingObserver<T> extends DisposableObserver<T> {
    @Nullable
    private Observer<T> downstream;

    @NonNull
    private CompositeDisposable requestHandle;

    public ForwardingObserver(@NonNull CompositeDisposable requestHandle, @Nullable Observer<T> downstream) {
        this.requestHandle = requestHandle;
        this.downstream = downstream;
    }

    @Override
    protected void onStart() {
        // onStart runs once the upstream subscription is set, so the composite holds this observer
        // only while it is live.
        this.requestHandle.add(this);
        if (this.downstream != null) {
            // The downstream gets this observer as its Disposable, so disposing through the
            // downstream cancels the upstream too.
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (this.downstream != null) {
            this.downstream.onNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (this.downstream != null) {
            this.downstream.onError(e);
        }
        // delete only unregisters without disposing, since the stream has already ended.
        this.requestHandle.delete(this);
    }

    @Override
    public void onComplete() {
        if (this.downstream != null) {
            this.downstream.onComplete();
        }
        this.requestHandle.delete(this);
    }
}
