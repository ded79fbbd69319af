package com.lanrenor.lib_coin.core.mvp;

/**
 * The view side of a presenter: told when a presenter's task starts and ends, so that it can
 * show loading.
 */
public interface MvpView {
    void onExecStart(Presenter.ExecRecord<?> record);

    void onExecEnd(Presenter.ExecRecord<?> record);
}
