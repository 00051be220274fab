/*
 * Starts the GeTui push SDK on a thread of its own, so the thread that runs this runnable does not
 * wait for the SDK. HomeActivity.s4 runs it from a runnable posted to the main looper.
 */
package com.sollalix.zhuishushenqi.ui.home;

import com.ixlefen.OptionalSdkInitializer;

public class BackgroundInitRunnable implements Runnable {
    public final HomeActivity homeActivity;

    public BackgroundInitRunnable(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void run() {
        new Thread() {
            @Override
            public void run() {
                // An Exception from the initializer is printed and swallowed, so it never reaches
                // the new thread's uncaught-exception handler.
                try {
                    OptionalSdkInitializer.getInstance().initGeTui();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
