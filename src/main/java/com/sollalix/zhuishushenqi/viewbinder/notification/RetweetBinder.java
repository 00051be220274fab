/*
 * Repost notification: keeps TweetBinder's intent and texts, and supplies only the comment icon
 * and the "retweet" label.
 */
package com.sollalix.zhuishushenqi.viewbinder.notification;

import com.sollalix.zhuishushenqi.model.NotificationItem;
import com.zhuishushenqi.R;

public class RetweetBinder extends TweetBinder {

    public static final String LABEL = "retweet";

    public RetweetBinder(NotificationItem item) {
        super(item);
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_notif_comment;
    }

    @Override
    public String getLabel() {
        return LABEL;
    }
}
