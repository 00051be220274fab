/*
 * Holds one post in public fields: author, attached book, helpful tally and votes sit beside its
 * text, counters and raw string timestamps.
 */
package com.sollalix.zhuishushenqi.model.community;

import com.sollalix.zhuishushenqi.model.Author;
import com.sollalix.zhuishushenqi.model.Book;
import com.sollalix.zhuishushenqi.model.ReviewHelpful;
import com.sollalix.zhuishushenqi.model.Vote;

import java.io.Serializable;
import java.util.List;

public class PostModel implements Serializable{

    public ReviewHelpful helpful;
    public String _id;
    public String bookId;
    public Author author;
    public String title;
    public String content;
    public String state;
    public String type;
    public int voteCount;
    public int likeCount;
    public int rating;
    /**
     * created and updated are plain strings rather than Date values.
     */
    public String created;

    public Book book;

    public String updated;
    public int commentCount;
    public int uniqueCommentCount;

    public boolean isLike;
    public String block;

    public boolean haveImage;
    public String game;
    /**
     * Null unless assigned; voteCount is kept separately and is not derived from this list.
     */
    public List<Vote> votes;
}
