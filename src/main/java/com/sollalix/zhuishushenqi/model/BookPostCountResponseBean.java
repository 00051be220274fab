/*
 * Carries three int counts returned by a request, for book posts, reviews and short reviews, with
 * the status code inherited from Root.
 */
package com.sollalix.zhuishushenqi.model;

public class BookPostCountResponseBean extends Root {
    private int book;
    private int review;
    private int shortReview;

    public int getBook() {
        return this.book;
    }

    public int getReview() {
        return this.review;
    }

    public int getShortReview() {
        return this.shortReview;
    }

    public void setBook(int book) {
        this.book = book;
    }

    public void setReview(int review) {
        this.review = review;
    }

    public void setShortReview(int shortReview) {
        this.shortReview = shortReview;
    }

    public String toString() {
        // Prints each int inside quotes, and appends the code field inherited from Root.
        return "BookPostCountResponseBean{book='" + this.book + '\'' + ", review='" + this.review + '\'' + ", shortReview='" + this.shortReview + '\'' + ", code='" + this.code + '\'' + '}';
    }
}
