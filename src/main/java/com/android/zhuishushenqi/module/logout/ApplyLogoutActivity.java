/*
 * Lays out the deletion-request page under a white status bar with a titled toolbar, and wires the
 * agree button so that a tap starts logout verification for this activity and is then reported to
 * the analytics tracker.
 */
package com.android.zhuishushenqi.module.logout;

import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.ixlefen.LoginState;
import com.ixlefen.StatusBarUtil;
import com.zhuishushenqi.R;

/**
 * Entry page of account deletion. The agree button only hands off to
 * LoginState.startLogoutVerification; this page keeps no state of its own.
 */
public class ApplyLogoutActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_logout);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        setupToolbar("申请注销账号");
        findViewById(R.id.bt_agree_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Tracking runs only after this call returns, so if the hand-off throws, the click
                // is never recorded.
                LoginState.startLogoutVerification(ApplyLogoutActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
