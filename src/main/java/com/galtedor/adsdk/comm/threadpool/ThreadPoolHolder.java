/*
 * Creates two shared fixed pools with prefixed thread names when the class loads: four threads for
 * image loading and three for general work, such as the install checks.
 */
package com.galtedor.adsdk.comm.threadpool;

import java.util.concurrent.Executor;

public class ThreadPoolHolder {
    private static final Executor imageLoadExecutor;
    private static final Executor workExecutor;

    static {
        imageLoadExecutor = ExecutorFactory.createPrefixedPool("imgload", 4);
        workExecutor = ExecutorFactory.createPrefixedPool("work_thread", 3);
    }

    public static Executor getImageLoadExecutor() {
        return imageLoadExecutor;
    }

    public static Executor getWorkExecutor() {
        return workExecutor;
    }
}
