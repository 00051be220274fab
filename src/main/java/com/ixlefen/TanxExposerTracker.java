/*
 * Runs exposure tasks on a shared background looper thread and reports exposure trace events to a
 * registered callback. postDelayedOnExposerThread keeps one named HandlerThread in a shared
 * registry and recreates it when its looper is gone. trackExposure always logs the data, then
 * forwards it only when a request config exists and the debug check does not stop it.
 */
package com.ixlefen;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TanxExposerTracker {

    public static void postDelayedOnExposerThread(final Runnable task,
            long delayMillis) {
        HashMap<String, HandlerThread> threads = ExposerThreadRegistry.threads;
        HandlerThread thread;
        // 复用已有的曝光线程，线程已退出时重新创建
        synchronized (threads) {
            thread = threads.get("tanx_exposer_sdk");
            // HandlerThread.getLooper returns null once the thread is no longer alive, so a dead
            // thread is replaced.
            if (thread != null && thread.getLooper() == null) {
                threads.remove("tanx_exposer_sdk");
                thread = null;
            }
            if (thread == null) {
                thread = new HandlerThread("tanx_exposer_sdk");
                thread.start();
                threads.put("tanx_exposer_sdk", thread);
            }
        }
        // getLooper waits until the newly started thread has prepared its looper.
        Looper looper = thread.getLooper();
        Handler h = new Handler(looper);
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Exceptions from the task are caught and printed here so they do not propagate
                // out of the exposer thread's looper.
                try {
                    task.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, delayMillis);
    }

    public static void trackExposure(String trackName, Map<String, Object> data,
            boolean checkAndroidDebug) {
        LogUtil.logMap(trackName, data);

        AdRequestConfig requestEntry = SdkHolder.Holder.INSTANCE.getRequestEntry();
        if (requestEntry == null) {
            return;
        }

        // When the caller asks for the check and the config reports itself enabled, nothing is
        // forwarded.
        if (checkAndroidDebug && requestEntry.isEnabled()) {
            return;
        }

        requestEntry.getTracker();

        int traceType = ExposerTraceConfig.traceType;

        try {
            TrackerCallback callback = ExposerTracker.callback;
            // With no callback registered, nothing is forwarded, and callback failures are printed
            // rather than thrown to the caller.
            if (callback != null) {
                callback.onTrace("tanx_exposer_sdk_trace", traceType, trackName, null,
                        null, data);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
