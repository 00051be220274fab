package com.ixlefen;

import com.peltario.txtreader.lib.model.TxtChapter;
import com.peltario.txtreader.lib.reader.OpenMode;

import java.util.ArrayList;
import java.util.List;

/**
 * A book as the reader pages through it: its chapters and which one is shown. A local txt book is
 * read in blocks (ChapterCache): each block is split into chapters whose offsets are relative to
 * the block's text, and currentText holds the text of the block being read. An online book holds
 * its chapter list, each chapter's content arriving with it.
 */
public class ChapterData {
    public String bookId;
    public String bookName;
    public boolean isLocal;
    public ChapterCache cache;
    public List<ChapterBlock> blocks;
    public ChapterBlock currentBlock;
    public String currentText;
    /** The chapters of an online book, in order. */
    public List<TxtChapter> chapters;
    public TxtChapter currentChapter;
    public OpenMode openMode = OpenMode.NORMAL;
    /** The previous and the next chapter, once preloaded with their pages. */
    public TxtChapter headCache;
    public TxtChapter tailCache;
    /** A chapter waiting to be shown in the scrolling view, and one cached for it. */
    public TxtChapter pendingChapter;
    public TxtChapter cachedChapter;

    /** Every chapter of the book, in reading order. */
    public List<TxtChapter> getChapters() {
        if (blocks == null) {
            if (chapters == null) {
                chapters = new ArrayList<>();
                if (currentChapter != null) {
                    chapters.add(currentChapter);
                }
            }
            return chapters;
        }
        List<TxtChapter> all = new ArrayList<>();
        for (ChapterBlock block : blocks) {
            if (block.chapters != null) {
                all.addAll(block.chapters);
            }
        }
        return all;
    }

    public int indexOf(TxtChapter chapter) {
        return getChapters().indexOf(chapter);
    }

    public TxtChapter getCurrentChapter() {
        return currentChapter;
    }

    /** Makes the chapter current; a local book's chapter gets its block's text read first. */
    public void setCurrentChapter(TxtChapter chapter) {
        if (chapter == null) {
            return;
        }
        loadChapter(chapter);
        currentChapter = chapter;
    }

    /** Shows another chapter of the book, as after a jump from the contents. */
    public void updateChapter(TxtChapter chapter) {
        headCache = null;
        tailCache = null;
        setCurrentChapter(chapter);
    }

    /**
     * Makes the chapter the current one (the page turn into the next or previous chapter pages it
     * through this), with currentText holding the text of its block, read when it is not the
     * current one. Chapters of online books carry their own content.
     */
    public void loadChapter(TxtChapter chapter) {
        if (chapter != null) {
            currentChapter = chapter;
        }
        if (chapter == null || chapter.mBlock == null || chapter.mBlock == currentBlock || cache == null) {
            return;
        }
        String text = cache.readBlock(chapter.mBlock);
        if (text != null) {
            currentBlock = chapter.mBlock;
            currentText = text;
        }
    }

    public boolean hasNextChapter() {
        List<TxtChapter> all = getChapters();
        int index = all.indexOf(currentChapter);
        return index >= 0 && index + 1 < all.size();
    }

    public boolean hasPrevChapter() {
        return getChapters().indexOf(currentChapter) > 0;
    }

    /** The chapter after the current one: the preloaded one when it is that chapter. */
    public TxtChapter getNextChapter() {
        List<TxtChapter> all = getChapters();
        int index = all.indexOf(currentChapter);
        if (index < 0 || index + 1 >= all.size()) {
            return null;
        }
        TxtChapter next = all.get(index + 1);
        return tailCache != null && tailCache.chapterIndex == next.chapterIndex && tailCache.pages != null ? tailCache : next;
    }

    public TxtChapter getPrevChapter() {
        List<TxtChapter> all = getChapters();
        int index = all.indexOf(currentChapter);
        if (index <= 0) {
            return null;
        }
        TxtChapter prev = all.get(index - 1);
        return headCache != null && headCache.chapterIndex == prev.chapterIndex && headCache.pages != null ? headCache : prev;
    }

    public void setNextChapter(TxtChapter chapter) {
        tailCache = chapter;
    }

    public void setPrevChapter(TxtChapter chapter) {
        headCache = chapter;
    }

    public void setPendingChapter(TxtChapter chapter) {
        pendingChapter = chapter;
    }

    /** Where the current chapter starts in the book's text. */
    public long getOffset() {
        if (currentChapter == null) {
            return 0L;
        }
        return (currentBlock != null && isLocal ? currentBlock.stringOffset : 0L) + currentChapter.stringOffset;
    }

    /**
     * Numbers a local book's chapters in reading order (an online book's chapters keep the numbers
     * they came with), then pages the current one again on the reader.
     */
    public void loadChapters(HorizontalReaderPresenter reader) {
        List<TxtChapter> all = getChapters();
        for (int i = 0; blocks != null && i < all.size(); i++) {
            all.get(i).chapterIndex = i;
        }
        if (reader != null && reader.readerView != null) {
            reader.readerView.post(() -> reader.buildPages(this));
        }
    }
}
