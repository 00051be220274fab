/*
 * Holds one book review as public fields, including its author, helpful data, rating, state, and
 * created and updated dates.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.Date;

public class BookReview {
    public Author author;
    public int commentCount;
    public String content;
    public Date created;
    public String _id;
    public ReviewHelpful helpful;
    public int itemType;
    public int rating;
    public String state;
    public String title;
    public Date updated;
}
