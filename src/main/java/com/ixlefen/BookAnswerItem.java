package com.ixlefen;

import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.BookAnswerBean;

/** A book city row showing one book-help answer of a node. */
public class BookAnswerItem extends BookCityNodeItem {
    public BookAnswerBean answer;

    public void setAnswer(BookAnswerBean answer) {
        this.answer = answer;
    }

    public BookAnswerBean getAnswer() {
        return answer;
    }
}
