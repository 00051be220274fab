/*
 * Comment-reply notification: reuses TweetBinder's intent and texts, and supplies only the comment
 * icon and the "reply_comment" label.
 */
package com.sollalix.zhuishushenqi.viewbinder.notification;

import com.sollalix.zhuishushenqi.model.NotificationItem;
import com.zhuishushenqi.R;

public class TweetCommentRely extends TweetBinder {

    public static final String LABEL = "reply_comment";

    public TweetCommentRely(NotificationItem item) {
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
