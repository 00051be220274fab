package com.ixlefen;

import android.app.Activity;
import android.content.Intent;

/** The ways to reach the customer service: its help page, or the chat app it answers in. */
public final class CustomerServiceHelper {

    private CustomerServiceHelper() {
    }

    /** Opens the customer service page; from names the entry the user came from, for the tracking. */
    public static void openCustomerService(Activity activity, String from) {
        if (activity == null) {
            return;
        }
        AccountManager.onCustomerServiceEntry();
        activity.startActivity(IntentFactory.createHeartModeWebIntent(activity, "客服", AppConfig3.CUSTOMER_SERVICE_URL));
    }

    /** Opens the chat app, or says that it is not installed. */
    public static void openWeChat(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null || !WeChatInstallChecker.isInstalled(activity)) {
            ToastUtil.show("未安装微信");
            return;
        }
        activity.startActivity(intent);
    }
}
