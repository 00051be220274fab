/*
 * Wraps a page of reviews: an ok flag, an array of BookReview, and a separate total.
 */
package com.sollalix.zhuishushenqi.model;

public class BookReviewRoot {
    public boolean ok;
    public BookReview[] reviews;
    public int total;
}
