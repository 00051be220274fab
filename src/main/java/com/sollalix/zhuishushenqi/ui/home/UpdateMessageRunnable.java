/*
 * HomeActivity.onAppUpdate posts this to the main thread. Its run shows the update dialog through
 * t4, which calls b5.
 */
package com.sollalix.zhuishushenqi.ui.home;

import com.sollalix.zhuishushenqi.model.UpdateMessage;

public class UpdateMessageRunnable implements Runnable {
    public final HomeActivity homeActivity;
    public final UpdateMessage updateMessage;

    public UpdateMessageRunnable(HomeActivity homeActivity, UpdateMessage updateMessage) {
        this.homeActivity = homeActivity;
        this.updateMessage = updateMessage;
    }

    @Override
    public void run() {
        // An exception while building or showing the dialog is printed instead of escaping into
        // the main looper.
        try {
            HomeActivity.t4(homeActivity, updateMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
