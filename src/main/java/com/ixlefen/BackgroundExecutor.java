/*
 * Gives static access to a background ExecutorService. Both getters delegate to
 * AppExecutors.getCommonPool(), so either one can be used.
 */
package com.ixlefen;

import java.util.concurrent.ExecutorService;

/**
 * 后台线程池
 */
public class BackgroundExecutor {

    /**
     * 获取后台线程池
     *
     * @return 后台线程池
     */
    public static ExecutorService getExecutor() {
        return AppExecutors.getCommonPool();
    }


    /**
     * 获取后台线程池
     *
     * @return 后台线程池
     */
    public static ExecutorService getBackgroundExecutor() {
        return AppExecutors.getCommonPool();
    }
}
