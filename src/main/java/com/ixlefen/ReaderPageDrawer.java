/*
 * Renders the pages of the loader's current chapter into the reader view's bitmaps and moves
 * between pages and chapters. getPages reads the page list from
 * readerLayout.chapterLoader.currentChapter, and currentPage, lastPage and savedPage track the
 * reading position. A turn within a chapter swaps or redraws bitmaps, moves currentPage, notifies
 * the listener and draws the new page into the next bitmap. At a chapter edge it loads the
 * neighbouring chapter, paginates it from the loader's text when the book is local, and lands on
 * that chapter's first or end page. drawPage sets up the paints from settings, then draws either a
 * listener-supplied view page or the background, ads, title, footer and discussion view.
 */
package com.ixlefen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltario.txtreader.lib.model.TxtChapter;
import com.peltario.txtreader.lib.reader.OpenMode;
import com.peltario.txtreader.lib.settings.PageStyle;
import com.peltario.txtreader.lib.settings.Theme;
import com.peltario.txtreader.lib.view.horizontal.HorizontalReaderView;

import java.util.Iterator;
import java.util.List;

/**
 * Responsible for rendering background, content, titles, ads, footers(discuss, decoration), headers to a {@link Canvas}.
 */
public class ReaderPageDrawer {

    /**
     * Used for dp/sp conversions and to build the helper drawers.
     */
    public Context context;

    /**
     * Read on every draw and layout for fonts, colours, margins, page style and the advert and
     * discussion switches.
     */
    public ReaderConfig readerSettings;

    public HorizontalReaderView readerView;

    /**
     * Supplies the chapter loader, the gesture helper's listener, the ad containers and the cover
     * layout used throughout.
     */
    public HorizontalReaderPresenter readerLayout;

    public ChapterTitleRenderer titleDrawer;

    public TextPageLayout pageLayouter;
    
    public BackgroundDrawer backgroundDrawer;

    public FooterDrawer footerDrawer;

    /**
     * Filled by initDrawers from the device screen size.
     */
    public int screenWidth, screenHeight;

    /**
     * Null until layoutContent runs; layoutChapter passes it to the page layouter and justifies
     * lines to its width.
     */
    public Rect contentRect;
    
    /**
     * savedPage is overwritten by every drawPage call, so it holds the page drawn most recently;
     * lastPage holds the page shown before the latest turn or jump.
     */
    public TextPage lastPage, currentPage, savedPage;

    /**
     * 18dp in pixels; drawViewAt uses it as the gap between the discussion view and the bottom
     * edge.
     */
    public int margin;

    /**
     * textPaint draws the header and footer text, contentPaint the chapter body.
     */
    public Paint textPaint;
    public Paint contentPaint;
    /**
     * Rects returned by the title drawer for the page drawn most recently.
     */
    public Rect[] lineRects;
    public TextView pageTextView;
    /**
     * Size in sp that captureSnapshot gives textPaint before drawing over the loading view.
     */
    public int textSizeSp = 12;

    /**
     * Fields are assigned before initDrawers because its layoutContent call reads readerSettings
     * and readerView.
     */
    public ReaderPageDrawer(HorizontalReaderPresenter readerLayout, HorizontalReaderView readerView, ReaderConfig readerSettings, Context context) {

        super();
        contentRect = null;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        contentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.readerLayout = readerLayout;
        this.readerView = readerView;
        this.readerSettings = readerSettings;
        this.context = context;
        initDrawers();
    }

    /**
     * Takes the index before currentPage, or 0 when there is no current page, so it then returns
     * the first page; e.g. index 3 gives pages.get(2), index 0 gives null. The page found has its
     * exposure flags cleared.
     */
    public final TextPage getPrevPage() {
        TextPage prevPage = null;
        int prevPageIndex = currentPage != null ? currentPage.index - 1 : 0;
        List<TextPage> pages = getPages();

        if (pages != null && !pages.isEmpty()) {
            if (prevPageIndex >= 0 && prevPageIndex < pages.size()) {
                prevPage = pages.get(prevPageIndex);
                return resetPageState(prevPage);
            }
        }

        return null;
    }

    /**
     * Returns 0 when there is no reader view; layoutContent treats that as unmeasured.
     */
    public int getViewHeight() {
        return this.readerView != null ? this.readerView.getViewHeight() : 0;
    }

    public int getViewWidth() {
        return this.readerView != null ? this.readerView.getViewWidth() : 0;
    }

    public TextPage getLastPage() {
        return lastPage;
    }

    /**
     * Counts pages of the current chapter only; 0 when there is no chapter or page list.
     */
    public int getPageCount() {
        int count = 0;
        List<TextPage> pages = getPages();

        if (pages != null && !pages.isEmpty()) {
            count = pages.size();
        }

        return count;
    }

    /**
     * layoutContent runs first so contentRect exists before the page layouter is ever asked to
     * paginate.
     */
    public final void initDrawers() {

        layoutContent(context);
        this.backgroundDrawer = new BackgroundDrawer(context, readerSettings);
        this.titleDrawer = new ChapterTitleRenderer(context,  this, readerSettings);
        this.footerDrawer = new FooterDrawer(context, readerSettings);
        this.pageLayouter = new TextPageLayout(context, readerSettings);
        margin = DensityUtils2.dp2px(context, 18);
        screenWidth = ReaderScreenUtils.getScreenWidth(context);
        screenHeight = ReaderScreenUtils.getScreenHeight(context);
    }

    /**
     * Draws into the next bitmap without swapping bitmaps or notifying the listener.
     */
    public void showPage(TextPage page, String chapterName) {
        currentPage = page;
        Bitmap bmp = readerView.getNextBitmap();
        drawPage(bmp, page);
    }

    /**
     * True only with advert type 1 and a current page that is either absent or has a chapter;
     * layoutContent then reserves the banner height at the bottom.
     */
    public final boolean shouldShowHeader() {
        if (readerSettings == null || readerSettings.getAdvertType() != 1) {
            return false;
        } else if (this.currentPage != null && this.currentPage.chapter == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * True only for a page with a chapter while advert type is 1; drawViewAt then lifts the
     * discussion view above the banner.
     */
    public final boolean hasTitleOnPage(TextPage page) {
        if (page == null || page.chapter == null) {
            return false;
        } else if (this.readerSettings.getAdvertType() != 1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Stays in the chapter while index + 1 is below the page count; e.g. with 10 pages, index 8
     * moves to page 9 and index 9 falls through to the next chapter. Returns false only when there
     * is no next chapter.
     */
    public boolean turnToNext(ChapterPage gestureCtrl) {
        int currentPageIndex = currentPage != null ? currentPage.index : 0;
        List<TextPage> pageList = getPages();
        if (pageList != null && !pageList.isEmpty() && currentPageIndex + 1 < pageList.size()) {

            // Start time for the turn-duration log line below.
            long currentTimeMillis = System.currentTimeMillis();
            if (readerSettings.getPageStyle() == PageStyle.AUTO_SCROLL) {
                // Bitmaps are swapped before drawing so the new page goes into whichever bitmap
                // getNextBitmap returns after the swap.
                readerView.swapBitmaps();
                savedPage = currentPage;
                lastPage = currentPage;
                currentPage = getNextPage();
                notifyPageChanged(currentPage);
                drawPage(readerView.getNextBitmap(), currentPage);
            } else {
                readerView.swapBitmaps();
                savedPage = currentPage;
                lastPage = currentPage;
                currentPage = getNextPage();
                notifyPageChanged(currentPage);
                drawPage(readerView.getNextBitmap(), currentPage);
            }
            Log.d("ReaderTrace", "翻页用时==============================" + (System.currentTimeMillis() - currentTimeMillis));
            return true;
        } else {
            // For a local book, the chapter text is cut from the loader's whole text by offset and
            // length; e.g. offset 1200 and length 800 take characters 1200 to 1999, then the
            // chapter is paginated.
            TxtChapter nextChapter = getNextChapter();
            if (nextChapter != null && this.readerLayout != null && this.readerLayout.chapterLoader != null) {
                nextChapter.openMode = OpenMode.NEXT;
                this.readerLayout.chapterLoader.loadChapter(nextChapter);
                // Keeps the gesture controller's book pointed at the chapter now being read.
                gestureCtrl.book.chapter = nextChapter;
                
                if (this.readerLayout.chapterLoader.isLocal && !TextUtils.isEmpty(this.readerLayout.chapterLoader.currentText)) {
                    String content = this.readerLayout.chapterLoader.currentText.substring((int) nextChapter.stringOffset, (int) (nextChapter.stringOffset + nextChapter.stringLength));
                    nextChapter.content = content;
                    nextChapter.pages = this.readerLayout.paginateChapter(nextChapter);
                }
            }

            if (nextChapter == null) {
                return false;
            } else {
                if (readerSettings.getPageStyle() == PageStyle.AUTO_SCROLL) {
                    readerView.swapBitmaps();
                    savedPage = currentPage;
                    lastPage = currentPage;
                    // Lands on the first page of the new chapter, then asks for neighbouring
                    // chapters to be preloaded.
                    currentPage = nextChapter.getFiristPage();
                    notifyPageChanged(currentPage);
                    drawPage(readerView.getNextBitmap(), currentPage);
                    this.readerLayout.preloadChapters();
                } else {
                    readerView.swapBitmaps();
                    savedPage = currentPage;
                    lastPage = currentPage;
                    currentPage = nextChapter.getFiristPage();
                    notifyPageChanged(currentPage);
                    drawPage(readerView.getNextBitmap(), currentPage);
                    this.readerLayout.preloadChapters();
                }
                return true;
            }
        }
    }

    /**
     * Passes the new page to the reader listener; does nothing when the gesture helper or its
     * listener is absent.
     */
    public void notifyPageChanged(TextPage pageData) {
        if (this.readerLayout.gestureHelper != null && this.readerLayout.gestureHelper.listener != null) {
            ChapterPage gestureHelper = readerLayout.gestureHelper;
            ReaderListener readerListener = gestureHelper.listener;
            readerListener.onPageLoaded(pageData);
        }

    }

    /**
     * Stays in the chapter while index - 1 is at least 0; returns false only when there is no
     * previous chapter.
     */
    public boolean turnToPrev(ChapterPage gestureCtrl) {
        int currentPageIndex = currentPage != null ? currentPage.index : 0;
        List<TextPage> pageList = getPages();
        if (pageList != null && !pageList.isEmpty() && currentPageIndex - 1 >= 0) {
            if (readerSettings.getPageStyle() == PageStyle.AUTO_SCROLL) {
                savedPage = currentPage;
                // Auto-scroll does not swap: it redraws the current page into the current bitmap
                // and draws the previous page into the next one.
                drawPage(readerView.getCurrentBitmap(), currentPage);
                lastPage = currentPage;
                currentPage = getPrevPage();
                notifyPageChanged(currentPage);
                drawPage(readerView.getNextBitmap(), currentPage);
            } else {
                readerView.swapBitmaps();
                savedPage = lastPage = currentPage;
                currentPage = getPrevPage();
                notifyPageChanged(currentPage);
                drawPage(readerView.getNextBitmap(), currentPage);
            }
            return true;
        } else {
            TxtChapter prevChapter = getPrevChapter();
            if (prevChapter != null && this.readerLayout != null && this.readerLayout.chapterLoader != null) {
                prevChapter.openMode = OpenMode.PREV;
                this.readerLayout.chapterLoader.loadChapter(prevChapter);
                gestureCtrl.book.chapter = prevChapter;

                if (this.readerLayout.chapterLoader.isLocal) {
                    // Cuts the chapter's range out of the loader's text by offset and length, as
                    // in turnToNext.
                    String content = this.readerLayout.chapterLoader.currentText.substring((int) prevChapter.stringOffset, (int) (prevChapter.stringOffset + prevChapter.stringLength));
                    prevChapter.content = content;
                    prevChapter.pages = this.readerLayout.paginateChapter(prevChapter);
                }
            }

            if (prevChapter == null) {
                return false;
            } else {
                if (readerSettings.getPageStyle() == PageStyle.AUTO_SCROLL) {
                    savedPage = lastPage = currentPage;
                    drawPage(readerView.getCurrentBitmap(), currentPage);
                    // Lands on the end page of the previous chapter so reading continues backwards
                    // from its end.
                    currentPage = prevChapter.getEndPage();
                    notifyPageChanged(currentPage);
                    drawPage(readerView.getNextBitmap(), currentPage);
                } else {
                    readerView.swapBitmaps();
                    savedPage = lastPage = currentPage;
                    currentPage = prevChapter.getEndPage();
                    notifyPageChanged(currentPage);
                    drawPage(readerView.getNextBitmap(), currentPage);
                }

                // Preloading follows both page styles once the chapter has changed.
                this.readerLayout.preloadChapters();

                return true;
            }
        }
    }

    /**
     * View pages and ad pages come back untouched; on other pages every item's hasExposed and
     * isVisible flags are cleared so exposure is tracked again. Null is returned as null.
     */
    public TextPage resetPageState(TextPage page) {
        if (page != null) {
            if (page.isViewPage) {
                return page;
            }

            if (page.hasAd) {
                return page;
            }

            // Walks every line and each item in it.
            Iterator layoutIterator = page.lines.iterator();

            while (layoutIterator.hasNext()) {
                LayoutInfo layoutInfo = (LayoutInfo) layoutIterator.next();
                Iterator itemIterator = layoutInfo.items.iterator();
                while (itemIterator.hasNext()) {
                    ItemInfo itemInfo = (ItemInfo) itemIterator.next();
                    itemInfo.hasExposed = false;
                    itemInfo.isVisible = false;
                }
            }

        }
        return page;
    }

    /**
     * Hands the decoration to the background drawer as its callback; ignored before the drawers
     * exist.
     */
    public void applyDecoration(PageDecoration decoration) {
        if (this.backgroundDrawer != null) {
            this.backgroundDrawer.setCallback(decoration);
        }
    }

    /**
     * Empties the current chapter's own page list in place, then forgets all three tracked pages.
     */
    public void clearPages() {
        List<TextPage> pageList = getPages();
        if (pageList != null) {
            pageList.clear();
        }

        currentPage = lastPage = savedPage = null;
    }

    public void releaseFooter() {
        if (this.footerDrawer != null) {
            this.footerDrawer.release();
        }
    }

    /**
     * Runs when there is a current chapter or a page. If the current page is its chapter's last,
     * the argument is ignored and the reader moves to the next chapter's first page; otherwise the
     * given page is shown. No listener notification is sent here.
     */
    public void jumpToPage(TextPage page) {
        if (getCurrentChapter() != null || page != null) {
            if (currentPage != null && currentPage.isLastPage) {
                TxtChapter nextChapter = getNextChapter();
                if (nextChapter != null && this.readerLayout != null && this.readerLayout.chapterLoader != null) {
                    nextChapter.openMode = OpenMode.NEXT;
                    this.readerLayout.chapterLoader.loadChapter(nextChapter);
                    this.readerLayout.gestureHelper.book.chapter = nextChapter;

                    // Local books are sliced from the loader's text and paginated, as in
                    // turnToNext.
                    if (this.readerLayout.chapterLoader.isLocal) {
                        String content = this.readerLayout.chapterLoader.currentText.substring((int) nextChapter.stringOffset, (int) (nextChapter.stringOffset + nextChapter.stringLength));
                        nextChapter.content = content;
                        nextChapter.pages = this.readerLayout.paginateChapter(nextChapter);
                    }
                }

                if (nextChapter != null) {
                    TextPage firstPage = nextChapter.getFiristPage();
                    // Both bitmaps are drawn here without a swap: the new first page into the next
                    // bitmap, the old page into the current one.
                    drawPage(readerView.getNextBitmap(), firstPage);
                    drawPage(readerView.getCurrentBitmap(), currentPage);
                    lastPage = currentPage;
                    currentPage = firstPage;
                    this.readerLayout.preloadChapters();
                }
            } else if (page != null) {
                // Swap first so the old page stays visible in the current bitmap while the target
                // page is drawn into the next.
                readerView.swapBitmaps();
                drawPage(readerView.getNextBitmap(), page);
                lastPage = currentPage;
                currentPage = page;
            }
        }
    }

    /**
     * Recomputes contentRect and resizes the background to the view; pages already laid out keep
     * their old geometry until layoutChapter runs again.
     */
    public void updateLayout() {
        layoutContent(context);
        if (this.backgroundDrawer != null) {
            this.backgroundDrawer.resizeBackground(getViewWidth(), getViewHeight());
        }

    }

    /**
     * Does nothing without a current chapter; otherwise redraws currentPage into the next bitmap
     * and invalidates the view.
     */
    public void redrawCurrent() {
        if (getCurrentChapter() != null) {
            drawPage(readerView.getNextBitmap(), currentPage);
            readerView.invalidate();
        }
    }

    /**
     * Paints the loading view into the next bitmap. The work is posted to the view group so it
     * runs after refreshLoadingView, on a later pass of the main thread's queue.
     */
    public void captureSnapshot(final ViewGroup viewGroup) {

        Bitmap surface = readerView.getNextBitmap();
        if (surface != null && !surface.isRecycled()) {
            final Canvas canvas = new Canvas(surface);
            this.readerLayout.refreshLoadingView();
            viewGroup.post(new Runnable() {
                @Override
                public void run() {
                    // Background choice: the night theme paints black, otherwise a background
                    // drawable scaled to the view, otherwise the background colour.
                    if (settingsOf(ReaderPageDrawer.this).getTheme() == Theme.NIGHT_LIGHT) {
                        canvas.drawColor(Color.parseColor("#000000"));
                    } else if (settingsOf(ReaderPageDrawer.this).getBackgroundDrawable() != null) {
                        Paint paint = new Paint();
                        paint.setDither(true);
                        paint.setFilterBitmap(true);
                        Bitmap bitmap = ((BitmapDrawable) settingsOf(ReaderPageDrawer.this).getBackgroundDrawable()).getBitmap();
                        Matrix matrix = new Matrix();
                        // Scales the bitmap to fill the view exactly; e.g. a 540x960 bitmap in a
                        // 1080x1920 view scales by 2 on each axis.
                        matrix.postScale((float) readerViewOf(ReaderPageDrawer.this).getViewWidth() / (float) bitmap.getWidth(), (float) readerViewOf(ReaderPageDrawer.this).getViewHeight() / (float) bitmap.getHeight());
                        canvas.drawBitmap(bitmap, matrix, paint);
                    } else {
                        canvas.drawColor(settingsOf(ReaderPageDrawer.this).getBackgroundColor());
                    }
                    Log.d("ReaderTrace", "draw fail view======================");
                    // The view group is drawn over the background.
                    viewGroup.draw(canvas);

                    textPaintOf(ReaderPageDrawer.this).setColor(Color.parseColor("#999999"));
                    textPaintOf(ReaderPageDrawer.this).setTextSize((float) DensityUtils2.sp2px(contextOf(ReaderPageDrawer.this), ReaderPageDrawer.textSizeOf(ReaderPageDrawer.this)));
                    // Progress text is drawn last, on top of the loading view.
                    titleDrawerOf(ReaderPageDrawer.this).draw(canvas, ReaderPageDrawer.textPaintOf(ReaderPageDrawer.this), readerViewOf(ReaderPageDrawer.this).getPageController().getProgress(), null, getViewWidth(), getViewHeight());
                    readerViewOf(ReaderPageDrawer.this).invalidate();
                }

            });


        }
    }

    public void restorePage() {
        currentPage = savedPage;
    }

    public void prepareDrawing() {
        if (this.backgroundDrawer != null) {
            this.backgroundDrawer.updateBackground(getViewWidth(), getViewHeight());
        }

    }

    /**
     * A detached top ad container is first attached to adViewLayout; the view is then handed to
     * the listener with its page. The method returns early when the listener chain is missing.
     */
    public void drawAd(Canvas canvas, TextPage page, ViewGroup viewGroup) {
        if (page != null && viewGroup != null) {
            Log.d("ReaderTrace", "loadAd ===drawAd======show=============== viewGroup.getParent()" + viewGroup.getParent() + ", viewGroup=" + viewGroup + ", horizontalReaderLayout.currAdView=" + readerLayout.topAdContainer + ", viewGroup.w=" + viewGroup.getWidth() + ", h=" + viewGroup.getHeight());
            if (viewGroup.getParent() == null) {
                if (viewGroup == readerLayout.topAdContainer) {
                    readerLayout.adViewLayout.addView(viewGroup);
                }
            }
            Log.d("ReaderTrace", "loadAd ===drawAd======show===============" + viewGroup.isShown());
            if (readerLayout == null || readerLayout.gestureHelper == null || readerLayout.gestureHelper.listener == null) {
                return;
            }

            readerLayout.gestureHelper.listener.addPageView(viewGroup, page);
        }
    }

    public void drawBottomAd(TextPage page, Canvas canvas) {
        if (page == null) {
            return;
        }
        int contentBottom = getContentBottom(page);
        // When the page's ad sits at or below the end of the text, the bottom ad is placed under
        // that ad; e.g. content bottom 1500 and ad 1600 to 1800 place it at 1800.
        if (page.adRect != null && contentBottom <= page.adRect.top) {
            contentBottom = page.adRect.bottom;
        }

        // The ad view is drawn into the canvas, the reader is invalidated, and the view is
        // attached again if it has been detached.
        ViewGroup viewGroup = readerLayout.getAdView(contentBottom, page, true);
        PageViewFactory.drawView(viewGroup, canvas);
        readerView.invalidate();
        readerLayout.addViewIfDetached(viewGroup);
    }

    /**
     * Drawing is posted so it runs after the text view has been laid out; an empty text draws
     * nothing. The canvas keeps drawing into the bitmap it was built on.
     */
    public void drawViewLater(Canvas canvas, TextPage pageData, TextView view) {
        if (canvas == null || view == null || pageData == null) {
            return;
        }
        final TextView view2 = view;
        final Canvas canvas2 = canvas;
        final TextPage pageData2 = pageData;
        view.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(view2.getText())) {
                    drawViewOnPage(ReaderPageDrawer.this, canvas2, pageData2, view2);
                    readerViewOf(ReaderPageDrawer.this).invalidate();
                }
            }
        });
    }

    public final void drawViewAt(Canvas canvas, TextPage page, TextView textView) {
        int offsetX = 0, offsetY = 0;
        int width = textView.getWidth();
        int height = textView.getHeight();
        // Centred horizontally; e.g. a 1080px view and a 300px text view give offsetX 390.
        offsetX = getViewWidth() / 2 - width / 2;
        
        // The vertical offset is measured from the bottom: view height minus margin minus half the
        // view's height, and minus the banner height when the page carries a title. E.g. 2000 - 54
        // - 30 gives 1916 without a banner.
        if (hasTitleOnPage(page)) {
            offsetY = getViewHeight() - margin - height / 2 - DensityUtils2.dp2px(context, this.readerSettings.getBannerAdHeight());
        } else {
            offsetY = getViewHeight() - margin - height / 2;
        }

        canvas.save();
        canvas.translate(offsetX, offsetY);
        textView.draw(canvas);
        canvas.restore();
        // Records where the view was drawn in the layout's content rect.
        readerLayout.setContentRect(new Rect(offsetX, offsetY, width + offsetX, height + offsetY));
    }

    /**
     * Draws a page whose content is an Android view supplied by the listener, then parks that view
     * in the cover layout, which stays invisible.
     */
    public void drawPageView(Canvas canvas, int width, int height, Paint paint, TextPage page) {
        if (readerLayout != null && readerLayout.gestureHelper != null && readerLayout.gestureHelper.listener != null) {
            // The background is drawn first so the view is composited over it.
            if (backgroundDrawer != null) {
                backgroundDrawer.drawBackground(canvas, width, height, paint);
            }

            View pageView = readerLayout.gestureHelper.listener.getPageView(page, false);
            if (pageView == null) {
                return;
            }

            // Detaching from the old parent lets the view be added to coverLayout below.
            PageViewFactory.removeFromParent(pageView);
            pageView.layout(0, 0, width, height);
            // Width is exact and height at most the page, then layout uses the measured size.
            pageView.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
            );
            pageView.layout(0, 0, pageView.getMeasuredWidth(), pageView.getMeasuredHeight());
            pageView.draw(canvas);

            if (readerLayout != null && readerLayout.coverLayout != null) {
                RelativeLayout relativeLayout = readerLayout.coverLayout;
                relativeLayout.removeAllViews();
                if (relativeLayout.getVisibility() != View.INVISIBLE) {
                    relativeLayout.setVisibility(View.INVISIBLE);
                }
                relativeLayout.addView(pageView, new RelativeLayout.LayoutParams(width, height));
            }
        }
    }

    public void drawPage(Bitmap bitmap, TextPage page) {
        TxtChapter chapter = getCurrentChapter();
        // savedPage is set even when nothing is drawn because of a null chapter, bitmap or page.
        savedPage = page;
        if (chapter != null && bitmap != null && page != null) {
            // A recycled bitmap cannot back a Canvas, so the draw is skipped.
            if (bitmap.isRecycled()) {
                return;
            }
            Canvas canvas = new Canvas(bitmap);
            this.textPaint.setColor(Color.parseColor("#999999"));
            this.textPaint.setTextSize(DensityUtils2.sp2px(this.context, readerSettings.getTopTitleTextSize()));

            // The night theme makes body and header text the same grey; otherwise body text uses
            // the configured colour, or black when none is set.
            if (readerSettings.getTheme() == Theme.NIGHT_LIGHT) {
                this.contentPaint.setColor(Color.parseColor("#666666"));
                this.textPaint.setColor(Color.parseColor("#666666"));
            } else if (readerSettings.getTextColor() != null) {
                this.contentPaint.setColor(Color.parseColor(readerSettings.getTextColor()));
            } else {
                this.contentPaint.setColor(Color.parseColor("#000000"));
            }
            // Font size and typeface are applied on every draw so settings changes take effect
            // without any other reset.
            this.contentPaint.setTextSize(DensityUtils2.sp2px(context, readerSettings.getFontSize()));
            FontHolder fontHolder = readerSettings.getTypeface();
            if (fontHolder != null) {
                contentPaint.setTypeface(fontHolder.getTypeface());
            }
            pageTextView = readerLayout.updateDiscussView(page);
            // View pages take the drawPageView path and return before the cover layout is cleared.
            if (page.isViewPage) {
                drawPageView(canvas, getViewWidth(), getViewHeight(), contentPaint, page);
                return;
            }
            // For text pages the cover layout is hidden and emptied, so a view page parked there
            // earlier does not stay behind.
            RelativeLayout coverLayout = this.readerLayout.coverLayout;
            if (coverLayout != null) {
                if (coverLayout.getVisibility() != View.INVISIBLE) {
                    coverLayout.setVisibility(View.INVISIBLE);
                }

                if (coverLayout.getChildCount() > 0) {
                    coverLayout.removeAllViews();
                }
            }
            // The background drawer reads page.chapter.name here and in drawTitle below, so text
            // pages must have a chapter.
            this.backgroundDrawer.drawPage(canvas, page, page.chapter.name, this.contentPaint, getViewWidth(), getViewHeight());
            if (page.hasAd && page.adRect != null) {
                BackgroundDrawer background = backgroundDrawer;
                ViewGroup viewGroup;
                // Which ad container is used depends on the target: the next bitmap gets the top
                // ad view, any other bitmap the bottom one.
                if (readerView.getNextBitmap() == bitmap) {
                    viewGroup = readerLayout.getTopAdView(page);
                    drawAd(canvas, page, viewGroup);
                    Log.d("ReaderTrace", "draw current ad==================page index=======" + page.index);
                } else {
                    viewGroup = readerLayout.getBottomAdView(page);
                    drawAd(canvas, page, viewGroup);
                    Log.d("ReaderTrace", "draw next ad=====================page index=======" + page.index);
                }
            }

            this.lineRects = this.titleDrawer.drawTitle(canvas, this.textPaint, page.chapter.name, this.readerLayout.gestureHelper, page, null, getViewWidth());

            // Footer and discussion view are skipped only for ad pages while advert type is 1.
            if (!page.hasAd || readerSettings.getAdvertType() != 1) {
                this.footerDrawer.draw(canvas, this.textPaint, this.readerView.getPageController().getProgress(), page, getViewWidth(), getViewHeight());
                pageTextView = readerLayout.updateDiscussView(page);
                if (readerSettings.isBottomBarDiscuss()) {
                    drawViewLater(canvas, page, pageTextView);
                }
            }

            // With end-page discussion on, the chapter's last page gets the bottom ad view and
            // every other page removes all ad views.
            if (readerSettings.isEndPageDiscuss()) {
                if (page.isLastPage) {
                    drawBottomAd(page, canvas);
                } else {
                    this.readerLayout.removeAllAdViews();
                }
            }
        }
    }

    public TextPage getCurrentPage() {
        return this.currentPage;
    }

    /**
     * Returns 0 when there is no current page, the same as being on the first page.
     */
    public int getCurrentPageIndex() {
        return this.currentPage != null ? this.currentPage.index : 0;
    }

    /**
     * Every page lookup in this class goes through the loader's current chapter; null when the
     * layout or loader is missing.
     */
    public TxtChapter getCurrentChapter() {
        return this.readerLayout != null && this.readerLayout.chapterLoader != null ? this.readerLayout.chapterLoader.currentChapter : null;
    }

    /**
     * Returns the y coordinate where the page's content ends, or 0 for null or an empty page.
     */
    public int getContentBottom(TextPage page) {
        if (page == null) {
            return 0;
        } else {
            int bottom = 0;
            LayoutInfo layoutInfo;
            if (page.hasTitle) {
                if (page.titleChars != null && !page.titleChars.isEmpty()) {
                    // The title bottom counts only when the page has no lines.
                    bottom = page.titleChars.get(page.titleChars.size() - 1).visibleRect.bottom;
                }
            }

            // The last line's bottom wins whenever lines exist; e.g. a title ending at 300 and a
            // last line ending at 1500 give 1500.
            if (page.lines != null && !page.lines.isEmpty()) {
                layoutInfo = page.lines.get(page.lines.size() - 1);
                if (layoutInfo != null && layoutInfo.bounds != null) {
                    bottom = layoutInfo.bounds.bottom;
                }
            }

            return bottom;
        }
    }

    public TxtChapter getNextChapter() {
        return this.readerLayout != null && this.readerLayout.chapterLoader != null ? this.readerLayout.chapterLoader.getNextChapter() : null;
    }

    public TextPage getNextPage() {
        TextPage nextPage = null;
        // With no current page the index is 1, so this returns the second page; indexes outside
        // the list give null.
        int nextPageIndex = currentPage != null ? currentPage.index + 1 : 1;
        List<TextPage> pageList = getPages();

        if (pageList != null && !pageList.isEmpty()) {
            if (nextPageIndex > 0 && nextPageIndex < pageList.size()) {
                nextPage = pageList.get(nextPageIndex);
                return resetPageState(nextPage);
            }
        }

        return null;
    }

    /**
     * Out-of-range indexes and a missing chapter or page list give null.
     */
    public TextPage getPageAt(int pageIndex) {
        TextPage page = null;
        TxtChapter chapter = getCurrentChapter();
        if (chapter != null) {
            List pages = chapter.pages;
            if (pages != null && pageIndex >= 0 && pageIndex < chapter.pages.size()) {
                page = chapter.pages.get(pageIndex);
            }
        }

        return page;
    }

    public List<TextPage> getPages() {
        TxtChapter chapter = getCurrentChapter();
        return chapter != null ? chapter.pages : null;
    }

    /**
     * Computes contentRect, the area in which body text is laid out.
     */
    public void layoutContent(Context context) {
        int left = DensityUtils2.dp2px(context, this.readerSettings.getSideMargin());
        int top = TextMeasureUtils.getTextHeight(DensityUtils2.sp2px(context, this.readerSettings.getTopTitleTextSize()));
        int titleHeight = DensityUtils2.dp2px(context, this.readerSettings.getTopTitleMarginTop() + this.readerSettings.getTopTitleMarginBottom());
        int viewHeight = top + titleHeight;
        int width = getViewWidth();
        int height = getViewHeight();

        int fullWidth = ReaderScreenUtils.getScreenWidth(context);
        // An unmeasured view, or one more than 100px narrower than the screen, falls back to the
        // screen size, less the status bar when it is shown.
        if (width <= 0 || fullWidth - width > 100) {
            width = fullWidth;
            height = ReaderScreenUtils.getScreenHeight(context) - (this.readerSettings.isStateBar() ? ReaderScreenUtils.getStatusBarHeight(context) : 0);
        }

        width -= DensityUtils2.dp2px(context, this.readerSettings.getSideMargin());
        // Reserves 40dp at the bottom, plus the banner height when shouldShowHeader is true. E.g.
        // at density 3 with a 1080x2340 screen and 16dp side margins: left 48, right 1032, bottom
        // 2220.
        int bottom = height - DensityUtils2.dp2px(context, shouldShowHeader() ? this.readerSettings.getBannerAdHeight() + 40 : 40.0F);
        Rect contentRect = new Rect(left, viewHeight, width, bottom);
        this.contentRect = contentRect;
    }

    /**
     * Returns null when headerTitle is empty, when no layouter exists, or when no pages result.
     */
    public List<TextPage> layoutChapter(TxtChapter txtChapter, boolean shouldMerge, String headerTitle, String chapterTitle) {
        if (TextUtils.isEmpty(headerTitle)) {
            return null;
        }

        List<TextPage> pageList = null;
        long currentTimeMillis = System.currentTimeMillis();
        
        if (this.pageLayouter != null) {
            // The paint gets the same size and typeface drawPage will use, so the measured line
            // breaks match what gets drawn.
            this.contentPaint.setTextSize(DensityUtils2.sp2px(this.context, this.readerSettings.getFontSize()));
            FontHolder fontHolder = this.readerSettings.getTypeface();
            if (fontHolder != null) {
                this.contentPaint.setTypeface(fontHolder.getTypeface());
            }

            int lineSpace = DensityUtils2.dp2px(this.context, this.readerSettings.getLineSpace());
            pageList = this.pageLayouter.layoutChapterPages(txtChapter, shouldMerge, chapterTitle, headerTitle, this.contentPaint, lineSpace, this.contentRect);
            int pageCount;
            if (pageList != null && !pageList.isEmpty()) {
                pageCount = pageList.size();
                for (int i = 0; i < pageCount; ++i) {
                    TextPage pageData = pageList.get(i);
                    // Each page gets its position and the total count, then its lines are
                    // justified to the content width.
                    pageData.index = i;
                    // The bookmark and the chapter progress read the page's place as pageIndex.
                    pageData.pageIndex = i;
                    pageData.pageCount = pageCount;
                    this.pageLayouter.justifyLines(pageData, headerTitle, this.contentPaint, contentRect.width());
                }
                return pageList;
            }
        }

        return null;
    }

    public TxtChapter getPrevChapter() {
        return this.readerLayout != null && this.readerLayout.chapterLoader != null ? this.readerLayout.chapterLoader.getPrevChapter() : null;
    }

    /**
     * These static accessors give the anonymous Runnables above access to the drawer's fields.
     */
    public static void drawViewOnPage(ReaderPageDrawer drawer, Canvas canvas, TextPage page, TextView view) {
        drawer.drawViewAt(canvas, page, view);
    }

    public static HorizontalReaderView readerViewOf(ReaderPageDrawer drawer) {
        return drawer.readerView;
    }

    public static ReaderConfig settingsOf(ReaderPageDrawer drawer) {
        return drawer.readerSettings;
    }

    public static Paint textPaintOf(ReaderPageDrawer drawer) {
        return drawer.textPaint;
    }

    public static Context contextOf(ReaderPageDrawer drawer) {
        return drawer.context;
    }

    public static int textSizeOf(ReaderPageDrawer drawer) {
        return drawer.textSizeSp;
    }

    /**
     * Returns footerDrawer.
     */
    public static FooterDrawer titleDrawerOf(ReaderPageDrawer drawer) {
        return drawer.footerDrawer;
    }
}
