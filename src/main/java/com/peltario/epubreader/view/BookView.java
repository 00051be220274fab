/*
 * Displays a book's pages and turns touch input into page turns, vertical scrolling, taps and long
 * presses. init must run first, since drawing and touch handling use the touch and bitmap managers
 * it creates, and setAnimationProvider must run before the first draw pass, because computeScroll
 * and onDraw use the Scroller and provider without null checks. initTextPage builds a paint
 * context, page generator and BLTextView from the current size, margins and text size, and
 * setPageList then picks the page to show. In page-turn modes each frame is drawn from cached page
 * bitmaps, which drawOnBitmap fills. In vertical mode the view scrolls itself and BLTextView draws
 * directly. When a turn would leave the loaded pages, the view pages through BookViewManager or
 * opens the adjacent file through FileManager.
 */
package com.peltario.epubreader.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.sdk.EpubReaderManager;
import com.sdk.EpubReaderManager.BookType;
import com.sdk.EpubReaderManager.CategoryFile;
import com.sdk.EpubReaderManager.PageMode;
import com.sdk.EpubReaderManager.Status;
import com.sdk.FileManager;
import com.sdk.ZLColor;
import com.peltario.epubreader.event.BLViewEnums.Direction;
import com.peltario.epubreader.event.BLViewEnums.PageIndex;
import com.peltario.epubreader.event.BitmapManager;
import com.peltario.epubreader.event.TouchEventManager;
import com.peltario.epubreader.event.ZLViewWidget;
import com.peltario.epubreader.util.AndroidColorUtil;
import com.peltario.epubreader.view.animation.AnimationProvider;
import com.peltario.epubreader.view.animation.AnimationProvider.Mode;
import com.peltario.epubreader.view.animation.NoneAnimationProvider;
import com.peltario.epubreader.view.animation.ShiftAnimationProvider;
import com.peltario.epubreader.view.animation.SlideAnimationProvider;
import com.peltario.epubreader.view.animation.VerticalScrollProvider;

import java.util.ArrayList;
import java.util.List;

import net.nightwhistler.htmlspanner.style.TextPageGenerator;
import net.nightwhistler.htmlspanner.ui.BLAndroidPaintContext;
import net.nightwhistler.htmlspanner.ui.BLTextPage;
import net.nightwhistler.htmlspanner.ui.BLTextView;

/**
 * 书籍显示视图，其逻辑包括TextView接口的实现和引擎逻辑
 */
public class BookView extends View implements View.OnLongClickListener, ZLViewWidget {
    /**
     * Rebuilt by initTextPage for the current width and height; getBookLength and setPageList read
     * from it.
     */
    public TextPageGenerator mTextPageGenerator;//页面生成器
    public BLAndroidPaintContext mBlAndroidPaintContext;//页面sdk的画笔
    /**
     * Only read when initTextPage runs, so a new size from setTextSize is used on the next rebuild
     * of the pages.
     */
    public int textSize;//文字大小
    private String title;//标题
    public String time;//当前时间
    private String mFilePath;//文件路径
    private BookViewManager mBookViewManager;//引擎定制类
    private TouchEventManager mTouchEventManager;//触摸管理类
    private FileManager mFileManager;//其他书籍引擎类
    private EpubReaderManager mEpubReaderManager;//EPUB SDK类
    /**
     * Set by setMargin; like textSize, it only affects pages built by a later initTextPage.
     */
    public int verticalMargin = 0;
    public int horizontalMargin = 0;
    public int lineSpacing = 0;//行间距
    private final Paint myPaint = new Paint();//画笔
    private BLTextPage mCurrentTextPage;//当前页面
    /**
     * Replaced as a whole by setPageList, which keeps the caller's list rather than copying its
     * entries.
     */
    private List<BLTextPage> mTextPageList = new ArrayList<BLTextPage>();//页面列表
    private BookViewListener mBookViewListener;//视图与外界联通的回调
    private EpubReaderManager.AppDeployIF mAppDeployIF;//APP部署信息提供者
    /**
     * Set by releaseResouces; once true, onSizeChanged no longer rescales the background or
     * rebuilds pages.
     */
    public boolean isReleasing = false;//是否正在释放图片资源
    /**
     * Scaled to the view size by setBackgroundBitmap and onSizeChanged; drawOnBitmap paints it in
     * place of the configured background colour.
     */
    public Bitmap mBackgroundBitmap;//背景图片
    /**
     * Chosen by setAnimationProvider; a VerticalScrollProvider instance is what marks vertical
     * mode, as tested by isScrollANimationProvider.
     */
    private AnimationProvider mAnimationProvider;//动画提供者基类
    private EpubReaderManager.PageMode mPageMode;//PageMode阅读模式
    /**
     * A new one is created on each setAnimationProvider call and shared with the provider, so
     * computeScroll and the provider read the same position.
     */
    private Scroller mScroller;//滑动器
    /**
     * When true, computeScroll keeps the view and BLTextView's currentY at offset 0 instead of
     * following the scroller.
     */
    private boolean isTop = false;//是否固定在顶部
    public int batteryLevel;//当前电量
    private BLTextView mBlTextView;//页面管理类
    private BitmapManager mBitmapManager;//位图创建管理器
    /**
     * Obtained lazily on the first touch event and recycled after a vertical fling, so a new one
     * starts for the next fling gesture.
     */
    private VelocityTracker vTracker;// 速率追踪器

    public BookView(final Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Previous touch Y for scrollManuallyTo; 0 means no earlier sample, and ACTION_UP resets it to
     * 0.
     */
    private int lastY = 0;
    /**
     * Distance between the last two samples, applied as the vertical scroll step; it keeps its
     * value when lastY is 0.
     */
    private int delatY = 0;

    /**
     * 实例化速率追踪器
     *
     * @param event
     */
    private void obtainVelocityTracker(MotionEvent event) {
        // Created once and reused, so every event of a gesture feeds the same tracker until
        // releaseVelocityTracker.
        if (null == vTracker) {
            vTracker = VelocityTracker.obtain();
        }
        vTracker.addMovement(event);
    }

    /**
     * 章节切换完成
     */
    public void chapterSwitchComplelete() {
        // Clears the FileManager flag that marks a chapter change started by touch; does nothing
        // before init supplies a FileManager.
        if (null != mFileManager) {
            mFileManager.switchChapterByTouch = false;
        }
    }

    /**
     * 滚动监听
     */
    @Override
    public void computeScroll() {
        // computeScrollOffset returns true while a fling or scroll is still running, and advances
        // the scroller's current position.
        if (mScroller.computeScrollOffset()) {
            if (null != mBlTextView) {
                if (isScrollANimationProvider()) {
                    if (!isTop) {//竖屏模式滚动
                        // Vertical mode moves the view's own scroll position to the scroller's Y.
                        scrollTo(0, mScroller.getCurrY());//滚动
                    } else {
                        scrollTo(0, 0);
                    }
                    // BLTextView is given the same offset so its content and the progress it
                    // reports match the scrolled position.
                    mBlTextView.currentY = isTop ? 0 : mScroller.getCurrY();//更新当前Y坐标
                    setScrollPageNumber();//更新总量和进度
                } else {//翻页模式
                    // Page-turn mode instead feeds the scroller's position to the animation
                    // provider as the point the turning page has reached.
                    final float x = mScroller.getCurrX();//当前X坐标
                    final float y = mScroller.getCurrY();//当前Y坐标
                    if (mAnimationProvider != null) {
                        mAnimationProvider.setEndCoordianate(x, y);//设置终点坐标
                    }
                    if (mScroller.getFinalX() == x && mScroller.getFinalY() == y) {//滑动结束

                    }
                }
                // Each redraw calls computeScroll again, so this keeps the loop going until
                // computeScrollOffset reports the scroller finished.
                postInvalidate();// 刷新该View
            }
        }
        super.computeScroll();
    }

    /**
     * 在bitmp上绘制
     *
     * @param bitmap
     * @param index
     */
    public void drawOnBitmap(Bitmap bitmap, PageIndex index) {
        // The Canvas wraps the supplied bitmap, so drawing here changes that bitmap: background
        // first, then the page chosen by index on top.
        if (mBlTextView != null) {
            final Canvas canvas = new Canvas(bitmap);
            if (mBackgroundBitmap != null && !mBackgroundBitmap.isRecycled()) {
                canvas.drawBitmap(mBackgroundBitmap, 0, 0, myPaint);
            } else {
                // Without a usable background image, the colour comes from BookViewManager, which
                // init must have set up.
                final ZLColor bgColor = mBookViewManager.getViewSetting().getBackground();//背景色
                if (bgColor != null) {
                    canvas.drawColor(AndroidColorUtil.rgb(bgColor));
                }
            }
            mBlTextView.paint(canvas, index);//绘制工作
        }
    }

    /**
     * 获取动画管理类
     *
     * @return
     */
    public AnimationProvider getAnimationProvider() {
        return mAnimationProvider;
    }

    /**
     * 获取当前书籍长度，即多少个字
     *
     * @return
     */
    public int getBookLength() {
        // Length in characters of the generator's model text; 0 before any pages are built or when
        // no text is loaded.
        if (null != mTextPageGenerator && mTextPageGenerator.getModelText() != null) {
            return mTextPageGenerator.getModelText().length();
        } else {
            return 0;
        }
    }

    /**
     * 获取当前样式视图
     *
     * @return
     */
    public Bitmap getBookViewSnapshot() {
        try {
            // The cover view comes from the listener, so init must have run first.
            final LinearLayout v = mBookViewListener.getCoverView();//封皮视图
            // Laid out at this view's size and drawn into a new ARGB_8888 bitmap, four bytes a
            // pixel: 1080 by 1920 needs about 8.3 MB. Returns null when there is no cover view or
            // the view has no width yet.
            if (v != null && this.getWidth() > 0) {
                final Bitmap b = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Config.ARGB_8888);
                final Canvas c = new Canvas(b);
                v.layout(0, 0, this.getWidth(), this.getHeight());
                v.draw(c);
                return b;
            } else {
                return null;
            }
        } catch (OutOfMemoryError e) {
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取当前索引即startIndex
     *
     * @return
     */
    public int getCurrentPageIndex() {
        // Returns the character offset where the current page starts; initTextPage must have
        // created mBlTextView, otherwise this dereference fails.
        if (mBlTextView.getCurrentTextPage() != null) {
            return mBlTextView.getCurrentTextPage().start;
        } else {
            return 0;
        }
    }

    /**
     * Always reports 0, and setScreenBrightness ignores its argument.
     */
    @Override
    public int getScreenBrightness() {
        return 0;
    }

    /**
     * 初始化相关
     *
     * @param p
     * @param mAppDeployIF
     * @param mFileManager
     * @param mEpubReaderManager
     */
    public void init(BookViewListener p, EpubReaderManager.AppDeployIF mAppDeployIF, FileManager mFileManager, final EpubReaderManager mEpubReaderManager) {
        // Must run before any touch or draw, since onTouchEvent and onDraw use the managers
        // created here without null checks.
        this.mAppDeployIF = mAppDeployIF;
        this.mBookViewListener = p;
        this.mFileManager = mFileManager;
        this.mEpubReaderManager = mEpubReaderManager;
        this.setVerticalFadingEdgeEnabled(false);
        // BookViewManager is a shared singleton, so its state outlives this view.
        mBookViewManager = BookViewManager.getInstance();//获取单例引擎控制类
        mTouchEventManager = new TouchEventManager(this, this.mAppDeployIF);
        mBitmapManager = new BitmapManager(this);
        // Lets the view take focus while in touch mode.
        this.setFocusableInTouchMode(true);
        // Long presses come back through onLongClick, which LongClickRunnable triggers via
        // performLongClick.
        this.setOnLongClickListener(this);
    }

    /**
     * 初始页面配置
     */
    public void initTextPage() {
        try {
            // A new BLTextView replaces the old one below, so its turn direction and
            // chapter-switch flag are saved here and copied back at the end.
            boolean nextPage = false;//是否是下一页
            boolean isSwitchChapter = false;//是否切换章节的标示
            if (null != mBlTextView) {
                nextPage = mBlTextView.isNext;
                isSwitchChapter = mBlTextView.isSwitchChapter;
            }
            mBlAndroidPaintContext = new BLAndroidPaintContext();
            // Uses getWidth and getHeight, so this belongs after layout; run earlier, the pages
            // are built for a zero size.
            mBlAndroidPaintContext.preloadDrawResources(textSize, verticalMargin, horizontalMargin, getWidth(), getHeight());
            mTextPageGenerator = new TextPageGenerator(this, mBlAndroidPaintContext, getWidth(), getHeight());
            mBlTextView = new BLTextView(this, mTextPageGenerator, mBlAndroidPaintContext, verticalMargin, horizontalMargin, getWidth(), getHeight(), textSize);
            // Generator and BLTextView refer to each other, so the link is set once both exist.
            mTextPageGenerator.setBLTextView(mBlTextView);
            // The touch manager receives the new BLTextView and geometry; without this it would
            // keep working on the old one.
            mTouchEventManager.setBLTextView(mBlTextView, this, verticalMargin, horizontalMargin, getWidth(), getHeight());
            if (isScrollANimationProvider()) {//如果是垂直模式
                // Vertical mode draws BLTextView directly rather than from page bitmaps, so its
                // background is prepared here.
                mBlTextView.drawBackground(BookViewManager.getInstance().getViewSetting());//绘制背景色
            }
            // Reapplies the title and time kept on this view, which the new BLTextView does not
            // have yet.
            mBlTextView.setTitle(title);
            mBlTextView.setTime(time);
            mBlTextView.isNext = nextPage;
            mBlTextView.isSwitchChapter = isSwitchChapter;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isAtEnd() {
        return mBookViewManager.isAtEnd();
    }

    public boolean isAtStart() {
        return mBookViewManager.isAtStart();
    }

    /**
     * 是否是封皮
     *
     * @return
     */
    public boolean isCoverPage() {
        // For online books the first chapter is found by the current category file's index, for
        // other books by BookViewManager's index; index 0 counts as the cover in both cases.
        if (mBookViewManager.getCurrentCategoryFile().type == BookType.ONLINE) {//如果是在线书籍
            if (mBookViewManager.getCurrentCategoryFile().index == 0) {//如果是第一章
                return true;
            }
        } else {
            if (mBookViewManager.getIndex() == 0) {//如果是第一章
                return true;
            }
        }
        return false;
    }

    /**
     * 当前是否是竖屏模式
     *
     * @return
     */
    public boolean isScrollANimationProvider() {
        // Vertical mode is identified by the provider's class, not by mPageMode.
        return this.mAnimationProvider instanceof VerticalScrollProvider;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bitmap manager is told the size on every frame, so cached pages follow size changes.
        mBitmapManager.setSize(this.getWidth(), this.getHeight());
        try {
            if (isScrollANimationProvider()) {//如果是竖屏模式
                onDrawStaticScroll(canvas);
            } else {//翻页模式
                // Page-turn modes draw an animation frame while a turn is in progress and the
                // cached current page otherwise.
                if (getAnimationProvider().inProgress()) {
                    onDrawInScrolling(canvas);
                } else {
                    onDrawStatic(canvas);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 滑动时
     * @param canvas
     */
    private void onDrawInScrolling(Canvas canvas) {
        final AnimationProvider animator = getAnimationProvider();//获取动画管理类
        // The mode is read before doStep, because doStep may end the animation and change the
        // mode; the old value tells which way the finished turn went.
        final Mode oldMode = animator.getMode();//获取当前模式
        animator.doStep();//进行绘制移动下一步的步骤
        if (animator.inProgress()) {//如果动画仍在进行
            animator.draw(canvas);
            // Automatic modes redraw themselves frame by frame; during a manual drag,
            // scrollManuallyTo requests the redraws instead.
            if (animator.getMode().Auto) {//如果当前该模式是自动模式
                postInvalidate();//刷新
            }
        } else {
            // The no-animation provider draws its final frame here and asks for one more redraw.
            if (animator instanceof NoneAnimationProvider) {//如果是无翻页模式
                animator.draw(canvas);
                postInvalidate();
            }
            switch (oldMode) {
                case AnimatedScrollingForward:
                    // A completed forward turn shifts the cached bitmaps so the target page
                    // becomes current, lets BLTextView commit the change, then updates and saves
                    // the page number.
                    final PageIndex index = animator.getPageToScrollTo();//获取滚动到的索引
                    mBitmapManager.shift(index == PageIndex.next);
                    mBlTextView.onScrollingFinished(index);//如果动画没有在进行，进行结转处理
                    setCurrentPageNumberWhileScrollFinished(index);
                    break;
                case AnimatedScrollingBackward:
                    // A backward turn here means the page went back to where it was, so BLTextView
                    // commits the current page and the number stays the same.
                    mBlTextView.onScrollingFinished(PageIndex.current);//如果动画没有在进行，进行结转处理
                    break;
            }
            // The settled page is drawn from the cache in the same frame that the animation ended.
            onDrawStatic(canvas);//处理完动画后，最后再绘制一下
        }
    }

    /**
     * 绘制BLTextView
     *
     * @param canvas
     */
    private void onDrawStatic(final Canvas canvas) {
        if (mBlTextView != null) {
            // Draws the cached current-page bitmap; the page itself was rendered earlier into that
            // bitmap.
            canvas.drawBitmap(mBitmapManager.getBitmap(PageIndex.current), 0, 0, myPaint);
        }
    }

    /**
     * 竖屏模式
     *
     * @param canvas
     */
    private void onDrawStaticScroll(final Canvas canvas) {
        try {
            if (null != mBlTextView) {
                //背景+文字绘制
                mBlTextView.drawViewWithBackground(canvas);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * 进度变化回调
     *
     * @param file
     */
    public void onProgressChanged(CategoryFile file) {
        // Progress reports go to the app through AppDeployIF when one was supplied to init.
        if (mAppDeployIF != null) {
            mAppDeployIF.onProgressChanged(file);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Pages are rebuilt only when the height grows from one non-zero value to a larger one,
        // for example 1600 to 1800; first layout (old height 0), shrinking and width-only changes
        // are skipped.
        if (h > oldh && !isReleasing && 0 != h && 0 != oldh) {//高度变大
            if (null != mBackgroundBitmap) {
                // The current background is rescaled to the new size.
                mBackgroundBitmap = Bitmap.createScaledBitmap(mBackgroundBitmap, w, h, false);//重新缩放图片
            }
            // Rebuilding only happens once pages exist; then page numbers are recalculated if HTML
            // content is loaded, or the text is loaded again.
            if (mBookViewManager != null && mTextPageGenerator != null) {
                initTextPage();//重新初始化页面
                if (mBookViewManager.getHtmlContent() != null) {
                    mBookViewManager.startCalculcatePageNumber(true);//重新计算页码
                } else {
                    mBookViewManager.loadText();//加载页面内容
                }
            }
        }
    }

    public void onLinkClicked(final String link) {
        // Navigation to a link target is handled by BookViewManager.
        mBookViewManager.navigateTo(link);
    }

    /**
     * Gesture state: myPendingPress stays true from a fresh press until the finger moves past the
     * slop or lifts, and myPendingDoubleTap is set when a second press arrives while a single tap
     * is still waiting.
     */
    private int myPressedX, myPressedY;//按下的XY坐标
    private volatile boolean myLongClickPerformed;
    private volatile LongClickRunnable myPendingLongClickRunnable;//长按
    private volatile ShortClickRunnable myPendingShortClickRunnable;//类似单击
    private volatile boolean myPendingDoubleTap;//等待双击
    private volatile boolean myPendingPress;//点击

    /**
     * View's long-click callback has no coordinates, so the point recorded at ACTION_DOWN is
     * passed on.
     */
    @Override
    public boolean onLongClick(View view) {
        if (mTouchEventManager != null) {
            return mTouchEventManager.onFingerLongPress(myPressedX, myPressedY);
        } else {
            return false;
        }
    }

    /**
     * True from ACTION_DOWN until the gesture ends with ACTION_UP or ACTION_CANCEL.
     */
    private boolean myScreenIsTouched;//触摸

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // Every event feeds the velocity tracker and moves the animation provider's end point,
        // before the action is handled.
        obtainVelocityTracker(event);//添加初速度的监测
        if (mAnimationProvider != null) {
            mAnimationProvider.setEndCoordianate(x, y);//设置终点坐标
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A second press while a single tap is still pending cancels that tap and marks a
                // double tap; no long-press timer is started for this press.
                if (myPendingShortClickRunnable != null) {
                    removeCallbacks(myPendingShortClickRunnable);
                    myPendingShortClickRunnable = null;
                    myPendingDoubleTap = true;
                } else {
                    // postLongClickRunnable clears myPendingPress, so the flag is set again after
                    // it.
                    postLongClickRunnable();
                    myPendingPress = true;
                }
                myScreenIsTouched = true;
                myPressedX = x;
                myPressedY = y;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Movement counts as a drag only past the system touch slop, so small jitter
                // during a tap is ignored.
                final ViewConfiguration config = ViewConfiguration.get(getContext());
                //获取系统认为的最小滑动距离
                final int slop = config.getScaledTouchSlop();
                // Distance is measured from the press point on either axis: with a slop of 24,
                // moving 30 pixels sideways is a move.
                final boolean isAMove = Math.abs(myPressedX - x) > slop || Math.abs(myPressedY - y) > slop;
                if (isAMove) {
                    myPendingDoubleTap = false;
                }
                // After a long press, movement is sent to the long-press handler instead of
                // turning pages.
                if (myLongClickPerformed) {
                    mTouchEventManager.onFingerMoveAfterLongPress(x, y);
                } else {
                    if (myPendingPress) {
                        // The first move past the slop turns the press into a drag: pending timers
                        // are cancelled, the press is reported at its original point, then moves
                        // follow.
                        if (isAMove) {
                            if (myPendingShortClickRunnable != null) {
                                removeCallbacks(myPendingShortClickRunnable);
                                myPendingShortClickRunnable = null;
                            }
                            if (myPendingLongClickRunnable != null) {
                                removeCallbacks(myPendingLongClickRunnable);
                            }
                            mTouchEventManager.onFingerPress(myPressedX, myPressedY);
                            myPendingPress = false;
                        }
                    }
                    if (!myPendingPress) {
                        mTouchEventManager.onFingerMove(x, y);//手指移动
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                // On release a double tap takes priority, then a long-press release, then tap or
                // drag handling.
                if (myPendingDoubleTap) {//双击
                    mTouchEventManager.onFingerDoubleTap(x, y);
                } else if (myLongClickPerformed) {
                    mTouchEventManager.onFingerReleaseAfterLongPress(x, y);//长按后处理
                } else {
                    if (myPendingLongClickRunnable != null) {
                        removeCallbacks(myPendingLongClickRunnable);
                        myPendingLongClickRunnable = null;
                    }
                    if (myPendingPress) {
                        // With double taps supported, the single tap waits one double-tap timeout
                        // so that a second press can cancel it.
                        if (mTouchEventManager.isDoubleTapSupported()) {//单双击
                            if (myPendingShortClickRunnable == null) {
                                myPendingShortClickRunnable =
                                        new ShortClickRunnable();
                            }
                            postDelayed(
                                    myPendingShortClickRunnable, ViewConfiguration.getDoubleTapTimeout()
                            );
                        } else {
                            mTouchEventManager.onFingerSingleTap(x, y);
                        }
                    } else {
                        // After a drag, page-turn modes let the touch manager finish the turn,
                        // while vertical mode starts a fling.
                        if (!isScrollANimationProvider()) {//非竖屏模式
                            mTouchEventManager.onFingerRelease(x, y);
                        } else {
                            // Velocity is in pixels per 600 ms and negated, because a downward
                            // finger must lower scrollY. The fling stops between 0 and height
                            // times 3 plus currentY: a height of 1920 with currentY 1000 gives
                            // 6760.
                            vTracker.computeCurrentVelocity(600);//计算速率
                            final float currentyVelocity = vTracker.getYVelocity();//Y轴方向的速率
                            //设置fling事件
                            mScroller.fling(0, getScrollY(), 0, -(int) currentyVelocity, 0, 0, 0, getHeight() * 3 + mBlTextView.currentY);
                            releaseVelocityTracker();//释放速率追踪器
                        }
                    }
                }
                // Reset for the next gesture; lastY returns to 0 so the next drag does not measure
                // from this gesture's last point.
                myPendingDoubleTap = false;
                myPendingPress = false;
                myScreenIsTouched = false;
                lastY = 0;
                break;
            case MotionEvent.ACTION_CANCEL: {
                // A cancelled gesture clears every flag, including myLongClickPerformed, removes
                // both timers and tells the touch manager.
                myPendingDoubleTap = false;
                myPendingPress = false;
                myScreenIsTouched = false;
                myLongClickPerformed = false;
                if (myPendingShortClickRunnable != null) {
                    removeCallbacks(myPendingShortClickRunnable);
                    myPendingShortClickRunnable = null;
                }
                if (myPendingLongClickRunnable != null) {
                    removeCallbacks(myPendingLongClickRunnable);
                    myPendingLongClickRunnable = null;
                }
                mTouchEventManager.onFingerEventCancelled();
            }
        }
        return true;
    }

    /**
     * 释放速率追踪器
     */
    private void releaseVelocityTracker() {
        if (null != vTracker) {
            // The tracker is cleared, returned to the pool and dropped, so obtainVelocityTracker
            // creates a new one next time.
            vTracker.clear();
            vTracker.recycle();
            vTracker = null;
        }
    }

    /**
     * 获取文件路径
     *
     * @return
     */
    public String getFilePath() {
        return mFilePath;
    }

    /**
     * 获取行间距
     *
     * @return
     */
    public int getLineSpacing() {
        return lineSpacing;
    }

    public void pageDown() {
        mBookViewManager.pageDown();
    }

    /**
     * 上一页
     *
     * @return
     */
    public boolean pageUp() {
        // Returns whether BookViewManager could move back, which the turn methods use to decide on
        // an animation.
        return mBookViewManager.pageUp();
    }

    @Override
    public void popSettingMenu() {
        // Taps that open the settings menu are passed to the listener's onScreenTap.
        if (mBookViewListener != null) {
            mBookViewListener.onScreenTap();
        }
    }

    /**
     * 释放资源
     */
    public void releaseResouces() {
        // Only drops this view's reference to the background; the page bitmaps are released by the
        // bitmap manager, then a garbage collection is requested.
        if (mBackgroundBitmap != null && !mBackgroundBitmap.isRecycled()) {
            mBackgroundBitmap = null;
        }
        isReleasing = true;
        mBitmapManager.releaseBitmap();//释放位图
        System.gc();
    }

    @Override
    public void repaint() {
        // postInvalidate can be called from any thread, unlike invalidate.
        this.postInvalidate();
    }

    @Override
    public void reset() {
        // Delegates to the bitmap manager, and does nothing when called before init.
        if (null != mBitmapManager) {
            mBitmapManager.reset();
        }
    }

    @Override
    public void scrollManuallyTo(final int x, final int y) {
        final AnimationProvider animator = getAnimationProvider();
        // Vertical step between samples: from lastY 500 to y 480 gives delatY 20, and scrollBy(0,
        // 20) moves the content up with the finger.
        if (lastY != 0) {
            delatY = lastY - y;
        }
        lastY = y;
        if (isScrollANimationProvider()) {//竖屏
            scrollBy(0, delatY);
            // BLTextView's offset is kept equal to the view's scroll.
            mBlTextView.currentY += delatY;
        } else {//翻页模式
            // In page-turn modes, a drag toward a page the touch manager cannot show leaves the
            // animation where it is.
            final PageIndex index = animator.getPageToScrollTo(x, y);
            if (!mTouchEventManager.canScroll(index)) {
                return;
            }
            animator.scrollTo(x, y);
        }
        postInvalidate();
    }

    public void setAnimationProvider(PageMode mode) {
        // A null mode keeps the current provider and scroller. init must have run, since every
        // provider is given mBitmapManager.
        if (null != mode) {
            mPageMode = mode;
            switch (mode) {
                // Each mode pairs a new decelerating Scroller with its provider; Scroll and any
                // unlisted mode both use the shift animation.
                case Scroll:
                    //创建滑动器
                    mScroller = new Scroller(getContext(), new DecelerateInterpolator());
                    mAnimationProvider = new ShiftAnimationProvider(mBitmapManager, getContext());
                    break;
                case Slide:
                    //创建滑动器
                    mScroller = new Scroller(getContext(), new DecelerateInterpolator());
                    mAnimationProvider = new SlideAnimationProvider(mBitmapManager, getContext());
                    break;
                case None:
                    //创建滑动器
                    mScroller = new Scroller(getContext(), new DecelerateInterpolator());
                    mAnimationProvider = new NoneAnimationProvider(mBitmapManager, getContext());
                    break;
                case Vertical:
                    //创建滑动器
                    mScroller = new Scroller(getContext(), new DecelerateInterpolator());
                    mAnimationProvider = new VerticalScrollProvider(mBitmapManager, getContext());
                    break;
                default:
                    //创建滑动器
                    mScroller = new Scroller(getContext(), new DecelerateInterpolator());
                    mAnimationProvider = new ShiftAnimationProvider(mBitmapManager, getContext());
                    break;
            }
            // The provider gets the same scroller that computeScroll reads.
            mAnimationProvider.setScroller(mScroller);
        }
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        // A null bitmap is ignored, and so is one set before layout, when the width is still 0;
        // otherwise it is scaled to fill the view.
        if (null == bitmap) {
            return;
        }
        if (getWidth() != 0) {
            mBackgroundBitmap = Bitmap.createScaledBitmap(bitmap, getWidth(), getHeight(), false);
        }
    }

    /**
     * 设置当前是否是打开或者关闭
     *
     * @param context
     * @param status
     */
    public void setBookOpenStatus(Context context, Status status) {
        if (null != mEpubReaderManager) {
            // Open or closed status is reported to the EPUB manager when init supplied one.
            mEpubReaderManager.setBookOpenStatus(context, status);
        }
    }

    /**
     * 设置当前是否是打开或者关闭
     *
     * @param context
     * @param status
     * @param index
     * @param touchStr
     */
    public void setBookOpenStatus(Context context, Status status, int index, String touchStr) {
        if (null != mEpubReaderManager) {
            mEpubReaderManager.setBookOpenStatus(context, status, index, touchStr);
        }
    }

    /**
     * 设置BLTextView的Battery
     *
     * @param level 电量
     */
    public void setBLTextViewBattery(int level) {
        // The level is kept on this view even before a BLTextView exists.
        if (null != mBlTextView) {
            mBlTextView.setBatteryLevel(level);
        }
        batteryLevel = level;
    }

    /**
     * 设置BLTextView的时间
     *
     * @param time
     */
    public void setBLTextViewTime(String time) {
        // Unlike the battery level, the time is kept only when a BLTextView exists, so a time set
        // before initTextPage is not reapplied there.
        if (null != mBlTextView) {
            this.time = time;
            mBlTextView.setTime(time);
        }
    }

    /**
     * 设置BLTextView的标题
     *
     * @param title
     */
    public void setBLTextViewTitle(String title) {
        // Same rule as the time: a title set before a BLTextView exists is dropped.
        if (null != mBlTextView) {
            this.title = title;
            mBlTextView.setTitle(title);
        }
    }

    /**
     * 缓存filePath
     *
     * @param mFilePath
     */
    public void setFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    /**
     * 设置水平边距
     *
     * @param margin
     */
    public void setHorizontalMargin(int margin) {
        horizontalMargin = margin;
    }

    /**
     * 设置行间距
     *
     * @param lineSpacing
     */
    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setLinkColor(final int color) {
    }

    /**
     * 设置上下左右边距
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setMargin(int left, int top, int right, int bottom) {
        // Only top and left become page margins; right and bottom reach the view only as padding.
        // The new margins apply at the next initTextPage.
        setVerticalMargin(top);
        setHorizontalMargin(left);
        setPadding(left, top, right, bottom);
    }

    @Override
    public void setOnTouchListener(final OnTouchListener onTouchListener) {
        super.setOnTouchListener(onTouchListener);
    }

    /**
     * 获取翻页列表
     *
     * @return
     */
    public List<BLTextPage> getPageList() {
        return mTextPageList;
    }

    /**
     * 设置翻页列表
     *
     * @param pageList
     */
    public void setPageList(final List<BLTextPage> pageList) {
        // In vertical mode the page number comes from the generator's scroll page first, whatever
        // the list holds; a null or empty list then changes nothing else.
        if (isScrollANimationProvider()) {
            mBlTextView.setPageNumber(mTextPageGenerator.getScrollTextPage());
        }
        if (null != pageList && pageList.size() > 0) {
            if (null == this.mTextPageList) {
                this.mTextPageList = new ArrayList<BLTextPage>();
            }
            this.mTextPageList = pageList;
            final int totalPage = pageList.size();
            // BookViewManager restores its position before the page to show is chosen.
            mBookViewManager.restorePosition(false);
            int currentPage = 0;
            // After a chapter switch, going forward opens page 1 and going back opens the last
            // page; with 12 pages, going back gives page 12. The flag is cleared so the next list
            // falls back to the saved progress.
            if (mBlTextView.isSwitchChapter) {//如果是切换章节的标示为true
                currentPage = mBlTextView.isNext ? 1 : totalPage;
                mBlTextView.isSwitchChapter = false;
            } else {
                // With pages [0, 500) and [500, 1020) and a saved progress of 700, the loop below
                // stops at index 1, giving page 2.
                final int readProgress = mBookViewManager.getCurrentCategoryFile().readProgress;
                for (int i = 0; i < totalPage; i++) {
                    final BLTextPage page = mTextPageList.get(i);
                    // The matching page is the one whose [start, end) range contains the saved
                    // progress; its number is its list index plus 1, in the first chapter too,
                    // whose cover page is the list's first entry.
                    if (page.start <= readProgress && readProgress < page.end) {
                        currentPage = i + 1;
                        break;
                    }
                }
            }
            // No page containing the progress leaves 0, which becomes page 1.
            if (currentPage <= 0) {
                currentPage = 1;
            }
            mBookViewManager.setPageNum(totalPage, currentPage);//设置总页码
            if (mBlTextView != null && currentPage - 1 >= 0) {
                // Page numbers count from 1, while the preload takes a list index from 0.
                mBlTextView.preloadPageData(currentPage - 1, pageList);//预加载当前页码
            }
            // Pages are rebuilt, so reset runs before the repaint.
            reset();
            repaint();
        }
    }

    @Override
    public void setScreenBrightness(int percent) {

    }

    /**
     * 设置是否是切换章节的开始
     *
     * @param isSwitchChapter
     */
    public void setSwitchChapter(boolean isSwitchChapter) {
        if (null != mBlTextView) {
            // The flag is read by setPageList to decide whether to open the first or last page.
            mBlTextView.isSwitchChapter = isSwitchChapter;
        }
    }

    public void setTextColor(final int color) {
    }

    /**
     * 设置当前的PageIndex
     *
     * @param index
     * @param pageNummber
     */
    public void setTextPage(PageIndex index, int pageNummber) {
        if (null != mBlTextView) {
            // Ignored until initTextPage has created a BLTextView.
            mBlTextView.setTextPage(index, pageNummber);
        }
    }

    /**
     * 设置字体大小
     *
     * @param size
     */
    public FileManager getFileManager() {
        return mFileManager;
    }

    public void setTextSize(int size) {
        // The manager also gets the size for tables; text pages change size at the next
        // initTextPage.
        this.textSize = size;
        mBookViewManager.setTableTextSize(size);
    }

    /**
     * 设置垂直边距
     *
     * @param margin
     */
    public void setVerticalMargin(int margin) {
        verticalMargin = margin;
    }

    /**
     * 开始动画滑动
     *
     * @param x
     * @param y
     * @param speed
     */
    @Override
    public void startAnimatedScrolling(int x, int y, int speed) {
        // A turn within the loaded pages animates directly. Otherwise the turn is marked as a
        // chapter switch, and the view either opens the adjacent file at a boundary or pages
        // through BookViewManager. isNext records the direction for setPageList.
        final AnimationProvider animator = getAnimationProvider();
        final PageIndex index = animator.getPageToScrollTo(x, y);
        if (mBlTextView.canScroll(index)) {
            animator.startAnimatedScrolling(x, y, speed);
            postInvalidate();
        } else {
            if (null != mBlTextView) {
                mBlTextView.isSwitchChapter = true;
            }
            if (index == PageIndex.previous) {//如果是上一页
                if (isAtStart()) {
                    if (null != mFileManager) {
                        mFileManager.openPrevFile();//如果当前在第一页打开前一个页面
                    }
                } else {
                    // The animation starts only when the manager reports that it moved back.
                    if (pageUp()) {//上一页
                        animator.startAnimatedScrolling(x, y, speed);
                        postInvalidate();
                    }
                }
                if (mBlTextView != null) {
                    mBlTextView.isNext = false;
                }
            } else if (index == PageIndex.next) {//下一页
                if (isAtEnd()) {
                    if (null != mFileManager) {
                        mFileManager.openNextFile();//如果当前在最后面一页，打开下个文件
                    }
                } else {
                    // Moving forward starts no animation here; the new pages arrive through
                    // setPageList.
                    pageDown();//下一页
                }
                if (mBlTextView != null) {
                    mBlTextView.isNext = true;
                }
            }
        }
    }

    @Override
    public void startAnimatedScrolling(PageIndex pageIndex, Direction direction, int speed) {

    }

    @Override
    public void startAnimatedScrolling(PageIndex pageIndex, int x, int y, Direction direction, int speed) {
        final AnimationProvider animator = getAnimationProvider();
        if (mTouchEventManager.canScroll(pageIndex)) {
            animator.setup(direction, getWidth(), getHeight());
            animator.startAnimatedScrolling(pageIndex, x, y, speed);
            if (animator.getMode().Auto) {
                postInvalidate();
            }
        } else {
            if (null != mBlTextView) {
                mBlTextView.isSwitchChapter = true;
            }
            if (pageIndex == PageIndex.previous) {//上一页
                if (isAtStart()) {
                    if (null != mFileManager) {
                        mFileManager.openPrevFile();//如果当前在第一页打开前一个页面
                    }
                } else {
                    if (pageUp()) {
                        // The fallback uses the coordinate overload of the provider, not the
                        // page-index one.
                        animator.startAnimatedScrolling(x, y, speed);
                        postInvalidate();
                    }
                }
                if (mBlTextView != null) {
                    mBlTextView.isNext = false;
                }
            } else if (pageIndex == PageIndex.next) {//下一页
                if (isAtEnd()) {
                    if (null != mFileManager) {
                        mFileManager.openNextFile();//如果当前在最后面一页，打开下个文件
                    }
                } else {
                    pageDown();
                }
                if (mBlTextView != null) {
                    mBlTextView.isNext = true;
                }
            }
        }
    }

    /**
     * 开始手动滚动
     *
     * @param x
     * @param y
     * @param direction
     */
    @Override
    public void startManualScrolling(int x, int y, Direction direction) {
        // Prepares the provider for the direction and size, then starts a drag that
        // scrollManuallyTo moves on.
        final AnimationProvider animator = getAnimationProvider();
        animator.setup(direction, getWidth(), getHeight());
        animator.startManualScrolling(x, y);
    }

    /**
     * 切换pageMode
     *
     * @param pageMode
     */
    public void switchPageMode(PageMode pageMode) {
        if (null != mBlTextView) {
            //如果之前的模式是竖屏，或者要切换成竖屏，我们才进行切换调用
            if (mPageMode == PageMode.Vertical || pageMode == PageMode.Vertical) {
                // Does nothing before initTextPage has created a BLTextView.
                mBlTextView.switchPageMode(pageMode == PageMode.Vertical);//切换页面模式
            }
            setAnimationProvider(pageMode);//设置动画
            if (isScrollANimationProvider()) {//如果当前是竖屏模式
                mBlTextView.drawBackground(BookViewManager.getInstance().getViewSetting());//竖屏模式需要绘制背景色
            }
        }
    }

    /**
     * Triggers the view's long-click handling; the press counts as long only when onLongClick
     * reports it handled.
     */
    public class LongClickRunnable implements Runnable {

        private LongClickRunnable() {
        }

        @Override
        public void run() {
            if (performLongClick()) {
                myLongClickPerformed = true;
            }
        }
    }

    /**
     * Starts a new press: clears both flags and schedules the long-press check after twice the
     * system long-press timeout. With a 500 ms timeout it fires after 1000 ms.
     */
    private void postLongClickRunnable() {
        myLongClickPerformed = false;
        myPendingPress = false;
        // One runnable instance is reused, so removeCallbacks on this field cancels any pending
        // run.
        if (myPendingLongClickRunnable == null) {
            myPendingLongClickRunnable = new LongClickRunnable();
        }
        postDelayed(
                myPendingLongClickRunnable, 2 * ViewConfiguration.getLongPressTimeout()
        );
    }

    /**
     * Runs when no second press arrived within the double-tap timeout, and reports the single tap
     * at the recorded press point.
     */
    public class ShortClickRunnable implements Runnable {

        private ShortClickRunnable() {
        }

        @Override
        public void run() {
            mTouchEventManager.onFingerSingleTap(myPressedX, myPressedY);
            myPendingPress = false;
            myPendingShortClickRunnable = null;
        }
    }

    /**
     * Steps the saved page number by one in the turn's direction. A result outside 0 to the total
     * page count is neither shown nor saved: page 10 of 10 plus one gives 11, so nothing happens,
     * while page 5 gives 6, which is saved.
     */
    private void setCurrentPageNumberWhileScrollFinished(PageIndex index) {
        int currentPage = mBookViewManager.getCurrentPageNumber();
        switch (index) {
            case next:
                currentPage++;
                break;
            case previous:
                currentPage--;
                break;
            default:
                break;
        }
        if (currentPage < 0 || currentPage > mBookViewManager.getTotalPageNumber()) {
            return;
        }
        if (mBlTextView != null) {
            mBlTextView.setTextPage(index, currentPage);
        }
        mBookViewManager.saveProgress(currentPage);//保存阅读进度
    }

    private void setScrollPageNumber() {
        if (mBlTextView != null) {
            // In vertical mode BLTextView works out the page number from its own scroll offset.
            mBlTextView.setScrollPageNumber();
        }
    }

}
