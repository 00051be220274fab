/*
 * Holds the reader's display and behaviour settings. It reads stored values through FeatureSwitch
 * and ReaderPrefs, builds a ReaderConfig from them, and pushes each change into that config and
 * into the attached activity's window: brightness, orientation, the keep-screen-on flag and
 * padding. The expected order is construction, which registers with the EventBus store, then
 * attachActivity, then applyReaderConfig or onResumeSettings, and finally release, which
 * unregisters and drops the activity. Most toggles flip the stored value, update readerConfig and
 * log a setting category through ReaderEventTracker. secondSettingEvent maps numbered modes from
 * the bus onto these toggles and then notifies the listener.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.zhuishushenqi.model.db.dbhelper.BookSubRecordHelper;
import com.android.zhuishushenqi.model.event.OpenNoticeSettingEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.widget.MenuLayoutReaderView;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.peltario.txtreader.lib.settings.FontType;
import com.peltario.txtreader.lib.settings.PageStyle;
import com.peltario.txtreader.lib.settings.Theme;
import com.peltario.txtreader.lib.view.TxtReaderView;
import com.zhuishushenqi.R;

public class ReaderSwitches
{
  /**
   * Parallel to pageStyles: showPageTurnDialog uses the chosen index for both, so label i names
   * pageStyles[i], and getPageStyleIndex picks the option that starts out selected.
   */
  public static String[] pageTurnModeNames;
  public static String[] fontSizeNames;
  /**
   * Parallel to screenOffTimes: the dialog shows these labels, stores screenOffTimes at the chosen
   * index, and logs the label at that same index.
   */
  public static String[] screenOffNames;
  public static Integer[] screenOffTimes;
  /**
   * Indexed by the stored page-scroll index. AUTO_SCROLL is not in this array, so refreshPageStyle
   * can always fall back to a manual style from it.
   */
  public static PageStyle[] pageStyles = { PageStyle.SIMULATION, PageStyle.SLIDE, PageStyle.SCROLL_VERTICAL, PageStyle.COVER, PageStyle.NONE };
  /**
   * Posts the screen-off timer and the delayed reopen after a page-turn change. release sets it to
   * null, so cancelScreenOff and keepScreenOn check it before use.
   */
  public Handler handler = new Handler();
  /**
   * Filled once by initMenuLayout from the activity's menu controller, and only while it is still
   * null.
   */
  public MenuLayoutReaderView menuLayout;
  /**
   * This is indexed by the theme index and must stay in step with ThemeResources.paperBackgrounds.
   * It has ten entries, one per background swatch.
   */
  public final String[] themeColors = new String[] { "#392408", "#364636", "#4F4F4F", "#3D3D3D", "#3C2C10", "#4B2928", "#AAAAAA", "#B8C4D6", "#DCE3EE", "#333333" };
  /**
   * This is indexed by the skin index and must stay in step with ThemeResources.themeBackgrounds.
   * It has four entries.
   */
  public final String[] skinColors = new String[] { "#392408", "#364636", "#4B2928", "#AAAAAA" };
  /**
   * Created by createReaderConfig during attachActivity. Most setters below use it without a null
   * check, so they need an attached activity first; isAutoScrolling, isVerticalScroll and
   * syncReaderFlags are the ones that tolerate null.
   */
  public ReaderConfig readerConfig;
  /**
   * Set by attachActivity and cleared by release. Methods that touch the window or views either
   * check it for null or assume that attachActivity has already run.
   */
  public ReaderNewActivity readerActivity;
  /**
   * Taken from the activity in attachActivity. PageLayoutUtil uses it to turn a font-size step
   * into pixels.
   */
  public Resources resources;
  /**
   * keepScreenOn posts this after the stored screen-off delay. Once the flag is cleared, the
   * system's own timeout can turn the screen off again.
   */
  public final Runnable screenOffRunnable = new Runnable()
  {
    public void run()
    {
      // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
      ReaderSwitches.this.readerActivity.getWindow().clearFlags(128);
    }
  };

  public ReaderSwitches() {
    EventBus.getStore().register(this);
  }

  public static int getAutoScrollSpeed()
  {
    return FeatureSwitch.getAutoSpeed();
  }

  public static String getFontFileName() {
    return FeatureSwitch.getFontType();
  }

  public static boolean isLandscape() {
    return FeatureSwitch.isOrientation();
  }

  /**
   * Runs from the static initializer, so ReaderPrefs is seeded with defaults built from the
   * application context the first time the class is loaded.
   */
  public static void initSettings()
  {
    ReaderPrefs.init(ReaderDefaults.create(GlobalConfig.getInstance().getContext()));
  }

  @Deprecated
  public static int getThemeIndex() {
    return FeatureSwitch.getBackgroundMode();
  }

  public static int getScreenOffTimeIndex() {
    // Maps the stored delay in milliseconds back to a dialog index, so the current choice is
    // preselected when showScreenOffDialog opens.
    return PageLayoutUtil.indexOfSize(FeatureSwitch.getScreenOffTime());
  }

  public static int getPageStyleIndex() {
    return FeatureSwitch.getPageScroll();
  }

  public static int getBrightness() {
    return FeatureSwitch.getBrightness();
  }

  public static int getLineSpacing() {
    return FeatureSwitch.getTextLine();
  }

  public static int getFontSize() {
    return FeatureSwitch.getTextSize();
  }

  public static boolean isVolumeKeyPageTurn() {
    return FeatureSwitch.isVolumeKeysFlip();
  }

  /**
   * This accessor and getHandler below let the anonymous dialog listeners reach instance fields
   * through a static call.
   */
  public static ReaderConfig getReaderConfig(ReaderSwitches paramReaderSwitches) {
    return paramReaderSwitches.readerConfig;
  }

  public static boolean isAutoBuy(String paramString) {
    return FeatureSwitch.isAutoBuyChapter(paramString);
  }

  public static Handler getHandler(ReaderSwitches paramReaderSwitches) {
    return paramReaderSwitches.handler;
  }

  public static boolean isTextAnimRewardEnabled() {
    return FeatureSwitch.isFlag("text_anim_reward");
  }

  public static boolean isEyeCareOn() {
    return FeatureSwitch.isProtectEye();
  }

  public static boolean isTraditionalChinese() {
    return FeatureSwitch.isConvertT();
  }

  public static boolean isLargeFont() {
    // Font sizes are stored as steps, not pixels: step 12 or higher counts as large, and
    // isMinFontSize treats step 0 or lower as the minimum.
    return FeatureSwitch.getTextSize() >= 12;
  }

  public static boolean isNightMode() {
    return ReaderPrefs.isNightMode();
  }

  public static boolean isUpdateNoticeEnabled() {
    boolean bool = SharedPreferencesUtil.getBoolean(GlobalConfig.getInstance().getContext(), "update_notice_key");
    // Each condition is required: being logged in, the stored notice flag, and a subscription
    // record for the current book. If any one is missing, the result is false.
    if ((!AccountManager.isLoggedIn(GlobalConfig.getInstance().getContext())) || (!bool) || (BookSubRecordHelper.getInstance().getBookId(ReaderManager.getInstance().getBookId()) == null))
      return false;
    return true;
  }

  public static boolean isFullScreen() {
    return FeatureSwitch.isFullScreen();
  }

  public static boolean isAdShown() {
    return ReaderPrefs.isAdShown();
  }

  public static boolean isChapterCommentShown() {
    return FeatureSwitch.isShowChapterComment();
  }

  public static boolean isMinFontSize() {
    return FeatureSwitch.getTextSize() <= 0;
  }

  public static boolean isAutoBrightness() {
    return FeatureSwitch.isUseSystemBrightness();
  }

  public static boolean isStatusBarVisible() {
    return ReaderPrefs.isStatusBarVisible();
  }

  /**
   * Auto-buy is stored per book id. The new value is logged with one of two category labels.
   */
  public static void toggleAutoBuy(String paramString)
  {
    boolean bool = !FeatureSwitch.isAutoBuyChapter(paramString);
    FeatureSwitch.setAutoBuyChapter(bool, paramString);
    ReaderEventTracker.trackReaderSettingCategory(bool ? "自动购买开启" : "自动购买关闭");
  }

  public static void toggleEyeCare() {
    FeatureSwitch.setProtectEye(!isEyeCareOn());
  }

  public static boolean isTapPageTurnEnabled() {
    return FeatureSwitch.isFlipOnScreenClick();
  }

  /** The reader's menu has opened: the status bar shows above it. */
  public void onMenuShown() {
    if (this.readerActivity != null) {
      ReaderStatusBarUtil.showStatusBar(this.readerActivity);
    }
  }

  /** The menu has closed: the status bar follows the reader's setting again. */
  public void onMenuHidden() {
    if ((this.readerActivity != null) && (!isStatusBarVisible())) {
      ReaderStatusBarUtil.hideStatusBar(this.readerActivity);
    }
  }

  /**
   * Binds the bottom bar's slider to manual brightness. Only changes made by the user are handled,
   * so a call to setProgress from code writes nothing.
   */
  public void bindBrightnessSeekBar(final ReaderBottomViews paramBottomViews)
  {
    paramBottomViews.progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
    {
      public void onProgressChanged(SeekBar paramAnonymousSeekBar, int paramAnonymousInt, boolean paramAnonymousBoolean)
      {
        if (paramAnonymousBoolean)
        {
          // keep the screen from going completely dark
          if (paramAnonymousInt < 15)
            paramAnonymousInt = 15;
          Activity localActivity = ReaderSwitches.this.readerActivity;
          if (localActivity != null)
          {
            WindowManager.LayoutParams localLayoutParams = localActivity.getWindow().getAttributes();
            localLayoutParams.screenBrightness = (paramAnonymousInt / 255.0F);
            ReaderSwitches.this.readerActivity.getWindow().setAttributes(localLayoutParams);
          }
          FeatureSwitch.setBrightness(paramAnonymousInt);
        }
      }

      public void onStartTrackingTouch(SeekBar paramAnonymousSeekBar)
      {
        // The system-brightness flag is forced on first, so the toggle that follows always starts
        // from the same state, whatever was stored before.
        ReaderSwitches.this.enableAutoBrightness();
        paramBottomViews.activity.readerConfig.toggleAutoBrightness();
        paramBottomViews.setListenIconByIndex(0);
      }

      @SensorsDataInstrumented
      public void onStopTrackingTouch(SeekBar paramAnonymousSeekBar)
      {
        // Records the end of the drag as a click with the analytics SDK.
        SensorsDataAutoTrackHelper.trackViewOnClick(paramAnonymousSeekBar);
      }
    });
  }

  /**
   * Same brightness mapping as bindBrightnessSeekBar, but bound to the settings panel's slider.
   */
  public void bindSettingBrightnessSeekBar(final ReaderSettingController paramReaderSettingController)
  {
    paramReaderSettingController.progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
    {
      public void onProgressChanged(SeekBar paramAnonymousSeekBar, int paramAnonymousInt, boolean paramAnonymousBoolean)
      {
        if (paramAnonymousBoolean)
        {
          // keep the screen from going completely dark
          if (paramAnonymousInt < 15)
            paramAnonymousInt = 15;
          Activity localActivity = ReaderSwitches.this.readerActivity;
          if (localActivity != null)
          {
            WindowManager.LayoutParams localLayoutParams = localActivity.getWindow().getAttributes();
            localLayoutParams.screenBrightness = (paramAnonymousInt / 255.0F);
            ReaderSwitches.this.readerActivity.getWindow().setAttributes(localLayoutParams);
          }
          FeatureSwitch.setBrightness(paramAnonymousInt);
        }
      }

      public void onStartTrackingTouch(SeekBar paramAnonymousSeekBar)
      {
        ReaderSwitches.this.enableAutoBrightness();
        // Unlike the bottom-bar version, this sends a FlushCommand to the settings controller
        // instead of toggling through the activity.
        new ReaderSettingDispatcher().execute(new ReaderSettingDispatcher.FlushCommand(), paramReaderSettingController);
      }

      @SensorsDataInstrumented
      public void onStopTrackingTouch(SeekBar paramAnonymousSeekBar)
      {
        SensorsDataAutoTrackHelper.trackViewOnClick(paramAnonymousSeekBar);
      }
    });
  }

  /**
   * The stored flag and readerConfig always move together. refreshPadding then shows or hides the
   * system bar and adjusts the root padding to match.
   */
  public void toggleStatusBar() {
    if (isStatusBarVisible()) {
      ReaderPrefs.setStatusBarVisible(false);
      this.readerConfig.setStateBar(false);
      ReaderEventTracker.trackReaderSettingCategory("显示系统状态栏关闭");
    }
    else {
      ReaderPrefs.setStatusBarVisible(true);
      this.readerConfig.setStateBar(true);
      ReaderEventTracker.trackReaderSettingCategory("显示系统状态栏开启");
    }
    refreshPadding();
  }

  public void toggleAutoBrightness() {
    // Returns before touching any stored value when there is no window, so the flag and the screen
    // cannot get out of step.
    if ((this.readerActivity == null) || (this.readerActivity.getWindow() == null)) {
      return;
    }

    if (isAutoBrightness())
    {
      WindowManager.LayoutParams localLayoutParams = this.readerActivity.getWindow().getAttributes();
      localLayoutParams.screenBrightness = (getBrightness() / 255.0F);
      this.readerActivity.getWindow().setAttributes(localLayoutParams);
      FeatureSwitch.setUseSystemBrightness(false);
      return;
    }

    WindowManager.LayoutParams localLayoutParams = this.readerActivity.getWindow().getAttributes();
    // -1 is WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, so the window follows the system
    // brightness again.
    localLayoutParams.screenBrightness = -1.0F;
    this.readerActivity.getWindow().setAttributes(localLayoutParams);
    FeatureSwitch.setUseSystemBrightness(true);
  }

  public int getPaddingTop()
  {
    // A notch height of 0 means no notch was recorded, so the status bar height is used, converted
    // from px to dp. Otherwise the notch height plus 5 is used: for example, 30 gives 35.
    if (FeatureSwitch.getNotchHeight() == 0) {
      return DensityUtil2.pxToDp(DensityUtil2.getStatusBarHeight(this.readerActivity));
    }
    return FeatureSwitch.getNotchHeight() + 5;
  }

  public void increaseAutoScrollSpeed() {
    int i = getAutoScrollSpeed() + 1;
    // Valid speeds are 1 to 10. From 10 the next value is 11, which is rejected with a toast, and
    // nothing changes.
    if (i > 10) {
      Toast.makeText(GlobalConfig.getInstance().getContext(), "已是最大速度", 0).show();
      return;
    }
    this.readerConfig.setSpeedLevel(i);
    FeatureSwitch.setAutoSpeed(i);
  }

  public void increaseFontSize() {
    int i = getFontSize() + 1;
    // The pixel size is computed from the new step before the step is stored, so the config and
    // the stored value agree.
    int j = PageLayoutUtil.getTextSizePx(this.resources, i);
    this.readerConfig.setFontSize(j);
    FeatureSwitch.setTextSize(i);
  }

  public void startAutoScroll()
  {
    try
    {
      // The bottom shadow drawable follows the config's theme: the day drawable for DAY_LIGHT and
      // the night drawable for every other theme.
      if (this.readerConfig.getTheme() == Theme.DAY_LIGHT)
        this.readerConfig.setAutoReaderShadow(R.drawable.auto_reader_bottom_shadow);
      else {
        this.readerConfig.setAutoReaderShadow(R.drawable.auto_reader_bottom_shadow_night);
      }
      // The stored speed is set before the page style switches to AUTO_SCROLL, so scrolling starts
      // at the saved speed.
      this.readerConfig.setSpeedLevel(getAutoScrollSpeed());
      this.readerConfig.setPageStyle(PageStyle.AUTO_SCROLL);
      ReaderNewActivity localReaderNewActivity = this.readerActivity;
      if (localReaderNewActivity != null) {
        // Re-applies the chapter ad for the current chapter of the page loader.
        localReaderNewActivity.applyChapterAdPublic(localReaderNewActivity.txtReaderView.getPageLoader().currentChapter);
        ChapterPage localGestureHelper = this.readerActivity.readController;
        // Hands the controller its own current mode back, so that mode is set again now that the
        // page style is AUTO_SCROLL.
        localGestureHelper.setMode(localGestureHelper.getCurrentMode());
      }
    } catch (Exception localException) {
      localException.printStackTrace();
    }
  }

  public void applyAutoScrollSpeed() {
    this.readerConfig.setSpeedLevel(getAutoScrollSpeed());
  }

  /**
   * Unlike toggleAutoBrightness, this only applies the stored state to the window and never
   * changes the flag.
   */
  public void applyBrightness() {
    if ((this.readerActivity == null) || (this.readerActivity.getWindow() == null)) {
      return;
    }

    if (isAutoBrightness())
    {
      WindowManager.LayoutParams localLayoutParams = this.readerActivity.getWindow().getAttributes();
      localLayoutParams.screenBrightness = -1.0F;
      this.readerActivity.getWindow().setAttributes(localLayoutParams);
      return;
    }

    WindowManager.LayoutParams localLayoutParams = this.readerActivity.getWindow().getAttributes();
    localLayoutParams.screenBrightness = (getBrightness() / 255.0F);
    this.readerActivity.getWindow().setAttributes(localLayoutParams);
  }

  public void disableRandomUserBottomBarDiscuss()
  {
    ReaderNewActivity localReaderNewActivity = this.readerActivity;
    // Books marked as read by a random user always lose the bottom-bar discussion, whatever the
    // chapter-comment setting is.
    if ((localReaderNewActivity != null) && (localReaderNewActivity.bookInfo != null) && (this.readerActivity.bookInfo.isRandomUser()))
      this.readerConfig.setBottomBarDiscuss(false);
  }

  public final void syncReaderFlags()
  {
    if (this.readerConfig == null) {
      return;
    }
    // Local books have no end-page discussion. This dereferences readerActivity, so it needs an
    // attached activity once readerConfig exists.
    this.readerConfig.setEndPageDiscuss(!this.readerActivity.isLocalBook);
  }

  public void applyOrientation() {
    if (this.readerActivity == null) {
      return;
    }
    // Orientation 0 is SCREEN_ORIENTATION_LANDSCAPE and 1 is SCREEN_ORIENTATION_PORTRAIT. In
    // landscape the title margin grows by the notch height: for example, notch 30 gives 50, while
    // portrait always uses 20.
    if (isLandscape()) {
      this.readerConfig.setTopTitleMarginTop(FeatureSwitch.getNotchHeight() + 20);
      this.readerActivity.setRequestedOrientation(0);
    } else {
      this.readerConfig.setTopTitleMarginTop(20);
      this.readerActivity.setRequestedOrientation(1);
    }
  }

  public void refreshPageStyle() {
    // Only leaves auto-scroll, restoring the stored manual style. Any other current style is left
    // as it is.
    if (this.readerConfig.getPageStyle() == PageStyle.AUTO_SCROLL) {
      this.readerConfig.setPageStyle(pageStyles[getPageStyleIndex()]);
    }
  }

  /**
   * Background first, then the full-screen filter, then brightness. Each reads stored values on
   * its own, so this can be called again at any time to re-sync.
   */
  public void applyReaderTheme() {
    applyBackground();

    applyFullScreen();
    applyBrightness();
  }

  public void applyFullScreen()
  {
    // Needs an attached activity, because the reader view is reached without a null check.
    if (isFullScreen())
      ThemeViewUtils.applyWarmColorFilter(this.readerActivity.txtReaderView);
    else
      ThemeViewUtils.disableHardwareLayer(this.readerActivity.txtReaderView);
  }

  public void createReaderConfig() {
    // Line spacing is derived from the font's pixel size and the stored spacing step. Theme and
    // battery icon both follow the stored night-mode flag.
    this.readerConfig = new ReaderConfig.Builder().setFontSize(PageLayoutUtil.getTextSizePx(this.resources, getFontSize())).setLineSpace(PageLayoutUtil.getPaddingPx(PageLayoutUtil.getTextSizePx(this.resources, getFontSize()), getLineSpacing())).setFontType(isTraditionalChinese() ? FontType.TRADITIONAL : FontType.SIMPLIFIED).setTypeface(new FontHolder(GlobalConfig.getInstance().getContext(), AppConfig3.rootDir + AppConfig3.fontDir + getFontFileName(), false)).setPageStyle(pageStyles[getPageStyleIndex()]).setStateBar(isStatusBarVisible()).setTopTitleMarginTop(getPaddingTop()).setTheme(isNightMode() ? Theme.NIGHT_LIGHT : Theme.DAY_LIGHT).setBottomBarDiscuss(isChapterCommentShown()).setBatteryIcon(isNightMode() ? R.drawable.sdk_reader_battery_bg_gray_night : R.drawable.sdk_reader_battery_bg_gray_day).setTitleProgress(true).build();
    // These are set on the built config outside the builder chain. syncReaderFlags later turns
    // end-page discussion off for local books.
    this.readerConfig.setSideMargin(15);
    this.readerConfig.setEndPageDiscuss(true);
  }

  public void initMenuLayout()
  {
    if (this.readerActivity == null) {
      return;
    }

    // The menu controller is created only when ads are not shown and no menu exists yet.
    // menuLayout is then taken from that controller.
    if (!isAdShown())
    {
      if (this.readerActivity.readerMenu == null) {
        if (this.readerActivity.readerMenu == null)
          this.readerActivity.readerMenu = new ReaderMenuController(this.readerActivity, this.readerActivity);
        if (this.menuLayout == null)
          this.menuLayout = this.readerActivity.readerMenu.menuView;
        if ((!this.readerActivity.isLocalBook) && (!this.readerActivity.bookInfo.isRandomUser()) && (this.readerActivity.bookInfo.isNetSearchReader())) {
        }
      }
    }
  }

  public void applyBackground() {
    int i = getThemeIndex();
    // A negative skin index means no skin is chosen, so the paper theme at index i is used.
    int j = FeatureSwitch.getVipBackgroundMode();
    // a skin is only usable for VIP users or when it has been unlocked
    boolean bool = (j >= 0) && ((UserHelper.getInstance().isVip()) || (AdStyleRegistry.ThemeMode.isUnlocked(j)));

    if (!bool)
    {
      AdStyleRegistry.ThemeMode.handleLocked(j, this.readerActivity);
      try {
        // Backgrounds can be colour or drawable resources. When getColor throws for this id, the
        // same id is loaded as a drawable.
        this.readerConfig.setBackgroundColor(GlobalConfig.getInstance().getContext().getResources().getColor(ThemeResources.paperBackgrounds[i]));
      } catch (Exception localException1) {
        this.readerConfig.setBackgroundDrawable(GlobalConfig.getInstance().getContext().getResources().getDrawable(ThemeResources.paperBackgrounds[i]));
      }

      this.readerConfig.setTextColor(this.themeColors[i]);
    }
    else
    {
      try {
        this.readerConfig.setBackgroundColor(GlobalConfig.getInstance().getContext().getResources().getColor(ThemeResources.themeBackgrounds[j]));
      } catch (Exception localException2) {
        this.readerConfig.setBackgroundDrawable(GlobalConfig.getInstance().getContext().getResources().getDrawable(ThemeResources.themeBackgrounds[j]));
      }

      this.readerConfig.setTextColor(this.skinColors[j]);
    }
  }

  public boolean isAutoScrolling() {
    // Null-safe: before attachActivity has created the config, this reports false.
    return (this.readerConfig != null) && (this.readerConfig.getPageStyle() == PageStyle.AUTO_SCROLL);
  }

  public void applyPadding() {
    if ((this.readerActivity == null) || (this.readerActivity.rootLayout == null)) {
      return;
    }

    // The top padding is the raw status bar height in pixels here, while getPaddingTop returns dp
    // for the title margin.
    if (!isStatusBarVisible())
    {
      this.readerActivity.rootLayout.setPadding(0, 0, 0, 0);
      ReaderStatusBarUtil.hideStatusBar(this.readerActivity);
      return;
    }

    this.readerActivity.rootLayout.setPadding(0, DensityUtil2.getStatusBarHeight(this.readerActivity), 0, 0);
  }

  public void toggleTraditionalChinese()
  {
    // The direction is chosen from the config's current font type, not from the stored flag, and
    // the stored flag is then written to match.
    ReaderManager.flag = true;
    if (this.readerConfig.getFontType() == FontType.SIMPLIFIED) {
      this.readerConfig.setFontType(FontType.TRADITIONAL);
      FeatureSwitch.setConvertT(true);
      ReaderEventTracker.trackReaderSettingCategory("切换到繁体");
    } else {
      this.readerConfig.setFontType(FontType.SIMPLIFIED);
      FeatureSwitch.setConvertT(false);
      ReaderEventTracker.trackReaderSettingCategory("切换到简体");
    }
  }

  public void setLineSpacing(int paramInt) {
    // Spacing is recomputed from the current font size, so a later font change does not rescale it
    // until applyReaderConfig runs.
    this.readerConfig.setLineSpace(PageLayoutUtil.getPaddingPx(PageLayoutUtil.getTextSizePx(this.resources, getFontSize()), paramInt));
    FeatureSwitch.setTextLine(paramInt);
  }

  /**
   * Stored per book id. Turning it off reloads the book's chapters. Turning it on does not.
   */
  public void toggleVipChapterFree(String paramString)
  {
    boolean bool = !FeatureSwitch.isAdvertBuyChapter(paramString);
    FeatureSwitch.setAdvertBuyChapter(paramString, bool);
    ReaderEventTracker.trackReaderSettingCategory(bool ? "VIP章节免费看开启" : "VIP章节免费看关闭");

    // Reads the value back from storage after writing it, so the reload happens exactly when the
    // stored result is off.
    if (!FeatureSwitch.isAdvertBuyChapter(paramString))
      ReaderManager.getInstance().reloadBookChapters();
  }

  /**
   * paramInt indexes both ThemeResources.paperBackgrounds and themeColors. The views are refreshed
   * only while an activity is attached.
   */
  public void setThemeColor(int paramInt) {
    try {
      this.readerConfig.setBackgroundColor(GlobalConfig.getInstance().getContext().getResources().getColor(ThemeResources.paperBackgrounds[paramInt]));
    } catch (Exception localException) {
      this.readerConfig.setBackgroundDrawable(GlobalConfig.getInstance().getContext().getResources().getDrawable(ThemeResources.paperBackgrounds[paramInt]));
    }

    this.readerConfig.setTextColor(this.themeColors[paramInt]);
    FeatureSwitch.setBackgroundMode(paramInt);

    if (this.readerActivity != null) {
      this.readerActivity.txtReaderView.reloadCurrentPage();
      this.readerActivity.txtReaderView.refresh();
      this.readerActivity.updateMenuStyle();
      this.readerActivity.updateBottomBarStyle();
    }
  }

  /**
   * paramInt is a skin index into both ThemeResources.themeBackgrounds and skinColors.
   */
  public void setBackgroundColor(int paramInt) {
    try {
      this.readerConfig.setBackgroundColor(GlobalConfig.getInstance().getContext().getResources().getColor(ThemeResources.themeBackgrounds[paramInt]));
    } catch (Exception localException) {
      this.readerConfig.setBackgroundDrawable(GlobalConfig.getInstance().getContext().getResources().getDrawable(ThemeResources.themeBackgrounds[paramInt]));
    }

    this.readerConfig.setTextColor(this.skinColors[paramInt]);
    FeatureSwitch.setVipBackgroundMode(paramInt);
    if (this.readerActivity != null) {
      this.readerActivity.txtReaderView.reloadCurrentPage();
      this.readerActivity.txtReaderView.refresh();
      this.readerActivity.updateMenuStyle();
      this.readerActivity.updateBottomBarStyle();
    }
  }

  public void toggleTextAnimReward() {
    boolean bool = !isTextAnimRewardEnabled();
    FeatureSwitch.setFlag("text_anim_reward", bool);
    ReaderEventTracker.trackReaderSettingCategory(bool ? "文字动画提示阅读奖励开启" : "文字动画提示阅读奖励关闭");
  }

  /**
   * The config, the stored flag and the logged category all follow the same branch. The current
   * page is reloaded so the bottom bar redraws.
   */
  public void toggleChapterComments() {
    if (isChapterCommentShown()) {
      this.readerConfig.setBottomBarDiscuss(false);
      FeatureSwitch.setShowChapterComment(false);
      ReaderEventTracker.trackReaderSettingCategory("显示章评关闭");
    } else {
      this.readerConfig.setBottomBarDiscuss(true);
      FeatureSwitch.setShowChapterComment(true);
      ReaderEventTracker.trackReaderSettingCategory("显示章评开启");
    }
    if (this.readerActivity != null) {
      TxtReaderView localTxtReaderView = this.readerActivity.txtReaderView;
      if (localTxtReaderView != null)
        localTxtReaderView.reloadCurrentPage();
    }
  }

  public void toggleTheme() {
    // The direction is chosen from the config's theme. The stored night flag and the battery icon
    // are written to match.
    if (this.readerConfig.getTheme() == Theme.DAY_LIGHT) {
      ReaderPrefs.setNightMode(true);
      this.readerConfig.setTheme(Theme.NIGHT_LIGHT);
      this.readerConfig.setBatteryIcon(R.drawable.sdk_reader_battery_bg_gray_night);
    } else {
      ReaderPrefs.setNightMode(false);
      this.readerConfig.setTheme(Theme.DAY_LIGHT);
      this.readerConfig.setBatteryIcon(R.drawable.sdk_reader_battery_bg_gray_day);
    }

    if (this.readerActivity != null) {
      // Other receivers hear of the change through the broadcast action before the views reload
      // and restyle.
      Intent localIntent = new Intent();
      localIntent.setAction("broadcastOnThemeChanged");
      this.readerActivity.sendBroadcast(localIntent);

      this.readerActivity.txtReaderView.reloadCurrentPage();
      this.readerActivity.txtReaderView.refresh();
      this.readerActivity.updateNightModeViews();
      this.readerActivity.updateMenuStyle();
      this.readerActivity.updateBottomBarStyle();
    }
  }

  public void handleSubscribeClick(TextView paramTextView) {
    // The label text decides subscribe versus unsubscribe. When enableUpdateNoticeIfNeeded returns
    // true, a notice-settings event is posted instead of subscribing.
    if (paramTextView.getText().equals("订阅更新")) {
      if (!DialogUtil.enableUpdateNoticeIfNeeded(this.readerActivity))
        ManagerProvider.getDataManager().subscribeBook(ReaderManager.getInstance().getBookId());
      else
        EventBus.getStore().post(new OpenNoticeSettingEvent("reader"));
    }
    else ManagerProvider.getDataManager().unsubscribeBook(ReaderManager.getInstance().getBookId());
  }

  public void openPageStyleOrWarn()
  {
    // Without book info, this variant shows a toast and returns. openPageStyleIfBook below just
    // returns.
    if ((this.readerActivity == null) || (this.readerActivity.bookInfo == null)) {
      ToastUtil.showToast("此精品书不支持横屏阅读");
      return;
    }
    openPageStyleDialog();
  }

  public void openPageStyleIfBook() {
    if ((this.readerActivity == null) || (this.readerActivity.bookInfo == null)) {
      return;
    }
    openPageStyleDialog();
  }

  public boolean isVerticalScroll()
  {
    if (this.readerConfig == null) {
      return false;
    }
    return this.readerConfig.getPageStyle() == PageStyle.SCROLL_VERTICAL;
  }

  /** The screen-orientation switch of the settings panel: landscape to portrait and back. */
  public void openPageStyleDialog() {
    // Flips the stored orientation, then applyOrientation applies it to the activity.
    FeatureSwitch.setOrientation(!isLandscape());
    applyOrientation();
  }

  /**
   * Tears down in a fixed order: unregister from the bus, remove pending screen-off callbacks,
   * then drop the activity and resources. readerConfig is kept.
   */
  public void release()
  {
    try
    {
      // A failure to unregister is printed and does not stop the rest of the teardown.
      EventBus.getStore().unregister(this);
    }
    catch (Exception localException) {
      localException.printStackTrace();
    }

    if (this.handler != null) {
      // Callbacks are removed before the handler is dropped, so a pending screen-off cannot run
      // against the released activity.
      this.handler.removeCallbacks(this.screenOffRunnable);
      this.handler = null;
    }

    this.readerActivity = null;
    this.resources = null;
  }

  public void toggleFullScreen() {
    if (this.readerActivity == null) {
      return;
    }
    if (!isFullScreen()) {
      FeatureSwitch.setFullScreen(true);
      ThemeViewUtils.applyWarmColorFilter(this.readerActivity.txtReaderView);
    } else {
      FeatureSwitch.setFullScreen(false);
      ThemeViewUtils.disableHardwareLayer(this.readerActivity.txtReaderView);
    }
  }

  /**
   * Re-applies every stored value onto the existing config, as createReaderConfig does for a new
   * one, then applies the theme and the initial state.
   */
  public void applyReaderConfig()
  {
    this.readerConfig.setFontSize(PageLayoutUtil.getTextSizePx(this.resources, getFontSize()));
    this.readerConfig.setLineSpace(PageLayoutUtil.getPaddingPx(PageLayoutUtil.getTextSizePx(this.resources, getFontSize()), getLineSpacing()));
    this.readerConfig.setFontType(isTraditionalChinese() ? FontType.TRADITIONAL : FontType.SIMPLIFIED);
    FontHolder localFontHolder = new FontHolder(GlobalConfig.getInstance().getContext(), AppConfig3.rootDir + AppConfig3.fontDir + getFontFileName(), false);
    this.readerConfig.setTypeface(localFontHolder);
    this.readerConfig.setPageStyle(pageStyles[getPageStyleIndex()]);
    this.readerConfig.setStateBar(isStatusBarVisible());

    this.readerConfig.setTopTitleMarginTop(getPaddingTop());
    this.readerConfig.setSideMargin(15);
    this.readerConfig.setBatteryIcon(isNightMode() ? R.drawable.sdk_reader_battery_bg_gray_night : R.drawable.sdk_reader_battery_bg_gray_day);
    this.readerConfig.setTheme(isNightMode() ? Theme.NIGHT_LIGHT : Theme.DAY_LIGHT);

    this.readerConfig.setBottomBarDiscuss(isChapterCommentShown());
    this.readerConfig.setEndPageDiscuss(true);
    this.readerConfig.setTitleProgress(true);

    applyReaderTheme();

    applyInitialState();
  }

  public void toggleTapPageTurn() {
    boolean bool = !isTapPageTurnEnabled();
    FeatureSwitch.setFlipOnScreenClick(bool);
    ReaderEventTracker.trackReaderSettingCategory(bool ? "全屏点击翻页开启" : "全屏点击翻页关闭");
  }

  public void cancelScreenOff() {
    if (this.handler != null)
      this.handler.removeCallbacks(this.screenOffRunnable);
  }

  public void refreshPadding()
  {
    // Runs only for an attached activity when ads are shown or the book is local. In every other
    // case the padding is left unchanged.
    if ((this.readerActivity == null) || ((!isAdShown()) && (!this.readerActivity.isLocalBook))) {
      return;
    }

    if (isStatusBarVisible())
    {
      ReaderStatusBarUtil.showStatusBar(this.readerActivity);
      this.readerActivity.rootLayout.setPadding(0, DensityUtil2.getStatusBarHeight(this.readerActivity), 0, 0);
    }
    else
    {
      ReaderStatusBarUtil.hideStatusBar(this.readerActivity);

      this.readerActivity.rootLayout.setPadding(0, 0, 0, 0);
    }
  }

  public void toggleVolumeKeyPaging() {
    boolean bool = !isVolumeKeyPageTurn();
    FeatureSwitch.setVolumeKeysFlip(bool);
    ReaderEventTracker.trackReaderSettingCategory(bool ? "音量键翻页开启" : "音量键翻页关闭");
  }

  public void keepScreenOn()
  {
    // Removing any pending timer first means repeated calls restart the countdown instead of
    // stacking runnables.
    cancelScreenOff();

    if ((this.readerActivity != null) && (this.readerActivity.getWindow() != null)) {
      // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
      this.readerActivity.getWindow().addFlags(128);
    }

    // a screen-off time of 0 keeps the screen on indefinitely
    if ((this.handler != null) && (FeatureSwitch.getScreenOffTime() != 0))
      this.handler.postDelayed(this.screenOffRunnable, FeatureSwitch.getScreenOffTime());
  }

  @EventSubscribe
  public void secondSettingEvent(ModeHolder paramModeHolder)
  {
    if ((paramModeHolder == null) || (paramModeHolder.callback == null) || (this.readerActivity == null) || (this.readerActivity.bookInfo == null) || (!paramModeHolder.callback.bookId.equals(this.readerActivity.bookInfo.bookId)))
      return;
    ActionDispatcher<ReadListener> localActionDispatcher = new ReaderOptionDispatcher();
    switch (paramModeHolder.mode)
    {
    case 0:
      ReaderManager.flag = true;
      showPageTurnDialog(paramModeHolder.callback);
      break;
    case 1:
      toggleVolumeKeyPaging();
      localActionDispatcher.notifyChanged(new ReaderOptionDispatcher.VolumeFlipOption(), paramModeHolder.callback);
      break;
    case 2:
      ReaderManager.flag = true;
      toggleTraditionalChinese();
      localActionDispatcher.notifyChanged(new ReaderOptionDispatcher.ConvertOption(), paramModeHolder.callback);
      break;
    case 3:
      toggleAutoBuy(paramModeHolder.callback.bookId);
      localActionDispatcher.notifyChanged(new ReaderOptionDispatcher.AutoBuyOption(), paramModeHolder.callback);
      break;
    case 4:
      // The listener is notified as soon as the dialog opens, and again from the dialog when an
      // option is picked.
      showScreenOffDialog(paramModeHolder.callback);
      localActionDispatcher.notifyChanged(new ReaderOptionDispatcher.ScreenOffTimeOption(), paramModeHolder.callback);
      break;
    case 5:
      toggleStatusBar();
      localActionDispatcher.notifyChanged(new ReaderOptionDispatcher.SystemBarOption(), paramModeHolder.callback);
      break;
    case 6:
      toggleChapterComments();
      localActionDispatcher.notifyChanged(new ReaderOptionDispatcher.ChapterCommentOption(), paramModeHolder.callback);
      break;
    case 7:
      toggleTapPageTurn();
      localActionDispatcher.notifyChanged(new ReaderOptionDispatcher.FlipOnScreenClickOption(), paramModeHolder.callback);
      break;
    case 8:
      toggleTextAnimReward();
      localActionDispatcher.notifyChanged(new ReaderOptionDispatcher.CoinShowOption(), paramModeHolder.callback);
      break;
    case 9:
      toggleVipChapterFree(paramModeHolder.callback.bookId);
      localActionDispatcher.notifyChanged(new ReaderOptionDispatcher.AdvertBuyShowOption(), paramModeHolder.callback);
    }
  }

  public void decreaseAutoScrollSpeed() {
    int i = getAutoScrollSpeed() - 1;
    // The minimum speed is 1. From 1 the next value would be 0, which is rejected with a toast.
    if (i < 1) {
      Toast.makeText(GlobalConfig.getInstance().getContext(), "已是最小速度", 0).show();
      return;
    }
    this.readerConfig.setSpeedLevel(i);
    FeatureSwitch.setAutoSpeed(i);
  }

  /**
   * The order matters: resources must be set before createReaderConfig converts font sizes, and
   * the config must exist before applyReaderTheme writes to it.
   */
  public ReaderConfig attachActivity(ReaderNewActivity paramReaderNewActivity) {
    this.readerActivity = paramReaderNewActivity;
    this.resources = this.readerActivity.getResources();

    createReaderConfig();
    applyReaderTheme();
    return this.readerConfig;
  }

  public void decreaseFontSize()
  {
    int i = getFontSize() - 1;
    // No lower bound is applied here. isMinFontSize reports when the step has reached 0 or below.
    this.readerConfig.setFontSize(PageLayoutUtil.getTextSizePx(this.resources, i));
    FeatureSwitch.setTextSize(i);
  }

  @EventSubscribe
  public void updateFontType(FontChangeEvent event)
  {
    // The event text is a font file name, joined to the root and font directories, and is also
    // stored as the current font type.
    this.readerConfig.setTypeface(new FontHolder(GlobalConfig.getInstance().getContext(), AppConfig3.rootDir + AppConfig3.fontDir + event.text, false));
    FeatureSwitch.setFontType(event.text);
  }

  public void applyInitialState() {
    // These run after the theme is applied: bottom-bar discussion, orientation, the screen-on
    // timer, then end-page discussion.
    disableRandomUserBottomBarDiscuss();
    applyOrientation();
    keepScreenOn();
    syncReaderFlags();
  }

  public void applyTextStyle(TextView paramTextView) {
    if (this.readerActivity == null) {
      return;
    }
    int i = getThemeIndex();
    // In night mode, palette index 6 is used whatever the stored theme index is.
    if (isNightMode())
    {
      paramTextView.setTextColor(ReaderThemeColors.INSTANCE.getTextColor(6));
      paramTextView.setBackgroundResource(ReaderThemeColors.INSTANCE.getBackgroundRes(6));
      return;
    }

    paramTextView.setTextColor(ReaderThemeColors.INSTANCE.getTextColor(i));
    paramTextView.setBackgroundResource(ReaderThemeColors.INSTANCE.getBackgroundRes(i));
  }

  public void showPageTurnDialog(ReadListener readListener)
  {
    new ReaderSelectDialog(readListener.context, pageTurnModeNames, getPageStyleIndex(), new ReaderSelectDialog.OnOptionSelectedListener()
    {
      public void onReport(int paramAnonymousInt) {
        // Applies and stores the chosen style, logs its label, notifies the listener, then reopens
        // the book after 500 ms so the new animation takes effect.
        ReaderSwitches.getReaderConfig(ReaderSwitches.this).setPageStyle(ReaderSwitches.pageStyles[paramAnonymousInt]);
        FeatureSwitch.setPageScroll(paramAnonymousInt);
        ReaderEventTracker.trackReaderSettingResource("翻页动画选择", ReaderSwitches.pageTurnModeNames[paramAnonymousInt]);
        new ReaderOptionDispatcher().notifyChanged(new ReaderOptionDispatcher.PageScrollOption(), readListener);
        ReaderSwitches.getHandler(ReaderSwitches.this).postDelayed(new Runnable()
        {
          public void run() {
            reloadReader();
          }
        }
        , 500L);
      }

      private void reloadReader() {
        ReaderSwitches.this.readerActivity.reopenBook();
      }
    }).build().show();
  }

  /**
   * Re-applies padding, creates the menu if it is needed, and restarts the screen-off countdown.
   */
  public void onResumeSettings()
  {
    refreshPadding();
    initMenuLayout();
    keepScreenOn();
  }

  public void enableAutoBrightness() {
    FeatureSwitch.setUseSystemBrightness(true);
  }

  public void setPageStyle(int paramInt) {
    // Changes only the config. The stored page-scroll index is not touched, so refreshPageStyle
    // and applyReaderConfig still use the saved style.
    this.readerConfig.setPageStyle(pageStyles[paramInt]);
  }

  public void setDayTheme()
  {
    // Does nothing when the theme is already day. Unlike toggleTheme, it does not change the
    // battery icon or refresh the views.
    if (this.readerConfig.getTheme() == Theme.DAY_LIGHT) {
      return;
    }
    this.readerConfig.setTheme(Theme.DAY_LIGHT);
    ReaderPrefs.setNightMode(false);

    if (this.readerActivity != null) {
      Intent localIntent = new Intent();
      localIntent.setAction("broadcastOnThemeChanged");
      this.readerActivity.sendBroadcast(localIntent);
    }
  }

  public void showScreenOffDialog(ReadListener readListener) {
    new ReaderSelectDialog(readListener.context, screenOffNames, getScreenOffTimeIndex(), new ReaderSelectDialog.OnOptionSelectedListener()
    {
      public void onReport(int paramAnonymousInt) {
        // The value is stored in milliseconds, for example 300000 for index 1. The running timer
        // is not rescheduled; the next keepScreenOn uses the new delay.
        int i = ReaderSwitches.screenOffTimes[paramAnonymousInt].intValue();

        FeatureSwitch.setScreenOffTime(i);
        ReaderEventTracker.trackReaderSettingResource("屏幕关闭时间设置", ReaderSwitches.screenOffNames[paramAnonymousInt]);
        new ReaderOptionDispatcher().notifyChanged(new ReaderOptionDispatcher.ScreenOffTimeOption(), readListener);
      }
    }).build().show();
  }

  /**
   * Runs once when the class loads: the label and time arrays are filled first, then initSettings
   * seeds the preferences.
   */
  static
  {
    pageTurnModeNames = new String[] { "仿真翻页", "左右翻页", "上下翻页", "覆盖", "无动画" };

    fontSizeNames = new String[] { "小一", "小二", "小三", "一号", "二号", "三号", "四号", "五号", "六号", "七号", "八号", "九号", "十号" };

    screenOffNames = new String[] { "2分钟", "5分钟", "10分钟", "屏幕长亮" };
    // screen-off times in milliseconds; 0 means always on
    screenOffTimes = new Integer[] { Integer.valueOf(120000), Integer.valueOf(300000), Integer.valueOf(600000), Integer.valueOf(0) };

    initSettings();
  }
}
