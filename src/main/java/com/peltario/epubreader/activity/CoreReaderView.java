/*
 * Builds and drives the EPUB reading screen: preloadData stores the context, file and callbacks,
 * starts a FileManager preload, inflates the layout, wires up the BookView, applies reading
 * settings and registers a battery receiver, then returns the root layout to the caller. It then
 * serves as the listener for file changes and BookView events. It forwards open status to
 * EpubReaderManager, the chapter list and screen taps to AppDeployIF, and menu setting changes
 * back to the BookView and BookViewManager. preloadData must run before anything else, because
 * every other method uses the fields it sets. The context must be an Activity, since brightness
 * and display code cast it.
 */
package com.peltario.epubreader.activity;

import epub.parser.core.domain.EpubBook;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.sdk.CoverView;
import com.sdk.EpubReaderManager;
import com.sdk.FileManager;
import com.sdk.Setting;
import com.sdk.ZLColor;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.peltario.epubreader.DensityUtil;
import com.peltario.epubreader.R;
import com.peltario.epubreader.dto.HighLight;
import com.peltario.epubreader.dto.TocEntry;
import com.peltario.epubreader.util.AndroidColorUtil;
import com.peltario.epubreader.view.BookView;
import com.peltario.epubreader.view.BookViewListener;
import com.peltario.epubreader.view.BookViewManager;

import java.util.Date;
import java.util.List;

public class CoreReaderView implements FileManager.FileChangeListener, BookViewListener {
    private Context mContext;
    private BookView mBookView;
    private RelativeLayout mRootLayout;
    /**
     * Last battery percentage received from the battery broadcast.
     */
    private int myBatteryLeve;
    private FileManager mFileManager;
    private EpubReaderManager.CategoryFile mCategoryFile;
    /**
     * Result of building the cover UI into the root layout in initViews.
     */
    private boolean isCoverViewBuildSuccess = false;
    private EpubReaderManager.AppDeployIF mAppDeployIF;
    private EpubReaderManager mEpubReaderManager;
    private CoverView coverView;

    /**
     * Pushes every stored value of a Setting onto the BookView (text size, margins, page
     * animation, line spacing), then colors and brightness through restoreColorProfile.
     */
    private void applyViewSetting(Setting setting) {
        mBookView.setTextSize(setting.getTextsize());
        int top = setting.getTopMargin();
        int bottom =  setting.getBottomMargin();
        int left = setting.getLeftMargin();
        int right = setting.getRigthMargin();
        mBookView.setMargin(left, top, right, bottom);
        EpubReaderManager.PageMode pageMode = setting.getPageMode();
        mBookView.setAnimationProvider(pageMode);
        mBookView.setLineSpacing(setting.getLinespace());
        restoreColorProfile(setting);
    }

    /**
     * Picks a title in three steps: the given tag, else the current TOC entry's title, else the
     * current category file's name, so an empty tag still shows some title.
     */
    private void fillDisplayText(String mTitle) {
        if (TextUtils.isEmpty(mTitle)) {
            TocEntry currentEntry = BookViewManager.getInstance().getCurrentTocEntry();
            if (currentEntry != null) {
                mTitle = currentEntry.getTitle();
            }
        }
        if(TextUtils.isEmpty(mTitle)) {
            EpubReaderManager.CategoryFile categoryFile = BookViewManager.getInstance().getCurrentCategoryFile();
            mTitle = categoryFile.fileName;
        }
        mBookView.setBLTextViewTitle(mTitle);
    }

    private void fillInfoArea() {
        String time = getCurrentTimeString();
        mBookView.setBLTextViewTime(time);
    }
    private String getCurrentTimeString() {
        return DateFormat.getTimeFormat(mContext).format(new Date());
    }

    /**
     * A null setting is replaced by built-in defaults (20 sp text, 10 dp line spacing, day theme,
     * slide paging). A non-null one keeps its own values except the margins, which are always
     * reset to 20 dp left and right and 40 dp top and bottom.
     */
    private void initSettings(Setting setting) {
        if (setting == null) {
            setting = new Setting.Builder()
                    .textColor(new ZLColor(15, 15, 15))
                    .textsize(DensityUtil.sp2px(mContext, 20))
                    .linespace(DensityUtil.dip2px(mContext, 10))
                    .leftMargin(DensityUtil.dip2px(mContext, 20))
                    .topMargin(DensityUtil.dip2px(mContext, 40))
                    .rigthMargin(DensityUtil.dip2px(mContext, 20))
                    .bottomMargin(DensityUtil.dip2px(mContext, 40))
                    .themeMode(EpubReaderManager.ThemeMode.DayLight)
                    .pageMode(EpubReaderManager.PageMode.Slide)
                    .builder();
        } else {
            int margin = DensityUtil.dip2px(mContext, 20);
            setting.setLeftMargin(margin);
            setting.setRigthMargin(margin);
            // Top and bottom get twice the side margin, so 20 dp becomes 40 dp.
            setting.setTopMargin(2*margin);
            setting.setBottomMargin(2*margin);
        }
        applyViewSetting(setting);
    }

    /**
     * Looks up the views and builds the cover before BookView.init, so the cover is ready before
     * afterInitViews hands the layout to BookViewManager.
     */
    private void initViews(View view) {
        // Replaces the root layout set in initEpubView, so the R.id.rel view is the one
        // preloadData returns.
        mRootLayout = (RelativeLayout) view.findViewById(R.id.rel);
        mBookView = (BookView) view.findViewById(R.id.bookView);

        coverView = new CoverView(mContext);
        isCoverViewBuildSuccess = coverView.setCoverUIDisplay(mCategoryFile, mRootLayout);
        // The cover is built hidden, whether or not its build succeeded.
        coverView.setVisibility(View.INVISIBLE);

        mBookView.init(this, mAppDeployIF, mFileManager, mEpubReaderManager);
        afterInitViews();
    }

    /**
     * 阅读器加载数据后调用此方法
     */
    private void afterInitViews() {
        Setting setting = mEpubReaderManager.getViewSetting(); // 获取用户配置setting
        // Settings are applied to the BookView before prepareData, so the data is prepared against
        // the user's text size and margins.
        initSettings(setting);
        BookViewManager.getInstance().prepareData(mBookView, this, mRootLayout, setting, mCategoryFile);
        if (isCoverViewBuildSuccess) {
            boolean hasBookMark = BookViewManager.getInstance().hasBookMark;
        }
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // One listener serves both views, so touches on the surrounding layout reach the
        // BookView's own touch handling as well.
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mBookView.onTouchEvent(event);
            }
        };
        mRootLayout.setOnTouchListener(onTouchListener);
        mBookView.setOnTouchListener(onTouchListener);
        updateInfoArea();
    }

    /**
     * 设置字体颜色、背景、屏幕亮度
     */
    private void restoreColorProfile(Setting setting) {
        EpubReaderManager.ThemeMode themeMode = setting.getThemeMode();
        // Only DayLight uses the stored background. Any other theme mode gets fixed white text,
        // orange links and a black background.
        if (themeMode == EpubReaderManager.ThemeMode.DayLight) {
            mBookView.setTextColor(Color.BLACK);
            mBookView.setLinkColor(Color.BLACK);
            Drawable backgroundWall = setting.getBackgroundDrawable();
            // Background order: a wallpaper drawable first, then a stored background color, then
            // plain white.
            if (backgroundWall == null) {
                if (setting.getBackground() == null) {
                    mBookView.setBackgroundColor(Color.WHITE);
                } else {
                    ZLColor color = setting.getBackground();
                    int rgb = AndroidColorUtil.rgb(color);
                    mBookView.setBackgroundColor(rgb);
                }
            } else {
                // A drawable that is not a BitmapDrawable yields null here, which falls back to
                // white.
                Bitmap wallPaper = getWallpaper(backgroundWall);
                if (wallPaper != null) {
                    mBookView.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), wallPaper));
                    mBookView.setBackgroundBitmap(wallPaper);
                } else {
                    mBookView.setBackgroundColor(Color.WHITE);
                }
            }
        } else {
            mBookView.setTextColor(Color.WHITE);
            mBookView.setLinkColor(Color.rgb(255, 165, 0));
            mBookView.setBackgroundColor(Color.BLACK);
        }

        int screenLight = setting.getScreenLight();
        // A stored brightness of 0 is taken as unset and becomes 50, so the window brightness is
        // 0.5.
        if (screenLight == 0) {
            screenLight = 50;
        }
        setScreenBrightnessLevel(screenLight);
    }

    private BroadcastReceiver myBatteryReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // The battery "level" extra is passed on as-is, and 100 is used when the extra is
            // missing.
            int level = intent.getIntExtra("level", 100);
            setBatteryLevel(level);
        }
    };

    @Override
    public void onCoverViewShow(int speed, int displayInterval) {
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void bookOpened(EpubBook epubBook) {
        if(epubBook != null) {
            epubBook.open();
        }
        Log.e("Text", "--------------get bookview width---" + mBookView.getMeasuredHeight());
        Setting viewSetting = BookViewManager.getInstance().getViewSetting();
        initSettings(viewSetting); //设置文字大小，颜色，排版
        mBookView.initTextPage();
        updateInfoArea();
    }

    /**
     * Unregisters the battery receiver, marks the book as closed and frees BookViewManager state.
     * Android throws IllegalArgumentException if the receiver is not registered, so this must
     * follow initEpubView and run only once.
     */
    public void releaseResources() {
        // myBatteryReceiver is assigned at construction, so only mContext decides this check.
        if(myBatteryReceiver != null && mContext != null) {
            mContext.unregisterReceiver(myBatteryReceiver);
        }
        mEpubReaderManager.setBookOpenStatus(mContext, EpubReaderManager.Status.Close);
        BookViewManager.getInstance().releaseResources();
    }

    /**
     * Returns the bitmap behind a BitmapDrawable. Any other drawable, or a null one, is caught
     * here and yields null.
     */
    public Bitmap getWallpaper(Drawable wallpaper) {
        try {
            return ((BitmapDrawable) wallpaper).getBitmap();
        } catch (Exception | Error e) {
            return null;
        }
    }

    /**
     * Inflates the reading layout, builds the views and then starts listening for battery changes.
     * Each battery broadcast updates the info area and redraws the page.
     */
    public void initEpubView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_reading, null);
        mRootLayout = (RelativeLayout) view.findViewById(R.id.rootview);
        initViews(view);
        mContext.registerReceiver(myBatteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public void navigateTo2(final String nodeId) {
        BookViewManager.getInstance().navigateTo2(nodeId);
    }

    public void executeMenu(String menuId, Object object) {
        BookViewManager.getInstance().executeMenu(menuId, object);
    }

    /**
     * Opening the new file is delegated to the FileManager created in preloadData.
     */
    @Override
    public void onFileChange(EpubReaderManager.CategoryFile categoryFile) {
        if(mFileManager != null) {
            mFileManager.openFile(categoryFile);
        }
    }

    @Override
    public void progressUpdate(int progress, int max, int complete) {

    }

    @Override
    public void parseEntryStart(int startTime) {

    }

    /**
     * Called once an entry is parsed: sets the title from the tag, then reports Success.
     */
    @Override
    public void parseEntryComplete(String tag) {
        fillDisplayText(tag);
        if(mEpubReaderManager != null) {
            mEpubReaderManager.setBookOpenStatus(mContext, EpubReaderManager.Status.Success);
        }
    }

    @Override
    public void errorOnBookOpening(String errorMessage) {
        if(mEpubReaderManager != null) {
            // Fail is reported with code 4 and the parser's message.
            mEpubReaderManager.setBookOpenStatus(mContext, EpubReaderManager.Status.Fail, 4, errorMessage);
        }
    }

    @Override
    public void readingFile() {
        if(mEpubReaderManager != null) {
            mEpubReaderManager.setBookOpenStatus(mContext, EpubReaderManager.Status.Start);
        }
    }

    @Override
    public void renderingText() {

    }

    @Override
    public boolean onSwipeLeft() {
        return false;
    }

    @Override
    public boolean onSwipeRight() {
        return false;
    }

    @Override
    public boolean onSwipeUp() {
        return false;
    }

    @Override
    public boolean onSwipeDown() {
        return false;
    }

    @Override
    public void onScreenTap() {
        // A tap in the page body asks the host app to show its settings view over the root layout.
        if(mAppDeployIF != null && mRootLayout != null) {
            mAppDeployIF.onShowSettingView(mRootLayout);
        }
    }

    @Override
    public void onHighLightClick(HighLight highLightEntity) {

    }

    /**
     * Taps on the left or right edge and a left-edge slide return true. A right-edge slide, top
     * and bottom taps and the four swipes all return false.
     */
    @Override
    public boolean onTapRightEdge() {
        return true;
    }

    @Override
    public boolean onTapLeftEdge() {
        return true;
    }

    @Override
    public boolean onLeftEdgeSlide(int slideDistance) {
        return true;
    }

    @Override
    public boolean onRightEdgeSlide(int slideDistance) {
        return false;
    }

    @Override
    public boolean onTapTopEdge() {
        return false;
    }

    @Override
    public boolean onTapBottomEdge() {
        return false;
    }

    /**
     * Passes the extracted table of contents and its file straight to the host app.
     */
    @Override
    public void onGetCatagoryList(List<TocEntry> catagoryList, EpubReaderManager.CategoryFile categoryFile) {
        if(mAppDeployIF != null) {
            mAppDeployIF.onChapterListExtract(catagoryList, categoryFile);
        }
    }

    @Override
    public void onDrawInfoArea(Canvas canvas) {

    }

    @Override
    public CoverView getCoverView() {
        return coverView;
    }

    @Override
    public void onCalculatePageNumbersComplete() {

    }

    @Override
    public void onStartCalculatePageNumbers() {

    }

    /**
     * The changed setting is stored in BookViewManager first, then menuId picks what to re-apply.
     * A null menuId makes the String switch throw NullPointerException.
     */
    @Override
    public void onMenuItemClickListener(Setting setting) {
        String menuId = setting.menuId;
        BookViewManager.getInstance().setViewSetting(setting);
        // menuId tells which reading setting was changed
        switch (menuId) {
            // Text size change: old mark coordinates are cleared and page numbers recalculated,
            // since layout positions move.
            case "4":
                BookViewManager.getInstance().getCurrentCategoryFile().clearMarkCoordinate();
                mBookView.setTextSize(setting.getTextsize());
                BookViewManager.getInstance().startCalculcatePageNumber(true);
                break;
            case "9":
                // Line spacing under 5 dp is not applied to the view, though the setting was
                // already stored above.
                if(setting.getLinespace() < DensityUtil.dip2px(mContext, 5)) {
                    return;
                }
                BookViewManager.getInstance().getCurrentCategoryFile().clearMarkCoordinate();
                mBookView.setLineSpacing(setting.getLinespace());
                BookViewManager.getInstance().startCalculcatePageNumber(true);
                break;
            case "11":
                mBookView.switchPageMode(setting.getPageMode());
                break;
            // Both IDs lead to a theme or background change: colors are re-applied and the page is
            // redrawn.
            case "7":
            case "16":
                restoreColorProfile(setting);
                mBookView.reset();
                mBookView.repaint();
                break;
            case "12":
                // Unlike restoreColorProfile, a level of 0 is passed through here and gives
                // brightness 0.0.
                setScreenBrightnessLevel(setting.getScreenLight());
                break;
            default:
                break;
        }
    }

    @Override
    public void onWordLongPressed(int start, int end, CharSequence textToShare) {

    }

    private void updateInfoArea() {
        fillInfoArea(); // 更新底部时间显示
    }

    /**
     * Stores the level, updates the battery text and the time, then redraws the page so both show
     * at once.
     */
    private void setBatteryLevel(int batteryLevel) {
        myBatteryLeve = batteryLevel;
        mBookView.setBLTextViewBattery(batteryLevel);
        fillInfoArea();
        mBookView.reset();
        mBookView.repaint();
    }

    // 提供屏幕亮度接口
    private void setScreenBrightnessLevel(int level) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        // Maps a 0 to 100 level onto the window's 0.0 to 1.0 brightness scale, so 50 gives 0.5f.
        lp.screenBrightness = level / 100.0f;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * The only entry point: it must be called first, because it sets the context, file, callbacks
     * and FileManager that the other methods use, then builds the view. It returns the layout the
     * host should attach.
     */
    public RelativeLayout preloadData(EpubReaderManager.CategoryFile categoryFile, Context mContext,
                               EpubReaderManager.AppDeployIF mAppDeployIF, EpubReaderManager mEpubReaderManager ) {
        this.mCategoryFile = categoryFile;
        this.mContext = mContext;
        this.mAppDeployIF = mAppDeployIF;
        this.mEpubReaderManager = mEpubReaderManager;
        mFileManager = new FileManager();
        mFileManager.preload(this.mContext, this, categoryFile, mAppDeployIF);
        initEpubView();
        return mRootLayout;
    }
}
