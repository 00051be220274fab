/*
 * Shows a countdown dialog. bindViews reads the starting seconds from the arguments and wires the
 * exit and confirm buttons; both buttons dismiss, and confirm also runs the inherited callback.
 * tickRunnable does nothing until it is posted; getTickRunnable exposes it for that. Once posted
 * on the handler given by setHandler, it redraws the remaining time each second until zero, then
 * dismisses. onDismiss removes any pending tick, so the runnable stops with the dialog.
 */
package com.ixlefen;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.android.zhuishushenqi.module.active.DialogProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhuishushenqi.R;

public class RedPacketDialog extends DialogProxy {
    public long remainingSeconds;
    public TextView countdownText;
    public Handler handler;
    // Ticks once per second on the handler set via setHandler; dismisses the dialog when the count runs out.
    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Example: starting at 3, the text shows 3, 2 and 1 a second apart and the fourth
                // run dismisses. A start of 0 or less dismisses on the first run.
                if (remainingSeconds <= 0) {
                    if (handler != null) {
                        handler.removeCallbacks(tickRunnable);
                    }
                    dismissAllowingStateLoss();
                    return;
                }
                if (countdownText != null) {
                    countdownText.setText(DateUtils2.formatDuration(remainingSeconds));
                }
                // The count drops after display, so each run shows the value before its own tick.
                --remainingSeconds;
            } catch (Exception e) {
                e.printStackTrace();
                stopCountdown();
                dismissAllowingStateLoss();
                return;
            }
            // The runnable reschedules itself only when a handler is set; without one the
            // countdown stops after a single run. The exception path returns before this point, so
            // a failed tick is never reposted.
            if (handler != null) {
                handler.postDelayed(tickRunnable, 1000L);
            }
        }
    };

    @SensorsDataInstrumented
    private void onExitClicked(View v) {
        dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onConfirmClicked(View v) {
        dismissAllowingStateLoss();
        // The dialog is dismissed first, then the inherited callback runs if set; a null callback
        // just closes.
        Runnable callback = this.callback;
        if (callback != null) {
            callback.run();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_shelf_red_packet;
    }

    @Override
    public float[] getWindowRatio() {
        return new float[] {0.8F, 0.64184517F};
    }

    public final void stopCountdown() {
        if (handler != null && tickRunnable != null) {
            handler.removeCallbacks(tickRunnable);
        }
    }

    public Runnable getTickRunnable() {
        return tickRunnable;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Removing pending ticks here keeps the runnable from updating or dismissing a dialog that
        // is already gone.
        this.stopCountdown();
    }

    @Override
    public void bindViews(View view) {
        try {
            // The same "content" argument is read as a long for the count and as a string for the
            // initial text; the first tick replaces that text with the formatDuration output. Any
            // failure here, such as a missing view, stops the countdown and dismisses.
            this.remainingSeconds = getLongArg("content");
            this.countdownText = (TextView) view.findViewById(R.id.tv_desc);
            this.countdownText.setText(getStringArg("content"));

            view.findViewById(R.id.iv_ks_exit).setOnClickListener(v -> {
                onExitClicked(v);
            });
            view.findViewById(R.id.tv_confirm_continue).setOnClickListener(v -> {
                onConfirmClicked(v);
            });
        } catch (Exception e) {
            e.printStackTrace();
            this.stopCountdown();
            dismissAllowingStateLoss();
        }

    }

    /**
     * Rescheduling and stopCountdown work only through this handler; setting it does not start the
     * countdown.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
