package com.ixlefen;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.peltario.txtreader.lib.Exception.ReaderException;
import com.peltario.txtreader.lib.model.Book;
import com.peltario.txtreader.lib.model.TxtChapter;
import com.peltario.txtreader.lib.parser.PreloadStatus;
import com.peltario.txtreader.lib.reader.Status;

/**
 * Callbacks the reader uses to obtain page views and to report book, chapter, page, preload and
 * error events.
 */
public interface ReaderListener {

    /**
     * Each element is a drawable resource id.
     */
    @DrawableRes
    int[] getBackgroundResIds();

    void onBookOpened(Book book);

    void onBookClosed(Book book);

    void onBookLoaded(Book book);

    void onChapterChanged(TxtChapter chapter);

    void onChapterPreload(TxtChapter chapter);

    void onPageChanged(TextPage textPage);

    void onChapterEnd(TextPage textPage);

    void onPageDestroyed(TextPage page);

    void onPageLoaded(TextPage textPage);

    /**
     * Reports the preload status together with the chapter current at that moment.
     */
    void onPreloadStatusChanged(PreloadStatus status, TxtChapter currentChapter);

    void onReadError(Status status, ReaderException exception, Book book);

    View getPageView(TextPage textPage, boolean create);

    void addPageView(View view, TextPage page);

    boolean onSingleTapConfirmed(MotionEvent e);

    ViewGroup createPageContainer(TextPage page);

    View createPageView(TextPage page);

    View getLoadingView();

    View getCoverView();

    int getChapterIndex();

    int getPageIndex();

    boolean isAdShowing();

    void removeAdView(View view);

    void setupAdView(View view, Book book);


    /**
     * Unlike setupAdView, this also receives the page and a load type.
     */
    void bindAdView(View view, Book book, TextPage textPage, int pageLoadType);

    void applyTextStyle(TextView textView, TextPage textPage);

    void loadChapter(Book book, String id, TextPage textPage);

    void onVisibleRectChanged(Rect oldRect, Rect newRect);

    /**
     * Paired with onReaderResume.
     */
    void onReaderPause();

    void onReaderResume();



    /** The layout shown in the scrolling view when a chapter fails to load. */
    int getLoadFailLayoutId();

    /** Asks for the chapter after (or before) the chapter at index again, after a failed load. */
    void loadNextChapter(int chapterIndex);

    void loadPreviousChapter(int chapterIndex);

    /** A finger moved on the page. */
    void onPageTouch(TextPage page, MotionEvent event);

    /** Taps where the page drew its review entry (its content rect) and on its first, second and third areas. */
    void onContentAreaClick(TextPage page);

    void onFirstAreaClick(TextPage page);

    void onSecondAreaClick(TextPage page);

    void onThirdAreaClick(TextPage page);

    /** The reader tried to turn before the first or past the last page of the book. */
    void onFirstPageReached(Book book);

    void onLastPageReached(Book book);

    /** The scrolling page view that now shows the book, or null when the paged view takes over. */
    void setVerticalReader(BasePageView reader);

    /** The button in the scrolling view's title bar was tapped on the page. */
    void onTitleButtonClick(TextPage page);
}
