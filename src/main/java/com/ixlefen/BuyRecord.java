package com.ixlefen;

import com.sollalix.zhuishushenqi.model.BatchPayResponse;

import java.util.List;

/**
 * A chapter purchase outcome posted on the audio chapter bus: state 0 bought (with the bought
 * chapters and their keys), 1 canceled or rejected, 2 left without buying.
 */
public class BuyRecord {
    public final int state;
    public final List<BatchPayResponse.ChaptersBean> chapters;
    public final String bookId;
    public final String sourceId;
    public final int chapterIndex;
    public final int count;

    public BuyRecord(int state, List<BatchPayResponse.ChaptersBean> chapters, String bookId, String sourceId, int count) {
        this(state, chapters, bookId, sourceId, 0, count);
    }

    public BuyRecord(int state, List<BatchPayResponse.ChaptersBean> chapters, String bookId, int chapterIndex, int count) {
        this(state, chapters, bookId, null, chapterIndex, count);
    }

    private BuyRecord(int state, List<BatchPayResponse.ChaptersBean> chapters, String bookId, String sourceId, int chapterIndex, int count) {
        this.state = state;
        this.chapters = chapters;
        this.bookId = bookId;
        this.sourceId = sourceId;
        this.chapterIndex = chapterIndex;
        this.count = count;
    }
}
