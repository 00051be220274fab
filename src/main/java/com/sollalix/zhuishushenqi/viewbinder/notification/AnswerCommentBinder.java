/*
 * Turns a notification about a comment on the user's book-help answer into display text, an icon
 * resource and an Intent for the answer detail screen. The main text pairs the commenter's
 * nickname with the comment, and the sub text shows the user's own answer. The Intent carries that
 * answer's id plus the account's event id.
 */
package com.sollalix.zhuishushenqi.viewbinder.notification;

import android.content.Context;
import android.content.Intent;

import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpAnswerDetailActivity;
import com.sollalix.zhuishushenqi.model.NotificationItem;
import com.ixlefen.AccountManager;
import com.zhuishushenqi.R;

public class AnswerCommentBinder extends NotifBinder {
    /**
     * Constant string that getLabel returns to identify this kind of notification.
     */
    public static final String LABEL = "bookaid_answer_comment";

    public AnswerCommentBinder(NotificationItem notificationItem) {
        super(notificationItem);
    }

    public int getIconRes() {
        return R.drawable.ic_notif_post;
    }

    public Intent getIntent(Context context) {
        Intent intent = new Intent(context, ZssqBookHelpAnswerDetailActivity.class);
        intent.putExtra("answerId", getItem().getMyBookAidAnswer().get_id());
        intent.putExtra("eventId", AccountManager.getEventId());
        return intent;
    }

    public String getLabel() {
        return LABEL;
    }

    /**
     * Returns an empty string when any link from the item to the nickname or the comment content
     * is null. Otherwise nickname "abc" and comment "Agreed" give "abc：Agreed", joined by a
     * full-width colon.
     */
    public String getMainText() {
        if (getItem() == null || getItem().getTrigger() == null || getItem().getTrigger().getNickname() == null || getItem().getBookAidComment() == null || getItem().getBookAidComment().getContent() == null) {
            return "";
        }
        return String.format("%s：%s", new Object[]{getItem().getTrigger().getNickname(), getItem().getBookAidComment().getContent()});
    }

    public String getSubText() {
        return getItem().getMyBookAidAnswer().getContent();
    }
}
