/*
 * Handles the source-book dialog's "yes" button. It closes the dialog, then calls HomeActivity.u4
 * with isAbandon true. u4 then only reports the click, with its abandon label, and opens no page,
 * whatever sourceBookId holds.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixlefen.AlertDialogWrapper;

public class DialogYesClickListener implements View.OnClickListener {
    public final HomeActivity homeActivity;
    public final AlertDialogWrapper dialog;
    public final String sourceBookId;

    public DialogYesClickListener(HomeActivity homeActivity, AlertDialogWrapper dialog, String sourceBookId) {
        this.homeActivity = homeActivity;
        this.dialog = dialog;
        this.sourceBookId = sourceBookId;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        dialog.dismiss();
        HomeActivity.u4(homeActivity, sourceBookId, true);
        // Reports the click of v to the Sensors auto-tracker after the handling above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
