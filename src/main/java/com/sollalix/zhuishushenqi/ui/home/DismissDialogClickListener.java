/*
 * Closes the given dialog when the view is clicked, then reports the click to the Sensors
 * auto-tracker. It does nothing else with the home activity it holds.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixlefen.AlertDialogWrapper;

public class DismissDialogClickListener implements View.OnClickListener {
    public final HomeActivity homeActivity;
    public final AlertDialogWrapper dialog;

    public DismissDialogClickListener(HomeActivity homeActivity, AlertDialogWrapper dialog) {
        this.homeActivity = homeActivity;
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        dialog.dismiss();
        // The click is reported after the dismiss, so it is tracked even though the dialog is
        // already gone.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
