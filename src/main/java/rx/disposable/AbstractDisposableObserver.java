/*
 * Base observer that keeps its upstream Disposable in one atomic reference, which subscribing,
 * disposing and the disposed check all act on.
 */
package rx.disposable;

import java.util.concurrent.atomic.AtomicReference;

import zw.disposables.Disposable;
import zw.disposehelper.DisposableHelper;
import app.transform.Observer;
import zw.reactiveutil.SetOnceHelper;

public abstract class AbstractDisposableObserver<T> 
    implements Observer<T>, Disposable {

    final AtomicReference<Disposable> upstream = new AtomicReference<>();

    @Override
    public final void onSubscribe(Disposable d) {
        // The onStart hook runs only when setOnce returns true.
        if (SetOnceHelper.setOnce(upstream, d, getClass())) {
            onStart();
        }
    }

    protected void onStart() {}

    @Override
    public final void dispose() {
        DisposableHelper.dispose(upstream);
    }

    @Override
    public final boolean isDisposed() {
        // Disposed state means the slot holds the DISPOSED sentinel.
        return upstream.get() == DisposableHelper.DISPOSED;
    }
}
