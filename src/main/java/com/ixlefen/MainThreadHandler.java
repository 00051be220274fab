/*
 * Static helpers that queue Runnables on the main looper, either at once or after a delay.
 */
package com.ixlefen;

import android.os.Handler;
import android.os.Looper;

/**
 * 异步主要线程处理器
 */
public abstract class MainThreadHandler {

    /**
     * 获取主线程Handler
     */
    public static Handler getMainHandler() {
        // A new Handler is made on each call, but every one posts to the same main message queue.
        return new Handler(Looper.getMainLooper());
    }

    /**
     * 发送事件到主线程
     */
    public static void runOnMainThread(Runnable runnable) {
        getMainHandler().post(runnable);
    }

    /**
     * 指定时间延迟后，在主线程执行
     */
    public static void runOnMainThreadDelayed(Runnable runnable, int delay) {
        // The delay is in milliseconds, as Handler.postDelayed takes it.
        getMainHandler().postDelayed(runnable, delay);
    }
}
