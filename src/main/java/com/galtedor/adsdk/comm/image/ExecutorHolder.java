/*
 * Exposes ThreadPoolHolder's image-load executor as a public static constant.
 */
package com.galtedor.adsdk.comm.image;

import com.galtedor.adsdk.comm.threadpool.ThreadPoolHolder;

import java.util.concurrent.Executor;

public class ExecutorHolder {

    public static final Executor executor = ThreadPoolHolder.getImageLoadExecutor();
}
