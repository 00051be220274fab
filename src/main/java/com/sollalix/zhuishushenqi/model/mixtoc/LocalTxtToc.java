/*
 * Pairs a text file's length with a list of ChapterLink entries, and implements Serializable so
 * the pair can be written out as one object.
 */
package com.sollalix.zhuishushenqi.model.mixtoc;

import com.sollalix.zhuishushenqi.model.ChapterLink;

import java.io.Serializable;
import java.util.List;

public class LocalTxtToc implements Serializable {


    private long txtFileLength;
    private List<ChapterLink> mChapterLinks;

    public List<ChapterLink> getChapterLinks() {
        return mChapterLinks;
    }

    public long getTxtFileLength() {
        return txtFileLength;
    }

    public void setChapterLinks(List<ChapterLink> chapterLinks) {
        mChapterLinks = chapterLinks;
    }

    public void setTxtFileLength(long txtFileLength) {
        this.txtFileLength = txtFileLength;
    }

    public LocalTxtToc(long txtFileLength, List<ChapterLink> chapterLinks) {
        this.txtFileLength = txtFileLength;
        mChapterLinks = chapterLinks;
    }

    /**
     * The no-argument constructor leaves the length at 0 and the link list null until the setters
     * run.
     */
    public LocalTxtToc() {

    }
}
