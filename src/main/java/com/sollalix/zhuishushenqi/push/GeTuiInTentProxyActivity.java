package com.sollalix.zhuishushenqi.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sollalix.zhuishushenqi.model.InsideLink;
import com.sollalix.zhuishushenqi.model.InsideLinkFactory;
import com.sollalix.zhuishushenqi.util.GsonHelper;
import com.sollalix.zhuishushenqi.util.InsideLinkIntent;

/**
 * Opens a push message. A tapped notification of a closed app lands here first: the app starts
 * through its launcher with the message under "extra", and the home screen opens it with
 * openPushMessage once it is up.
 */
public class GeTuiInTentProxyActivity extends Activity {

    /** Opens the page a push message (the message bean as JSON) links to; a bad message opens nothing. */
    public static void openPushMessage(Activity activity, String extraData) {
        if (activity == null || !GsonHelper.isJson(extraData)) {
            return;
        }
        try {
            PushMessageBean bean = GsonHelper.parsePushMessage(extraData);
            InsideLink link = InsideLinkFactory.create(bean.getType(), bean.getData(), bean.getTitle());
            if (link == null || link.getType() == null) {
                return;
            }
            Intent intent = new InsideLinkIntent(activity, link);
            intent.putExtra("getui_task_id", bean.getTaskid());
            intent.putExtra("getui_message_id", bean.getMessageId());
            intent.putExtra("sensor_sf_data", bean.getSensorSfData());
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String extra = getIntent().getStringExtra("extra");
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            if (!TextUtils.isEmpty(extra)) {
                launch.putExtra("extra", extra);
            }
            startActivity(launch);
        }
        finish();
    }
}
