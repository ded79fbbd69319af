/*
 * Presenter type bound to CleanerView through AdsViewSource, adding no members.
 */
package app.cleaner.view;

import zw.mvp.AdsViewSource;

public interface ScanPresenter extends AdsViewSource<CleanerView> {
}
