/*
 * Holds an ok flag, an int rating and a review typed as Object, so whoever calls getReview must
 * check or cast the value to the type it expects.
 */
package com.sollalix.zhuishushenqi.model;

public class ReEditBookReview {
    private boolean ok;
    private int rating;
    private Object review;

    public int getRating() {
        return this.rating;
    }

    public Object getReview() {
        return this.review;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setReview(Object review) {
        this.review = review;
    }
}
