/*
 * Binds a new-follower notification. Its getIntent differs from the other binders: it builds a
 * User from the item's jump target id and the follower's nickname, starts the user screen itself,
 * and returns null instead of an Intent.
 */
package com.sollalix.zhuishushenqi.viewbinder.notification;

import android.content.Context;
import android.content.Intent;

import com.sollalix.zhuishushenqi.model.NotificationItem;
import com.sollalix.zhuishushenqi.model.User;
import com.ixlefen.ApiTasks;
import com.zhuishushenqi.R;

public class FollowBinder extends NotifBinder {
    public static final String LABEL = "follow";

    public FollowBinder(NotificationItem notificationItem) {
        super(notificationItem);
    }

    public int getIconRes() {
        return R.drawable.ic_notif_comment;
    }

    public Intent getIntent(Context context) {
        User user = new User();
        if (getItem() != null) {
            user.setId(getItem().getJumpTo());
        }
        if (getItem().getTrigger() != null) {
            user.setNickname(getItem().getTrigger().getNickname());
        }
        // The activity is launched here as a side effect, so each call to getIntent opens the user
        // screen directly.
        context.startActivity(ApiTasks.createUserIntent(context, user));
        return null;
    }

    public String getLabel() {
        return LABEL;
    }

    public String getMainText() {
        if (getItem() == null || getItem().getTrigger() == null) {
            return "";
        }
        // Joins the nickname and the item's header with one space, so "abc" and "followed you"
        // give "abc followed you".
        return getItem().getTrigger().getNickname() + " " + getItem().getHeader();
    }

    public String getSubText() {
        return "";
    }
}
