/*
 * Dialog fragment base that gives a dialog presenter registration, lookup by class and a
 * foreground loading view. Presenter start and end records go to a lazily built PresentersProxy,
 * whose LoadingCallback calls onLoadingChange, which forwards to a ForegroundViewProxy using the
 * fragment's context. Presenters are registered once and released with the view in onDestroyView.
 * The dialog takes a library style, its cancelability comes from getCancelOutside, and show adds
 * it through a transaction that tolerates state loss and skips a destroyed or finishing host.
 */
package com.lanrenor.lib_coin.core.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanrenor.lib_coin.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public class AbsMvpDialogFragment extends DialogFragment implements MvpView {
    private final Lazy foregroundViewProxy$delegate;
    private final Lazy presentersProxy$delegate;
    /**
     * Inflated by onCreateView; 0 makes onCreateView return null, so the dialog gets no content
     * view, and the no-argument constructor passes 0.
     */
    private final int contentLayoutId;
    public AbsMvpDialogFragment(int contentLayoutId) {
        this.contentLayoutId = contentLayoutId;
        this.presentersProxy$delegate = LazyKt.lazy(new PresentersProxyInitializer());
        this.foregroundViewProxy$delegate = LazyKt.lazy(new ForegroundProxyInitializer());
    }

    public AbsMvpDialogFragment() {
        this(0);
    }

    private final ForegroundViewProxy getForegroundViewProxy() {
        return (ForegroundViewProxy) this.foregroundViewProxy$delegate.getValue();
    }

    private final PresentersProxy getPresentersProxy() {
        return (PresentersProxy) this.presentersProxy$delegate.getValue();
    }

    /**
     * Read in onCreateDialog for both back-press cancel and outside-touch cancel; the default
     * false keeps the dialog open against both.
     */
    protected boolean getCancelOutside() {
        return false;
    }

    protected final void onLoadingChange(int tag, int count) {
        getForegroundViewProxy().onLoadingChange(tag, count);
    }

    /**
     * Throws on a second call; every presenter is added before attachView receives this fragment,
     * and an empty array still attaches it.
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
     * Returns the presenter registered for clazz or throws a RuntimeException naming the class; it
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
     * Presenters and the foreground proxy are released with the view, before super.onDestroyView,
     * rather than when the fragment itself is destroyed.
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
     * The host checks only apply once the fragment is attached, since getActivity is null before
     * that. The tag is always fragmentDialog, commitAllowingStateLoss lets it be shown after state
     * is saved, and any exception is swallowed, so a failed show is silent.
     */
    public void show(FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        try {
            Activity activity = getActivity();
            if (activity != null) {
                if (activity.isDestroyed()) {
                    return;
                }
                if (activity.isFinishing()) {
                    return;
                }
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "fragmentManager.beginTransaction()");
            transaction.add(this, "fragmentDialog");
            transaction.commitAllowingStateLoss();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before onCreateDialog builds the dialog.
        setStyle(1, R.style.coin__fragment_dialog_theme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        Window window = dialog.getWindow();
        if (window != null) {
            // Window features must be requested before content is added, so this is done while the
            // dialog is still being created.
            window.requestFeature(1);
        }
        // Outside-touch cancel follows isCancelable, so the single value from getCancelOutside
        // controls both kinds of cancel.
        setCancelable(getCancelOutside());
        dialog.setCanceledOnTouchOutside(isCancelable());
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        int layoutId = this.contentLayoutId;
        return layoutId != 0 ? inflater.inflate(layoutId, container, false) : null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // With no dialog there is nothing to show, so showing is turned off and the fragment is
        // dismissed before super.onActivityCreated runs.
        if (getDialog() == null) {
            setShowsDialog(false);
            dismiss();
        }
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Lazy initializer for the presenters proxy; its LoadingCallback sends every loading change to
     * this fragment's onLoadingChange.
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
                    AbsMvpDialogFragment.this.onLoadingChange(tag, count);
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
                    // Fragment.getContext returns null while the fragment is not attached, so the
                    // proxy can receive null here.
                    return AbsMvpDialogFragment.this.getContext();
                }
            });
        }
    }
}
