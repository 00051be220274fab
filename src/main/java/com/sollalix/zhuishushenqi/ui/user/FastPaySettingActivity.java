/*
 * Shows a fixed layout for fast payment settings under a white status bar with the text mode flag
 * set, and passes any new intent on to the analytics push tracker.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.ixlefen.StatusBarUtil;
import com.zhuishushenqi.R;

public class FastPaySettingActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_pay_setting);
        StatusBarUtil.setStatusBarColorAndTextMode(this, getResources().getColor(R.color.bg_white_FF), true);
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The tracker is told about each intent delivered to an already running instance, after
        // the base class has handled it.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
