package com.ixlefen;

import com.sollalix.zhuishushenqi.model.ChapterLink;

/** A chapter was tapped in the table of contents opened by the page whose hash code this carries. */
public class TocItemClickEvent {
    private final ChapterLink tocItem;
    private final int sourceHash;

    public TocItemClickEvent(ChapterLink tocItem, int sourceHash) {
        this.tocItem = tocItem;
        this.sourceHash = sourceHash;
    }

    public ChapterLink getTocItem() {
        return tocItem;
    }

    public int getSourceHash() {
        return sourceHash;
    }
}
