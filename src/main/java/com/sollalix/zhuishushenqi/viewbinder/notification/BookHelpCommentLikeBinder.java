/*
 * Binds a notification that someone agreed with the user's comment on a book-help answer. The main
 * text is the trigger's nickname plus a fixed phrase, the sub text is the user's own comment, and
 * the Intent opens the detail screen of the answer the comment belongs to.
 */
package com.sollalix.zhuishushenqi.viewbinder.notification;

import android.content.Context;
import android.content.Intent;

import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpAnswerDetailActivity;
import com.sollalix.zhuishushenqi.model.NotificationItem;
import com.zhuishushenqi.R;

public class BookHelpCommentLikeBinder extends NotifBinder {
    public static final String LABEL = "bookaid_comment_like";

    public BookHelpCommentLikeBinder(NotificationItem notificationItem) {
        super(notificationItem);
    }

    public int getIconRes() {
        return R.drawable.ic_notif_comment;
    }

    public Intent getIntent(Context context) {
        Intent intent = new Intent(context, ZssqBookHelpAnswerDetailActivity.class);
        intent.putExtra("answerId", getItem().getBookAidAnswer().get_id());
        return intent;
    }

    public String getLabel() {
        return LABEL;
    }

    /**
     * Any exception while reading the nickname, such as a null item or trigger, drops the name and
     * returns only the bare phrase.
     */
    public String getMainText() {
        try {
            return getItem().getTrigger().getNickname() + " 同感了你的评论";
        } catch (Exception e) {
            return "同感了你的评论";
        }
    }

    public String getSubText() {
        return getItem().getMyBookAidComment().getContent();
    }
}
