/*
 * A view contract for a list of CPU ad data, with hooks to remove an item by position and to
 * toggle a failure view.
 */
package zw.cpu;

import com.baidu.mobads.sdk.api.IBasicCPUData;

import java.util.List;

import zw.mvp.BaseView;

public interface CpuView extends BaseView {
    void showList(List<IBasicCPUData> list, int id);

    void removeItem(int pos);

    void showFailedView(boolean show);
}
