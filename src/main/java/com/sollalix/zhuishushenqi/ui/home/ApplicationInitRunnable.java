/*
 * Runs the optional SDK initializer's initXi with the home activity's application; HomeActivity.s4
 * runs this first, then BackgroundInitRunnable.
 */
package com.sollalix.zhuishushenqi.ui.home;

import com.ixlefen.OptionalSdkInitializer;

public class ApplicationInitRunnable implements Runnable {
    public final HomeActivity homeActivity;

    public ApplicationInitRunnable(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void run() {
        OptionalSdkInitializer.getInstance().initXi(homeActivity.getApplication());
    }
}
