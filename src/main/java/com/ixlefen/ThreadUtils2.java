package com.ixlefen;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public class ThreadUtils2 {
    public static volatile Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void postDelayed(@NonNull Runnable runnable, long delayInMills) {mainHandler.postDelayed(runnable, delayInMills);}
    public static void cancel(@NonNull Runnable runnable) {mainHandler.removeCallbacks(runnable);}
    public static void post(@NonNull Runnable runnable) {mainHandler.post(runnable);}
}
