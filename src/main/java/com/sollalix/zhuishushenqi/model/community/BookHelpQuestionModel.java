/*
 * Holds one page of help questions inside the BaseModel envelope; questions starts as an empty
 * list and next marks whether more pages follow.
 */
package com.sollalix.zhuishushenqi.model.community;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.model.Author;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BookHelpQuestionModel extends BaseModel {
    public String next;
    public List<Question> questions = new ArrayList<>();

    /**
     * Paging ends when next is null or an empty string.
     */
    public boolean isLast() {
        return TextUtils.isEmpty(next);
    }

    /**
     * answerCount and followCount are strings, readCount is a long, and created is a Date.
     */
    public static class Question implements Serializable{
        public Author author;
        public String answerCount;
        public Date created;
        public String desc;
        public String followCount;
        public String title;
        public String id;
        public long readCount;
    }
}
