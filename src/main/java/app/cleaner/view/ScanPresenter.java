package app.cleaner.view;

import app.mvp.AdsViewSource;

public interface ScanPresenter extends AdsViewSource<CleanerView> {
}
