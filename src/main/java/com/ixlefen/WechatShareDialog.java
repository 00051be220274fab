package com.ixlefen;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhuishushenqi.R;

/**
 * Builds a dialog with two share buttons from an inflated layout. Tapping either button closes the
 * dialog, passes that button's integer share type to the listener and records the click for
 * Sensors Data analytics.
 */
public class WechatShareDialog {

    public interface ShareListener {
        void onShareSelected(int shareType);
    }

    public Activity activity;
    public ShareListener listener;
    public LinearLayout momentButton;
    public LinearLayout wechatButton;

    public WechatShareDialog(Activity activity, ShareListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Each call inflates a new view and overwrites both button fields, so the fields refer only to
     * the latest dialog's buttons.
     */
    public Dialog buildDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.reset_sign_layout, null, false);
        momentButton = view.findViewById(R.id.share_wechat_moment);
        wechatButton = view.findViewById(R.id.share_wechat);

        // Declared final so both click listeners below can capture it and close it.
        final AlertDialogWrapper dialog = new AlertDialogWrapper.DialogBuilder(activity).setView(view).build();

        momentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Dismissal is requested before the listener is told, so the choice is reported
                // after the dialog begins closing.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    // This button sends type 2; the other button sends type 1.
                    listener.onShareSelected(2);
                }
                // Tracking runs last, whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        wechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    // This button sends type 1, the counterpart of the 2 sent above.
                    listener.onShareSelected(1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return dialog;
    }
}
