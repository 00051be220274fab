/*
 * Broadcast receiver that registers the app with the share manager, using the receiving context,
 * for every broadcast delivered to it.
 */
package com.sollalix.zhuishushenqi.plugin.social.wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.ixlefen.WeChatShareManager;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

        // Runs after the analytics hook, on each delivery.
        WeChatShareManager.getInstance().registerApp(context);
    }

}
