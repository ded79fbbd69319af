/*
 * Base for result screens whose show overloads all end in onShow, so subclasses implement only
 * that hook and can use the context field to load resources.
 */
package app.ads.guide;

import android.content.Context;
import android.view.View;

public abstract class BaseResultView {
    protected Context context;

    public BaseResultView(Context context) {
        this.context = context;
    }

    public void show(View resultRoot) {
        show(resultRoot, null);
    }


    public void show(View resultRoot, Object data) {
        if (resultRoot != null) {
            onShow(resultRoot, data, false);
        }
    }

    /**
     * This overload passes null data, the other two pass false as the flag, and in every overload
     * a null root skips onShow.
     */
    public void show(View resultRoot, boolean isLock) {
        if (resultRoot != null) {
            onShow(resultRoot, null, isLock);
        }
    }

    /**
     * 展示逻辑
     * @param resultRoot 需操作的布局
     * @param data       需要展示的数据
     */
    protected abstract void onShow(View resultRoot, Object data, boolean isLock);
}
