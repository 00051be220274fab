package com.ixlefen;

import android.content.Context;

import com.peltario.txtreader.lib.model.Book;
import com.peltario.txtreader.lib.reader.OpenMode;
import com.peltario.txtreader.lib.settings.PageStyle;
import com.peltario.txtreader.lib.view.TxtReaderView;

/**
 * The reader's host: the book being read, the page settings, the listener that the screen gives
 * (told of pages, chapters, taps and errors, and asked for its views), and the presenter that
 * opens the book into the reader view and pages it.
 */
public class ChapterPage {
    public final Context context;
    public Book book;
    public ReaderConfig config;
    public ReaderListener listener;
    /** What the book loader reads local files with. */
    public Context bookSource;
    public BaseReaderPresenter presenter;
    public int viewWidth;
    public int viewHeight;
    /** The reading mode the screen set (see setMode). */
    public int mode;

    public ChapterPage(Context context, ReaderConfig config, ReaderListener listener) {
        this.context = context;
        this.bookSource = context;
        this.config = config;
        this.listener = listener;
    }

    /**
     * Shows the book in the reader view: the presenter is built on first use, puts its page view
     * into the view, then loads the book in the background and pages the chapter it opens at.
     */
    public void openBook(TxtReaderView readerView, Book book, OpenMode mode) {
        this.book = book;
        if (presenter == null) {
            presenter = new BaseReaderPresenter(context, config, this) {
                /**
                 * Switching between the scrolling and the paged style needs the other page view:
                 * it is built and the current chapter paged in it again. A change of the text's
                 * size, spacing or font pages the current chapter again too.
                 */
                @Override
                public void onEvent(String key, Object oldValue, Object newValue) {
                    boolean restyled = "page_style".equals(key) && readerView != null
                            && (oldValue == PageStyle.SCROLL_VERTICAL) != (newValue == PageStyle.SCROLL_VERTICAL);
                    if (restyled) {
                        attachPageView();
                    }
                    if ((restyled || "font_size".equals(key) || "line_space".equals(key) || "font_type".equals(key)
                            || "typeface".equals(key)) && currentChapter != null) {
                        setChapter(currentChapter);
                    }
                }

                @Override
                public void loadChapterContent(ChapterData chapterData) {
                    if (pageView != null) {
                        pageView.buildPages(chapterData);
                    }
                    setBusy(false);
                    if (listener != null) {
                        listener.onBookLoaded(this.book);
                    }
                }
            };
        }
        readerView.setReaderViewManager(this);
        presenter.bindReaderView(readerView);
        presenter.openBook(book, mode);
    }

    public ReaderConfig getReaderConfig() {
        return config;
    }

    public int getCurrentMode() {
        return mode;
    }

    /** Sets the reading mode and shows the current chapter again in a page view built for it. */
    public void setMode(int mode) {
        this.mode = mode;
        if (presenter != null && presenter.readerView != null) {
            presenter.attachPageView();
            if (presenter.currentChapter != null) {
                presenter.setChapter(presenter.currentChapter);
            }
        }
    }

    /** Gives the auto-scroll the speed level of the settings. */
    public void applySpeed() {
        if (presenter != null && presenter.pageView instanceof HorizontalReaderPresenter) {
            ((HorizontalReaderPresenter) presenter.pageView).setAutoScrollSpeed(config.getSpeedLevel());
        }
    }

    public Book getBook() {
        return book;
    }

    public ReaderListener getReaderListener() {
        return listener;
    }

    /** The index of the chapter being read, 0 without one. */
    public int getCurrentIndex() {
        return book != null && book.chapter != null ? book.chapter.chapterIndex : 0;
    }

    public void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }
}
