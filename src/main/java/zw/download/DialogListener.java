/*
 * Callbacks a dialog fires after it is shown and after it is dismissed.
 */
package zw.download;

/**
 * 对话框打开和关闭的监听器
 */

public interface DialogListener {
    void onShown();

    void onDismissed();
}
