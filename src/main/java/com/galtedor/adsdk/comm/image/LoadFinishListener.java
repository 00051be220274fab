/*
 * Callback ImageLoadTask invokes after a bitmap loads, before showing it.
 */
package com.galtedor.adsdk.comm.image;

public interface LoadFinishListener {
    void onLoadFinish();
}
