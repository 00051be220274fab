/*
 * Describes an upvote on the user's book-help answer. The main text is the voter's nickname
 * followed by a fixed phrase, the sub text is the answer's content, and tapping opens the answer
 * detail screen for that answer's id.
 */
package com.sollalix.zhuishushenqi.viewbinder.notification;

import android.content.Context;
import android.content.Intent;

import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpAnswerDetailActivity;
import com.sollalix.zhuishushenqi.model.NotificationItem;
import com.zhuishushenqi.R;

public class AnswerUpvoteBinder extends NotifBinder {
    public static final String LABEL = "bookaid_answer_upvote";

    public AnswerUpvoteBinder(NotificationItem notificationItem) {
        super(notificationItem);
    }

    public int getIconRes() {
        return R.drawable.ic_notif_post;
    }

    /**
     * Unlike the comment binder, this passes only the answer id, with no event id extra.
     */
    public Intent getIntent(Context context) {
        Intent intent = new Intent(context, ZssqBookHelpAnswerDetailActivity.class);
        intent.putExtra("answerId", getItem().getMyBookAidAnswer().get_id());
        return intent;
    }

    public String getLabel() {
        return LABEL;
    }

    public String getMainText() {
        return getItem().getTrigger().getNickname() + " 点赞了你的回答";
    }

    public String getSubText() {
        return getItem().getMyBookAidAnswer().getContent();
    }
}
