/*
 * Fragment base that mirrors the activity base: presenter registration, lookup by class, a
 * foreground loading view, and activity results delivered to callbacks. Presenter start and end
 * records go to a lazily built PresentersProxy, whose LoadingCallback calls the overridable
 * onLoadingChange; by default that forwards to a ForegroundViewProxy using the fragment's context.
 * Each callback's list index serves as its request code, and both proxies are released in
 * onDestroyView.
 */
package com.lanrenor.lib_coin.core.mvp;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public abstract class AbsMvpFragment extends Fragment implements MvpView {
    // Pending result callbacks; the index of a callback is its request code.
    private final ArrayList<AbsMvpActivity.ResultCallback> list;
    private final Lazy presentersProxy$delegate;
    private final Lazy foregroundViewProxy$delegate;
    /**
     * The layout id is handed to Fragment unchanged; the no-argument constructor passes 0.
     */
    public AbsMvpFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
        this.presentersProxy$delegate = LazyKt.lazy(new PresentersProxyInitializer());
        this.foregroundViewProxy$delegate = LazyKt.lazy(new ForegroundProxyInitializer());
        this.list = new ArrayList<>();
    }

    public AbsMvpFragment() {
        this(0);
    }

    private final ForegroundViewProxy getForegroundViewProxy() {
        return (ForegroundViewProxy) this.foregroundViewProxy$delegate.getValue();
    }

    private final PresentersProxy getPresentersProxy() {
        return (PresentersProxy) this.presentersProxy$delegate.getValue();
    }

    /**
     * Not final here, unlike in the activity and dialog bases, so a subclass can change how
     * loading is shown; the proxy's LoadingCallback calls the override.
     */
    protected void onLoadingChange(int tag, int count) {
        getForegroundViewProxy().onLoadingChange(tag, count);
    }

    /**
     * Throws on a second call; every presenter is added before attachView receives this fragment.
     */
    protected final <EP extends Presenter<?>> void registerPresenters(EP... presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        if (getPresentersProxy().registered) {
            throw new RuntimeException("这玩意只能调用一次");
        }
        for (EP item : presenter) {
            getPresentersProxy().addPresenter(item);
        }
        getPresentersProxy().attachView(this);
    }

    protected final <T extends Presenter<?>> T getPresenter() {
        Intrinsics.reifiedOperationMarker(4, "T");
        throw null;
    }

    /**
     * Returns the registered presenter for clazz or throws a RuntimeException naming the class; it
     * never returns null.
     */
    public final <EP extends Presenter<?>> EP getPresenter(Class<EP> clazz) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Presenter found = getPresentersProxy().findPresenter(clazz);
        if (found != null) {
            return (EP) found;
        }
        throw new RuntimeException(clazz.toString() + "这种类型的注册过了？onCreateView 或者onViewCreate里面registerPresenters去注册");
    }

    /**
     * Teardown follows the view rather than the fragment, and runs before super.onDestroyView.
     */
    @Override
    public void onDestroyView() {
        getPresentersProxy().destroy();
        getForegroundViewProxy().destroy();
        super.onDestroyView();
    }

    @Override
    public void onExecStart(Presenter.ExecRecord<?> record) {
        getPresentersProxy().onExecStart(record);
    }

    @Override
    public void onExecEnd(Presenter.ExecRecord<?> record) {
        getPresentersProxy().onExecEnd(record);
    }

    /**
     * Codes are list indices: a new callback takes the next index, one still pending is ignored,
     * and slots cleared by onActivityResult are not reused, so codes keep rising. Example: A gets
     * 0 and B gets 1; after A's result, relaunching A gives code 2.
     */
    public final void startActivityForResult(Intent intent, AbsMvpActivity.ResultCallback resultBack) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intrinsics.checkNotNullParameter(resultBack, "resultBack");
        if (this.list.indexOf(resultBack) < 0) {
            this.list.add(resultBack);
            startActivityForResult(intent, this.list.size() - 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A code beyond the list or a cleared slot gives null, so no callback fires; -1 goes to
        // onResult and any other code goes to onResultCode.
        AbsMvpActivity.ResultCallback info = CollectionsKt.getOrNull(this.list, requestCode);
        if (info != null) {
            if (resultCode == -1) {
                info.onResult(data);
            } else {
                info.onResultCode(resultCode, data);
            }
        }
        // Nulling instead of removing keeps every other pending callback at the index its request
        // code points to.
        if (this.list.size() > requestCode) {
            this.list.set(requestCode, null);
        }
    }

    final class PresentersProxyInitializer extends Lambda<PresentersProxy> implements Function0<PresentersProxy> {

        PresentersProxyInitializer() {
            super(0);
        }

        @Override
        public final PresentersProxy invoke() {
            return new PresentersProxy(new PresentersProxy.LoadingCallback() {
                @Override
                public final void onLoadingChange(int tag, int count) {
                    AbsMvpFragment.this.onLoadingChange(tag, count);
                }
            });
        }
    }

    final class ForegroundProxyInitializer extends Lambda<ForegroundViewProxy> implements Function0<ForegroundViewProxy> {

        ForegroundProxyInitializer() {
            super(0);
        }

        @Override
        public final ForegroundViewProxy invoke() {
            return new ForegroundViewProxy(new ForegroundViewProxy.ContextProvider() {
                @Override
                public final Context getContext() {
                    // Fragment.getContext returns null while the fragment is detached, so the
                    // proxy can be handed null.
                    return AbsMvpFragment.this.getContext();
                }
            });
        }
    }
}
