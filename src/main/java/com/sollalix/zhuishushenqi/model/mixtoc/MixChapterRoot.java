/*
 * Holds an ok flag and an array of MixChapterResource entries; a fresh instance has ok false and a
 * null array until the setters run.
 */
package com.sollalix.zhuishushenqi.model.mixtoc;

public class MixChapterRoot {

    private boolean ok;
    private MixChapterResource[] chapterResources;

    public MixChapterResource[] getChapterResources() {
        return chapterResources;
    }

    public boolean isOk() {
        return ok;
    }

    public void setChapterResources(MixChapterResource[] chapterResources) {
        this.chapterResources = chapterResources;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

}
