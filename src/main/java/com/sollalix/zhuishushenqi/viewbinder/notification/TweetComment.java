/*
 * Tweet-comment notification: reuses TweetBinder's intent and texts, and supplies only the post
 * icon and the "comment_tweet" label.
 */
package com.sollalix.zhuishushenqi.viewbinder.notification;

import com.sollalix.zhuishushenqi.model.NotificationItem;
import com.zhuishushenqi.R;

public class TweetComment extends TweetBinder {

    public static final String LABEL = "comment_tweet";

    public TweetComment(NotificationItem item) {
        super(item);
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_notif_post;
    }

    @Override
    public String getLabel() {
        return LABEL;
    }
}
