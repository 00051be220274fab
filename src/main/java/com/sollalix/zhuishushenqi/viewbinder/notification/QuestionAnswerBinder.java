/*
 * Turns a notification about an answer to the user's book-help question into display values: an
 * icon, a label, a main line of the answerer's nickname and the answer text, a sub line with the
 * question title, and an Intent that opens the answer detail screen by answer id.
 */
package com.sollalix.zhuishushenqi.viewbinder.notification;

import android.content.Context;
import android.content.Intent;

import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpAnswerDetailActivity;
import com.sollalix.zhuishushenqi.model.NotificationItem;
import com.zhuishushenqi.R;

public class QuestionAnswerBinder extends NotifBinder {

    public static final String LABEL = "bookaid_question_answer";

    public QuestionAnswerBinder(NotificationItem item) {
        super(item);
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_notif_post;
    }

    @Override
    public Intent getIntent(Context context) {
        Intent intent = new Intent(context, ZssqBookHelpAnswerDetailActivity.class);
        // The detail screen reads the answer to show from the "answerId" extra.
        intent.putExtra("answerId", getItem().getBookAidAnswer().get_id());
        return intent;
    }

    @Override
    public String getMainText() {
        // If any step from item to nickname or answer content is null, the main line falls back to
        // an empty string.
        if (getItem() == null || getItem().getTrigger() == null || getItem().getTrigger().getNickname() == null || getItem().getBookAidAnswer() == null || getItem().getBookAidAnswer().getContent() == null) {
            return "";
        }
        // A full-width colon joins the parts, e.g. nickname "A" and content "B" give "A：B".
        return String.format("%s：%s", new Object[]{getItem().getTrigger().getNickname(), getItem().getBookAidAnswer().getContent()});
    }

    @Override
    public String getSubText() {
        return getItem().getMyBookAidQuestion().getTitle();
    }

    @Override
    public String getLabel() {
        return LABEL;
    }

}
