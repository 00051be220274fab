/*
 * Serializable rating summary with an average, count, sum, score, tip and update text, all set and
 * read through plain accessors.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

public class RatingBean implements Serializable {
    private int avg;
    private int count;
    /**
     * The field name already starts with is, so its accessors come out as isIsEffect and
     * setIsEffect.
     */
    private boolean isEffect;
    private double score;
    private int sum;
    private String tip;
    /**
     * Kept as text; no parsing into a date happens here.
     */
    private String updated;

    public int getAvg() {
        return this.avg;
    }

    public int getCount() {
        return this.count;
    }

    /**
     * Narrows the stored double to float, which loses precision: a score of 8.123456789 comes back
     * as about 8.123457. setScore still takes a double.
     */
    public float getScore() {
        return (float) this.score;
    }

    public int getSum() {
        return this.sum;
    }

    public String getTip() {
        return this.tip;
    }

    public String getUpdated() {
        return this.updated;
    }

    public boolean isIsEffect() {
        return this.isEffect;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIsEffect(boolean isEffect) {
        this.isEffect = isEffect;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }
}
