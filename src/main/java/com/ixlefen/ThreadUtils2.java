package com.ixlefen;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils2 {
    public static volatile Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void postDelayed(@NonNull Runnable runnable, long delayInMills) {mainHandler.postDelayed(runnable, delayInMills);}
    public static void cancel(@NonNull Runnable runnable) {mainHandler.removeCallbacks(runnable);}
    public static void post(@NonNull Runnable runnable) {mainHandler.post(runnable);}

    /** A pool that grows as tasks arrive and reuses idle threads. */
    public static ExecutorService createExecutorService() {return Executors.newCachedThreadPool();}
    /** Runs each task on the main thread. */
    public static Executor getMainExecutor() {return ThreadUtils2::post;}
}
