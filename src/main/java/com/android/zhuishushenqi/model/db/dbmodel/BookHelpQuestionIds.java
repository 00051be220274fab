package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Id of a book-help question already shown in the list.
 */
public class BookHelpQuestionIds {

    public String questionId;

    public BookHelpQuestionIds() {
    }

    public BookHelpQuestionIds(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionId() {
        return this.questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

}
