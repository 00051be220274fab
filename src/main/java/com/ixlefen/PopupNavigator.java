package com.ixlefen;

import android.app.Activity;

import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sollalix.zhuishushenqi.model.activitypopup.ActivityPopupBean;
import com.sollalix.zhuishushenqi.ui.floatlayer.RedirectTypeHandler;

/** Where a tapped activity popup leads: its target page, after sign-in when it requires one. */
public final class PopupNavigator {

    public static void handlePopupClick(Activity activity, ActivityPopupBean.ActivityDocBean doc) {
        RedirectTypeHandler.redirectIfLoginRequired(activity, doc.getTargetType(), doc.getTarget(),
                doc.getRedirectTitle(), doc.getRequireAuth() == 1);
    }

    public static void gotoLogin(Activity activity) {
        activity.startActivity(ZssqLoginActivity.createIntent(activity));
    }
}
