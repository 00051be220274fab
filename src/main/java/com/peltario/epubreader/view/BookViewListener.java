package com.peltario.epubreader.view;

import android.graphics.Canvas;
import android.widget.LinearLayout;

import com.peltario.epubreader.dto.HighLight;
import com.peltario.epubreader.dto.TocEntry;
import com.sdk.EpubReaderManager;

import java.util.List;

import epub.parser.core.domain.EpubBook;

/**
 * What the book view and its manager report to the reader screen: opening and parsing progress,
 * taps and swipes on the page, the table of contents, and the info area to draw.
 */
public interface BookViewListener {
    void bookOpened(EpubBook book);

    void progressUpdate(int progress, int max, int complete);

    void parseEntryStart(int index);

    void parseEntryComplete(String title);

    void errorOnBookOpening(String errorMessage);

    void readingFile();

    void renderingText();

    boolean onSwipeLeft();

    boolean onSwipeRight();

    boolean onSwipeUp();

    boolean onSwipeDown();

    void onScreenTap();

    void onHighLightClick(HighLight highLight);

    boolean onTapRightEdge();

    boolean onTapLeftEdge();

    boolean onLeftEdgeSlide(int slideDistance);

    boolean onRightEdgeSlide(int slideDistance);

    boolean onTapTopEdge();

    boolean onTapBottomEdge();

    void onGetCatagoryList(List<TocEntry> catagoryList, EpubReaderManager.CategoryFile categoryFile);

    void onDrawInfoArea(Canvas canvas);

    LinearLayout getCoverView();

    void onCalculatePageNumbersComplete();

    void onStartCalculatePageNumbers();

    void onWordLongPressed(int start, int end, CharSequence textToShare);
}
