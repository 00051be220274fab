/*
 * Holds the shared state and logic of a text reader's page display, and leaves layout, pagination
 * and drawing to subclasses. createReader picks the vertical scrolling or horizontal
 * implementation from the page style. The constructor takes the host from the presenter before it
 * calls initView. As a SystemInfoListener the class tracks battery level and page index. It maps a
 * saved bookmark to a page of a chapter and reports reading progress from the current page and
 * chapterLoader, which this class never assigns.
 */
package com.ixlefen;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.peltario.txtreader.lib.model.Book;
import com.peltario.txtreader.lib.model.TxtChapter;
import com.peltario.txtreader.lib.parser.PreloadStatus;
import com.peltario.txtreader.lib.reader.OpenMode;
import com.peltario.txtreader.lib.settings.PageStyle;

import java.util.List;

/**
 * Txt 的 页面View，负责 分页与显示
 */
public abstract class BasePageView implements SystemInfoListener {

    public int pageIndex; // 当前的页码

    public ChapterData chapterLoader;

    public ViewGroup containerView;

    public Context context;

    public ReaderConfig pageStyleConfig;

    public BaseReaderPresenter readerConfig;

    public ChapterPage gestureHelper;

    public boolean isScrollable = false;

    public boolean isPreloading = false;

    public boolean isVisible = true;

    public PreloadStatus currentStatus;

    /**
     * The chained assignment starts both status fields at PRELOAD_NORMAL.
     */
    public PreloadStatus preloadStatus = currentStatus = PreloadStatus.PRELOAD_NORMAL;

    public BasePageView(Context context, ReaderConfig pageStyleConfig, BaseReaderPresenter readerConfig) {
        this.context = context;
        this.pageStyleConfig = pageStyleConfig;
        this.readerConfig = readerConfig;
        // The host comes from the presenter, so a null readerConfig makes construction throw a
        // NullPointerException.
        this.gestureHelper = this.readerConfig.getHost();
        // initView runs inside this constructor, before any subclass field initializers run, so an
        // override sees those fields at their default values.
        initView();
    }

    public static BasePageView createReader(Context context, ReaderConfig pageStyleConfig, BaseReaderPresenter readerConfig) {
        // Any other style, including null, gets the horizontal implementation.
        if (pageStyleConfig.getPageStyle() == PageStyle.SCROLL_VERTICAL) {
            return new VerticalReaderView(context, pageStyleConfig, readerConfig);
        } else {
            return new HorizontalReaderPresenter(context, pageStyleConfig, readerConfig);
        }
    }

    public abstract void initView();

    public abstract void onDestroy();

    public boolean dispatchSingleTap(MotionEvent e) {
        if (gestureHelper == null || gestureHelper.getReaderListener() == null) {
            return false;
        } else {
            return gestureHelper.getReaderListener().onSingleTapConfirmed(e);
        }
    }

    public abstract void setTouchEnabled(boolean enabled);

    public void setPageIndex(int index) {
        // The field is set first, then onPageIndexChanged runs; in this class it writes the same
        // value again, but overrides can react to the change.
        this.pageIndex = index;
        onPageIndexChanged(index);
    }

    public void syncBookmark(ChapterData loader, Book book) {
        if (book == null || book.bookMark == null || loader == null) {
            return;
        }
        // If the loader does not contain the current chapter, the index is negative and the
        // bookmark's chapter index stays as it was.
        int idx = loader.indexOf(loader.getCurrentChapter());
        if (idx >= 0) {
            book.bookMark.chapterIndex = idx;
        }
    }

    /** The last battery level reported, in percent. */
    public int batteryLevel = 100;

    @Override
    public void onBatteryChanged(int level) {
        batteryLevel = level;
    }

    @Override
    public void onPageIndexChanged(int index) {
        pageIndex = index;
    }

    public int findPagePosition(TxtChapter chapter, List<TextPage> pageList, Book.BookMark bookMark, String bookId) {
        // Any missing input, an empty page list or an empty book id gives the first page; bookId
        // is not read beyond this check.
        if (chapterLoader == null || chapter == null || pageList == null || pageList.isEmpty() || bookMark == null || TextUtils.isEmpty(bookId)) {
            return 0;
        }
        int pagePosition = bookMark.pagePosition;
        long stringOffset = bookMark.stringOffset;
        OpenMode openMode = chapter.openMode;
        // A chapter opened by paging forward starts on its first page, and one opened by paging
        // backward starts on its last. Other modes fall through to the bookmark.
        if (openMode != null ) {
            switch (openMode) {
                case NEXT:
                    return 0;
                case PREV:
                    return pageList.size() - 1;
            }
        }
        // The saved page number is used as it is only when no character offset is stored;
        // otherwise the offset decides.
        if (pagePosition >= 0 && stringOffset <= 0) {
            return pagePosition;
        }
        // 按字符偏移查找所在页
        for (int i = 0; i < pageList.size(); i++) {
            TextPage page = pageList.get(i);
            // Local books compare against each page's absolute offset and online books against
            // startOffset. Each page covers [start, start + length), so pages of length 500
            // starting at 0, 500 and 1000 put offset 750 on page 1. If no page matches, the result
            // is 0.
            if (chapterLoader.isLocal) {
                long pageOffset = page.getAbsoluteOffset();
                if (stringOffset >= pageOffset && stringOffset < pageOffset + page.length) {
                    return i;
                }
            } else {
                if (stringOffset >= page.startOffset && stringOffset < page.startOffset + page.length) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * How far into the book the current page is, in percent: by text offset for a local book,
     * by chapter and page for an online one.
     */
    public float getProgress() {
        TextPage page = getCurrentPage();
        if (chapterLoader == null || page == null || page.chapter == null) {
            return 0f;
        }
        // The local total is the end of the last block: a last block at 9000 with length 1000
        // gives 10000, and a page at 2000 with length 500 then reports 25%.
        if (chapterLoader.isLocal && chapterLoader.blocks != null && !chapterLoader.blocks.isEmpty()) {
            ChapterBlock last = chapterLoader.blocks.get(chapterLoader.blocks.size() - 1);
            long total = last.stringOffset + last.stringLength;
            return total <= 0 ? 0f : Math.min(100f, (page.getAbsoluteOffset() + page.length) * 100f / total);
        }
        // The count of at least one avoids a division by zero. With 10 chapters, chapterIndex 2
        // and pageIndex 1 of 4 pages, the result is (2 + 0.5) * 100 / 10 = 25%. A page count of 0
        // counts the chapter as finished.
        int chapters = Math.max(1, chapterLoader.getChapters().size());
        float inChapter = page.pageCount > 0 ? (page.pageIndex + 1f) / page.pageCount : 1f;
        return Math.min(100f, (page.chapter.chapterIndex + inChapter) * 100f / chapters);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public List<TxtChapter> getChapters() {
        if (chapterLoader != null) {
            return chapterLoader.getChapters();
        }
        return null;
    }

    public abstract void loadChapter(TxtChapter chapter);

    public abstract void preloadChapter(TxtChapter chapter);

    public abstract void drawPage(TextPage page);

    public abstract void clearPages();

    public abstract List<TextPage> getPages();

    public abstract void refreshPages();

    public abstract void applyPageStyle(PageStyle pageStyle);

    public abstract void setNightMode(boolean night);

    public abstract void setPageCount(int count);

    public abstract void setPageSize(int width, int height);

    public abstract void showLoading();

    public abstract void clearCache();

    public abstract void releaseResources();

    public abstract TextPage getCurrentPage();

    public abstract void updatePageAt(int direction, int pageIndex, TextPage page);

    public View getContainer() {
        return containerView;
    }

    public View inflateLayout(@LayoutRes int layoutResId) {
        return LayoutInflater.from(context).inflate(layoutResId, null, false);
    }

    public ChapterPage getPageView() {
        return gestureHelper;
    }

    public ReaderConfig getSettings() {
        return pageStyleConfig;
    }

    public abstract List<TextPage> paginateChapter(TxtChapter chapterTab);

    public abstract void drawChapterPage(TxtChapter chapter, int index);

    public abstract List<TextPage> buildPages(ChapterData loader);

    public abstract TextPage getPageAt(int index);

}
