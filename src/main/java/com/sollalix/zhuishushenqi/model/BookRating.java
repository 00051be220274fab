/*
 * Pairs a rating count with a float score; both are stored and returned unchanged.
 */
package com.sollalix.zhuishushenqi.model;

public class BookRating {
    private int count;
    private float score;

    public int getCount() {
        return this.count;
    }

    public float getScore() {
        return this.score;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
