/*
 * Holds one page of answers inside the BaseModel envelope, and the next cursor decides whether
 * more pages follow.
 */
package com.sollalix.zhuishushenqi.model.community;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.model.Author;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BookHelpAnswerModel extends BaseModel {
    public String next;
    public List<Answer> answers = new ArrayList<>();

    /**
     * Returns true when next is null or empty, as on a page that carries no cursor.
     */
    public boolean isLast() {
        return TextUtils.isEmpty(next);
    }

    /**
     * Fields with a string default read as empty text rather than null when unset; commentCount
     * and upvoteCount are strings, not numbers.
     */
    public static class Answer implements Serializable {
        public Author author;
        public String commentCount = "";
        public Date created;
        public String id;
        public String title = "";
        public String question = "";
        public long readCount;
        public String upvoteCount;
        public String content;
    }
}
