/*
 * Holds one chapter of a text book with its laid-out pages and the display options for it: cover
 * and ad bitmaps and sizes, open mode, offset and length in the source, text, charset and title
 * styling. The constructor starts pages as an empty ArrayList. The three page getters never throw
 * for a missing page: they return null when the list is null or empty, and getPage also returns
 * null for an index out of range.
 */
package com.peltario.txtreader.lib.model;

import android.graphics.Bitmap;

import com.peltario.txtreader.lib.reader.OpenMode;
import com.ixlefen.TextPage;
import com.ixlefen.ChapterBlock;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TxtChapter implements Serializable {
    public Bitmap cover = null;
    public Bitmap coverBitmap = null;

    public int adHight = 0;
    public int adWidth = 0;
    public boolean showCover = false;
    public boolean showAd = false;
    public boolean showBookCover = false;
    public Bitmap bookCover = null;

    public OpenMode openMode;

    public String chapterId;
    public int adStrategy = 0;

    public List<TextPage> pages;

    public int chapterIndex;
    public long stringOffset;
    public long stringLength;

    public String content;
    public String name;
    public String charset;
    public int chapterHeght;

    public String qTitleColor = "#000000";
    public String qTitleFontStyle;
    public int qTitlePostion;
    public int qTitleHeight;
    public int qTitleWidth;
    public int qTitleSize;
    public int qImagePosition;
    public boolean drawChapterName = false;
    public boolean drawChapterImg = false;
    public boolean isQBook = false;
    public Bitmap qCoverIcon = null;
    public Bitmap qChapterImg = null;
    public int chapterEndAdHight = 0;
    public int chapterEndAdWidth = 0;
    public boolean virtual = false;
    public boolean isHeader = false;

    public ChapterBlock mBlock = null;


    public TxtChapter() {
        pages = new ArrayList<>();
    }

    /**
     * Last page; with 5 pages this returns pages.get(4).
     */
    public TextPage getEndPage() {
        TextPage textPage = null;
        if (pages != null && !pages.isEmpty()) {
            textPage = pages.get(pages.size() - 1);
        }
        return textPage;
    }

    public TextPage getFiristPage() {
        TextPage textPage = null;
        if (pages != null && !pages.isEmpty()) {
            textPage = pages.get(0);
        }

        return textPage;
    }

    public TextPage getPage(int index) {
        TextPage textPage = null;
        // The bounds check makes getPage(-1) or getPage(pages.size()) return null instead of
        // throwing IndexOutOfBoundsException.
        if (pages != null && !pages.isEmpty() && index >=0 && index <pages.size()) {
            textPage = pages.get(index);
        }
        return textPage;
    }
}
