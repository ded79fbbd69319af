/*
 * A presenter contract that adds nothing to Presenter beyond the ads naming.
 */
package app.presenter;

import zw.core.Presenter;

public interface AdsPresenter<T> extends Presenter<T> {}
