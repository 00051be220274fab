/*
 * Runnable that shows a dialog with a continue button and an exit button. Both listeners are built
 * from this runnable, whose fields hold the dialog object and the SslErrorHandler passed to the
 * constructor.
 */
package com.ixlefen;

import android.webkit.SslErrorHandler;

public class SslWarningRunnable implements Runnable {

    public final com.alipay.sdk.widget.j dialog;

    public final SslErrorHandler handler;

    public SslWarningRunnable(com.alipay.sdk.widget.j dialog, SslErrorHandler handler) {
        this.dialog = dialog;
        this.handler = handler;
    }

    @Override
    public void run() {
        DialogHelper.showDialog(dialog.n, 
            "安全警告",
            "安全連接證書校驗無效，將無法保證訪問資料的安全性，可能存在風險，請選擇是否繼續？",
            "繼續", new ContinueListener(this),
            "退出", new ExitListener(this)
        );
    }
}
