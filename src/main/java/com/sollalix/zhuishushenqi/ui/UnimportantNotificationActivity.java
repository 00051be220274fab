/*
 * Screen that hosts the unimportant notification list under the title "通知" and calls
 * UnreadCountManager.clearNotifications each time it is paused, so leaving the screen clears those
 * notifications.
 */
package com.sollalix.zhuishushenqi.ui;

import android.os.Bundle;

import com.ixlefen.UnreadCountManager;
import com.ixlefen.StatusBarUtil;
import com.zhuishushenqi.R;

public class UnimportantNotificationActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_unimportant_notfif);
        StatusBarUtil.setColorWithMode(this, getResources().getColor(R.color.bg_white_FF), true);
        initTitle("通知");
    }

    @Override
    public void onPause() {
        super.onPause();
        UnreadCountManager.getInstance(this).clearNotifications();
    }
}
