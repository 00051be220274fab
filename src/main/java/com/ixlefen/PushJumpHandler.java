package com.ixlefen;

import android.app.Activity;
import android.content.Intent;

import com.sollalix.zhuishushenqi.model.InsideLink;
import com.sollalix.zhuishushenqi.model.InsideLinkFactory;
import com.sollalix.zhuishushenqi.util.InsideLinkIntent;

/**
 * Opens the link a push notification carried to the home screen: the seven "sensor_data" entries
 * that showPushNotification puts on its intent (title, type track name, type, data, body, message
 * type, material type), unless it is this screen. Other intents open nothing.
 */
public class PushJumpHandler {
    public static void handleIntent(Intent intent, Activity activity) {
        String[] data = intent == null ? null : intent.getStringArrayExtra("sensor_data");
        if (data == null || data.length != 7 || activity == null) {
            return;
        }
        InsideLink link = InsideLinkFactory.create(data[2], data[3], data[0]);
        if (link != null && link.getType() != null) {
            Intent target = new InsideLinkIntent(activity, link);
            // A link to this very screen is the notification's own intent, which is open already.
            if (!activity.getComponentName().equals(target.getComponent())) {
                activity.startActivity(target);
            }
        }
    }
}
