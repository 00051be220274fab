/*
 * A Runnable whose run does nothing; it only keeps the home activity it was made with.
 */
package com.sollalix.zhuishushenqi.ui.home;

public class EmptyRunnable implements Runnable {
    public final HomeActivity homeActivity;

    public EmptyRunnable(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void run() {
    }
}
