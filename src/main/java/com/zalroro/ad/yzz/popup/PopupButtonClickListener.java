/*
 * Click listener that carries a fixed boolean and a popup listener. onClick forwards the view to
 * the runtime under one index whatever the flag, then reports the click to the analytics helper.
 */
package com.zalroro.ad.yzz.popup;

import android.view.View;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class PopupButtonClickListener implements View.OnClickListener {
    public final boolean flag;
    public final PopupHelper.PopupListener listener;

    public PopupButtonClickListener(boolean flag, PopupHelper.PopupListener popupListener) {
        this.flag = flag;
        this.listener = popupListener;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15299, this, view);
        // Reached only if the forwarded call does not throw.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
