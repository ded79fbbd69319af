/*
 * View type that extends BaseView and adds no methods.
 */
package app.cleaner.view;

import zw.mvp.BaseView;

public interface ScanResultView extends BaseView {

}
