/*
 * View callbacks that a scan presenter uses to report results: completion flags for single checks,
 * a risk count, clipboard entries, progress and the final list of a per-item virus scan, and the
 * combined risk items at the end.
 */
package app.cleaner.view;

import app.navigation.LaunchRequest;
import com.b.common.bean.BaseItemBean;
import zw.mvp.BaseView;

import java.util.List;

public interface CleanerView extends BaseView {
    void protectInTimeComplete(boolean result);

    void BrowserHistoryComplete(boolean result);

    void changeRiskCount(int value);

    void copyBoardComplete(List<CharSequence> comeListData);

    void virusItemScan(String type, String name,int level);

    void virusItemScanFinished(List<LaunchRequest> itemBeans);
    void allFinished(List<BaseItemBean> risk);
}
