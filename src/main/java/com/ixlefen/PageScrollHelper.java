/*
 * Drives continuous vertical reading in a RecyclerView of text pages: it watches touches and
 * scrolls, loads neighbouring chapters into the page adapter as the reader nears either end, and
 * writes the current page into the book's bookmark. TouchListener handles finished drags at the
 * very top or bottom; ScrollListener tracks the current position on each scroll and preloads at
 * thresholds near either end. They share touchStartY, scrollDy and dragDistance, so the direction
 * set by a drag is what the scroll handler reads. Local chapters are sliced and paginated here;
 * others go to the page controller.
 */
package com.ixlefen;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltario.txtreader.lib.model.Book;
import com.peltario.txtreader.lib.model.TxtChapter;

import java.util.List;

public class PageScrollHelper {
    /**
     * Raw screen Y recorded at ACTION_DOWN and subtracted at ACTION_UP to get dragDistance.
     */
    public float touchStartY = 0;
    public RecyclerView recyclerView = null;
    public LinearLayoutManager layoutManager;
    public PageAdapter adapter;
    public int pendingPosition = -1;
    /**
     * Vertical delta of the latest onScrolled call, reset to 0 when a finger goes down; both
     * listeners act at a list end only while it is 0.
     */
    public int scrollDy = 0;
    /**
     * Adapter position treated as the page being read; chosen in onScrolled.
     */
    public int currentPosition =0;
    /**
     * Starts at -1 so the first onScrolled call never preloads or writes the bookmark; only later
     * calls with a changed position do.
     */
    public int previousPosition = -1;
    /**
     * End minus start raw Y of the last completed drag: positive when the finger moved down toward
     * earlier pages, negative when it moved up. It is written only at ACTION_UP, so scrolls during
     * a drag still see the previous gesture's value.
     */
    public float dragDistance;
    public ChapterPage readerHelper;
    public VerticalReaderView pageController;

    public ScrollListener scrollListener;
    public TouchListener touchListener;

    /**
     * Listeners are built before registerListeners attaches them, and recyclerView must be
     * non-null for that step. The layout manager and adapter are looked up only once here, so if
     * either is set on the view later these fields stay null and ScrollListener returns early;
     * TouchListener instead looks them up on every touch.
     */
    public PageScrollHelper(RecyclerView recyclerView,
                            ChapterPage readerHelper,
                            VerticalReaderView controllerView) {
        touchListener = new TouchListener();
        scrollListener = new ScrollListener();
        this.recyclerView = recyclerView;
        this.readerHelper = readerHelper;
        this.pageController = controllerView;
        layoutManager = findLayoutManager(recyclerView);
        adapter = findAdapter(recyclerView);
        registerListeners();
    }

    /**
     * Static accessors the inner listeners use to read this helper's fields.
     */
    public static LinearLayoutManager getLayoutManager(PageScrollHelper helper) {
        return helper.layoutManager;
    }

    public static PageAdapter getAdapter(PageScrollHelper helper) {
        return helper.adapter;
    }

    public static VerticalReaderView getPageController(PageScrollHelper helper) {
        return helper.pageController;
    }

    public static float getDragDistance(PageScrollHelper helper) {
        return helper.dragDistance;
    }

    public static RecyclerView getRecyclerView(PageScrollHelper helper) {
        return helper.recyclerView;
    }

    /**
     * Empty hooks called after each preload attempt in either direction, whether or not pages were
     * actually added; a subclass can override them.
     */
    public void onNextChapterCached() {
    }
    public void onPreviousChapterCached() {
    }
    /**
     * Appends the next chapter's pages to the end of the adapter, but only when a page controller
     * and loader exist, the loader is local and reports a next chapter.
     */
    public void cacheNextChapter() {
        if (pageController == null || pageController.chapterLoader == null) {
            return;
        }
        if (!pageController.chapterLoader.isLocal) {
            return;
        }
        if (!pageController.chapterLoader.hasNextChapter()) {
            return;
        }
        TxtChapter txtChapter = pageController.chapterLoader.getNextChapter();
        if (txtChapter != null) {
            pageController.chapterLoader.loadChapter(txtChapter);
            // The chapter text is cut out of the loader's currentText, read after loadChapter for
            // this chapter; with stringOffset 1000 and stringLength 500 it takes characters 1000
            // to 1499, and a range past the end of the text makes substring throw.
            txtChapter.content =
                pageController.chapterLoader.currentText.substring((int) txtChapter.stringOffset,
                    (int) (txtChapter.stringOffset + txtChapter.stringLength));
            txtChapter.content = ContentUtils2.collapseRepeatedNewlines(txtChapter.content);
            List<TextPage> pageList = pageController.paginateChapter(txtChapter);
            // An empty or null pagination leaves the adapter untouched.
            if (pageList == null || pageList.isEmpty()) {
                return;
            }
            if (adapter != null) {
                adapter.appendPages(pageList);
            }
        }
    }

    /**
     * Mirrors cacheNextChapter for the previous chapter, except its pages are inserted at index 0,
     * ahead of every page already in the adapter.
     */
    public void cachePreviousChapter() {
        if (pageController == null || pageController.chapterLoader == null) {
            return;
        }
        if (!pageController.chapterLoader.isLocal) {
            return;
        }

        if (!pageController.chapterLoader.hasPrevChapter()) {
            return;
        }

        TxtChapter txtChapter = pageController.chapterLoader.getPrevChapter();
        if (txtChapter != null) {
            pageController.chapterLoader.loadChapter(txtChapter);
            txtChapter.content =
                pageController.chapterLoader.currentText.substring((int) txtChapter.stringOffset,
                    (int) (txtChapter.stringOffset + txtChapter.stringLength));
            txtChapter.content = ContentUtils2.collapseRepeatedNewlines(txtChapter.content);
            List<TextPage> pageList = pageController.paginateChapter(txtChapter);
            if (pageList == null || pageList.isEmpty()) {
                return;
            }
            if (adapter != null) {
                adapter.insertPages(0, pageList);
            }
        }
    }

    /**
     * Three outcomes: a local loader with a next chapter paginates it here, a non-local one asks
     * the controller to loadCurrentChapter, and with no next chapter the controller opens the next
     * chapter itself.
     */
    public void checkNextChapter() {
        if (pageController == null) {
            return;
        }
        if (pageController.chapterLoader == null) {
            return;
        }
        if (pageController.chapterLoader.hasNextChapter()) {
            if (pageController.chapterLoader.isLocal) {
                cacheNextChapter();
                onNextChapterCached();
            } else {
                pageController.loadCurrentChapter();
                onNextChapterCached();
            }
        } else {
            pageController.openNextChapter();
        }
    }

    /**
     * Same three-way choice for the previous chapter, with refreshChapterPages as the non-local
     * path and openPrevChapter when the loader has no previous chapter.
     */
    public void checkPreviousChapter() {
        if (pageController == null) {
            return;
        }
        if (pageController.chapterLoader == null) {
            return;
        }

        if (pageController.chapterLoader.hasPrevChapter()) {
            if (pageController.chapterLoader.isLocal) {
                cachePreviousChapter();
                onPreviousChapterCached();
            } else {
                pageController.refreshChapterPages();
                onPreviousChapterCached();
            }
        } else {
            pageController.openPrevChapter();
        }
    }

    /**
     * Returns null when the view or its adapter is missing, or when the adapter is not a
     * PageAdapter.
     */
    public PageAdapter findAdapter(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return null;
        } else if ((adapter instanceof PageAdapter)) {
            return (PageAdapter) adapter;
        }
        return null;
    }

    /**
     * Returns null when the view or its layout manager is missing, or when it is not a
     * LinearLayoutManager.
     */
    public LinearLayoutManager findLayoutManager(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return null;
        } else if (layoutManager instanceof LinearLayoutManager) {
            return (LinearLayoutManager) layoutManager;
        }
        return null;
    }

    /**
     * setOnTouchListener replaces any touch listener already on the RecyclerView, while the scroll
     * listener is added alongside any others.
     */
    public final void registerListeners() {
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setOnTouchListener(touchListener);
    }


    /**
     * Switches chapters when a long vertical drag ends at either end of the list.
     */
    public class TouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Starting a gesture clears scrollDy so the end-of-list checks at ACTION_UP
                    // only see scrolling reported after this touch began.
                    touchStartY = event.getRawY();
                    scrollDy = 0;
                    break;
                case MotionEvent.ACTION_UP:
                    final float touchEndY = event.getRawY();
                    dragDistance = touchEndY - touchStartY;
                    // Drags of 100 raw pixels or less do nothing; a drag from Y 800 to Y 650 gives
                    // -150 and takes the next-chapter branch.
                    if (Math.abs(dragDistance) > 100) {
                        // While the controller is preloading, the edge checks are skipped and the
                        // chapter is opened directly in the drag's direction.
                        if (getPageController(PageScrollHelper.this).isPreloading) {
                            if (dragDistance > 0) {
                                getPageController(PageScrollHelper.this).openPrevChapter();
                            } else {
                                getPageController(PageScrollHelper.this).openNextChapter();
                            }
                        } else {
                            LinearLayoutManager layoutManager = findLayoutManager(getRecyclerView(PageScrollHelper.this));
                            if (dragDistance > 0) {
                                // A downward drag asks for the previous chapter only if no scroll
                                // movement was reported and the first visible item is position 0,
                                // the top of the list.
                                if (scrollDy == 0) {
                                    int position = layoutManager.findFirstVisibleItemPosition();
                                    if (position == 0) {
                                        checkPreviousChapter();
                                    }
                                }
                            } else {
                                if (scrollDy == 0) {
                                    int position = layoutManager.findLastVisibleItemPosition();
                                    // Index of the last item; with 12 pages the last visible
                                    // position must be 11 for an upward drag to ask for the next
                                    // chapter.
                                    int itemCount = findAdapter(getRecyclerView(PageScrollHelper.this)).getItemCount() - 1;
                                    if (position == itemCount) {
                                        checkNextChapter();
                                    }
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            // Returns false so the RecyclerView still receives every event and scrolls as usual.
            return false;
        }
    }

    /**
     * Tracks the visible page, preloads neighbouring chapters and saves the reading position.
     */
    public class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Recorded before anything else so this callback and the next ACTION_UP see this
            // call's delta.
            scrollDy = dy;
            if (getLayoutManager(PageScrollHelper.this) == null) {
                return;
            }
            if (getAdapter(PageScrollHelper.this) == null) {
                return;
            }
            int visibleItemPosition =
                    getLayoutManager(PageScrollHelper.this).findFirstVisibleItemPosition();


            PageAdapter pageAdapter = getAdapter(PageScrollHelper.this);
            if (pageAdapter != null) {
                // The adapter is told the first visible position on every scroll, even when the
                // position has not changed.
                pageAdapter.setFirstVisiblePosition(visibleItemPosition);
            }

            int visibleItem =
                    getLayoutManager(PageScrollHelper.this).findLastVisibleItemPosition();
            int adapterItemCount = getAdapter(PageScrollHelper.this).getItemCount();
            // Normally the first visible item; when this call had no vertical movement and the
            // last item is showing, the last visible item wins, so with 10 items, first visible 8
            // and last visible 9, the current position becomes 9.
            int itemPosition = visibleItemPosition;
            if (scrollDy == 0 && visibleItem == adapterItemCount - 1) {
                itemPosition = visibleItem;
            }
            currentPosition = itemPosition;

            // Preloading and the bookmark update below run only when a controller exists, this is
            // not the first callback, and the position differs from the previous call.
            if (getPageController(PageScrollHelper.this) != null
                && previousPosition != -1 && previousPosition != currentPosition) {
                // Preloading needs real movement in this call; a zero-delta layout pass can still
                // move the position and update the bookmark.
                if (scrollDy != 0) {
                    // Direction comes from the last finished drag: positive preloads the previous
                    // chapter, zero or negative the next one.
                    if (getDragDistance(PageScrollHelper.this) > 0) {
                        // With more than 3 items, the previous chapter is preloaded when position
                        // 3 is reached; with 3 or fewer, only on reaching position 0.
                        if (getLayoutManager(PageScrollHelper.this).getItemCount() > 3) {
                            if (currentPosition == 3) {
                                Log.d("reader_dev", "缓存上一章=============3===================");
                                // Without a loader, or with a non-local one, the controller
                                // refreshes its pages; a local loader paginates the previous
                                // chapter here.
                                if (getPageController(PageScrollHelper.this).chapterLoader == null
                                    || !getPageController(PageScrollHelper.this).chapterLoader.isLocal) {
                                    getPageController(PageScrollHelper.this).refreshChapterPages();
                                    onPreviousChapterCached();
                                } else {
                                    cachePreviousChapter();
                                    onPreviousChapterCached();
                                }
                            }
                        } else {
                            if (currentPosition == 0) {
                                Log.d("reader_dev", "缓存上一章=============0===================");
                                if (getPageController(PageScrollHelper.this).chapterLoader == null
                                    || !getPageController(PageScrollHelper.this).chapterLoader.isLocal) {
                                    getPageController(PageScrollHelper.this).refreshChapterPages();
                                    onPreviousChapterCached();
                                } else {
                                    cachePreviousChapter();
                                    onPreviousChapterCached();
                                }
                            }
                        }
                    } else {
                        // With more than 3 items, the next chapter is preloaded when the position
                        // is exactly three from the end, so 20 items trigger at position 17; with
                        // fewer, only at the last item.
                        if (getLayoutManager(PageScrollHelper.this).getItemCount() > 3) {
                            if (getLayoutManager(PageScrollHelper.this).getItemCount()
                                - currentPosition == 3) {
                                Log.d("reader_dev", "缓存下一章节============3====================");
                                if (getPageController(PageScrollHelper.this).chapterLoader == null
                                    || !getPageController(PageScrollHelper.this).chapterLoader.isLocal) {
                                    // For a non-local loader the pending chapter is cleared before
                                    // loadCurrentChapter is called.
                                    if (getPageController(PageScrollHelper.this).chapterLoader != null) {
                                        getPageController(PageScrollHelper.this).chapterLoader.pendingChapter = null;
                                    }
                                    getPageController(PageScrollHelper.this).loadCurrentChapter();
                                    onNextChapterCached();
                                } else {
                                    cacheNextChapter();
                                    onNextChapterCached();
                                }
                            }
                        } else {
                            if (currentPosition == getLayoutManager(PageScrollHelper.this).getItemCount() - 1
                                && getPageController(PageScrollHelper.this) != null) {
                                Log.d("reader_dev", "缓存下一章节============0====================");
                                if (getPageController(PageScrollHelper.this).chapterLoader == null
                                    || !getPageController(PageScrollHelper.this).chapterLoader.isLocal) {
                                    if (getPageController(PageScrollHelper.this).chapterLoader != null) {
                                        getPageController(PageScrollHelper.this).chapterLoader.pendingChapter = null;
                                    }
                                    getPageController(PageScrollHelper.this).loadCurrentChapter();
                                    onNextChapterCached();
                                } else {
                                    cacheNextChapter();
                                    onNextChapterCached();
                                }
                            }
                        }
                    }
                }

                // Whenever the position changes, the page at currentPosition drives the page
                // number, the title, the current chapter and the bookmark.
                if (readerHelper != null && getAdapter(PageScrollHelper.this) != null) {
                    Book book = readerHelper.getBook();
                    TextPage page = getAdapter(PageScrollHelper.this).getItem(currentPosition);
                    if (page != null) {
                        getPageController(PageScrollHelper.this).updatePageNumber(page, page.pageIndex,
                            page.pageCount);
                        if (page.chapter != null) {
                            getPageController(PageScrollHelper.this).setTitleText(page.chapter.name, page);
                            // Both the book and the loader are pointed at the page's chapter so
                            // later chapter lookups start from what is on screen.
                            book.chapter = page.chapter;
                            if (getPageController(PageScrollHelper.this).chapterLoader != null) {
                                getPageController(PageScrollHelper.this).chapterLoader.currentChapter = page.chapter;
                            }
                            book.bookMark.chapterId = page.chapter.name;
                            book.bookMark.chapterIndex = page.chapter.chapterIndex;
                        }
                        if (getPageController(PageScrollHelper.this).chapterLoader != null
                            && getPageController(PageScrollHelper.this).chapterLoader.isLocal) {
                            // Local books store the page's absolute offset in the whole text;
                            // otherwise the page's start offset is stored.
                            book.bookMark.stringOffset = page.getAbsoluteOffset();
                        } else {
                            book.bookMark.stringOffset = page.startOffset;
                        }
                        // The stored page position is the first visible item, not currentPosition,
                        // so the two can differ when the last item was chosen above.
                        book.bookMark.pagePosition = visibleItemPosition;
                        // The reader listener receives the updated book together with the current
                        // page, with null as the middle argument.
                        readerHelper.getReaderListener().loadChapter(book, null,  page);
                    }
                }
            }
            // Saved on every call that passed the null checks, so the next callback compares
            // against this one.
            previousPosition = currentPosition;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Runs only once scrolling settles, refreshing the page number from the last visible
            // page, and only when that position is 2 or greater.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }
            if (getLayoutManager(PageScrollHelper.this) == null) {
                return;
            }
            if (getAdapter(PageScrollHelper.this) == null) {
                return;
            }
            int visibleItemPosition =
                    getLayoutManager(PageScrollHelper.this).findLastVisibleItemPosition();
            TextPage page = getAdapter(PageScrollHelper.this).getItem(visibleItemPosition);
            if (page != null && visibleItemPosition >= 2) {
                getPageController(PageScrollHelper.this).updatePageNumber(page, page.pageIndex, page.pageCount);
            }
        }
    }

}
