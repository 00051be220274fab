/*
 * Wraps one ImageChapter with an ok flag in a Serializable holder that has no logic of its own.
 */
package com.sollalix.zhuishushenqi.model.cartoon;

import java.io.Serializable;

public class CartoonImages implements Serializable {
    /**
     * Null until setChapter is called; isOk does not depend on it.
     */
    private ImageChapter chapter;
    private boolean ok;

    public ImageChapter getChapter() {
        return this.chapter;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setChapter(ImageChapter imageChapter) {
        this.chapter = imageChapter;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }
}
