package com.ixlefen;

import android.os.AsyncTask;

import com.peltario.txtreader.lib.Exception.ErrorCode;
import com.peltario.txtreader.lib.Exception.ReaderException;
import com.peltario.txtreader.lib.model.Book;
import com.peltario.txtreader.lib.model.TxtChapter;
import com.peltario.txtreader.lib.reader.OpenMode;

import java.util.List;

/**
 * Loads a book off the UI thread: a local txt file is read and split into chapters, and the one
 * holding the bookmark becomes current; an online book's loaded chapter is wrapped as it is.
 * Then the presenter pages it, or the host's listener is told that it failed.
 */
public class BookLoadTask extends AsyncTask<Void, Void, ChapterData> {
    private final ChapterCache loader;
    private final ChapterPage host;
    private final BaseReaderPresenter presenter;
    private final Book book;
    private final OpenMode openMode;

    public BookLoadTask(ChapterCache loader, ChapterPage host, BaseReaderPresenter presenter, Book book, OpenMode openMode) {
        this.loader = loader;
        this.host = host;
        this.presenter = presenter;
        this.book = book;
        this.openMode = openMode;
    }

    @Override
    protected ChapterData doInBackground(Void... params) {
        if (book == null) {
            return null;
        }
        if (!book.isLocal) {
            return loader.toTxtBook(book);
        }
        ChapterData data = loader.loadBook(book);
        if (data == null) {
            return null;
        }
        List<TxtChapter> chapters = data.getChapters();
        for (int i = 0; i < chapters.size(); i++) {
            chapters.get(i).chapterIndex = i;
        }
        TxtChapter current = findChapter(data);
        if (current == null) {
            return null;
        }
        data.setCurrentChapter(current);
        book.chapter = current;
        return data;
    }

    /** The chapter of the current block that holds the bookmark's offset, else its first one. */
    private TxtChapter findChapter(ChapterData data) {
        ChapterBlock block = data.currentBlock;
        if (block == null || block.chapters == null || block.chapters.isEmpty()) {
            List<TxtChapter> all = data.getChapters();
            return all.isEmpty() ? null : all.get(0);
        }
        long offset = book.bookMark != null ? book.bookMark.stringOffset - block.stringOffset : 0L;
        TxtChapter found = block.chapters.get(0);
        for (TxtChapter chapter : block.chapters) {
            if (chapter.stringOffset <= offset) {
                found = chapter;
            }
        }
        return found;
    }

    @Override
    protected void onPostExecute(ChapterData data) {
        if (data == null || data.currentChapter == null) {
            if (host != null && host.listener != null) {
                host.listener.onReadError(com.peltario.txtreader.lib.reader.Status.FAIL, new ReaderException(ErrorCode.BOOK_LOAD_FAIL), book);
            }
            return;
        }
        if (openMode != null) {
            data.openMode = openMode;
            data.currentChapter.openMode = openMode;
        }
        if (host != null && host.listener != null) {
            host.listener.onBookOpened(book);
        }
        presenter.setChapter(data);
    }
}
