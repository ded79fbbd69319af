/*
 * Base activity that owns a set of presenters and a foreground loading view, and ties activity
 * results to callbacks through request codes. Presenter start and end records arrive through the
 * MvpView methods and go to a lazily built PresentersProxy. That proxy's LoadingCallback routes
 * loading changes through onLoadingChange into a lazily built ForegroundViewProxy, which uses this
 * activity as its context. Subclasses call registerPresenters once, as the lookup error message
 * suggests in onCreate, then fetch presenters by class; both proxies are destroyed in onDestroy.
 * It also applies a status bar icon mode at creation and offers a helper to lay content behind the
 * system bars.
 */
package com.lanrenor.lib_coin.core.mvp;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public abstract class AbsMvpActivity extends AppCompatActivity implements MvpView {
    public static final class ActivityCompanion {
        private ActivityCompanion() {
        }

        public ActivityCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Pending result callbacks; the index of a callback is its request code.
    private final ArrayList<ResultCallback> list;
    /**
     * Both proxies are built on the first getValue through the initializer classes below, not in
     * the constructor; onDestroy reaches them through the getters, so a proxy never used before is
     * created there only to be destroyed.
     */
    private final Lazy presentersProxy$delegate;
    private final Lazy foregroundViewProxy$delegate;
    /**
     * The layout id is handed to AppCompatActivity unchanged; the no-argument constructor passes
     * 0.
     */
    public AbsMvpActivity(@LayoutRes int layoutResId) {
        super(layoutResId);
        this.presentersProxy$delegate = LazyKt.lazy(new PresentersProxyInitializer());
        this.foregroundViewProxy$delegate = LazyKt.lazy(new ForegroundProxyInitializer());
        this.list = new ArrayList<>();
    }

    public AbsMvpActivity() {
        this(0);
    }

    private final ForegroundViewProxy getForegroundViewProxy() {
        return (ForegroundViewProxy) this.foregroundViewProxy$delegate.getValue();
    }

    private final PresentersProxy getPresentersProxy() {
        return (PresentersProxy) this.presentersProxy$delegate.getValue();
    }

    /**
     * Read once in onCreate to pick the status bar mode; returning true sets the light-status-bar
     * flag, while the default false clears it.
     */
    protected boolean light() {
        return false;
    }

    /**
     * Reached from the PresentersProxy LoadingCallback; the tag and count are forwarded unchanged
     * to the foreground view proxy.
     */
    protected final void onLoadingChange(int tag, int count) {
        getForegroundViewProxy().onLoadingChange(tag, count);
    }

    /**
     * Throws if the proxy already reports registered, so a second call fails. Every presenter is
     * added before attachView receives this view, and an empty array still attaches the view.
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
     * A null result from the proxy becomes a RuntimeException naming the class, so callers get
     * either a registered presenter or an exception, never null.
     */
    public final <EP extends Presenter<?>> EP getPresenter(Class<EP> clazz) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Presenter found = getPresentersProxy().findPresenter(clazz);
        if (found != null) {
            return (EP) found;
        }
        throw new RuntimeException(clazz.toString() + "这种类型的注册过了？onCreate里面registerPresenters去注册");
    }

    /**
     * Proxies are torn down before super.onDestroy, while the activity is still a usable context
     * for them.
     */
    @Override
    protected void onDestroy() {
        getPresentersProxy().destroy();
        getForegroundViewProxy().destroy();
        super.onDestroy();
    }

    /**
     * Start and end records are passed straight to the presenters proxy, which holds the
     * LoadingCallback wired to onLoadingChange.
     */
    @Override
    public void onExecStart(Presenter.ExecRecord<?> record) {
        getPresentersProxy().onExecStart(record);
    }

    @Override
    public void onExecEnd(Presenter.ExecRecord<?> record) {
        getPresentersProxy().onExecEnd(record);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the activity is set up before setStatusBarMode changes the
        // decor view's flags.
        super.onCreate(savedInstanceState);
        setStatusBarMode(light());
    }

    /**
     * The request code is the callback's index in list, and a callback already in list is ignored,
     * so it can't have two launches pending. Example: A then B get codes 0 and 1; once A's result
     * clears slot 0, launching A again appends it as code 2, since cleared slots are never reused.
     */
    public final void startActivityForResult(Intent intent, ResultCallback resultBack) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intrinsics.checkNotNullParameter(resultBack, "resultBack");
        if (this.list.indexOf(resultBack) < 0) {
            this.list.add(resultBack);
            startActivityForResult(intent, this.list.size() - 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getOrNull yields null for a code beyond the list or for a cleared slot, so results for
        // unknown or already handled codes reach no callback.
        ResultCallback info = CollectionsKt.getOrNull(this.list, requestCode);
        if (info != null) {
            // Only -1 goes to onResult; every other result code goes to onResultCode along with
            // the data.
            if (resultCode == -1) {
                info.onResult(data);
            } else {
                info.onResultCode(resultCode, data);
            }
        }
        // The slot is nulled rather than removed so the indices, and thus the request codes, of
        // other pending callbacks stay valid; the list only grows.
        if (this.list.size() > requestCode) {
            this.list.set(requestCode, null);
        }
    }

    // Toggles dark status bar icons (SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) on API 23+.
    protected void setStatusBarMode(boolean isLight) {
        if (Build.VERSION.SDK_INT >= 23) {
            Window w = getWindow();
            Intrinsics.checkNotNullExpressionValue(w, "window");
            View decor = w.getDecorView();
            Intrinsics.checkNotNullExpressionValue(decor, "window.decorView");
            int ui = decor.getSystemUiVisibility();
            if (isLight) {
                ui |= 8192;
            } else {
                // -8193 is the bitwise complement of 8192, so this clears just that bit and leaves
                // the rest of the visibility flags as they were.
                ui &= -8193;
            }
            decor.setSystemUiVisibility(ui);
        }
    }

    // Lays the content out behind the status bar and/or navigation bar, depending on the EXPAND_* bits.
    protected final void expandActivity(int flag) {
        Window w = getWindow();
        Intrinsics.checkNotNullExpressionValue(w, "w");
        View decorView = w.getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "w.decorView");
        // Bit 1 (EXPAND_STATUS_BAR) picks the status bar branch and bit 2 (EXPAND_NAVIGATION) is
        // checked separately below, so flag 3 applies both and 0 (EXPAND_DEFAULT) reverses both.
        if ((flag & 1) != 0) {
            if (Build.VERSION.SDK_INT >= 21) {
                w.clearFlags(67108864);
                w.addFlags(Integer.MIN_VALUE);
                // Color 0 is fully transparent, so content laid out behind the bar shows through
                // it.
                w.setStatusBarColor(0);
                // Two system UI bits are ORed onto whatever is already set; the non-expand branch
                // below removes exactly these two.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 1024 | 256);
            } else {
                w.getAttributes().flags |= 67108864;
            }
        } else if (Build.VERSION.SDK_INT >= 21) {
            // -2080374784 equals Integer.MIN_VALUE plus 67108864, so this clears both window flags
            // touched in the expand branch; -1281 is the complement of 1024|256, removing exactly
            // the two UI bits added there.
            w.clearFlags(-2080374784);
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & -1281);
        } else {
            w.getAttributes().flags &= -67108865;
        }
        // The navigation bit is applied independently of the status bar branch and on every API
        // level.
        if ((flag & 2) != 0) {
            w.addFlags(134217728);
        } else {
            w.clearFlags(134217728);
        }
    }

    /**
     * Used by startActivityForResult; subclasses must implement onResult, while onResultCode is
     * optional and does nothing by default.
     */
    public static abstract class ResultCallback {
        public void onResultCode(int resultCode, Intent data) {
        }

        public abstract void onResult(Intent intent);
    }

    /**
     * Lazy initializer for the presenters proxy; its LoadingCallback sends every loading change to
     * this activity's onLoadingChange.
     */
    final class PresentersProxyInitializer extends Lambda<PresentersProxy> implements Function0<PresentersProxy> {

        PresentersProxyInitializer() {
            super(0);
        }

        @Override
        public final PresentersProxy invoke() {
            return new PresentersProxy(new PresentersProxy.LoadingCallback() {
                @Override
                public final void onLoadingChange(int tag, int count) {
                    AbsMvpActivity.this.onLoadingChange(tag, count);
                }
            });
        }
    }

    /**
     * Lazy initializer for the foreground proxy, which supplies this activity as the proxy's
     * context.
     */
    final class ForegroundProxyInitializer extends Lambda<ForegroundViewProxy> implements Function0<ForegroundViewProxy> {

        ForegroundProxyInitializer() {
            super(0);
        }

        @Override
        public final ForegroundViewProxy invoke() {
            return new ForegroundViewProxy(new ForegroundViewProxy.ContextProvider() {
                @Override
                public final AbsMvpActivity getContext() {
                    return AbsMvpActivity.this;
                }
            });
        }
    }

    public static final ActivityCompanion Companion = new ActivityCompanion(null);
    public static final int EXPAND_DEFAULT = 0;
    public static final int EXPAND_STATUS_BAR = 1;
    public static final int EXPAND_NAVIGATION = 2;
}
