package com.ixlefen;

import android.app.Activity;

import com.sollalix.zhuishushenqi.ui.recharge.unite.UnitePayActivity;

/**
 * Opens the recharge screen for a logged-in user.
 */
public class ChargeLauncher {
    public final Activity activity;

    public ChargeLauncher(Activity activity) {
        this.activity = activity;
    }

    public void open() {
        UnitePayActivity.startActivity(activity, "");
    }
}
