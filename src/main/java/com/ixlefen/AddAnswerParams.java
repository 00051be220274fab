package com.ixlefen;

import android.content.Intent;

/** What the answer editor is opened for: the question, and the user's earlier answer if any. */
public class AddAnswerParams {
    public String questionId;
    public String questionTitle;
    public String myAnswer;
    public String myAnswerId;

    public AddAnswerParams(Intent intent) {
        if (intent != null) {
            questionId = intent.getStringExtra("questionId");
            questionTitle = intent.getStringExtra("question_title");
            myAnswer = intent.getStringExtra("myAnswer");
            myAnswerId = intent.getStringExtra("myAnswerId");
        }
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public String getMyAnswer() {
        return myAnswer;
    }

    public String getMyAnswerId() {
        return myAnswerId;
    }
}
