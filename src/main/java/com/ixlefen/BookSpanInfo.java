package com.ixlefen;

import com.sollalix.zhuishushenqi.model.BookInfo;

/**
 * A book linked inside a text: what its tag told of the book, the title shown in its place and
 * where that title stands in the text.
 */
public class BookSpanInfo extends BookInfo {
    private String type;
    private int latelyFollowerCount;
    private int words;
    private double retention;
    private int start;
    private int end;

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setLatelyFollower(int latelyFollower) {
        this.latelyFollowerCount = latelyFollower;
    }

    public void setWordCount(int wordCount) {
        this.words = wordCount;
    }

    public void setRetentionRatio(double retentionRatio) {
        this.retention = retentionRatio;
    }

    /** The text shown in place of the tag: the title in 《》. */
    public String getDisplayText() {
        return getTitle();
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
