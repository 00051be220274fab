/*
 * Binds a reply to the user's comment on a book-help answer. The main text shows the replier's
 * nickname and the reply, and the sub text shows the user's original comment. The Intent opens the
 * answer detail screen for the enclosing answer.
 */
package com.sollalix.zhuishushenqi.viewbinder.notification;

import android.content.Context;
import android.content.Intent;

import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpAnswerDetailActivity;
import com.sollalix.zhuishushenqi.model.NotificationItem;
import com.zhuishushenqi.R;

public class BookHelpCommentReplyBinder extends NotifBinder {
    public static final String LABEL = "bookaid_comment_reply";

    public BookHelpCommentReplyBinder(NotificationItem notificationItem) {
        super(notificationItem);
    }

    public int getIconRes() {
        return R.drawable.ic_notif_post;
    }

    public Intent getIntent(Context context) {
        Intent intent = new Intent(context, ZssqBookHelpAnswerDetailActivity.class);
        intent.putExtra("answerId", getItem().getBookAidAnswer().get_id());
        // Second extra, next to the answer id, carries reply details that the item assembles
        // itself rather than fields read one by one here.
        intent.putExtra("KEY_POST_REPLIER_INFO", getItem().buildRepliedInfoForCommentReply());
        return intent;
    }

    public String getLabel() {
        return LABEL;
    }

    public String getMainText() {
        NotificationItem item = getItem();
        // Any missing link returns "" rather than a partial line. Otherwise the result is
        // nickname, a full-width colon, then the reply content.
        if (item == null || item.getTrigger() == null || item.getTrigger().getNickname() == null || item.getBookAidComment() == null || item.getBookAidComment().getContent() == null) {
            return "";
        }
        return item.getTrigger().getNickname() + "：" + item.getBookAidComment().getContent();
    }

    public String getSubText() {
        return getItem().getMyBookAidComment().getContent();
    }
}
