package com.ixlefen;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sollalix.zhuishushenqi.ui.user.BindPhoneActivity;

/**
 * What a user needs before posting in the community: a login and a bound phone. Without one the
 * login or phone binding screen opens and the post waits; with both the callback goes on. The
 * scene numbers the posting page.
 */
public class LoginChecker {

    public interface LoginCallback {
        void onSuccess();
    }

    public static void check(Activity activity, int scene, LoginCallback callback) {
        if (activity == null || callback == null) {
            return;
        }
        if (!AccountManager.isLoggedIn()) {
            activity.startActivity(ZssqLoginActivity.createIntent(activity));
        } else if (!AccountManager.isPhoneBound()) {
            activity.startActivity(BindPhoneActivity.createIntent(activity));
        } else {
            callback.onSuccess();
        }
    }

    public static void checkBeforePost(Activity activity, int scene, LoginCallback callback) {
        check(activity, scene, callback);
    }

    public static void checkBeforePublish(Activity activity, int scene, LoginCallback callback) {
        check(activity, scene, callback);
    }

    public static void showWarningIfNeeded(Activity activity, int scene, LoginCallback callback) {
        check(activity, scene, callback);
    }

    /** A tap on the view opens the community's rules. */
    public static void bindCommunityRule(TextView view, Activity activity) {
        if (view == null || activity == null) {
            return;
        }
        view.setOnClickListener((View v) -> activity.startActivity(IntentFactory.createHeartModeWebIntent(activity,
                view.getText().toString(), AppConfigUtil.getH5Host() + "/public/community/rule.html")));
    }

    public static void setRuleLink(TextView view, Activity activity) {
        bindCommunityRule(view, activity);
    }

    public static void setupCommunityRule(TextView view, Activity activity) {
        bindCommunityRule(view, activity);
    }
}
