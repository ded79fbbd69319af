/*
 * Presenter type bound to ScanResultView through AdsViewSource, declaring no members of its own.
 */
package app.cleaner.view;

import zw.mvp.AdsViewSource;

public interface ScanBasePresenter extends AdsViewSource<ScanResultView> {
}
