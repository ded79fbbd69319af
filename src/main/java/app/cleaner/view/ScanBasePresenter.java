package app.cleaner.view;

import app.mvp.AdsViewSource;

public interface ScanBasePresenter extends AdsViewSource<ScanResultView> {
}
