package com.ixlefen;

import android.app.Activity;

/** Opens the new-user welfare page behind the new-user packet dialog. */
public class NewUserPacketHelper {
    private final Activity activity;

    public NewUserPacketHelper(Activity activity) {
        this.activity = activity;
    }

    /** Starts the page without waiting for a result. */
    public void open() {
        NewUserWelfareManager.openWelfarePageWithCode(activity, -99, false, null, -1, -1);
    }
}
