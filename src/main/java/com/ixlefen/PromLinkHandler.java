package com.ixlefen;

import android.app.Activity;
import android.text.TextUtils;

import com.sollalix.zhuishushenqi.util.InsideLinkIntent;

/** Opens a book's promotion link: a web address in the app's web page, anything else as an inside link. */
public class PromLinkHandler {
    public final Activity activity;
    public final String link;

    public PromLinkHandler(Activity activity, String link) {
        this.activity = activity;
        this.link = link;
    }

    public void handle() {
        if (activity == null || TextUtils.isEmpty(link)) {
            return;
        }
        try {
            if (link.startsWith("http://") || link.startsWith("https://")) {
                activity.startActivity(IntentFactory.createHeartModeWebIntent(activity, "", link));
            } else {
                activity.startActivity(new InsideLinkIntent(activity, link));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
