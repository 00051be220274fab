/*
 * Extends MysteryBook with one extra string, defaultTocId, which stays null until its setter runs.
 */
package com.sollalix.zhuishushenqi.model;

public class MysteryDefaultBook extends MysteryBook {
    private String defaultTocId;

    public String getDefaultTocId() {
        return this.defaultTocId;
    }

    public void setDefaultTocId(String defaultTocId) {
        this.defaultTocId = defaultTocId;
    }
}
