/*
 * LinearLayout that hosts the reader and routes touches between the page, overlay layouts and ad
 * views. Its page view (absViewLayout) and page manager (readerViewManager) are injected through
 * setters, and most public methods delegate to the page view, returning null, zero or nothing
 * while it is unset. dispatchTouchEvent customizes routing only when the page view is a
 * HorizontalReaderPresenter in a style other than AUTO_SCROLL: it picks an overlay for the current
 * page, forwards events to it and to the ad view, and consumes gestures that begin inside a
 * showing ad. A battery receiver is registered for as long as the view is attached to a window.
 */
package com.peltario.txtreader.lib.view;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.peltario.txtreader.lib.receiver.BatteryBroadcastReceiver;
import com.peltario.txtreader.lib.settings.PageStyle;
import com.peltario.txtreader.lib.view.horizontal.AdViewLayout;
import com.ixlefen.HorizontalReaderPresenter;
import com.ixlefen.ChapterData;
import com.ixlefen.ReaderConfig;
import com.ixlefen.VerticalReaderView;
import com.ixlefen.TextPage;
import com.ixlefen.DensityUtils2;
import com.ixlefen.ReaderListener;
import com.ixlefen.SystemInfoListener;
import com.ixlefen.ChapterPage;
import com.ixlefen.BasePageView;

import java.util.List;

public class TxtReaderView extends LinearLayout {
    public BasePageView absViewLayout; //负责翻页相关内容绘制的层
    public ChapterPage readerViewManager;
    public SystemInfoListener systemInfoListener; //系统消息监听

    public BatteryBroadcastReceiver batteryReceiver;
    public TextPage pressedPage = null;
    /**
     * Scaled distance in pixels a pointer may travel before a gesture counts as a drag rather than
     * a tap; read once at construction.
     */
    public final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    /**
     * Page shown when the gesture began; compared with the current page on move so ad capture
     * holds only while the same page stays shown.
     */
    public TextPage downPage = null;
    /**
     * Down coordinates, truncated to int; moves and lifts are measured against them to tell taps
     * from drags.
     */
    public int touchDownX;
    public int touchDownY;
    /**
     * Refreshed from readerViewManager on every event routed through the presenter; isInAdArea and
     * isTouchInPage read it.
     */
    public ReaderListener readerConfig;
    public AdViewLayout adView;
    public View contentView;
    /**
     * True while the current gesture began inside a showing ad; it makes later moves and drag
     * lifts inside the ad go to the ad instead of the page turn.
     */
    public boolean adTouched = false;
    public int lastX;
    public int lastY;
    public HorizontalReaderPresenter horizontalManager;
    /**
     * Overlay that receives touches ahead of the page, chosen anew on each event; null when no
     * overlay applies.
     */
    public ViewGroup pageContainer = null;

    public TxtReaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TxtReaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TxtReaderView(Context context) {
        this(context, null);
    }


    /**
     * Adds the view only when it has no parent, since addView throws IllegalStateException for a
     * view that already has one; null is ignored.
     */
    public void addChildIfDetached(View view) {
        if (view != null && view.getParent() == null) {
            addView(view);
        }
    }

    /**
     * Reaches the page view only when the settings report TTS reading mode; otherwise the call has
     * no effect.
     */
    public void notifyPageChanged(int chapterPosition, int pagerPosition, TextPage pageData) {
        if (absViewLayout != null
                && absViewLayout.getSettings() != null
                && absViewLayout.getSettings().isTtsReader()) {
            absViewLayout.updatePageAt(chapterPosition, pagerPosition, pageData);
        }
    }

    public void release() {

    }
    public TextPage getCurrentPage() {
        TextPage textPage = null;
        if (absViewLayout != null) {
            textPage = absViewLayout.getCurrentPage();
        }
        return textPage;
    }

    /**
     * Returns the page view cast to HorizontalReaderPresenter, or null when it is unset or of
     * another type.
     */
    public final HorizontalReaderPresenter getHorizontalManager() {
        if (absViewLayout != null
                && absViewLayout instanceof HorizontalReaderPresenter) {
            return (HorizontalReaderPresenter) absViewLayout;
        }
        return null;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Presenter, overlay, ad view, content view and listener are all re-read on every event,
        // so a swapped presenter takes effect on the next touch.
        horizontalManager = getHorizontalManager();
        if (horizontalManager != null) {
            // Auto scroll keeps plain LinearLayout dispatch, with no overlay or ad routing.
            if (horizontalManager.pageStyleConfig.getPageStyle() == PageStyle.AUTO_SCROLL) {
                return super.dispatchTouchEvent(event);
            }
            TextPage currentPage = horizontalManager.getCurrentPage();
            // Overlay priority: the cover layout on a cover page, then the fail view while
            // loading, then the extra layout on an end page when end-page discussion is on.
            if (currentPage != null && currentPage.isCover && horizontalManager.coverLayout != null) {
                pageContainer = horizontalManager.coverLayout;
            } else if (horizontalManager.isLoading()) {
                pageContainer = horizontalManager.getFailView();
            } else if (horizontalManager.getSettings().isEndPageDiscuss() && currentPage != null && currentPage.isEndPage) {
                pageContainer = horizontalManager.getExtraLayout();
            } else {
                pageContainer = null;
            }

            adView = horizontalManager.adViewLayout;
            contentView = horizontalManager.readerView;
            // readerViewManager must already be set once a presenter exists, since it is
            // dereferenced here without a null check.
            readerConfig = readerViewManager.getReaderListener();
            Log.d("readerlog", "dispatchTouchEvent mAdView=" + adView + ", event=" + event);
            switch (event.getAction()) {
                // A down event goes to the overlay and the ad view before normal dispatch; if it
                // lands in a showing ad it is consumed, so the page never sees the gesture begin.
                case MotionEvent.ACTION_DOWN:
                    pressedPage = currentPage;
                    adTouched = false;
                    downPage = currentPage;
                    touchDownX = (int) event.getX();
                    touchDownY = (int) event.getY();
                    if (pageContainer != null) {
                        pageContainer.dispatchTouchEvent(event);
                    }
                    if (adView != null && currentPage != null && currentPage.adRect != null) {
                        adView.dispatchTouchEvent(event);

                        adTouched = isInAdArea(downPage, event, readerConfig);
                        if (adTouched) {
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Once movement exceeds touchSlop on either axis, onPageTouch gets each
                    // further move; with a slop of 16 px and a down at x=100, a move to x=120
                    // fires it and one to x=110 does not.
                    if ((Math.abs((touchDownX - event.getX())) > touchSlop || Math.abs((touchDownY - event.getY())) > touchSlop)
                            && readerViewManager.getReaderListener() != null) {
                        readerViewManager.getReaderListener().onPageTouch(currentPage, event);
                    }
                    if (pageContainer != null) {
                        pageContainer.dispatchTouchEvent(event);
                    }
                    if (adView != null && currentPage != null && currentPage.adRect != null) {
                        adView.dispatchTouchEvent(event);
                        // A move is consumed only while it stays inside a showing ad, the gesture
                        // began in the ad, and the page, compared by pageIndex, is the one
                        // pressed.
                        if (isInAdArea(currentPage, event, readerConfig)
                                && adTouched
                                && downPage != null
                                && downPage.pageIndex == currentPage.pageIndex) {
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    lastX = (int) event.getX();
                    lastY = (int) event.getY();
                    // A lift beyond touchSlop is a drag: if it began and ends in a showing ad,
                    // onReaderPause is called and the event consumed; otherwise normal dispatch
                    // lets the page finish the swipe.
                    if ((Math.abs(touchDownX - event.getX()) > touchSlop || Math.abs(touchDownY - event.getY()) > touchSlop)) {
                        if (adView != null && isInAdArea(downPage, event, readerConfig) && adTouched) {
                            readerConfig.onReaderPause();
                            adTouched = false;
                            return true;
                        } else {
                            return super.dispatchTouchEvent(event);
                        }
                    } else {
                        // Within touchSlop the lift is a tap: the overlay is offered it first,
                        // then the ad view, and whichever reports handling it consumes the event
                        // before the page sees it.
                        if (pageContainer != null && pageContainer.dispatchTouchEvent(event)) {
                            return true;
                        }
                        if (adView != null && currentPage != null && currentPage.adRect != null) {
                            if (adView.dispatchTouchEvent(event)) {
                                Log.d("readerlog======", "你点击了广告?????????????????========================");
                                return true;
                            }
                        }
                    }

                    break;
            }

        }
        // Reached without a presenter or when the switch falls through, so ACTION_CANCEL and other
        // actions get default dispatch only and are not forwarded to the overlay or ad view.
        return super.dispatchTouchEvent(event);
    }

    public TextPage getPage(int index) {
        TextPage textPage = null;
        if (absViewLayout != null) {
            textPage = absViewLayout.getPageAt(index);
        }
        return textPage;
    }

    public SystemInfoListener getSystemInfoListener() {
        return systemInfoListener;
    }

    /**
     * 0 is returned both when the page view or its chapter loader is missing and when the loader
     * itself reports offset 0.
     */
    public long getCurrentOffset() {
        long offset = 0L;
        if (absViewLayout != null) {
            ChapterData chapterLoader = absViewLayout.chapterLoader;
            if (chapterLoader != null) {
                offset = chapterLoader.getOffset();
            }
        }
        return offset;
    }

    /** The loader of the book shown, with its current chapter; null before a book is open. */
    public ChapterData getPageLoader() {
        return absViewLayout != null ? absViewLayout.chapterLoader : null;
    }

    public List<TextPage> getPages() {
        List<TextPage> pages = null;
        if (absViewLayout != null) {
            pages = absViewLayout.getPages();
        }
        return pages;
    }

    /**
     * Order matters: page and adRect are checked before isTouchInPage dereferences page.adRect,
     * and isAdShowing is asked only after the touch falls inside the rectangle.
     */
    public boolean isInAdArea(TextPage page, MotionEvent event, ReaderListener configListener) {
        return page != null
                && page.adRect != null
                && isTouchInPage(page, event)
                && configListener.isAdShowing();
    }

    /**
     * Tests whether the event lies strictly inside the page's ad rectangle, edges excluded. With
     * advert type 1, the top and bottom come from the global visible rectangle of the ad view's
     * child tagged fullscreen_adview when it exists, while left and right always stay those of
     * adRect; e.g. adRect spanning x 0..1080 and that child spanning y 200..1800 accept a touch at
     * (540, 900). Returns false when no page view or settings are set.
     */
    public boolean isTouchInPage(TextPage page, MotionEvent event) {
        int top = page.adRect.top;
        int bottom = page.adRect.bottom;
        if (absViewLayout != null && absViewLayout.getSettings() != null) {
            if (absViewLayout.getSettings().getAdvertType() == 1
                    && readerConfig != null && adView != null) {
                ReaderConfig config = readerViewManager.config;
                int textSize = DensityUtils2.sp2px(getContext(), config.getTopTitleTextSize());
                int topMargin = DensityUtils2.dp2px(getContext(), config.getTopTitleMarginTop());
                int bottomMargin = DensityUtils2.dp2px(getContext(), config.getTopTitleMarginBottom());
                View fullView = adView.findViewWithTag("fullscreen_adview");
                if (fullView != null) {
                    Rect rect = new Rect();
                    fullView.getGlobalVisibleRect(rect);
                    top = rect.top;
                    bottom = rect.bottom;
                }
            }
            if (event.getY() > top && event.getY() < bottom
                    && event.getX() > page.adRect.left && event.getX() < page.adRect.right) {
                return true;
            }
        }

        return false;
    }

    /**
     * 清除paged缓存
     */
    public void clearPages() {
        if (absViewLayout != null) {
            absViewLayout.onDestroy();
        }
    }

    public void refresh() {
        if (absViewLayout != null) {
            absViewLayout.setNightMode(true);
        }
    }

    /**
     * 解锁touch事件
     */
    public void nextPage() {
        if (absViewLayout != null) {
            absViewLayout.setTouchEnabled(true);
        }
    }

    public void reloadCurrentPage() {
        if (absViewLayout != null) {
            absViewLayout.drawPage(absViewLayout.getCurrentPage());
        }
    }

    /**
     * Each attach registers a new receiver for ACTION_BATTERY_CHANGED; since that broadcast is
     * sticky, the current level can arrive straight after registering.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //注册电池广播
        batteryReceiver = new BatteryBroadcastReceiver(this);
        IntentFilter batteryFilter = new IntentFilter();
        batteryFilter.addAction("android.intent.action.BATTERY_CHANGED");
        getContext().registerReceiver(batteryReceiver, batteryFilter);
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
     * each detach must follow a matching attach; the settings' observers are dropped as well.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(batteryReceiver);
        if (absViewLayout != null) {
            ReaderConfig setting = absViewLayout.getSettings();
            if (setting != null) {
                setting.clearObservers();
            }
        }
    }

    /**
     * The new size reaches the page view only when it is a VerticalReaderView; the page manager
     * gets it whenever it is set.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (absViewLayout != null && absViewLayout instanceof VerticalReaderView) {
            absViewLayout.setPageSize(w, h);
        }
        if (readerViewManager != null) {
            readerViewManager.setViewSize(w, h);
        }
    }

    public void pauseReading() {
        if (absViewLayout != null) {
            absViewLayout.clearPages();
        }
    }

    public void setCurrentIndex(int currentPageIndex) {
        if (absViewLayout != null) {
            absViewLayout.setPageCount(currentPageIndex);
        }
    }

    public void restart() {
        if (absViewLayout != null) {
            absViewLayout.showLoading();
        }
    }

    /**
     * Must be set before touches or size changes arrive for delegation to work; until then every
     * delegating method falls back to its null, zero or no-op result.
     */
    public void setAbsViewLayout(BasePageView absViewLayout) {
        this.absViewLayout = absViewLayout;
    }

    public void setReaderViewManager(ChapterPage readerViewManager) {
        this.readerViewManager = readerViewManager;
    }

    public void setSystemInfoListener(SystemInfoListener systemInfoListener) {
        this.systemInfoListener = systemInfoListener;
    }
}
