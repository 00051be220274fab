// Stand-in for the GDT ad SDK's DownloadConfirmCallBack: the answer to a download-confirm request.
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();
}
