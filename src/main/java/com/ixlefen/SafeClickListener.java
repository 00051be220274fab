/*
 * Base click listener that drops clicks arriving within 500 ms of the last accepted one and
 * forwards the rest to onSafeClick. Exceptions from the handler are caught, logged and reported as
 * a crash-error event. Every click, accepted or not, is then passed to click tracking.
 */
package com.ixlefen;

import android.view.View;

import com.alimm.tanx.core.ut.UtErrorCode;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class SafeClickListener implements View.OnClickListener {

    /**
     * A starting value of 0 lets the first click through. Only accepted clicks update it.
     */
    public long lastClickTime = 0;
    public final long clickInterval = 500;
    public final String tag = "ViewClickListener";

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        try {
            // 防止连续点击
            if (System.currentTimeMillis() - lastClickTime > clickInterval) {
                // The time is recorded before the handler runs, so a handler that throws still
                // starts the interval.
                lastClickTime = System.currentTimeMillis();
                onSafeClick(view);
            } else {
                LogUtil.log(tag, "点击过快");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            LogUtil.logError(tag, exception.getMessage(), exception);
            AdTracker.reportError(UtErrorCode.CRASH_ERROR.getIntCode(),
                    tag, android.util.Log.getStackTraceString(exception), "");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public abstract void onSafeClick(View view);
}
