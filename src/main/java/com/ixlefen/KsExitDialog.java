/*
 * Shows a dialog built from layout dialog_ks_exit. Its exit icon dismisses the dialog and then
 * runs the callback field; the continue button only dismisses it. bindViews fills the description
 * with a highlighted coin amount and wires both buttons. Each click is reported to
 * SensorsDataAutoTrackHelper after the dialog's own handling.
 */
package com.ixlefen;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhuishushenqi.R;

public class KsExitDialog extends BaseRatioDialogFragment {
    @SensorsDataInstrumented
    private void onExitClick(View view) {
        dismissAllowingStateLoss();
        // The callback runs after dismissAllowingStateLoss. When it is null, the click just closes
        // the dialog.
        Runnable callback = this.callback;
        if (callback != null) {
            callback.run();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onContinueClick(View view) {
        dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ks_exit;
    }

    @Override
    public float[] getWindowRatio() {
        return new float[]{0.8f, 0};
    }

    public void show(Activity activity, Runnable callback) {
        // activity must be a FragmentActivity, or the cast throws ClassCastException before
        // anything is shown.
        super.showDialog2((FragmentActivity) activity, this, true, callback);
    }

    @Override
    public void bindViews(View view) {
        try {
            // The 50 formatted into desc_ks_dialog and the highlighted 50金币 text must be changed
            // together. Any exception while filling the text is only printed, and the click
            // listeners below are still set.
            String desc = view.getContext().getString(R.string.desc_ks_dialog, 50);
            ((TextView) view.findViewById(R.id.tv_desc)).setText(NumberFormatter.highlight(desc, "50金币", 0xFFEE4745));

        } catch (Exception e) {
            e.printStackTrace();
        }

        view.findViewById(R.id.iv_ks_exit).setOnClickListener(v -> onExitClick(v));

        view.findViewById(R.id.tv_confirm_continue).setOnClickListener(v -> onContinueClick(v));
    }


}
