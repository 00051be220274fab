/*
 * HomeActivity.onTabRedDotEvent posts this to the main thread. It shows a blank badge on tab 0
 * only when the event targets 1.
 */
package com.sollalix.zhuishushenqi.ui.home;

import com.android.zhuishushenqi.model.event.TabRedDotEvent;

public class TabRedDotRunnable implements Runnable {
    public final HomeActivity homeActivity;
    public final TabRedDotEvent event;

    public TabRedDotRunnable(HomeActivity homeActivity, TabRedDotEvent event) {
        this.homeActivity = homeActivity;
        this.event = event;
    }

    @Override
    public void run() {
        // A tab layout not yet built, a null event or any other target ends here and changes no
        // badge.
        if (homeActivity.D4().tabLayout == null || event == null || 1 != event.getTarget()) return;
        homeActivity.D4().tabLayout.o(0, "");
    }
}
