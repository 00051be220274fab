/*
 * Holds the shared state of a horizontally paged reader view: two RGB_565 page bitmaps sized to
 * the view, the active page-turn animation, a linear Scroller, and the page controller and
 * settings that animations and subclasses read through public fields. onSizeChanged records the
 * size, rebuilds the bitmaps and passes the size to the animation and the page controller.
 * switchAnimation picks the animation for a PageStyle and, for auto scroll, sizes it from the
 * title settings. Page lookups go through the controller only when it is a
 * HorizontalReaderPresenter with a page manager; otherwise they yield null. Both bitmaps are
 * recycled when the view leaves the window.
 */
package com.peltario.txtreader.lib.view.horizontal;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.peltario.txtreader.lib.animation.BaseAnimation;
import com.peltario.txtreader.lib.settings.PageStyle;
import com.ixlefen.AutoScrollAnimation;
import com.ixlefen.BitmapUtils2;
import com.ixlefen.CoverAnimation;
import com.ixlefen.DensityUtils2;
import com.ixlefen.HorizontalPageAnimation;
import com.ixlefen.HorizontalReaderPresenter;
import com.ixlefen.TextMeasureUtils;
import com.ixlefen.TextPage;
import com.ixlefen.BasePageView;
import com.ixlefen.ReaderPageDrawer;
import com.ixlefen.ReaderConfig;
import com.ixlefen.ReaderViewUtils;
import com.ixlefen.SimulationAnimation;
import com.ixlefen.SlideAnimation;

public abstract class BaseReaderView extends View {
    //Page view动画
    public BaseAnimation animation;

    // 广告View
    public AdViewLayout adViewLayout;

    // 广告Bitmap
    public Bitmap adBitmap;

    public Bitmap tempBitmap;

    public Context context;

    //Scroller
    public Scroller scroller;

    //Page View 宽高
    public int width;
    public int height;
    public Bitmap currentBitmap;
    public Bitmap nextBitmap;
    //绘制页面控制类
    public BasePageView pageController;
    public ReaderConfig readerSettings;


    /**
     * 交换
     */
    public void swapBitmaps() {
        // The two bitmaps trade places without any allocation. The buffer just drawn as the next
        // page becomes the current one, and the old current buffer is reused for the following
        // page.
        tempBitmap = currentBitmap;
        currentBitmap = nextBitmap;
        nextBitmap = tempBitmap;
        tempBitmap = null; // 清除 reference 否则无法 GC
    }

    public void setAdViewLayout(AdViewLayout adViewLayout) {
        this.adViewLayout = adViewLayout;
    }

    public void clearAdBitmap() {
        adBitmap = null;
    }

    /**
     * Captures the ad layout as a bitmap, so the layout must have been set through setAdViewLayout
     * first.
     */
    public void createAdBitmap() {
        adBitmap = BitmapUtils2.getViewBitmap(getAdViewLayout());
    }

    public void initBitmaps() {
        // Does nothing until the view has a positive size, which leaves any earlier bitmaps in
        // place. RGB_565 uses 2 bytes a pixel and has no alpha, so a 1080 x 1920 view takes
        // 4,147,200 bytes per bitmap, or about 8.3 MB for the pair.
        if (width > 0 && height > 0) {
            currentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            nextBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }
    }

    public Bitmap getAdBitmap() {
        return adBitmap;
    }

    public AdViewLayout getAdViewLayout() {
        return adViewLayout;
    }

    public BaseAnimation getPageAnimation() {
        return animation;
    }


    public BaseAnimation switchAnimation(PageStyle pageStyle) {
        Log.d("ReaderAnim", "getBaseAnimation pre=" + (getPrePageInfo() != null ? getPrePageInfo().isLoaded : null) + ", cur=" + (getCurPageInfo() != null ? getCurPageInfo().isLoaded : null));

        // The scroll state is reset before the old animation is replaced. The new animation is
        // kept in the animation field, where getPageAnimation reads it.
        ReaderViewUtils.resetScroll(this);
        switch (pageStyle) {
            case NONE:
                animation = new HorizontalPageAnimation(this);
                break;
            case SLIDE:
                animation = new SlideAnimation(this);
                break;
            case COVER:
                animation = new CoverAnimation(this);
                break;
            case SIMULATION:
                animation = new SimulationAnimation(this);
                break;
            case AUTO_SCROLL:
                animation = new AutoScrollAnimation(this);
                // Only auto scroll needs extra sizing. That sizing reads readerSettings and
                // context, so readerSettings must be set before this style is chosen.
                setupAnimationSize(animation);
                break;
            default:
                animation = new CoverAnimation(this);
        }

        return null;
    }


    public final void setupAnimationSize(BaseAnimation animation) {
        if (animation == null) {
            return;
        }

        // The cast holds because switchAnimation calls this only in its AUTO_SCROLL case; any
        // other animation type would throw ClassCastException.
        AutoScrollAnimation autoScrollAnimation = (AutoScrollAnimation) animation;


        int pTextH = TextMeasureUtils.getTextHeight(DensityUtils2.sp2px(context, readerSettings.getTopTitleTextSize()));//计算文字高度
        int pH = DensityUtils2.dp2px(context, readerSettings.getTopTitleMarginTop() + readerSettings.getTopTitleMarginBottom());//计算间距
        // The top offset is the title text height, taken from its sp size, plus the title's top
        // and bottom margins in dp, with both converted to pixels. Auto scroll therefore starts
        // below the title area.
        autoScrollAnimation.setTopOffset(pH + pTextH);


        int auto = DensityUtils2.dp2px(context, 40.0F);
        // A fixed 40 dp, converted to pixels, becomes the animation's minimum distance.
        // prepareScroll runs only after both values are set.
        autoScrollAnimation.setMinDistance(auto);

        autoScrollAnimation.prepareScroll();
    }


    public TextPage getCurPageInfo() {

        // Yields null unless the controller is a HorizontalReaderPresenter that already has a page
        // manager, so callers must handle null before any page exists.
        if (pageController == null || !(pageController instanceof HorizontalReaderPresenter)) {
            return null;
        }

        ReaderPageDrawer pageManager = ((HorizontalReaderPresenter) pageController).pageManager;
        if (pageManager == null) {
            return null;
        }

        TextPage curPage = pageManager.getCurrentPage();
        return curPage;
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    public Bitmap getNextBitmap() {
        return nextBitmap;
    }

    public TextPage getPrePageInfo() {
        if (pageController == null || !(pageController instanceof HorizontalReaderPresenter)) {
            return null;
        }

        ReaderPageDrawer pageManager = ((HorizontalReaderPresenter) pageController).pageManager;

        if (pageManager == null) {
            return null;
        }

        // The previous page comes from the page manager's getLastPage, under the same null rules
        // as getCurPageInfo.
        TextPage prePage = pageManager.getLastPage();
        return prePage;
    }

    public int getViewHeight() {
        return height;
    }

    public int getViewWidth() {
        return width;
    }

    @Override
    public void onDetachedFromWindow() {
        // Both page bitmaps are recycled, but the fields still point to them. onDraw checks
        // isRecycled and draws nothing until onSizeChanged creates new ones.
        super.onDetachedFromWindow();
        // 释放图片资源
        if (currentBitmap != null && !currentBitmap.isRecycled()) {
            currentBitmap.recycle();
        }

        if (nextBitmap != null && !nextBitmap.isRecycled()) {
            nextBitmap.recycle();
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The size is stored before initBitmaps, which reads width and height. After that, the
        // running animation and the page controller get the same size.
        width = w;
        height = h;

        initBitmaps();
        if (animation != null) {
            animation.startScroll(w, h);
        }

        if (pageController != null) {
            pageController.setPageSize(w, h);
        }


    }

    public BaseReaderView(Context context) {
        this(context, null);
    }


    public BaseReaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseReaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The scroller uses a LinearInterpolator, so a page-turn scroll moves at a constant speed
        // from start to end instead of slowing near the end.
        scroller = new Scroller(getContext(), new LinearInterpolator());

    }
}
