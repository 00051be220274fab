/*
 * Carries the text of one chapter and the point to start from in it. The getters clamp or default
 * values so callers get a usable index and length.
 */
package com.android.zhuishushenqi.module.audio.model;

import android.text.TextUtils;

public class AudioInitParam {

    private String content;
    private int index;
    private boolean isVipChapter;
    /**
     * Stays 0 with the two-argument constructor; only the three-argument constructor or the setter
     * changes it.
     */
    private int startPosition = 0;

    public AudioInitParam(String content, int chapterIndex) {
        this.content = content;
        this.index = chapterIndex;
    }

    public AudioInitParam(String content, int chapterIndex, int startPos) {
        this(content, chapterIndex);
        this.startPosition = startPos;
    }

    public String getContent() {
        return this.content;
    }

    public int getContentLength() {
        // Null and empty content both report 0.
        return TextUtils.isEmpty(this.content) ? 0 : this.content.length();
    }

    public int getIndex() {
        // A negative index such as -1 reads back as 0, while the stored field keeps the raw value.
        return Math.max(0, this.index);
    }

    public int getStartPosition() {
        return this.startPosition;
    }

    public boolean isVipChapter() {
        return this.isVipChapter;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public void setVipChapter(boolean isVipChapter) {
        this.isVipChapter = isVipChapter;
    }
}
