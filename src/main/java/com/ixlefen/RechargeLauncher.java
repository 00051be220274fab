package com.ixlefen;

import android.app.Activity;

import com.sollalix.zhuishushenqi.ui.recharge.unite.UnitePayActivity;

/** Opens the recharge page from a screen; the source "web" asks for a result. */
public class RechargeLauncher {
    private final Activity activity;
    private String source = "";

    public RechargeLauncher(Activity activity) {
        this.activity = activity;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void start() {
        UnitePayActivity.startActivity(activity, source);
    }

    public void launch() {
        start();
    }

    public void show() {
        start();
    }

    /** Opens the page with the two charge categories the page reports. */
    public void show(String chargeCategory1, String chargeCategory2) {
        UnitePayActivity.startActivity(activity, chargeCategory1, chargeCategory2);
    }
}
