/*
 * Runnable that sets the stored view enabled again when run; the listener reference is kept but
 * run reads only the view.
 */
package com.ixlefen;

import android.view.View;

public class EnableViewRunnable implements Runnable {
    public final WebViewWindowClickListener host;
    public final View view;

    public EnableViewRunnable(WebViewWindowClickListener owner, View ownerView) {
        host = owner;
        view = ownerView;
    }

    @Override
    public void run() {
        view.setEnabled(true);
    }
}
