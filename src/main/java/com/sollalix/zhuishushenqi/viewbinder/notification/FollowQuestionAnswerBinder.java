/*
 * Binds a notification about a new answer to a book-help question. The main text pairs the
 * answerer's nickname with the answer content, the sub text is the title from
 * getMyBookAidQuestion, and the Intent opens the detail screen for the new answer.
 */
package com.sollalix.zhuishushenqi.viewbinder.notification;

import android.content.Context;
import android.content.Intent;

import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpAnswerDetailActivity;
import com.sollalix.zhuishushenqi.model.NotificationItem;
import com.zhuishushenqi.R;

public class FollowQuestionAnswerBinder extends NotifBinder {
    public static final String LABEL = "bookaid_question_answer_follow";

    public FollowQuestionAnswerBinder(NotificationItem notificationItem) {
        super(notificationItem);
    }

    public int getIconRes() {
        return R.drawable.ic_notif_post;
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
     * Checks every link from the item to the nickname and the answer content, and any null gives
     * "". Otherwise "abc" and "Try chapter 3" give "abc：Try chapter 3".
     */
    public String getMainText() {
        if (getItem() == null || getItem().getTrigger() == null || getItem().getTrigger().getNickname() == null || getItem().getBookAidAnswer() == null || getItem().getBookAidAnswer().getContent() == null) {
            return "";
        }
        return String.format("%s：%s", new Object[]{getItem().getTrigger().getNickname(), getItem().getBookAidAnswer().getContent()});
    }

    /**
     * Checks only the item and the question, so a null title is returned as it is.
     */
    public String getSubText() {
        if (getItem() == null || getItem().getMyBookAidQuestion() == null) {
            return "";
        }
        return getItem().getMyBookAidQuestion().getTitle();
    }
}
