package app.cleaner.presenter;

import app.cleaner.view.ScanBasePresenter;
import app.cleaner.view.ScanResultView;
import zw.base.BasePresenter;

/**
 * The result screen's presenter: its contract asks for the view's attach and detach only.
 */
public class ScanResultPresenter extends BasePresenter<ScanResultView> implements ScanBasePresenter {
}
