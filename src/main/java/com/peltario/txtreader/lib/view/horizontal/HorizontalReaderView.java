/*
 * Draws a horizontally paged book and routes touches for it. bindReader must run first: it stores
 * the settings and page controller, chooses the animation, and creates the selection controller
 * and the page-turn touch handler, all of which onDraw and onTouchEvent use without null checks.
 * Touches go to an auto-scroll animation alone; otherwise they go in turn to an outside listener,
 * the selection controller and the touch handler, whose answer is returned. computeScroll moves
 * the animation's touch point along the scroller. onDraw draws either the static page or an
 * animation frame, and after each animation frame setBookMark saves a bookmark and tells the
 * reader listener when the page or chapter has changed.
 */
package com.peltario.txtreader.lib.view.horizontal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.peltario.txtreader.lib.settings.Theme;
import com.ixlefen.AutoScrollAnimation;
import com.ixlefen.CoverAnimation;
import com.ixlefen.ChapterPage;
import com.ixlefen.HorizontalReaderPresenter;
import com.ixlefen.HorizontalTouchHandler;
import com.ixlefen.TextPage;
import com.ixlefen.BasePageView;
import com.ixlefen.ReaderPageDrawer;
import com.ixlefen.ReaderSelectionController;
import com.ixlefen.ReaderConfig;
import com.ixlefen.ReaderScreenUtils;
import com.ixlefen.SimulationAnimation;
import com.ixlefen.TurnPageListener;

public class HorizontalReaderView extends BaseReaderView {
    public ReaderSelectionController gestureHandler;
    /**
     * Set by the long-click listener from bindReader when a long press starts a text selection.
     */
    public boolean longPressing = false;
    public boolean longPressStarted = false;
    public TouchEventListener touchListener;
    public HorizontalTouchHandler pageTurner;



    public Paint paint;
    public boolean firstDraw = true;

    /**
     * Last page index and chapter index reported by setBookMark. The starting value of -1 means
     * nothing has been reported yet, so the first page seen is saved unless its own index is -1.
     */
    public int currentPageNumber = -1;
    public int currentChapterIndex = -1;// 书籍：章节

    public final void setAdVisibility(int visibility) {

        // Only the simulation and cover animations show or hide the ad layout; for other styles
        // the call changes nothing. The ad layout must be set when one of those two is active.
        if (animation instanceof SimulationAnimation || animation instanceof CoverAnimation) {
            getAdViewLayout().setVisibility(visibility);
        }
    }


    @Override
    public void computeScroll() {
        // While the scroller is still running, each frame copies its position into the animation
        // as the touch point and requests another draw. The page therefore follows the scroll
        // until it ends.
        if (scroller.computeScrollOffset()) {
            float x = scroller.getCurrX();
            float y = scroller.getCurrY();
            animation.setTouchPoint(x, y);

            // Once the scroller sits at its final point, the touch handler's pageChanged flag is
            // cleared. The positions are ints stored as floats, so exact equality works.
            if (scroller.getFinalX() == x && scroller.getFinalY() == y) {
                pageTurner.pageChanged = false;
            }

            invalidate();
        }
        super.computeScroll();
    }


    @Override
    public void onDraw(Canvas canvas) {
        // Paints the background into both bitmaps once, before the recycled check, unless a page
        // was drawn into them before this first frame. This needs both bitmaps to exist, so
        // onSizeChanged with a positive size must have run.
        if (firstDraw && getCurPageInfo() == null) {
            drawBackground(getNextBitmap());
            drawBackground(getCurrentBitmap());
            firstDraw = false;
        }

        // Nothing is drawn while either bitmap is missing or recycled, for example after
        // onDetachedFromWindow or before the view first gets a positive size.
        if (currentBitmap == null || currentBitmap.isRecycled()
                || nextBitmap == null || nextBitmap.isRecycled()
                ) {
            return;
        }

        // While the touch handler reports a page change, ads are hidden and the animation draws
        // its static frame. Otherwise it draws an animated frame and setBookMark runs, which saves
        // only when the page or chapter differs from the last one reported.
        if (pageTurner.isPageChanged()) {

            setAdVisibility(View.INVISIBLE);

            animation.drawStatic(canvas);

        } else {

            animation.drawAnimation(canvas);

            //设置书签
            setBookMark();

        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An auto-scroll animation takes every event and its result is returned. In that mode the
        // listener, selection controller and page-turn handler see nothing.
        if (animation instanceof AutoScrollAnimation) {
            return ((AutoScrollAnimation) animation).handleTouchEvent(event);
        }

        if (touchListener != null) {
            touchListener.onTouchEvent(event);
        }

        // The base View handling still runs so that the long-click listener set in bindReader can
        // fire, but its return value is dropped. The selection controller sees each event before
        // the touch handler, and the touch handler's result decides whether the event is consumed.
        super.onTouchEvent(event);

        gestureHandler.onTouchEvent(event);
        return pageTurner.onTouchEvent(event);
    }

    /**
     * 终止Scroll
     */
    public void abortScroll() {
        // Stops a running scroll and moves the animation straight to the scroll's end point, so
        // the page lands where the scroll would have finished. The final point is read after
        // abortAnimation, which does not change it.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
            animation.setTouchPoint(scroller.getFinalX(), scroller.getFinalY());
            invalidate();
        }
    }


    public void drawBackground(Bitmap bitmap) {
        Canvas temCanvas = new Canvas(bitmap);
        // The night theme fills with black and ignores any background image. Otherwise a
        // background drawable, which must be a BitmapDrawable, is stretched to the view on each
        // axis separately. For example, a 1000 x 1000 image on a 1080 x 1920 view gets scales of
        // 1.08 and 1.92, so it does not stay square. Without a drawable, the configured color
        // fills the bitmap.
        if (readerSettings.getTheme() == Theme.NIGHT_LIGHT) {
            temCanvas.drawColor(Color.parseColor("#000000"));
        } else {
            if (readerSettings.getBackgroundDrawable() != null) {
                // The paint is created once and reused; dithering and bitmap filtering smooth the
                // scaled image.
                if (paint == null) {
                    paint = new Paint();
                    paint.setDither(true);
                    paint.setFilterBitmap(true);
                }
                Bitmap imgRes = ((BitmapDrawable) readerSettings.getBackgroundDrawable()).getBitmap();
                Matrix matrix = new Matrix();
                float scaleX = width / (float) imgRes.getWidth();
                float scaleY = height / (float) imgRes.getHeight();
                matrix.postScale(scaleX, scaleY);
                temCanvas.drawBitmap(imgRes, matrix, paint);
            } else {
                temCanvas.drawColor(readerSettings.getBackgroundColor());
            }

        }
    }

    public BasePageView getPageController() {
        return pageController;
    }

    public void setBookMark() {
        // Runs only for a HorizontalReaderPresenter that has a current page. The bookmark is saved
        // and the listener told in two cases: a new page index, or the same index in another
        // chapter, such as index 3 of chapter 5 followed by index 3 of chapter 6. A page with no
        // chapter is stored as chapter 0.
        if (this.pageController == null || !(this.pageController instanceof HorizontalReaderPresenter)) {
            return;
        }

        // 更新书签的位置
        HorizontalReaderPresenter horizontalReaderPresenter = (HorizontalReaderPresenter) pageController;
        if (horizontalReaderPresenter != null) {
            TextPage currentPage = horizontalReaderPresenter.getCurrentPage();
            if (currentPage != null) {
                int newPn = currentPage.pageIndex;
                if (newPn != currentPageNumber) {
                    currentPageNumber = newPn;
                    currentChapterIndex = currentPage.chapter != null ? currentPage.chapter.chapterIndex : 0;

                    horizontalReaderPresenter.saveBookMark(currentPage);

                    if (pageController != null) {
                        ChapterPage gestureHelper = pageController.gestureHelper;
                        if (gestureHelper != null && gestureHelper.getReaderListener() != null) {
                            pageController.gestureHelper.getReaderListener().onPageChanged(getCurPageInfo());
                        }
                    }
                } else {
                    // When the page index is the same, a chapter change is found by comparing
                    // against the page's chapter index, or -1 when the page has no chapter.
                    if (currentChapterIndex != (currentPage.chapter != null
                            ? currentPage.chapter.chapterIndex : -1)) {
                        currentPageNumber = newPn;
                        currentChapterIndex = currentPage.chapter != null ? currentPage.chapter.chapterIndex : 0;

                        horizontalReaderPresenter.saveBookMark(currentPage);

                        if (pageController != null) {
                            ChapterPage gestureHelper = pageController.gestureHelper;
                            if (gestureHelper != null && gestureHelper.getReaderListener() != null) {
                                pageController.gestureHelper.getReaderListener().onPageChanged(getCurPageInfo());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Setting -1 makes the next setBookMark save and notify again, unless the page index is itself
     * -1.
     */
    public void setCurrentPageNumber(int cpn) {
        currentPageNumber = cpn;
    }

    public void setOnTouchEventListener(TouchEventListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setTurnPageListener(TurnPageListener pageListener) {
        // Before bindReader there is no touch handler, so the listener is dropped; call this after
        // bindReader.
        if (pageTurner != null) {
            pageTurner.setPageCallback(pageListener);
        }
    }

    public Rect getCurrentPageRect() {
        return pageController != null && pageController instanceof HorizontalReaderPresenter
                ? ((HorizontalReaderPresenter) pageController).getContentRect() : null;
    }

    /**
     * Gets each touch event, except in auto-scroll mode, before the selection and page-turn
     * handlers. It cannot consume the event.
     */
    public interface TouchEventListener {
        void onTouchEvent(MotionEvent evetn);
    }

    public boolean isLongPressing() {
        return longPressing;
    }

    public ReaderSelectionController getGestureHandler() {
        return gestureHandler;
    }

    /** Told when an item of the selection's menu is chosen (code 2: copy). */
    public interface MenuListener {
        void onMenuClick(com.ixlefen.ItemInfo item, int code);
    }

    public MenuListener menuListener;

    public MenuListener getMenuListener() {
        return menuListener;
    }

    public HorizontalTouchHandler getPageTurner() {
        return pageTurner;
    }

    /**
     * Returns the page manager's own lineRects array, or null when there is no presenter or page
     * manager.
     */
    public Rect[] getPageRects() {
        if (pageController != null && pageController instanceof HorizontalReaderPresenter) {
            ReaderPageDrawer pageManager = ((HorizontalReaderPresenter) pageController).pageManager;
            if (pageManager != null) {
                return pageManager.lineRects;
            }
        }
        return null;
    }

    public HorizontalReaderView(Context context) {
        this(context, null);
    }

    public HorizontalReaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalReaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public void bindReader(final ReaderConfig settings, BasePageView pageView) {
        // With null settings or a null page view, nothing is bound and the view keeps its earlier
        // state.
        if (settings == null || pageView == null) {
            return;
        }

        // The settings and controller are stored before switchAnimation because the auto-scroll
        // setup reads readerSettings.
        readerSettings = settings;
        pageController = pageView;
        switchAnimation(settings.getPageStyle());
        gestureHandler = new ReaderSelectionController(context, this, settings);
        pageTurner = new HorizontalTouchHandler(context, pageView, this);
        // The long-click listener is added only when page long click is enabled.
        if (settings.isPageLongClick()) {
            this.setOnLongClickListener(new OnLongClickListener() {
                public boolean onLongClick(View v) {
                    Log.d("ReaderTouch", "long click================");
                    // A long press is declined during TTS reading, and also while the touch
                    // handler shows a page change with movement, so a drag that turns a page does
                    // not also start a selection. Otherwise the press starts a selection at the
                    // touch point with anchorIndex reset to 0 and consumes the long click.
                    if (settings.isTtsReader()) {
                        return false;
                    } else {
                        if (pageTurner != null && pageTurner.pageChanged && pageTurner.moved) {
                            return false;
                        } else {
                            longPressing = true;
                            longPressStarted = true;
                            gestureHandler.anchorIndex = 0L;
                            gestureHandler.selectAtTouch();
                            return true;
                        }
                    }
                }
            });
        }

    }

    public boolean hasFullHeight() {
        // True only when the view height exactly equals the screen height from ReaderScreenUtils.
        return height == ReaderScreenUtils.getScreenHeight(context);
    }
}
