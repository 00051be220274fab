/*
 * Closes out a submitted deletion request. onCreate clears the user session, the storage and the
 * local reading records and history. It then wires an acknowledge button that opens the home
 * screen with tab index 4 and finishes this page. The clearing runs on every onCreate, whether or
 * not the button is tapped.
 */
package com.android.zhuishushenqi.module.logout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.ReadHistoryInfoHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.ixlefen.LoginState;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.StorageUtils;
import com.zhuishushenqi.R;

public class ApplyLogoutConfirmActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_logout_confirm);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        setupToolbar("申请注销账号");
        // The session is cleared outside the try block, so a failure here aborts onCreate, while
        // storage and reading-data failures below are only printed.
        LoginState.clearUserSession(this);
        try {
            StorageUtils.clear();
            clearReadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.bt_know).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(ApplyLogoutConfirmActivity.this, HomeActivity.class);
                intent.putExtra("home_tab_index", 4);
                startActivity(intent);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Both deletions share one try, so if the record deletion throws, history deletion is skipped
     * and the exception is only printed, not rethrown.
     */
    public void clearReadData() {
        try {
            BookReadRecordHelper.getInstance().deleteAll();
            ReadHistoryInfoHelper.getInstance().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
