/*
 * Account-security page whose only wired action is the container view: a tap opens
 * ApplyLogoutActivity, finishes this page and records the click for analytics.
 */
package com.android.zhuishushenqi.module.logout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.ixlefen.StatusBarUtil;
import com.zhuishushenqi.R;

/**
 * 用户安全设置界面
 */
public class UserSafeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_safe);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));

        setupToolbar("账号安全");

        findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(UserSafeActivity.this, ApplyLogoutActivity.class);
                startActivity(intent);
                // Finishing removes this page from the back stack, so backing out of the deletion
                // flow does not return here.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
