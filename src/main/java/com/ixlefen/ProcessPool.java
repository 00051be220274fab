package com.ixlefen;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs tasks on the main thread: at once when called there, else posted to it.
 */
public class ProcessPool implements Executor {
    private static final ProcessPool INSTANCE = new ProcessPool();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ProcessPool getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable command) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
        } else {
            handler.post(command);
        }
    }
}
