/*
 * Hosts the message screen: it sets the layout, a white status bar and the title, and on exit
 * announces itself through the event bus.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.os.Bundle;

import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.ixlefen.AccountManager;
import com.ixlefen.EventBus;
import com.ixlefen.LoginRequiredEvent;
import com.ixlefen.StatusBarUtil;
import com.zhuishushenqi.R;

public class MyMessageActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF));
        initTitle("我的消息");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts a LoginRequiredEvent every time this screen is destroyed, whatever the login
        // state.
        EventBus.getStore().post(new LoginRequiredEvent());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tells AccountManager the activity paused, after the base pause work has run.
        AccountManager.onActivityPause(this);
    }
}
