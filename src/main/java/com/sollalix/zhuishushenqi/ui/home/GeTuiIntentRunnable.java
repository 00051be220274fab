/*
 * HomeActivity posts this one second after onCreate with directCall false, and on each new intent
 * with directCall true. Each run opens the push message in the intent's "extra" string when it is
 * non-empty.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.push.GeTuiInTentProxyActivity;

public class GeTuiIntentRunnable implements Runnable {
    public final HomeActivity homeActivity;
    public final boolean directCall;

    public GeTuiIntentRunnable(HomeActivity homeActivity, boolean directCall) {
        this.homeActivity = homeActivity;
        this.directCall = directCall;
    }

    @Override
    public void run() {
        String extraData = homeActivity.getIntent().getStringExtra("extra");
        if (!TextUtils.isEmpty(extraData)) {
            GeTuiInTentProxyActivity.openPushMessage(homeActivity, extraData);
        }
        // Only the launch's run goes on to s4, so the SDK start-up happens once per creation, not
        // again for every new intent.
        if (!directCall) {
            HomeActivity.s4(homeActivity);
        }
    }
}
