package app.cleaner.view;

import app.mvp.BaseView;

public interface ScanResultView extends BaseView {

}
