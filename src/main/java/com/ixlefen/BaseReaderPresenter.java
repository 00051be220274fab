/*
 * Drives a text reader: it puts a page view, built from the reader settings, into a reader view,
 * runs book loading on a two-thread pool and reloads content whenever the visible chapter changes.
 * bindReaderView has to run before openBook, because attachPageView is what creates pageView and
 * openBook uses it without a null check. openBook gives a BookLoadTask the shared ChapterCache and
 * the host page. onChapterChanged moves the bookmark, updates currentChapter and goes back through
 * setChapter, which marks the view busy and calls the subclass's loadChapterContent. closeBook
 * shuts the pool down, and the next openBook builds a new one.
 */
package com.ixlefen;

import android.content.Context;

import com.peltario.txtreader.lib.Exception.ErrorCode;
import com.peltario.txtreader.lib.Exception.ReaderException;
import com.peltario.txtreader.lib.model.Book;
import com.peltario.txtreader.lib.model.TxtChapter;
import com.peltario.txtreader.lib.reader.OpenMode;
import com.peltario.txtreader.lib.reader.Status;
import com.peltario.txtreader.lib.view.TxtReaderView;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseReaderPresenter implements ActionCallback {
    public TxtReaderView readerView;
    public BasePageView pageView;
    public ChapterPage host;
    public Book book;
    public ChapterCache fileLoader;
    public ReaderConfig settings;
    public ChapterData currentChapter;
    public Context context;
    public BookLoadTask loadTask;
    public ExecutorService executor;

    /**
     * The constructor sets up the settings, host and context, registers with the settings, and
     * starts the two-thread pool. It does not build any views; readerView and pageView stay null
     * until bindReaderView runs.
     */
    public BaseReaderPresenter(Context context, ReaderConfig configuration, ChapterPage page) {
        settings = configuration;
        host = page;
        this.context = context;
        settings.addObserver(this);
        executor = Executors.newFixedThreadPool(2);
    }

    /**
     * Returns null while no page view has been attached, so callers must handle a null list before
     * bindReaderView has run.
     */
    public List<TxtChapter> getChapters() {
        if (pageView != null) {
            return pageView.getChapters();
        }
        return null;
    }

    public ChapterPage getHost() {
        return host;
    }

    public void attachPageView() {
        if (pageView != null && readerView != null) {
            readerView.removeView(pageView.getContainer());
        }
        pageView = BasePageView.createReader(context, settings, this);
        setSystemInfoListener(pageView);
        readerView.addChildIfDetached(pageView.getContainer());
        readerView.setAbsViewLayout(pageView);
    }

    /**
     * The order matters: currentChapter is stored and the view marked busy before the subclass
     * starts loading, so loadChapterContent runs with the new chapter already current.
     */
    public void setChapter(ChapterData chapter) {
        currentChapter = chapter;
        setBusy(true);
        loadChapterContent(chapter);
    }

    public void openBook(Book book, OpenMode modeId) {
        this.book = book;
        // closeBook sets this flag to true, so each new open clears it before loading starts.
        pageView.isPreloading = false;

        // The cache is built once, from the host's book source at the first open, and is then
        // reused by every later openBook.
        if (fileLoader == null) {
            fileLoader = new ChapterCache(host.bookSource);
        }
        loadTask = new BookLoadTask(fileLoader, host, this, book, modeId);
        // closeBook shuts the pool down, and a shut-down ExecutorService rejects new tasks, so a
        // fresh two-thread pool is made before the task is submitted.
        if (executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(2);
        }
        loadTask.executeOnExecutor(executor);
    }

    public void onChapterChanged(TxtChapter chapter) {
        if (chapter == null) {
            return;
        }

        // Nothing happens unless a chapter is already current; the head and tail caches are
        // dropped before the chapter data is updated.
        if (currentChapter != null) {
            currentChapter.headCache = null;
            currentChapter.tailCache = null;

            // 更新书签位置
            Book book = this.book;
            if (book != null) {
                Book.BookMark bookMark = book.bookMark;
                if (bookMark != null) {
                    ChapterData data = currentChapter;
                    // For local data the offset is the chapter's own offset plus its block's
                    // offset, for example 1200 + 300 = 1500, and it is left unchanged when the
                    // chapter has no block. Other data uses the chapter offset alone.
                    if (data.isLocal) {
                        if (chapter.mBlock != null) {
                            bookMark.stringOffset = chapter.stringOffset + chapter.mBlock.stringOffset;
                        }
                    } else {
                        bookMark.stringOffset = chapter.stringOffset;
                    }
                    // Paragraph and page positions drop back to zero, so after a chapter change
                    // the bookmark is carried by the string offset and the chapter index alone.
                    bookMark.paragraphPosition = 0;
                    bookMark.pagePosition = 0;
                    // The chapter index is wherever this chapter sits in the current chapter data,
                    // as reported by indexOf.
                    book.chapter.chapterIndex = data.indexOf(chapter);
                }
            }

            // The chapter data is updated first and then reloaded through setChapter, which sets
            // the busy state and calls loadChapterContent again.
            currentChapter.updateChapter(chapter);
            setChapter(currentChapter);
        }
    }

    public abstract void loadChapterContent(ChapterData chapterData);


    /**
     * At a chapter's start the page view only preloads it; the full load happens in
     * notifyChapterEnd.
     */
    public void notifyChapterStart(TxtChapter chapter) {
        if (pageView != null) {
            pageView.preloadChapter(chapter);
        }
    }


    public void notifyChapterEnd(TxtChapter chapter) {
        if (pageView != null) {
            pageView.loadChapter(chapter);
        }
    }

    /**
     * Does nothing when no page view is attached. Otherwise it marks the view as preloading,
     * refreshes and releases it, shuts the pool down and reports Status.FAIL with FILE_NOT_EXIST
     * to the host's listener, if there is one.
     */
    public void closeBook() {
        if (pageView != null) {
            pageView.isPreloading = true;
            pageView.refreshPages();
            currentChapter = null;
            pageView.releaseResources();
            executor.shutdown();
            if (host != null && host.listener != null) {
                host.listener.onReadError(Status.FAIL, new ReaderException(ErrorCode.FILE_NOT_EXIST), book);
            }
        }
    }

    public void setBusy(boolean busy) {
        if (pageView != null) {
            // Busy always makes the view visible. When the busy state is cleared, the view stays
            // visible only if the current page exists and is loaded; a null page hides it.
            if (busy) {
                pageView.isVisible = true;
            } else {
                TextPage page = pageView.getCurrentPage();
                boolean pageState = page != null && page.isLoaded;
                BasePageView pageView = this.pageView;
                if (pageState) {
                    pageView.isVisible = true;
                } else {
                    pageView.isVisible = false;
                }
            }
        }
    }

    public void setSystemInfoListener(BasePageView listener) {
        if (readerView != null) {
            readerView.setSystemInfoListener(listener);
        }
    }

    /**
     * Stores the view first because attachPageView adds the new page container to it.
     */
    public void bindReaderView(TxtReaderView view) {
        readerView = view;
        attachPageView();
    }
}
