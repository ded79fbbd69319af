// Stand-in for the GDT ad SDK's DownloadConfirmCallBack (com.qq.e.comm.compliance).
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
