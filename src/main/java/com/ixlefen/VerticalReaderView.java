/*
 * Shows a book's chapters as one vertically scrolling list of TextPage items, held in a
 * PageAdapter, laid out by a LinearLayoutManager and tracked by a PageScrollHelper. buildPages is
 * the main entry point. It takes a ChapterData, extracts the current chapter's text and paginates
 * it to the screen. onPagesLoaded then fills the list, scrolls to the bookmark and writes the
 * shown page back into the Book. Finally it announces neighbouring chapters to the reader
 * listener, and chapters passed later to drawChapterPage are added at either end of the same list.
 * Each failure goes through onDestroy, which empties the list and shows the load-fail layout. The
 * view observes the shared ReaderConfig and restyles itself in onEvent.
 */
package com.ixlefen;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.peltario.txtreader.lib.Exception.ErrorCode;
import com.peltario.txtreader.lib.Exception.ReaderException;
import com.peltario.txtreader.lib.R;
import com.peltario.txtreader.lib.model.Book;
import com.peltario.txtreader.lib.model.TxtChapter;
import com.peltario.txtreader.lib.reader.OpenMode;
import com.peltario.txtreader.lib.reader.Status;
import com.peltario.txtreader.lib.settings.FontType;
import com.peltario.txtreader.lib.settings.PageStyle;
import com.peltario.txtreader.lib.settings.PagerType;
import com.peltario.txtreader.lib.settings.Theme;
import com.peltario.txtreader.lib.view.vertical.TxtRecycleView;
import com.peltario.txtreader.lib.view.vertical.VerticalLoadingFailLayout;
import com.peltario.txtreader.lib.widget.BatteryTextView;
import com.sollalix.zhuishushenqi.reader.txtreader.widget.ProgressBarView;

import java.util.List;

public class VerticalReaderView extends BasePageView implements ActionCallback {
    public TxtRecycleView recyclerView;
    public TextView titleView, discussView, pageNumberView, blankView;
    public BatteryTextView batteryView;
    public RelativeLayout titleLayout, bottomBar, buttonLayout;
    public LinearLayout bottomLayout;
    public ViewGroup customView;
    public LinearLayoutManager layoutManager;
    public PageAdapter adapter;
    public PageScrollHelper scrollHelper;
    public ProgressBarView progressBar;
    /**
     * Set by onDestroy and cleared at the start of buildPages. onEvent reads it to set up the fail
     * view again after a theme or background change.
     */
    public boolean isLoadFailed;
    public VerticalLoadingFailLayout loadingFailLayout;
    /**
     * isFirstPage is set by buildPages so that the first backward drawChapterPage call after a
     * rebuild adds nothing.
     */
    public boolean needsInit = true, isFirstPage = true;
    /**
     * The page number and count last computed by updatePageNumber. Both are reset to 0 when there
     * is no page, no chapter or no page-number view.
     */
    public int displayPageNumber = 0, pageCount = 0;

    /**
     * Registering with the config routes its change events to onEvent. onEvent drops the
     * registration when the page style switches away from vertical scrolling.
     */
    public VerticalReaderView(Context context, ReaderConfig settings, BaseReaderPresenter presenter) {
        super(context, settings, presenter);
        pageStyleConfig.addObserver(this);
    }

    /**
     * Static accessor that lets the anonymous click listener in initView reach the config.
     */
    public static ReaderConfig settingsOf(VerticalReaderView view) {
        return view.pageStyleConfig;
    }

    /**
     * Direction 1 appends the chapter after the current pages, and any other value prepends it.
     * The one exception is the first non-1 call after buildPages, which only clears isFirstPage.
     * So right after a rebuild, the first backward call adds nothing and the second one prepends.
     */
    @Override
    public void drawChapterPage(TxtChapter chapter, int direction) {
        if (chapter == null) return;
        if (direction == 1) {
            appendPages(chapter);
        } else {
            if (!isFirstPage) prependPages(chapter);
            isFirstPage = false;
        }
    }

    @Override
    public void drawPage(TextPage page) {
        updateDiscussView(page);
    }

    /**
     * Drops the loader and empties the list. Passing a null page to updatePageNumber resets both
     * counters to 0 and makes the title and bottom bar visible, but leaves the page-number text
     * unchanged.
     */
    @Override
    public void refreshPages() {
        chapterLoader = null;
        adapter.clear();
        updatePageNumber(null, 0, 0);
        titleView.setText("");
    }

    /**
     * The width and height arguments are not read, because paginateChapter measures the screen
     * itself. With a loaded chapter, the adapter, layout manager and scroll helper are recreated
     * before repaginating, so the new pages go into a fresh list.
     */
    @Override
    public void setPageSize(int newWidth, int newHeight) {
        if (chapterLoader != null) {
            if (recyclerView != null) {
                recyclerView.setAdapter(adapter = new PageAdapter(pageStyleConfig, context, this, gestureHelper));
                recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(context));
                recyclerView.setAbsViewLayout(this);
                scrollHelper = new PageScrollHelper(recyclerView, gestureHelper, this);
            }
            buildPages(chapterLoader);
        }
        needsInit = false;
    }

    /**
     * scrollHelper is created together with adapter in both initView and setPageSize, so it is set
     * whenever adapter is non-null.
     */
    @Override
    public void showLoading() {
        if (adapter != null) adapter.notifyDataSetChanged();
        // The bottom bar's review entry binds again too, as after a theme change (onEvent).
        if (adapter != null) updateDiscuss(adapter.getItem(scrollHelper.currentPosition));
    }

    /**
     * Failure path for buildPages and releaseResources. It marks the load as failed, empties the
     * list and shows the fail layout. If a listener exists, it then lets the listener fill that
     * layout and reports BOOK_LOAD_FAIL with the book.
     */
    @Override
    public void onDestroy() {
        isLoadFailed = true;
        refreshPages();
        ViewGroup loadingView = showLoadFailView();
        if (gestureHelper != null && gestureHelper.getReaderListener() != null) {
            gestureHelper.getReaderListener().setupAdView(loadingView, gestureHelper.book);
            gestureHelper.listener.onReadError(Status.FAIL, new ReaderException(ErrorCode.BOOK_LOAD_FAIL), gestureHelper.book);
        }
    }

    /**
     * Adds the chapter's pages at the end of the list, unless the last page already belongs to the
     * same chapter index; that check stops a chapter from being appended twice. A null or empty
     * page list adds nothing.
     */
    public void appendPages(TxtChapter chapter) {
        if (adapter == null || chapter == null) return;
        List<TextPage> pages = chapter.pages;
        if (pages == null || pages.isEmpty()) return;
        TextPage currentPage = adapter.getItem(adapter.getItemCount() - 1);
        // The pending chapter is cleared before the duplicate check, so it is cleared even when
        // the append is skipped.
        if (chapterLoader != null) chapterLoader.setPendingChapter(null);
        if (currentPage != null && currentPage.chapter != null && chapter.chapterIndex == currentPage.chapter.chapterIndex)
            return;
        adapter.appendPages(chapter.pages);
        if (chapterLoader != null) chapterLoader.pendingChapter = null;
    }

    /**
     * Announces the loader's current chapter again, through onChapterPreload.
     */
    public void loadCurrentChapter() {
        if (chapterLoader == null) return;
        notifyCurrentChapter(chapterLoader.getCurrentChapter());
    }

    /**
     * When there is a previous chapter, the loader moves back to it and its pages are prepended;
     * prependPages adds nothing if that chapter has no pages yet. Otherwise the current chapter is
     * reported through onChapterChanged.
     */
    public void refreshChapterPages() {
        if (chapterLoader != null && chapterLoader.hasPrevChapter()) {
            chapterLoader.setCurrentChapter(chapterLoader.getPrevChapter());
            prependPages(chapterLoader.getCurrentChapter());
        } else if (chapterLoader != null) {
            notifyAdjacentChapter(chapterLoader.getCurrentChapter());
        }
    }

    /**
     * Front-of-list counterpart to appendPages. It is skipped when the first page already carries
     * this chapter index. Only after a real insert are the loader's cached and pending chapters
     * cleared, so both stay set when the insert is skipped.
     */
    public void prependPages(TxtChapter chapter) {
        if (adapter == null || chapter == null) return;
        List<TextPage> pages = chapter.pages;
        if (pages == null || pages.isEmpty()) return;
        TextPage currentPage = adapter.getItem(0);
        if (currentPage != null && currentPage.chapter != null && chapter.chapterIndex == currentPage.chapter.chapterIndex) return;
        adapter.insertPages(0, chapter.pages);
        if (chapterLoader != null) {
            chapterLoader.cachedChapter = null;
            chapterLoader.pendingChapter = null;
        }
    }

    /**
     * The listener's fail layout is inflated once, on the first call that has a listener, and then
     * kept in customView. Later calls only make the container visible again. LayoutParams(-1, -1)
     * is MATCH_PARENT in both directions.
     */
    public ViewGroup showLoadFailView() {
        loadingFailLayout.setVisibility(View.VISIBLE);
        if (customView == null && gestureHelper != null && gestureHelper.getReaderListener() != null) {
            int layoutId = gestureHelper.getReaderListener().getLoadFailLayoutId();
            customView = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
            customView.setLayoutParams(params);
            loadingFailLayout.addView(customView);
        }
        return loadingFailLayout;
    }

    /**
     * Converts the config's dp values to pixels for the title's text size and margins. The bottom
     * bar is fixed at 40dp, the same height that paginateChapter subtracts from the page bounds.
     */
    public void applyLayoutMargins() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        if (params != null) {
            titleView.setTextSize(pageStyleConfig.getTopTitleTextSize());
            int margin = DensityUtils2.dpToPx(context, pageStyleConfig.getSideMargin());
            int marginTop = DensityUtils2.dpToPx(context, pageStyleConfig.getTopTitleMarginTop());
            int marginBottom = DensityUtils2.dpToPx(context, pageStyleConfig.getTopTitleMarginBottom());
            params.setMargins(margin, marginTop, margin, marginBottom);
            titleView.setLayoutParams(params);
        }
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) bottomBar.getLayoutParams();
        if (linearParams != null) {
            linearParams.height = DensityUtils2.dpToPx(context, 40.0f);
            bottomBar.setLayoutParams(linearParams);
        }
        updateTitleLayoutRule();
    }

    /**
     * Loads a freshly paginated chapter into the list, picks the page to show, and writes that
     * page into the book's bookmark. It runs only when both adapter and gestureHelper exist.
     */
    public void onPagesLoaded(List<TextPage> pages, TxtChapter chapter, String text) {
        if (adapter == null) return;
        adapter.setPages(pages);
        if (gestureHelper == null) return;
        // A chapter opened without a mode inherits the loader's mode. chapterLoader is set by
        // buildPages before this is called.
        if (chapterLoader.currentChapter.openMode == null) {
            chapterLoader.currentChapter.openMode = chapterLoader.openMode;
        }
        // The resulting index is used for scrolling only when it falls inside the adapter, and for
        // the discuss view it is checked against the chapter's own page list.
        int scrollPosition = findPagePosition(chapter, pages, gestureHelper.getBook().bookMark, text);
        if (scrollPosition >= 0 && scrollPosition < adapter.getItemCount()) {
            layoutManager.scrollToPosition(scrollPosition);
        }
        if (scrollPosition >= 0 && scrollPosition < pages.size()) {
            updateDiscussView(pages.get(scrollPosition));
        } else {
            updateDiscussView(adapter.getItem(scrollPosition));
        }
        Book book = gestureHelper.getBook();
        TextPage currentPage = adapter.getItem(scrollPosition);
        if (currentPage != null && book != null && currentPage.chapter != null) {
            setTitleText(currentPage.chapterName, currentPage);
            updatePageNumber(currentPage, scrollPosition, pages.size());
            book.bookMark.chapterId = currentPage.chapter.chapterId;
            book.bookMark.chapterIndex = currentPage.chapter.chapterIndex;
            // For local books, buildPages cuts chapter.content out of the whole text, so the
            // bookmark takes getAbsoluteOffset; other books store the page's startOffset.
            if (chapterLoader.isLocal) {
                book.bookMark.stringOffset = currentPage.getAbsoluteOffset();
            } else {
                book.bookMark.stringOffset = currentPage.startOffset;
            }
            // setPages has just replaced the list, so the list index here is also the page's
            // position within this chapter.
            book.bookMark.pagePosition = scrollPosition;
            gestureHelper.getReaderListener().loadChapter(book, null, currentPage);
        }
        updateButtonLayout();
    }

    /**
     * Switches the loader to the next chapter, marks it as opened with NEXT, syncs the bookmark
     * and rebuilds the whole list from that chapter. With no next chapter, it reports
     * onLastPageReached instead.
     */
    public void openNextChapter() {
        if (chapterLoader == null) return;
        TxtChapter nextChapter = chapterLoader.getNextChapter();
        if (nextChapter != null) {
            nextChapter.openMode = OpenMode.NEXT;
            chapterLoader.currentChapter = nextChapter;
            syncBookmark(chapterLoader, gestureHelper.getBook());
            buildPages(chapterLoader);
        } else if (gestureHelper != null && gestureHelper.getReaderListener() != null) {
            gestureHelper.getReaderListener().onLastPageReached(gestureHelper.getBook());
        }
    }

    /**
     * Backward counterpart to openNextChapter, using PREV and onFirstPageReached.
     */
    public void openPrevChapter() {
        if (chapterLoader == null) return;
        TxtChapter prevChapter = chapterLoader.getPrevChapter();
        if (prevChapter != null) {
            prevChapter.openMode = OpenMode.PREV;
            chapterLoader.currentChapter = prevChapter;
            syncBookmark(chapterLoader, gestureHelper.getBook());
            buildPages(chapterLoader);
        } else if (gestureHelper != null && gestureHelper.getReaderListener() != null) {
            gestureHelper.getReaderListener().onFirstPageReached(gestureHelper.getBook());
        }
    }

    /**
     * Passes the next chapter, or the current one when there is none, to onChapterPreload. Then it
     * passes the previous chapter, or the current one when there is none, to onChapterChanged.
     */
    public void notifyChapterBounds() {
        if (chapterLoader != null) {
            if (!chapterLoader.hasNextChapter()) {
                notifyCurrentChapter(chapterLoader.getCurrentChapter());
            } else {
                notifyCurrentChapter(chapterLoader.getNextChapter());
            }
            if (!chapterLoader.hasPrevChapter()) {
                notifyAdjacentChapter(chapterLoader.getCurrentChapter());
            } else {
                notifyAdjacentChapter(chapterLoader.getPrevChapter());
            }
        }
    }

    /**
     * Does nothing when there is no gesture helper or listener.
     */
    public void notifyCurrentChapter(TxtChapter chapter) {
        if (gestureHelper != null && gestureHelper.getReaderListener() != null) {
            gestureHelper.getReaderListener().onChapterPreload(chapter);
        }
    }

    /**
     * Does nothing when there is no gesture helper or listener.
     */
    public void notifyAdjacentChapter(TxtChapter chapter) {
        if (gestureHelper != null && gestureHelper.getReaderListener() != null) {
            gestureHelper.getReaderListener().onChapterChanged(chapter);
        }
    }

    @Override
    public void onBatteryChanged(int level) {
        super.onBatteryChanged(level);
        if (batteryView != null) {
            // The night-light theme uses a darker grey than every other theme.
            if (pageStyleConfig.getTheme() == Theme.NIGHT_LIGHT) {
                batteryView.setTextColor(Color.parseColor("#666666"));
            } else {
                batteryView.setTextColor(Color.parseColor("#999999"));
            }
            batteryView.setBatteryLevel(level);
        }
    }

    /**
     * With advert type 1 and a current page, the blank view takes the banner ad height and is
     * shown; otherwise it is hidden. Visibility codes 0 and 8 are View.VISIBLE and View.GONE.
     * Layout params and visibility are set only when they change, because each set triggers a new
     * layout.
     */
    public void updateBlankView() {
        if (pageStyleConfig.getAdvertType() == 1 && getCurrentPage() != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) blankView.getLayoutParams();
            if (params != null) {
                int height = DensityUtils2.dpToPx(context, pageStyleConfig.getBannerAdHeight());
                if (params.height != height) {
                    params.height = height;
                    blankView.setLayoutParams(params);
                }
            }
            if (blankView.getVisibility() != 0) blankView.setVisibility(0);
        } else if (blankView.getVisibility() != 8) {
            blankView.setVisibility(8);
        }
    }

    @Override
    public void onEvent(String key, Object oldValue, Object newValue) {
        // A background or theme change repaints the container, rebinds every page and the discuss
        // entry, and after a failed load lets the listener set up the fail view again.
        if (TextUtils.equals(key, "background_color") || TextUtils.equals(key, "theme")) {
            if (containerView != null) {
                ReaderThemeUtils.applyReadingBackground(containerView, pageStyleConfig);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    updateDiscuss(adapter.getItem(scrollHelper.currentPosition));
                }
                if (isLoadFailed && gestureHelper != null && gestureHelper.getReaderListener() != null) {
                    gestureHelper.getReaderListener().setupAdView(showLoadFailView(), gestureHelper.book);
                }
            }
        } else if (TextUtils.equals(key, "font_size") || TextUtils.equals(key, "font_type") ||
                TextUtils.equals(key, "typeface") || TextUtils.equals(key, "line_space") ||
                TextUtils.equals(key, "text_color")) {
            if (adapter != null) adapter.notifyDataSetChanged();
        } else if (TextUtils.equals(key, "page_style")) {
            // A switch to any style other than vertical scrolling empties this list and
            // unsubscribes, so this view stops reacting to config events. An event that repeats
            // the same value is ignored.
            if (newValue != oldValue && newValue != PageStyle.SCROLL_VERTICAL) {
                if (adapter != null && adapter.getItemCount() > 0) adapter.clear();
                pageStyleConfig.removeObserver(this);
            }
        } else if (TextUtils.equals(key, "top_title_margin_top") || TextUtils.equals(key, "side_margin") ||
                TextUtils.equals(key, "top_title_margin_botton") || TextUtils.equals(key, "top_title_text_size")) {
            applyLayoutMargins();
        } else if (!TextUtils.equals(key, "bottom_bar_discuss")) {
            if (TextUtils.equals(key, "bottery_icon")) {
                updateBatteryBackground();
            } else if (TextUtils.equals(key, "title_bar_button")) {
                updateButtonLayout();
            } else if (TextUtils.equals(key, "title_progress")) {
                updateButtonLayout();
            }
        }
    }

    public void updateDiscuss(TextPage page) {
        updateDiscussView(page);
    }

    /**
     * The title becomes INVISIBLE, so it keeps its space, while the bottom layout becomes GONE.
     */
    public void hideTitleAndBottom() {
        if (bottomLayout != null) bottomLayout.setVisibility(View.GONE);
        if (titleView != null) titleView.setVisibility(View.INVISIBLE);
    }

    /**
     * The listener fills the discuss text for the page. The view is shown only when that text is
     * non-empty and the config enables the bottom-bar discuss entry; with no listener, the view is
     * left as it was.
     */
    public void updateDiscussView(TextPage page) {
        if (gestureHelper == null || gestureHelper.getReaderListener() == null) return;
        gestureHelper.getReaderListener().applyTextStyle(discussView, page);
        if (TextUtils.isEmpty(discussView.getText()) || !pageStyleConfig.isBottomBarDiscuss()) {
            discussView.setVisibility(View.INVISIBLE);
        } else {
            discussView.setVisibility(View.VISIBLE);
        }
    }

    public void updatePageNumber(TextPage page, int pageIndex, int totalPages) {
        // Blank pages hide the title and bottom bar and return early, leaving both counters
        // unchanged.
        if (page != null && page.isBlank) {
            hideTitleAndBottom();
            setTitleLayoutVisibility(View.GONE);
            return;
        }
        if (bottomLayout != null) {
            updateBlankView();
            bottomLayout.setVisibility(View.VISIBLE);
        }
        if (titleView != null && titleView.getVisibility() != View.VISIBLE) {
            titleView.setVisibility(View.VISIBLE);
        }
        setTitleLayoutVisibility(View.VISIBLE);
        if (pageNumberView != null) {
            if (page != null) {
                // Cover pages shift the shown page number and page count.
                if (page.chapter != null) {
                    // Traced with pageIndex 3 and totalPages 10. A QBook with both book and
                    // chapter covers shows 2 of 8. A non-QBook chapter with a cover shows 3 of 9.
                    // A chapter with no cover shows 4 of 10, so pageIndex counts from 0.
                    if (page.chapter.isQBook || !page.chapter.showCover) {
                        if (page.chapter.isQBook && page.chapter.showBookCover && page.chapter.showCover) {
                            displayPageNumber = page.pageIndex - 1;
                            pageCount = page.totalPages - 2;
                        } else if (page.chapter.isQBook && page.chapter.showBookCover && !page.chapter.showCover) {
                            displayPageNumber = page.pageIndex;
                            pageCount = page.totalPages - 1;
                        } else if (page.chapter.isQBook && page.chapter.showCover) {
                            displayPageNumber = page.pageIndex;
                            pageCount = page.totalPages - 1;
                        } else {
                            displayPageNumber = page.pageIndex + 1;
                            pageCount = page.totalPages;
                        }
                    } else {
                        displayPageNumber = page.pageIndex;
                        pageCount = page.totalPages - 1;
                    }
                    // The discuss page (paginateChapter) is the entry under the chapter's text, not
                    // a page: it is not counted and shows the number of the page above it.
                    if (pageStyleConfig.isEndPageDiscuss()) {
                        pageCount--;
                        displayPageNumber = Math.min(displayPageNumber, pageCount);
                    }
                } else {
                    pageCount = 0;
                    displayPageNumber = 0;
                }
                pageNumberView.setText(String.format(context.getString(R.string.txt_sdk_page_number), displayPageNumber, pageCount));
            } else {
                pageCount = 0;
                displayPageNumber = 0;
            }
        } else {
            pageCount = 0;
            displayPageNumber = 0;
        }
    }

    /**
     * Rule 0 is RelativeLayout.LEFT_OF, so while the title-bar button is on, the title ends at the
     * button layout's left edge.
     */
    public void updateTitleLayoutRule() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        if (params != null && pageStyleConfig.isTitleBarButton()) {
            params.addRule(0, buttonLayout.getId());
        }
        titleView.setLayoutParams(params);
    }

    /**
     * When the page's showChapterName flag is set and the book has a non-empty name, the book name
     * is shown instead of the given title.
     */
    public void setTitleText(String title, TextPage page) {
        if (titleView != null) {
            String displayTitle = title;
            if (page != null && page.showChapterName && gestureHelper != null &&
                    gestureHelper.book != null && !TextUtils.isEmpty(gestureHelper.book.bookName)) {
                displayTitle = gestureHelper.book.bookName;
            }
            titleView.setText(displayTitle);
        }
    }

    /**
     * The listener builds the button view for the current page. A null view returns early and
     * leaves the layout and any earlier child as they were. When the button is off, the layout is
     * emptied but its visibility is not changed.
     */
    public void updateButtonLayout() {
        if (pageStyleConfig.isTitleBarButton() && gestureHelper != null && gestureHelper.listener != null) {
            buttonLayout.setVisibility(View.VISIBLE);
            View rightView = gestureHelper.listener.createPageView(getCurrentPage());
            if (rightView == null) return;
            if (buttonLayout.getChildCount() != 0) buttonLayout.removeAllViews();
            // A view that still has a parent cannot be added to another one, so it is detached
            // first.
            if (rightView.getParent() != null) ((ViewGroup) rightView.getParent()).removeView(rightView);
            buttonLayout.addView(rightView);
            // -2 is WRAP_CONTENT. The top and right margins match the title's top margin and side
            // margin.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.setMargins(0, DensityUtils2.dpToPx(context, pageStyleConfig.getTopTitleMarginTop()),
                    DensityUtils2.dpToPx(context, pageStyleConfig.getSideMargin()), 0);
            rightView.setLayoutParams(params);
        } else {
            buttonLayout.removeAllViews();
        }
        updateTitleLayoutRule();
    }

    public void hideButtonLayout() {
        if (pageStyleConfig.isTitleBarButton() && buttonLayout != null) {
            buttonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the position tracked by scrollHelper, so this needs initView or setPageSize to have
     * run first.
     */
    @Override
    public TextPage getCurrentPage() {
        return getPageAt(scrollHelper.currentPosition);
    }

    public void setTitleLayoutVisibility(int visibility) {
        if (titleLayout != null && titleLayout.getVisibility() != visibility) {
            titleLayout.setVisibility(visibility);
        }
    }

    public void updateBatteryBackground() {
        if (batteryView != null) batteryView.setBackgroundResource(pageStyleConfig.getBatteryIcon());
    }

    @Override
    public TextPage getPageAt(int position) {
        return adapter != null ? adapter.getItem(position) : null;
    }

    /**
     * Resets the failure and first-page flags and hides the fail layout before trying, so a retry
     * starts from a clean state. Each failure (no data, no current chapter, empty content, no
     * pages) goes through onDestroy and returns null.
     */
    @Override
    public List<TextPage> buildPages(ChapterData chapterData) {
        isLoadFailed = false;
        isFirstPage = true;
        loadingFailLayout.setVisibility(View.GONE);
        if (chapterData == null) {
            onDestroy();
            return null;
        }
        chapterLoader = chapterData;
        TxtChapter chapter = chapterData.currentChapter;
        if (chapter == null) {
            onDestroy();
            return null;
        }
        // For local books, the chapter's offset and length select its text from the whole book;
        // for example, offset 1200 and length 800 take characters 1200 to 1999. Both long values
        // are cast to int.
        int start = (int) chapter.stringOffset;
        int end = start + (int) chapter.stringLength;
        if (chapterData.isLocal) {
            chapter.content = chapterData.currentText.substring(start, end);
        }
        if (TextUtils.isEmpty(chapterData.currentChapter.content)) {
            onDestroy();
            return null;
        }
        List<TextPage> pages = paginateChapter(chapterData.currentChapter);
        if (pages == null || pages.isEmpty()) {
            onDestroy();
            return null;
        }
        // The pages are stored on the chapter because appendPages and prependPages read
        // chapter.pages.
        chapterData.currentChapter.pages = pages;
        // onPagesLoaded runs before notifyChapterBounds, so the list and bookmark are in place
        // before neighbouring chapters are announced.
        onPagesLoaded(pages, chapterData.currentChapter, chapterData.currentChapter.content);
        notifyChapterBounds();
        return pages;
    }

    @Override
    public List<TextPage> paginateChapter(TxtChapter chapter) {
        if (chapter == null) return null;
        // For local books, repeated newlines are collapsed and chapter.content is overwritten
        // before any measuring.
        if (chapterLoader != null && chapterLoader.isLocal) {
            chapter.content = ContentUtils2.collapseRepeatedNewlines(chapter.content);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(DensityUtils2.spToPx(context, pageStyleConfig.getFontSize()));
        FontHolder typeface = pageStyleConfig.getTypeface();
        if (typeface != null) paint.setTypeface(typeface.getTypeface());
        int screenWidth = ReaderScreenUtils.getScreenWidth(context);
        // The status bar height is subtracted only when the config shows it.
        int screenHeight = ReaderScreenUtils.getScreenHeight(context) -
                (pageStyleConfig.isStateBar() ? ReaderScreenUtils.getStatusBarHeight(context) : 0);
        int sideMargin = DensityUtils2.dpToPx(context, pageStyleConfig.getSideMargin());
        Rect bounds = new Rect();
        // The title's text size and both of its margins are summed and converted to pixels
        // together as sp before the height is measured.
        int titleHeight = TextMeasureUtils.getTextHeight(DensityUtils2.spToPx(context,
                pageStyleConfig.getTopTitleTextSize() + pageStyleConfig.getTopTitleMarginTop() +
                        pageStyleConfig.getTopTitleMarginBottom()));
        bounds.left = sideMargin;
        bounds.top = 0;
        bounds.right = screenWidth - sideMargin;
        // Pages span the screen width minus the side margins. Their height is the screen minus the
        // 40dp bottom bar and the title: at 3x density, a 1920px screen with a 120px bar and a
        // 150px title leaves 1650px.
        bounds.bottom = screenHeight - DensityUtils2.dpToPx(context, 40.0f) - titleHeight;
        String content = chapter.content;
        // The traditional-script conversion applies only to the text being laid out;
        // chapter.content keeps the original.
        if (pageStyleConfig.getFontType() == FontType.TRADITIONAL) {
            content = ChineseConverter.toTraditional(content);
        }
        List<TextPage> pages = new TextPageLayout(context, pageStyleConfig).layoutChapterPages(chapter,
                chapter.drawChapterName, chapter.name, content, paint,
                DensityUtils2.dpToPx(context, pageStyleConfig.getLineSpace()), bounds);
        if (pages != null && !pages.isEmpty()) {
            // Extra pages follow the text pages: first a discuss entry, then a chapter-end ad
            // sized to the screen width and the chapter's ad height. Each one takes its list index
            // as pageIndex.
            if (pageStyleConfig.isEndPageDiscuss()) {
                TextPage discussPage = new TextPage();
                pages.add(discussPage);
                discussPage.pageIndex = pages.size() - 1;
                discussPage.pagerType = PagerType.PAGE_VIEW;
                discussPage.totalPages = pages.size();
            }
            if (pageStyleConfig.isChapterEndAd()) {
                TextPage adPage = new TextPage();
                adPage.bounds = new Rect(0, 0, screenWidth, chapter.chapterEndAdHight);
                pages.add(adPage);
                adPage.pageIndex = pages.size() - 1;
                adPage.pagerType = PagerType.END_AD;
                adPage.totalPages = pages.size();
            }
            // totalPages is rewritten on every page after the extras are added, so text pages
            // count them too. For example, 8 text pages plus a discuss page and an ad give 10 on
            // all of them.
            int pageCount = pages.size();
            for (TextPage page : pages) {
                page.totalPages = pageCount;
                page.chapter = chapter;
            }
            // When extras are present, the last-page flag lands on the final extra page, not on
            // the last text page.
            pages.get(pages.size() - 1).isLastPage = true;
            // Only the first page carries the chapter name and its drawChapterName flag, and only
            // when the name is non-empty.
            if (!TextUtils.isEmpty(chapter.name)) {
                TextPage firstPage = pages.get(0);
                firstPage.showChapterName = chapter.drawChapterName;
                firstPage.chapterName = chapter.name;
            }
        }
        return pages;
    }

    @Override
    public List<TextPage> getPages() {
        return adapter != null ? adapter.getItems() : null;
    }

    @Override
    public void initView() {
        containerView = (ViewGroup) inflateLayout(R.layout.vertical_layout);
        // The layout fills the reader view, which adds it without parameters; else the list and the
        // bottom bar shrink to a short chapter's text.
        containerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Every child view is looked up here, and most other methods use them without null checks,
        // so this must run before them.
        titleLayout = containerView.findViewById(R.id.titleLayout);
        titleView = containerView.findViewById(R.id.title);
        batteryView = containerView.findViewById(R.id.battery);
        pageNumberView = containerView.findViewById(R.id.pagenumber);
        discussView = containerView.findViewById(R.id.discuss);
        recyclerView = containerView.findViewById(R.id.recycleview);
        bottomBar = containerView.findViewById(R.id.bottombar);
        loadingFailLayout = containerView.findViewById(R.id.loadingfailview);
        buttonLayout = containerView.findViewById(R.id.buttonLayout);
        progressBar = containerView.findViewById(R.id.progressBar);
        blankView = containerView.findViewById(R.id.tv_blank);
        bottomLayout = containerView.findViewById(R.id.rlyt_bottom);
        applyLayoutMargins();
        // With the item animator removed, inserted and removed pages appear without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter = new PageAdapter(pageStyleConfig, context, this, gestureHelper));
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(context));
        recyclerView.setAbsViewLayout(this);
        scrollHelper = new PageScrollHelper(recyclerView, gestureHelper, this);
        ReaderThemeUtils.applyReadingBackground(containerView, pageStyleConfig);
        loadingFailLayout.setVerticalReaderLayout(this);
        updateBatteryBackground();
        // Clicks reach the listener only while the config's title-bar button is on; the click is
        // then recorded by the analytics helper.
        buttonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (settingsOf(VerticalReaderView.this).isTitleBarButton() &&
                        gestureHelper != null && gestureHelper.listener != null) {
                    gestureHelper.listener.onTitleButtonClick(getCurrentPage());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        updateBlankView();
    }

    /**
     * Reuses onDestroy, so releasing also shows the fail view and reports BOOK_LOAD_FAIL through
     * the listener.
     */
    @Override
    public void releaseResources() {
        onDestroy();
    }

    /**
     * Each call starts a new ChapterPreloadTask for the chapter in NEXT mode, with this view
     * passed to it.
     */
    @Override
    public void preloadChapter(TxtChapter chapter) {
        new ChapterPreloadTask(chapter, OpenMode.NEXT, gestureHelper, this).execute(new String[0]);
    }

    /**
     * Same as preloadChapter, but the task is started in PREV mode.
     */
    @Override
    public void loadChapter(TxtChapter chapter) {
        new ChapterPreloadTask(chapter, OpenMode.PREV, gestureHelper, this).execute(new String[0]);
    }

    /**
     * This override and the ones after it have empty bodies, so calling them on this view has no
     * effect.
     */
    @Override
    public void setTouchEnabled(boolean enabled) {
    }

    @Override
    public void clearPages() {
    }

    @Override
    public void applyPageStyle(PageStyle style) {
    }

    @Override
    public void setPageCount(int count) {
    }

    @Override
    public void updatePageAt(int position, int count, TextPage page) {
    }

    @Override
    public void clearCache() {
    }

    @Override
    public void setNightMode(boolean nightMode) {
    }
}
