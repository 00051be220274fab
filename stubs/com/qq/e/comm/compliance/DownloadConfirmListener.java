// Stand-in for the GDT ad SDK's DownloadConfirmListener: asked before an ad's app download (never, here).
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int code, String url, DownloadConfirmCallBack callBack);
}
