/*
 * SuspensionListener that keeps another listener together with the activity and page controller it
 * was created with. onConfirm and onCancel each forward this with a null argument slot to the
 * runtime, under separate indexes.
 */
package com.zalroro.ad.yzz.cashhongbao;

import android.app.Activity;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.innerconfig.prefs.AdPageController;

public final class CashHongbaoCallback implements CashSuspensionView.SuspensionListener {
    /**
     * The wrapped listener, stored without a null check.
     */
    public final CashSuspensionView.SuspensionListener listener;
    public final Activity activity;
    public final AdPageController pageController;

    public CashHongbaoCallback(CashSuspensionView.SuspensionListener suspensionListener, Activity activity, AdPageController adPageController) {
        this.listener = suspensionListener;
        this.activity = activity;
        this.pageController = adPageController;
    }

    @Override
    public void onConfirm() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15313, this, null);
    }

    @Override
    public void onCancel() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15316, this, null);
    }
}
