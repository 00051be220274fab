package com.ixlefen;

import android.graphics.Rect;

import com.peltario.txtreader.lib.model.TxtChapter;
import com.peltario.txtreader.lib.settings.PagerType;

import java.util.List;

/**
 * One page of a chapter as the layout cuts it: the text from startOffset (in the chapter's
 * content) for length characters, its lines of laid-out characters, the title characters, and
 * the places kept for an ad, a chapter image or the chapter-end area. Special pages (cover,
 * end-page discussion, ad page) carry flags and no lines.
 */
public class TextPage {
    public TxtChapter chapter;
    public String chapterId;
    public String chapterName;
    public String title;
    /** The page's own part of the chapter text, from startOffset. */
    public String text;
    public long startOffset;
    public long length;
    /** The page's position in its chapter, and the chapter's page counts. */
    public int pageIndex;
    /** Laid out from a cached chapter. */
    public boolean fromCache;
    /** The page's load state; 0 when its chapter loaded. */
    public int status;
    public int index;
    public int pageCount;
    public int totalPages;
    public PagerType pagerType = PagerType.PAGE_TEXT;

    public List<LayoutInfo> lines;
    public List<ItemInfo> titleChars;
    public boolean hasTitle;
    public boolean titleWrapped;
    public int titleTop;
    public int titleWidth;
    public boolean showBookName;
    public boolean showChapterName;

    public Rect bounds;
    public Rect adRect;
    public boolean hasAd;
    public Object adInfo;
    public boolean hasChapterImage;
    public int chapterImageHeight;
    public int contentHeight;
    public int extraSpace;
    public boolean hasEndArea;
    public int endAreaTop;

    public boolean isCover;
    public boolean isChapterCover;
    public boolean showBookCover;
    public boolean isChapterEnd;
    public boolean isStandaloneEndPage;
    public boolean isEndPage;
    public boolean isLastPage;
    public boolean isViewPage;
    public boolean isBlank;
    public boolean isLoaded;

    /**
     * The page's start in the whole book text: its block's offset in the book (local books are
     * read in blocks), its chapter's offset in the block, and its own offset in the chapter.
     */
    public long getAbsoluteOffset() {
        if (chapter == null) {
            return startOffset;
        }
        return (chapter.mBlock != null ? chapter.mBlock.stringOffset : 0L) + chapter.stringOffset + startOffset;
    }
}
