/*
 * Extends the web callback with release and a way to run a Runnable for a given Context.
 */
package com.ixlefen;

import android.content.Context;

public interface PlayerListener2 extends WebCallback {
    void release();
    void runOnContext(Context ctx,Runnable r);
}
