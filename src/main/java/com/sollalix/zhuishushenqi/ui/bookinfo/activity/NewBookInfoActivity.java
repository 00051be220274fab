/*
 * Shows one book's detail page. It reads a book id from the launching intent, requests the book,
 * its price, an editor comment and a ranking through BookApi callbacks, and fills a collapsing
 * header and a scrolling body with the replies. onCreate sets up the window and views, then
 * initAll builds the helper objects in a fixed order, because each helper needs the ones built
 * before it; initData then starts the requests. The loaded BookInfo is stored in the bookInfo
 * field and passed to the read, download and audio helpers, and the price reply then sets the read
 * button text and the cover corner tags. Event-bus handlers, a theme broadcast receiver and the
 * lifecycle callbacks keep shelf, download, ad and screenshot state in step while the page is
 * alive.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.activity;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookTopicEnterRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.model.event.OpenNoticeSettingEvent;
import com.android.zhuishushenqi.module.audio.activity.AudioPlayActivity;
import com.android.zhuishushenqi.module.bookinfo.CoverflickerView;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.sollalix.zhuishushenqi.advert.Gdt.GdtAdvertContainer;
import com.sollalix.zhuishushenqi.advert.toutiao.TouTiaoAdverContainer;
import com.sollalix.zhuishushenqi.community.widget.NewCoverView;
import com.sollalix.zhuishushenqi.config.AuditMode;
import com.sollalix.zhuishushenqi.model.Advert;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.BookInfoViewConfig;
import com.sollalix.zhuishushenqi.model.BookRankResponseBean;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.model.Chapter;
import com.sollalix.zhuishushenqi.model.ChapterRoot;
import com.sollalix.zhuishushenqi.model.PurchaseBookPriceInfo;
import com.sollalix.zhuishushenqi.model.RatingBean;
import com.sollalix.zhuishushenqi.model.starcircle.BookEditorCommentsResult;
import com.sollalix.zhuishushenqi.push.GeTuiIntentService;
import com.sollalix.zhuishushenqi.time.FreeTime;
import com.sollalix.zhuishushenqi.ui.BookTagListActivity;
import com.sollalix.zhuishushenqi.ui.SmartImageView;
import com.sollalix.zhuishushenqi.ui.bookinfo.adapter.BookInfoTagsAdapter;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.sollalix.zhuishushenqi.util.adutil.BaseAdvert;
import com.sollalix.zhuishushenqi.view.StarBar;
import com.ixlefen.BookInfoConfigManager;
import com.ixlefen.TocItemClickEvent;
import com.ixlefen.AudioPlayer;
import com.ixlefen.AudioBookLauncher;
import com.ixlefen.LinkMovementUtil;
import com.ixlefen.MediaObserverManager;
import com.ixlefen.AdvertBundle;
import com.ixlefen.AdConfigStore;
import com.ixlefen.BookRemovedEvent;
import com.ixlefen.ConfigTextManager;
import com.ixlefen.DateTimeUtil;
import com.ixlefen.ReaderLauncher;
import com.ixlefen.PushBookHelper;
import com.ixlefen.SensorsBookExtCache;
import com.ixlefen.ImageLoader;
import com.ixlefen.ArrayUtils;
import com.ixlefen.DensityUtil2;
import com.ixlefen.BusProvider;
import com.ixlefen.RelateUgcFragment;
import com.ixlefen.OtherReaderBookFragment;
import com.ixlefen.AdManager2;
import com.ixlefen.DateHolder;
import com.ixlefen.ImageLoadListener;
import com.ixlefen.AuthorBooksFragment;
import com.ixlefen.NumberFormatUtil;
import com.ixlefen.ApiError;
import com.ixlefen.BaseDrawableSpan;
import com.galtedor.adsdk.comm.BitmapUtils;
import com.ixlefen.DensityUtil2;
import com.ixlefen.ClickThrottle;
import com.ixlefen.UserHelper;
import com.ixlefen.ReaderManager;
import com.ixlefen.BookShelfHelper;
import com.ixlefen.ToastUtil;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.DownloadHelper;
import com.ixlefen.PostCountManager;
import com.ixlefen.MainThreadHandler;
import com.ixlefen.StatisticsTracker;
import com.ixlefen.NetworkUtils4;
import com.ixlefen.BookApi;
import com.ixlefen.Logger2;
import com.ixlefen.CollectionUtils;
import com.ixlefen.BookInfoActions;
import com.ixlefen.AppConfigUtil;
import com.ixlefen.ChapterApi;
import com.ixlefen.TeenagerModeHelper;
import com.ixlefen.BookInfoParams;
import com.ixlefen.NewUserWelfareManager;
import com.ixlefen.IntentFactory;
import com.ixlefen.BookDataRefresher;
import com.ixlefen.AppConfig3;
import com.ixlefen.BookHistoryRecorder;
import com.ixlefen.BackgroundExecutor;
import com.ixlefen.UserLimitHelper;
import com.ixlefen.ReceiverHelper;
import com.ixlefen.TocSelector;
import com.ixlefen.AdStateHolder;
import com.ixlefen.PurchaseState;
import com.ixlefen.NamedOption;
import com.ixlefen.AccountManager;
import com.ixlefen.IntentBuilder;
import com.ixlefen.ErrorCodeException;
import com.ixlefen.BestReviewsFragment;
import com.ixlefen.OnEvent;
import com.ixlefen.LoginStateChecker;
import com.ixlefen.BookDataCallback;
import com.ixlefen.AdErrorReporter;
import com.ixlefen.GlobalConfig;
import com.ixlefen.SourceType;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.ArraysKt;

public class NewBookInfoActivity extends AppCompatActivity implements View.OnClickListener {

  /**
   * Intent extra key that createIntentFromEpub stores its boolean under.
   */
  private static final String ISFROMEPUB = "ISFROMEPUB";
  public RelativeLayout newBookInfoRoot;
  public NestedScrollView scrollView;
  public RelativeLayout loadingContainer;
  public ProgressBar loadingBar;
  public ImageView errorHintBtn;
  public RelativeLayout contentRoot;
  public RelativeLayout downloadContainer;
  public RelativeLayout addContainer;
  public ImageView addIcon;
  public TextView addText;
  public RelativeLayout searchContainer;
  public TextView searchText;
  public ImageView downloadIcon;
  public TextView downloadText;
  public CollapsingToolbarLayout collapsingToolbar;
  public FrameLayout gradientBg;
  public FrameLayout mainShade;
  public TextView bannedText;
  public LinearLayout netSearchContainer;
  public TextView netSearchText;
  public LinearLayout noBannedContainer;
  public TextView titleText;
  public TextView authorText;
  public TextView typeText;
  public TextView wordCountText;
  public RelativeLayout audioPlayContainer;
  public TextView leftUpTag;
  public ImageView leftDownTag;
  public RelativeLayout scoreContainer;
  public TextView scoreText;
  public StarBar starBar;
  public TextView commentCountText;
  public TextView remainText;
  public TextView readerRemainText;
  public TextView totalFollowText;
  public TextView editorsText;
  public LinearLayout basicContentContainer;
  public RecyclerView tagRecycler;
  public TextView shortIntroText;
  public FrameLayout backContainer;
  public RelativeLayout communityContainer;
  public RelativeLayout shareContainer;
  public ImageView backIcon;
  public ImageView shareIcon;
  public ImageView communityIcon;
  public TextView communityText;
  public TextView backText;
  public ImageView descArrow;
  /**
   * Assigned only when the book request succeeds. Most bind methods read this field directly and
   * expect it to be non-null by the time they run.
   */
  public BookInfo bookInfo;
  public RelativeLayout tocContainer;
  public TextView tocUpdateText;
  public TextView tocChapterText;
  public TextView chapterNameText;
  public TextView chapterContentText;
  public TextView continueReadText;
  public View chapterDivider;
  public FrameLayout headerLayout;
  public FrameLayout coverTopFrame;
  public TextView topTitle;
  public LinearLayout rankingContainer;
  public NewCoverView coverView;
  public RelativeLayout topContentLayout;
  public FrameLayout recommendFrame;
  public TextView openMonthlyText;
  public TextView updateStateText;
  /**
   * Created by initPriceState. refreshPurchaseState fills its flags from the price reply, and
   * applyVipButtonState and refreshCornerTag then read those flags.
   */
  public PurchaseState priceState;
  /**
   * Last style passed to applyStatusStyle. Repeated app bar offset callbacks use it to skip icon
   * updates when the style has not changed.
   */
  public boolean darkStyle;
  /**
   * True between onResume and onPause. App bar offset changes are ignored while it is false, so
   * the toolbar fade only reacts on a visible page.
   */
  public boolean resumed;
  public BookDataRefresher readHelper;
  public View tocDivider;
  public View copyrightContainer;
  public TextView publicInfoText;
  public ProgressDialog loadingDialog;
  public View statusBarPlaceholder;
  public AppBarLayout appBarLayout;
  /**
   * Total scroll range of the app bar in pixels. It is read lazily on the first offset change and
   * then cached; zero means it has not been measured yet.
   */
  public int appBarRange;
  /**
   * Pixel heights set by setImmersion. setupCollapsingHeader adds them to size the header, so
   * setImmersion must run first.
   */
  public int titleBarHeight;
  public Toolbar toolbar;
  public int statusBarHeight;
  public TextView hotRankingText;
  public View bookDataDivider;
  public View editorDivider;
  /**
   * Set when a notice-setting event comes from this page; onRestart reads it once, runs the login
   * check and clears it.
   */
  public boolean noticeSettingOpened;
  public TextView totalFollowInfoText;
  public CoverflickerView coverFlicker;
  public NewCoverView coverTopView;
  public boolean pageVisible = false;
  /**
   * Tracks whether the screenshot observer is registered, so start and stop are never applied
   * twice in a row.
   */
  public boolean screenshotListening = false;
  public MediaObserverManager screenshotDetector;
  public String bookId;
  public BookInfoParams requestParams;
  public String subId;
  /**
   * Raw string array from the "operate" intent extra; checkVipTag only looks for a "vip" entry in
   * it.
   */
  public String[] operateTags;
  public DownloadHelper downloadHelper;
  public BookShelfHelper shelfState;
  /**
   * Price payload from the latest successful price reply. It stays null until then, and
   * refreshPurchaseState skips the button update while it is null.
   */
  public PurchaseBookPriceInfo.PriceInfo priceInfo;
  public ReceiverHelper themeHelper;
  public TocSelector audioHelper;
  public BookInfoViewConfig viewConfig;
  /**
   * Created lazily by addScrollListener; scrollListener notifies these at most once.
   */
  public List<ScrollListener> scrollListeners;
  /**
   * Becomes true the first time the recommend frame is seen, and is never reset.
   */
  public boolean scrollCallbacksFired;
  public Rect tocRect;
  public Rect adRect;
  public Rect scrollVisibleRect;

  /**
   * Builds the launch intent with the book id and a caller-chosen open type; createIntent does the
   * same with type 0.
   */
  public static Intent createIntentWithType(Context context, String bookId, int openType) {
    return new IntentBuilder()
        .setTarget(context, NewBookInfoActivity.class)
        .withString("book_id", bookId)
        .withInt("open_type", openType)
        .build();
  }

  /**
   * Builds the launch intent with a boolean under the ISFROMEPUB key and no open type.
   */
  public static Intent createIntentFromEpub(Context context, String bookId, boolean fromEpub) {
    return new IntentBuilder()
        .setTarget(context, NewBookInfoActivity.class)
        .withString("book_id", bookId)
        .withBoolean(ISFROMEPUB, fromEpub)
        .build();
  }

  /**
   * Fetches configurable promo text with the first key fixed at 1. applyVipButtonState passes
   * level 1, 2 or 3 and type 2 for members, 0 for monthly candidates and 1 otherwise. It uses its
   * own default text whenever this returns an empty string.
   */
  public static String getPromoText(int level, int type) {
    return ConfigTextManager.getInstance().getText(1, level, type);
  }

  /**
   * Places the flicker overlay at the cover's on-screen top-left corner, but only when some part
   * of the cover is visible; otherwise nothing is shown and no flicker runs.
   */
  private void updateCoverFlickerPosition(Rect rect) {
    if (coverView.getGlobalVisibleRect(rect)) {
      int x = rect.left;
      int y = rect.top;
      showCoverFlicker(x, y);
    }
  }

  /**
   * Plays the flicker with an empty completion callback. Once releaseCoverFlicker has cleared the
   * field, this does nothing.
   */
  private void startCoverFlicker() {
    if (coverFlicker != null) {
      coverFlicker.playFlicker(() -> {

      });
    }
  }

  /**
   * Looks up the tapped tag by position in tagsAdapter and opens the tag list screen for it.
   */
  private void onTagClicked(
      BookInfoTagsAdapter tagsAdapter,
      BaseQuickAdapter baseQuickAdapter,
      View view,
      int position) {
    String tagName = tagsAdapter.getItem(position);
    Intent intent = BookTagListActivity.createIntent(NewBookInfoActivity.this, tagName);
    startActivity(intent);
  }

  /**
   * Default launch intent: the book id with open type 0.
   */
  public static Intent createIntent(Context context, String bookId) {
    return new IntentBuilder()
        .setTarget(context, NewBookInfoActivity.class)
        .withString("book_id", bookId)
        .withInt("open_type", 0)
        .build();
  }

  /**
   * Adds up to four recommendation fragments to their frames in one transaction, each controlled
   * by its own view-config flag; in teenager mode none are added. Using replace means a second
   * call swaps the fragments in each frame instead of stacking new ones on top.
   */
  public final void loadRecommendFragmentsTx() {
    if (TeenagerModeHelper.isTeenagerModeOn()) {
      return;
    }
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    if (viewConfig.isShowHotReview()) {
      // Reads the title from bookInfo, so this method must run after the book reply has been
      // stored.
      BestReviewsFragment fragment = BestReviewsFragment.newInstance(bookId, bookInfo.getTitle());
      fragment.setSubId(subId);
      fragmentTransaction.replace(R.id.content_frame_best_reviews, fragment);
    }
    if (viewConfig.isShowAuthorBook()) {
      fragmentTransaction.replace(
          R.id.content_frame_author_other_books,
          AuthorBooksFragment.newInstance(bookId, bookInfo.getAuthor()));
    }
    if (viewConfig.isShowOtherReaderBook()) {
      fragmentTransaction.replace(R.id.content_frame_recommend,
          OtherReaderBookFragment.newInstance(bookId));
    }
    if (viewConfig.isShowBookList()) {
      fragmentTransaction.replace(R.id.fm_content_frame_ugc, RelateUgcFragment.newInstance(bookId));
    }
    // commitAllowingStateLoss still commits when the reply arrives after the activity state was
    // saved; an IllegalStateException is only logged, and no fragments are added in that case.
    try {
      fragmentTransaction.commitAllowingStateLoss();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }
  }

  /**
   * When content-basic is hidden by config, nothing is touched. A null or empty array hides the
   * tag row. Otherwise each call sets a new adapter over the array, and tapping a tag opens its
   * tag list.
   */
  public final void bindTags(String[] strings) {
    if (!viewConfig.isShowContentbasic()) {
      return;
    }
    if (strings == null || strings.length == 0) {
      tagRecycler.setVisibility(View.GONE);
      return;
    }
    BookInfoTagsAdapter tagsAdapter = new BookInfoTagsAdapter(Arrays.asList(strings));
    tagRecycler.setAdapter(tagsAdapter);
    tagsAdapter.setOnItemClickListener(
        (adapter, view, position) ->
            onTagClicked(tagsAdapter, adapter, view, position)
    );
  }

  /**
   * Clears the flicker view and drops the reference, so later start calls do nothing.
   * onAppBarOffsetChanged calls this as soon as the header starts to collapse.
   */
  public void releaseCoverFlicker() {
    if (coverFlicker != null) {
      coverFlicker.clear2();
      coverFlicker = null;
    }
  }

  /**
   * Fills the catalog row. A serial book shows its relative update time and latest chapter only
   * when an update date exists. A serial book with a date but an empty last chapter keeps whatever
   * chapter text was shown before. A finished book shows a fixed finished label and its chapter
   * count.
   */
  public final void bindCatalog(Date updated, String lastChapter) {
    if (!viewConfig.isShowCatalog()) {
      return;
    }
    if (bookInfo.isSerial()) {
      if (updated != null) {
        String timeDesc = DateTimeUtil.formatRelativeTime(updated);
        tocUpdateText.setText("  ·  ".concat(timeDesc).concat("更新"));
        if (!TextUtils.isEmpty(lastChapter)) {
          tocChapterText.setText("连载至".concat(lastChapter));
        }
      }
    } else {
      tocUpdateText.setText("  ·  已完结");
      tocChapterText.setText("共" + bookInfo.getChaptersCount() + "章");
    }
  }

  /**
   * Returns early when dark equals darkStyle, unless force is true. The header setup passes force
   * so that the first style is always applied, whatever value the field starts with. darkStyle is
   * updated after the resources are set.
   */
  public final void applyStatusStyle(boolean dark, boolean force) {
    if (!force && darkStyle == dark) {
      return;
    }
    if (dark) {
      StatusBarUtil.setLightMode(getWindow(), true);
      backIcon.setImageResource(R.drawable.bookdetails_icon_back_new);
      shareIcon.setImageResource(R.drawable.bookdetails_icon_share_28_28);
      communityIcon.setImageResource(R.drawable.bookdetails_icon_community_28_28);
      communityText.setTextColor(Color.parseColor("#636466"));
      downloadIcon.setImageResource(R.drawable.bookdetails_icon_download);
    } else {
      StatusBarUtil.setLightMode(getWindow(), true);
      backIcon.setImageResource(R.drawable.bookdetails_icon_back_new);
      shareIcon.setImageResource(R.drawable.bookdetails_icon_share_28_28);
      communityIcon.setImageResource(R.drawable.bookdetails_icon_community_28_28);
      communityText.setTextColor(Color.parseColor("#636466"));
      downloadIcon.setImageResource(R.drawable.bookdetails_icon_download);
    }
    darkStyle = dark;
  }

  /**
   * Inflates one of two header layouts into the collapsing toolbar at index 0. The height is
   * titleBarHeight plus 190dp, plus the status bar height when the placeholder is visible. Example
   * at density 3 with a 72px status bar: 150 + 570 + 72 = 792px. bindHeaderViews must follow the
   * inflation because it looks up views inside the new header.
   */
  public final void setupCollapsingHeader() {
    int cutoutExtra = DensityUtil2.dp2px(this, 190.0f);
    if (statusBarPlaceholder.getVisibility() == View.VISIBLE) {
      cutoutExtra += statusBarHeight;
    }
    int totalHeight = titleBarHeight + cutoutExtra;
    CollapsingToolbarLayout.LayoutParams layoutParams =
        new CollapsingToolbarLayout.LayoutParams(-1, totalHeight);
    // Mode 2 is the library's parallax collapse mode, so the header moves in parallax with the
    // scroll while the toolbar collapses over it.
    layoutParams.setCollapseMode(2);
    int layoutId = R.layout.new_bookinfo_main_content_style_default;
    if (viewConfig.isLeftTextRightPic()) {
      layoutId = R.layout.new_bookinfo_main_content_style_2;
    }
    headerLayout = (FrameLayout) LayoutInflater.from(this).inflate(layoutId, null);
    collapsingToolbar.addView(headerLayout, 0, layoutParams);
    // The style is forced here so the icons match the book level even when darkStyle already holds
    // the same value.
    if (bookInfo.isASLevelBook()) {
      applyStatusStyle(true, true);
    } else {
      applyStatusStyle(false, true);
    }
    bindHeaderViews();
    // Runs after bindHeaderViews because titleText and the other header text views are only
    // assigned there; level books get white header text on their fixed background.
    if (bookInfo.isASLevelBook()) {
      int color = ContextCompat.getColor(this, R.color.white);
      titleText.setTextColor(color);
      authorText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_detail_author_guide_white, 0);
      authorText.setTextColor(color);
      typeText.setTextColor(color);
      wordCountText.setTextColor(color);
      updateStateText.setTextColor(color);
    }
    // Needs coverView, coverTopView and headerLayout, all of which are set by this point.
    setCoverAndBack();
  }

  /**
   * Any exception from isShowing or dismiss is swallowed, so the lifecycle callbacks that call
   * this never fail here.
   */
  public final void dismissLoadingDialog() {
    try {
      if (loadingDialog != null && loadingDialog.isShowing()) {
        loadingDialog.dismiss();
      }
    } catch (Exception e) {
    }
  }

  /**
   * Shows the lifetime follower count as formatted by formatWanOrYi, or dashes when the count is
   * zero or negative. From 10000 upward the last character of the formatted text is drawn at size
   * 12, so the number and its final character appear at different sizes.
   */
  public final void bindTotalFollower(BookInfo bookInfo, TextView valueText, TextView labelText) {
    labelText.setText("累计人气");
    if (bookInfo.getTotalFollower() > 0) {
      int total = bookInfo.getTotalFollower();
      String text = NumberFormatUtil.formatWanOrYi(total);
      valueText.setText(text);
      if (total >= 10000) {
        AccountManager.setSmallTextRange(this,
            valueText, text, text.length() - 1, text.length(), 12);
      }
    } else {
      valueText.setText("--");
    }
  }

  /**
   * Three cases: a positive count shows the compact word count, except that epub books hide the
   * field; a zero or negative count on a picture book shows the chapter count instead; anything
   * else hides the field. Example: 0 words, "picture", 120 chapters gives "120 话".
   */
  public final void bindWordCount(int wordCount, String contentType, int chaptersCount) {
    if (wordCount > 0) {
      if (!TextUtils.isEmpty(contentType) && ("epub").equals(contentType)) {
        wordCountText.setVisibility(View.GONE);
      } else {
        wordCountText.setVisibility(View.VISIBLE);
        wordCountText.setText(
            String.format(" · %s字", NumberFormatUtil.formatCompact(wordCount)));
      }
    } else if (contentType != null && ("picture").equals(contentType)) {
      wordCountText.setVisibility(View.VISIBLE);
      wordCountText.setText(chaptersCount + " 话");
    } else {
      wordCountText.setVisibility(View.GONE);
    }
  }

  /**
   * Builds the download helper only when the shelf, read and price helpers all exist. Otherwise
   * downloadHelper stays null, and the download click then does nothing after its login checks.
   */
  public final void initDownloadHelper() {
    if (shelfState == null
        || readHelper == null
        || priceState == null) {
      return;
    }
    downloadHelper = DownloadHelper.create(
        shelfState,
        priceState,
        readHelper,
        requestParams);
  }

  /**
   * For a book on the shelf, both the shelf record's _ff flag and the book's allow-free flag must
   * be true. For a book not on the shelf, only the book's flag counts. Example: allowed by the
   * book but _ff false on the shelf gives false.
   */
  public final boolean isFreeAllowed(BookInfo bookInfo) {
    BookReadRecordHelper recordHelper = BookReadRecordHelper.getInstance();
    BookReadRecord record = recordHelper.getOnShelf(bookId);
    if (record != null) {
      return record._ff && bookInfo.isAllowFree();
    } else {
      return bookInfo.isAllowFree();
    }
  }

  /**
   * The order matters: initIntentData supplies bookId and requestParams, initShelfHelper needs
   * bookId, initReadHelper needs the shelf helper and params, initDownloadHelper needs shelf, read
   * and price helpers, and initAudioHelper needs the shelf helper. Each step quietly leaves its
   * field null when its inputs are missing.
   */
  public final void initAll() {
    initHelpers();
    initIntentData();
    initPriceState();
    initShelfHelper();
    initReadHelper();
    initDownloadHelper();
    initAudioHelper();
  }

  /**
   * Same rule as isFreeAllowed, but for monthly reading: a shelf record's allowMonthly flag must
   * agree with the book's flag; without a record only the book's flag counts.
   */
  public final boolean isMonthlyAllowed(BookInfo bookInfo) {
    BookReadRecordHelper helper = BookReadRecordHelper.getInstance();
    BookReadRecord record = helper.getOnShelf(bookId);
    if (record != null) {
      return record.allowMonthly && bookInfo.isAllowMonthly();
    } else {
      return bookInfo.isAllowMonthly();
    }
  }

  /**
   * Leaves readHelper null without a shelf helper or request params; every later use of readHelper
   * checks for null.
   */
  public final void initReadHelper() {
    if (shelfState == null || requestParams == null) {
      return;
    }
    readHelper = BookDataRefresher.create(shelfState, requestParams);
  }

  // States: 0 free; 1/4 limited free; 2/5 limited discount; 3/6 normal (4-6 when monthly reading is allowed)
  public final void refreshPurchaseState() {
    // The button is left unchanged until both the price payload and the book are present, but
    // refreshCornerTag still runs and returns early on a missing book. Priority: free and allowed
    // first, then a limited-time event, then a free price, then the normal case. Example: freeBook
    // true but the shelf record's _ff false, limitedEvent true and monthly allowed gives state 5.
    if (this.priceInfo != null && bookInfo != null) {
      // Must come first, because every flag tested below is set by applyPriceInfo from the current
      // book and price.
      priceState.applyPriceInfo(bookInfo, priceInfo);
      if (priceState.freeBook && isFreeAllowed(bookInfo)) {
        applyVipButtonState(0);
      } else {
        if (priceState.limitedEvent) {
          if (isMonthlyAllowed(bookInfo)) {
            applyVipButtonState(5);
          } else {
            applyVipButtonState(2);
          }
        } else if (priceState.freePrice) {
          if (isMonthlyAllowed(bookInfo)) {
            applyVipButtonState(4);
          } else {
            applyVipButtonState(1);
          }
        } else if (isMonthlyAllowed(bookInfo)) {
          applyVipButtonState(6);
        } else {
          applyVipButtonState(3);
        }
      }
    }
    refreshCornerTag();
  }

  /**
   * An empty id leaves shelfState null; the shelf-dependent helpers built after it then stay null
   * too.
   */
  public final void initShelfHelper() {
    if (TextUtils.isEmpty(bookId))
      return;
    shelfState = BookShelfHelper.create(bookId, this);
  }

  /**
   * The order matters: updateCatalogVisibility may start the first-chapter request,
   * setupCollapsingHeader must create the header before the title, author and type texts are set,
   * and setupLevelSpan appends its badge after the plain title is in place. Many steps read the
   * bookInfo field, so the argument and the field must be the same book.
   */
  public final void bindBookInfo(BookInfo bookInfo) {
    if (bookInfo == null) {
      return;
    }
    updateCatalogVisibility(bookInfo.getContentType());
    AuditMode.instance.updateViewVisibility(downloadContainer);
    setupCollapsingHeader();
    updateSearchVisibility();
    titleText.setText(bookInfo.getTitle());
    if (bookInfo.isASLevelBook()) {
      setupLevelSpan();
    }
    topTitle.setText(bookInfo.getTitle());
    // The toolbar title stays hidden until the app bar is fully collapsed; onAppBarOffsetChanged
    // shows it then.
    topTitle.setVisibility(View.GONE);
    authorText.setText(bookInfo.getAuthor());
    bindCategory(bookInfo);
    updateStateText.setText(bookInfo.isSerial() ? "连载中" : "已完结");
    bindWordCount(
        bookInfo.getWordCount(),
        bookInfo.getContentType(),
        bookInfo.getChaptersCount()
    );
    bindRating(bookInfo);
    bindBookData();
    bindShortIntro(bookInfo.getLongIntro());
    bindTags(bookInfo.getTags());
    bindCatalog(bookInfo.getUpdated(), bookInfo.getLastChapter());
    bindCopyright();
    bindReaderRemain();
    refreshShelfState();
  }

  /**
   * The receiver is registered before themeHelper exists. Its onReceive checks themeHelper for
   * null, so a broadcast in between is ignored.
   */
  public final void initHelpers() {
    registerThemeReceiver();
    themeHelper = ReceiverHelper.create(this);
  }

  /**
   * Registers the observer at most once until stopScreenshotDetect runs. Each screenshot is
   * reported through both AdErrorReporter and BookApi.reportAction. Three seconds later the
   * listener resets the shared static MediaObserverManager.notified flag.
   */
  public final void startScreenshotDetect() {
    if (!screenshotListening && screenshotDetector != null) {
      screenshotDetector.setListener(
          new MediaObserverManager.MediaChangeListener() {

            @Override
            public void onMediaChanged(String paramString) {
              // Uses an empty id when the book has not loaded yet, so a screenshot taken during
              // loading is still reported.
              String currentId = "";
              if (bookInfo != null) {
                currentId = bookInfo.getId();
              }
              AdErrorReporter.report("用户截屏", currentId, null, "bookdetail");
              // The static notified flag is set back to false after 3000 ms on the main thread.
              MainThreadHandler.runOnMainThreadDelayed(
                  new Runnable() {
                    @Override
                    public void run() {
                      MediaObserverManager.notified = false;
                    }
                  },
                  3000);
              BookApi.reportAction(bookId, "screenshot", "bookdetail");
            }
          }
      );

      screenshotDetector.register();
      screenshotListening = true;
    }
  }

  /**
   * Leaves audioHelper null without a shelf helper; the audio and catalog paths pass or check it.
   */
  public final void initAudioHelper() {
    if (shelfState != null) {
      audioHelper = TocSelector.create(shelfState);
    }
  }

  /**
   * Only unregisters if startScreenshotDetect registered. onPause calls this, so screenshots are
   * tracked only while the page is in the foreground.
   */
  public final void stopScreenshotDetect() {
    if (screenshotListening && screenshotDetector != null) {
      screenshotDetector.unregister();
      screenshotListening = false;
    }
  }

  /**
   * Every click target goes to onClick, which dispatches by view id; the scroll listener is
   * attached here too. Must run after initView because it dereferences the views found there;
   * header views get their listeners in bindHeaderViews instead.
   */
  public final void bindClicks() {
    backContainer.setOnClickListener(this);
    backText.setOnClickListener(this);
    communityContainer.setOnClickListener(this);
    shareContainer.setOnClickListener(this);
    tocContainer.setOnClickListener(this);
    audioPlayContainer.setOnClickListener(this);
    addContainer.setOnClickListener(this);
    searchContainer.setOnClickListener(this);
    downloadContainer.setOnClickListener(this);
    scrollView.setOnScrollChangeListener(scrollListener);
    scoreContainer.setOnClickListener(this);
    errorHintBtn.setOnClickListener(this);
    netSearchText.setOnClickListener(this);
  }

  /**
   * Appends a clickable level badge after the title. A content level of 3 picks one badge image
   * and every other level picks the other. Tapping the badge opens the knowledge web page with the
   * "q1" suffix; launch failures are logged and the click is still tracked.
   */
  public final void setupLevelSpan() {
    SpannableString sobj = new SpannableString("level");
    int i = R.drawable.book_level_a;
    if (bookInfo.getContentLevel() == 3) {
      i = R.drawable.book_level_s;
    }
    BaseDrawableSpan drawableSpan =
        new BaseDrawableSpan(this, i, 0) {
          @Override
          @SensorsDataInstrumented
          public void onClick(View view) {
            try {
              String uriString = AppConfig3.bookGradeDescriptionUrl;
              uriString = uriString + "q1";
              startActivity(
                  IntentFactory.createHeartModeWebIntent(
                      NewBookInfoActivity.this,
                      "追书君小知识课堂",
                      uriString));
            } catch (Exception e) {
              e.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
          }
        };
    // The span covers all five characters of the placeholder word, so the whole word is drawn as
    // the badge image instead of text.
    sobj.setSpan(drawableSpan, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    titleText.append("  ");
    titleText.append(sobj);
    // A link movement method is needed for taps on a clickable span to reach its onClick.
    titleText.setMovementMethod(LinkMovementUtil.getInstance());
  }

  /**
   * A fresh price state whose flags stay at their defaults until the first price reply arrives.
   */
  public final void initPriceState() {
    priceState = PurchaseState.create();
  }

  /**
   * Shows the ad container and fills image, title and description from the advert. A null root or
   * advert leaves everything as it was.
   */
  public final void bindAd(NativeAdContainer root, final Advert advert) {
    if (root == null || advert == null) {
      return;
    }
    root.setVisibility(View.VISIBLE);
    // The position is set before the type-specific branches, and one of them reads it back through
    // getPosition.
    advert.setPosition("dl_adr_BookDetail");
    SmartImageView imageView = root.findViewById(R.id.new_book_info_ad_cover);
    ImageView iconView = root.findViewById(R.id.new_book_info_ad_type_iv);
    TextView adCornor = root.findViewById(R.id.new_book_info_ad_flag);
    TextView adTitle = root.findViewById(R.id.new_book_info_ad_title);
    TextView adDesc = root.findViewById(R.id.new_book_info_ad_desc);
    adCornor.setVisibility(View.VISIBLE);
    imageView.setImageUrl(advert.getImg());
    adTitle.setText(advert.getTitle());
    adDesc.setText(advert.getDesc());
    RelativeLayout adContainer = root.findViewById(R.id.rlyt_container);
    adCornor.setOnClickListener(
        new View.OnClickListener() {
          @SensorsDataInstrumented
          @Override
          public void onClick(View v) {
            if (advert instanceof GdtAdvertContainer.GdtAdvert) {
              GdtAdvertContainer.openGdtWebsite(NewBookInfoActivity.this);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
          }
        });
    // Three interaction paths by advert type. The first SDK type binds the image and the inner
    // container as its clickable views. The second registers the whole root with the SDK. Any
    // other advert calls recordShow and handles clicks through processClick on the root.
    if (advert instanceof GdtAdvertContainer.GdtAdvert) {
      iconView.setVisibility(View.VISIBLE);
      iconView.setBackgroundResource(R.drawable.min_gdt);
      final List<View> list = new ArrayList<>();
      list.add(imageView);
      list.add(adContainer);
      adCornor.setOnClickListener(
          new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
              if (advert instanceof GdtAdvertContainer.GdtAdvert) {
                GdtAdvertContainer.openGdtWebsite(NewBookInfoActivity.this);
              }
              SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
          });
      GdtAdvertContainer.bindNativeAd(this, (BaseAdvert) advert, root, list);
    } else if (advert instanceof TouTiaoAdverContainer.TouTiaoAdvert) {
      iconView.setVisibility(View.VISIBLE);
      iconView.setBackgroundResource(R.drawable.min_toutiao);
      BaseAdvert baseAdvert = (BaseAdvert) advert;
      TouTiaoAdverContainer.registerAdInteraction(
          baseAdvert, this, (TTFeedAd) baseAdvert.getResponse(), advert.getPosition(), root, root);
    } else {
      iconView.setBackgroundResource(R.drawable.min_zs);
      // Only this branch calls recordShow.
      advert.recordShow(this);
      root.setOnClickListener(
          new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
              Logger2.error("NewBookInfoActivity", "zhitouBannerclick");
              advert.processClick(v);
              SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
          });
    }
  }

  /**
   * Looks up the header views, which exist only after setupCollapsingHeader has inflated the
   * header, and wires their clicks to onClick. Then applies the VIP-line setting to the header
   * size.
   */
  public final void bindHeaderViews() {
    gradientBg = findViewById(R.id.fl_book_info_gradient_bg);
    mainShade = findViewById(R.id.fm_main_shade);
    topContentLayout = findViewById(R.id.rl_top_book_info_content);
    coverView = findViewById(R.id.book_detail_info_cover);
    leftUpTag = findViewById(R.id.id_left_up_tag);
    leftDownTag = findViewById(R.id.id_left_down_tag);
    titleText = findViewById(R.id.book_title);
    authorText = findViewById(R.id.book_author);
    typeText = findViewById(R.id.book_type);
    updateStateText = findViewById(R.id.tv_book_update_state);
    wordCountText = findViewById(R.id.book_num);
    openMonthlyText = findViewById(R.id.tv_open_monthly);
    View coverContainer = findViewById(R.id.book_cover_container);
    coverContainer.setOnClickListener(this);
    authorText.setOnClickListener(this);
    openMonthlyText.setOnClickListener(this);
    // A new offset listener is added on every call. Each one ignores offsets while the page is not
    // resumed and otherwise hands them to onAppBarOffsetChanged.
    appBarLayout.addOnOffsetChangedListener(
        new AppBarLayout.OnOffsetChangedListener() {
          @Override
          public void onOffsetChanged(AppBarLayout appBarLayout1, int verticalOffset) {
            if (!resumed) {
              return;
            }
            onAppBarOffsetChanged(appBarLayout1, verticalOffset);
          }
        });
    openMonthlyText.setVisibility(viewConfig.isShowOpenVip() ? View.VISIBLE : View.GONE);
    // Without the VIP line the header loses 40dp of height and the content gets a 45dp top
    // padding. The height is changed in place on the params object that setupCollapsingHeader
    // attached.
    if (!viewConfig.isShowOpenVip()) {
      CollapsingToolbarLayout.LayoutParams layoutParams =
          (CollapsingToolbarLayout.LayoutParams) headerLayout.getLayoutParams();
      int subtrack = DensityUtil2.dp2px(40.0f);
      int top = DensityUtil2.dp2px(45.0f);
      layoutParams.height -= subtrack;
      topContentLayout.setPadding(0, top, 0, 0);
    }
  }

  /**
   * Only events marked as coming from "bookinfo" set the flag; null events and other sources are
   * ignored.
   */
  @OnEvent
  public void OnOpenNoticeSettingEvent(OpenNoticeSettingEvent event) {
    if (event == null) {
      return;
    }
    if ("bookinfo".equals(event.from)) {
      noticeSettingOpened = true;
    }
  }

  /**
   * False while the book has not loaded, so download and VIP checks treat an unloaded book as not
   * free.
   */
  public final boolean isAllowFreeBook() {
    return bookInfo != null && bookInfo.isAllowFree();
  }

  /**
   * Hides download, catalog and divider for epub or picture books, banned books, or teenager mode.
   * Otherwise it shows download and, if the config allows, the catalog. It also loads the first
   * chapter preview when the config enables it and isFirstChapterFree is false.
   */
  public final void updateCatalogVisibility(String str) {
    if (("epub").equals(str)
        || ("picture").equals(str)
        || BookApi.isBanned(bookInfo)
        || TeenagerModeHelper.isTeenagerModeOn()) {
      if (downloadContainer != null) {
        downloadContainer.setVisibility(View.GONE);
        // The catalog views are only changed inside the downloadContainer check.
        tocContainer.setVisibility(View.GONE);
        tocDivider.setVisibility(View.GONE);
      }
    } else {
      if (downloadContainer != null) {
        downloadContainer.setVisibility(View.VISIBLE);
        if (viewConfig.isShowCatalog()) {
          tocContainer.setVisibility(View.VISIBLE);
        }
      }

      // isFirstChapterFree reads the bookInfo field, so callers must have stored the book first.
      if (viewConfig.isShowFirstChapter() && !isFirstChapterFree()) {
        loadFirstChapter();
      }
    }
    // Epub and picture books also lose the audio button, whatever the other rules decided.
    if (("epub").equals(str) || ("picture").equals(str)) {
      if (audioPlayContainer != null) {
        audioPlayContainer.setVisibility(View.GONE);
      }
    }
  }

  /**
   * True only for an allow-free book whose source equals SourceType.DEFAULT; in that case no
   * preview chapter is loaded.
   */
  public final boolean isFirstChapterFree() {
    return bookInfo.isAllowFree() && SourceType.DEFAULT.equals(bookInfo.getEnSource());
  }

  /**
   * False before the book loads; used with isAllowFreeBook to choose between the ad-free and free
   * VIP wording.
   */
  public final boolean isTxtBook() {
    return bookInfo != null && ("txt").equals(bookInfo.getContentType());
  }

  /**
   * Appends the suffix to the configured grade description URL, for example "q5" for the retention
   * and follower rows, and opens it in a web page. Launch failures are logged, not rethrown.
   */
  public final void openKnowledgeCourse(String suffix) {
    try {
      String uri = AppConfig3.bookGradeDescriptionUrl + suffix;
      startActivity(
          IntentFactory.createHeartModeWebIntent(NewBookInfoActivity.this, "追书君小知识课堂", uri));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Requests the first chapter and shows its title and body as a preview under the catalog. A null
   * reply, a reply without a chapter, or a failure hides the title, body, button and divider. A
   * chapter with null content keeps the views' previous visibility and returns after setting the
   * title.
   */
  public final void loadFirstChapter() {
    BookApi.loadFirstChapter(
        bookId,
        new BookDataCallback<ChapterRoot>() {
          @Override
          public void onGetDataSuccess(ChapterRoot chapterRoot) {
            // Returns early when the preview views have not been bound.
            if (chapterNameText == null) {
              return;
            }
            if (chapterRoot != null && chapterRoot.getChapter() != null) {
              Chapter chapter = chapterRoot.getChapter();
              String str = chapter.getTitle();
              chapterNameText.setText(str);
              String content = chapter.getContent();
              if (content == null) {
                return;
              }
              if (content.contains("\n") && !content.contains("\n　　")) {
                content = content.replaceAll("\n", "\n　　");
              }
              content = "　　" + content;
              chapterContentText.setText(content);
              chapterNameText.setVisibility(View.VISIBLE);
              ((View) chapterContentText.getParent()).setVisibility(View.VISIBLE);
              continueReadText.setVisibility(View.VISIBLE);
              chapterDivider.setVisibility(View.VISIBLE);
              // The line count is only known after layout, so the decision waits for the next
              // global layout pass and then removes the listener so it runs only once.
              android.view.ViewTreeObserver vto =
                  chapterContentText.getViewTreeObserver();
              android.view.ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener =
                  new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                    @SensorsDataInstrumented
                    private void toggleContent(View view) {
                      // The first tap lifts the 10-line cap and relabels the button. A later tap,
                      // when already expanded, opens the reader to continue, if a read helper
                      // exists and the reader may be opened.
                      if (10 == chapterContentText.getMaxLines()) {
                        chapterContentText.setMaxLines(Integer.MAX_VALUE);
                        continueReadText.setText("继续阅读第二章 ");
                        continueReadText.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.ic_look_all_book_review, 0);
                      } else {
                        if (readHelper != null && ReaderLauncher.canOpenReader(NewBookInfoActivity.this)) {
                          readHelper.openReaderContinue(false, true);
                        }
                      }
                      SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }

                    @Override
                    public void onGlobalLayout() {
                      // With more than 10 lines the text is clamped to 10 and the button becomes
                      // the toggle; when the whole chapter fits, the button is hidden.
                      if (chapterContentText.getLineCount() > 10) {
                        chapterContentText.setMaxLines(10);
                        continueReadText.setOnClickListener(view -> toggleContent(view));
                      } else {
                        continueReadText.setVisibility(View.GONE);
                      }
                      chapterContentText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                  };
              vto.addOnGlobalLayoutListener(onGlobalLayoutListener);
            } else {
              chapterNameText.setVisibility(View.GONE);
              ((View) chapterContentText.getParent()).setVisibility(View.GONE);
              continueReadText.setVisibility(View.GONE);
              chapterDivider.setVisibility(View.GONE);
            }
          }

          @Override
          public void onGetDataFail(ApiError apiError) {
            if (chapterNameText == null) {
              return;
            }
            chapterNameText.setVisibility(View.GONE);
            ((View) chapterContentText.getParent()).setVisibility(View.GONE);
            continueReadText.setVisibility(View.GONE);
            chapterDivider.setVisibility(View.GONE);
          }
        });
  }

  /**
   * Fades the toolbar and status placeholder as the header collapses, cross-fades the icons for
   * level books, and shows the small title and cover only when fully collapsed. Returns early
   * while the scroll range is still zero.
   */
  public final void onAppBarOffsetChanged(AppBarLayout appBarLayout1, int verticalOffset) {
    if (appBarRange == 0) {
      appBarRange = appBarLayout.getTotalScrollRange();
    }
    if (appBarRange == 0) {
      return;
    }
    // Integer arithmetic runs before the division by 100.0, so percent moves in whole-percent
    // steps. Example: offset -150 with range 400 gives 15000 / 400 = 37, then 0.37.
    float percent = (float) (Math.abs(verticalOffset) * 100 / appBarRange / 100.0);
    // The toolbar goes from transparent white to opaque white; at 0.37 the alpha is (int) (255 *
    // 0.37) = 94.
    toolbar.setBackgroundColor(Color.argb((int) (255.0f * percent), 255, 255, 255));
    statusBarPlaceholder.setAlpha(percent);
    // For level books the icons fade out below the midpoint with alpha 1 - percent, and fade back
    // in at 0.5 and above with alpha percent. The status style switches at the same point and is
    // only reapplied when it changes.
    if (bookInfo.isASLevelBook()) {
      if (percent >= 0.5) {
        applyStatusStyle(false, false);
        backIcon.setAlpha(percent);
        shareIcon.setAlpha(percent);
        communityIcon.setAlpha(percent);
        communityText.setAlpha(percent);
      } else {
        applyStatusStyle(true, false);
        backIcon.setAlpha(1 - percent);
        shareIcon.setAlpha(1 - percent);
        communityIcon.setAlpha(1 - percent);
        communityText.setAlpha(1 - percent);
      }
    }
    // Equal to 1.0 only when the offset covers the whole scroll range, which means fully
    // collapsed.
    if (percent == 1.0f) {
      topTitle.setVisibility(View.VISIBLE);
      coverTopFrame.setVisibility(View.VISIBLE);
    } else {
      topTitle.setVisibility(View.GONE);
      coverTopFrame.setVisibility(View.GONE);
    }
    // Any collapse at all removes the flicker, and since the field is cleared it does not come
    // back on expanding.
    if (percent > 0) {
      releaseCoverFlicker();
    }
  }

  /**
   * Adds the book to the shelf first if it is not there. If the player is already playing this
   * same book, it resumes and opens the player screen. Otherwise it starts audio for this book
   * with the audio helper's source id, or null without a helper.
   */
  public final void onAudioPlayClick() {
    if (shelfState != null && !shelfState.isOnShelf() && requestParams != null && bookInfo != null) {
      shelfState.updateShelf(bookInfo, requestParams, 1);
    }
    if (AudioPlayer.isInstanceCreated() && AudioPlayer.getInstance().isPlaying()) {
      BookSummary summary = AudioPlayer.getInstance().getBookInfo();
      if (summary != null && TextUtils.equals(summary.getId(), bookId)) {
        AudioPlayer.getInstance().getPlayer().resume();
        AudioPlayActivity.launch(this, "bookinfo_audio_btn");
        StatisticsTracker.trackButtonClickLevels(null, "听书按钮点击", "详情页");
        return;
      }
    }
    try {
      String sourceId = audioHelper != null ? audioHelper.getSourceId() : null;
      AudioBookLauncher.start(this, bookInfo, sourceId, bookId);
      StatisticsTracker.trackButtonClickLevels(null, "听书按钮点击", "详情页");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * In teenager mode a simple dialog is shown instead of the VIP page.
   */
  public final void onOpenVipClick() {
    if (!TeenagerModeHelper.isTeenagerModeOn()) {
      BookInfoActions.openVipPage(this, bookInfo);
    } else {
      DialogUtil.showTeenagerModeDialogSimple(this);
    }
  }

  /**
   * A null or empty array is ignored; an array containing "vip" triggers FreeTime's VIP receive
   * call for this page.
   */
  public final void checkVipTag(String[] strings) {
    if (!ArrayUtils.isEmpty(strings)) {
      if (ArraysKt.contains(strings, "vip")) {
        FreeTime.INSTANCE.receiveVip(this);
      }
    }
  }

  /**
   * Hides the ad slot first, so it only appears when the ad manager reports a status or an advert.
   * In teenager mode no ad is requested.
   */
  public final void loadAdvert() {
    final NativeAdContainer container = findViewById(R.id.new_book_info_ad_view);
    container.setVisibility(View.GONE);
    if (TeenagerModeHelper.isTeenagerModeOn()) {
      return;
    }
    AdManager2 manager2 = AdManager2.getInstance(this);
    manager2.loadAd(
        bookId,
        new AdManager2.AdDisplayListener() {

          @Override
          public void onAdStatus(int status) {
            // status is passed straight to setVisibility, so the ad manager has to report View
            // visibility constants; the divider follows the same value.
            if (container != null) {
              container.setVisibility(status);
              findViewById(R.id.view_divider_ad).setVisibility(status);
            }
          }

          @Override
          public void onAdReady(Advert advert) {
            if (container != null) {
              bindAd(container, advert);
            }
          }
        },
        "switch_ad_book_info",
        "dl_adr_BookDetail",
        "dl_adr_BookDetail");
  }

  /**
   * Paired with the unregisterReceiver call in onDestroy; registering without that call would
   * leave the receiver tied to a destroyed activity.
   */
  public final void registerThemeReceiver() {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("broadcastOnThemeChanged");
    registerReceiver(themeReceiver, intentFilter);
  }

  /**
   * On the theme-changed broadcast, refreshes through themeHelper if it has been created.
   */
  public BroadcastReceiver themeReceiver = new BroadcastReceiver() {
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onReceive(final Context context, final Intent intent) {
      PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
      if (themeHelper != null) {
        themeHelper.refresh();
      }
    }
  };

  /**
   * Updates the shelf button text, icon and color. Text is only chosen when the book is loaded,
   * and serial books use different strings from finished ones. The icon and final color are always
   * set from the shelf state.
   */
  public final void refreshShelfState() {
    if (addText == null || addIcon == null || shelfState == null) {
      return;
    }
    if (bookInfo != null) {
      if (shelfState.isOnShelf()) {
        addText.setTextColor(Color.parseColor("#999999"));
        addIcon.setVisibility(View.VISIBLE);
        if (bookInfo.isSerial()) {
          addText.setText(getString(R.string.book_info_remove_book));
        } else {
          addText.setText(getString(R.string.book_info_added_book_shelf));
        }
      } else {
        addIcon.setVisibility(View.VISIBLE);
        addText.setTextColor(Color.parseColor("#272727"));
        if (bookInfo.isSerial()) {
          addText.setText(getString(R.string.book_info_add_book));
        } else {
          addText.setText(getString(R.string.book_info_add_book_shelf));
        }
      }
    }
    addIcon.setImageResource(
        shelfState.isOnShelf()
            ? R.drawable.bookdetail_remove_shelf
            : R.drawable.bookdetail_add_shelf);
    // This final call decides the visible color, replacing the color picked in the branches above.
    addText.setTextColor(
        shelfState.isOnShelf() ? Color.GRAY : 0xFF262626);
  }

  /**
   * Stores the book and binds the page, then requests prices; a null book or a failure shows the
   * error state with its retry button.
   */
  public BookDataCallback<BookInfo> bookInfoCallback = new BookDataCallback<BookInfo>() {
    @Override
    public void onGetDataSuccess(BookInfo info) {
      // Drops replies that arrive after the activity started finishing or was destroyed.
      if (isFinishing() || isDestroyed()) {
        return;
      }
      if (info != null) {
        subId = AccountManager.getSubId();
        bookInfo = info;
        // Helpers receive the book before the teenager-mode branch below opens the reader with
        // readHelper.
        notifyBookInfoChanged();
        // In teenager mode the page is never shown. It tries to open the reader directly and
        // closes itself 1200 ms later, skipping fragments, binding and the price request.
        if (TeenagerModeHelper.isTeenagerModeOn()) {
          if (readHelper != null && ReaderLauncher.canOpenReader(NewBookInfoActivity.this)) {
            readHelper.openReader(false);
            applySearchState(true);
          }
          MainThreadHandler.runOnMainThreadDelayed(
              new Runnable() {
                @Override
                public void run() {
                  NewBookInfoActivity.this.finish();
                }
              },
              1200);
          return;
        }
        loadRecommendFragmentsTx();
        bindBookInfo(bookInfo);
        setLoadState(1);
        // Both branches request the price. The welfare branch also reloads welfare data and sets
        // its own read-button text, which a later price reply can replace through
        // applyVipButtonState.
        if (!NewUserWelfareManager.shouldShowNewUserWelfare(bookInfo)) {
          BookApi.loadPriceInfo(bookId, priceCallback);
        } else {
          NewUserWelfareManager.loadNewUserWelfare();
          BookApi.loadPriceInfo(bookId, priceCallback);
          searchText.setText("免费阅读");
        }
        requestParams.onBookInfoLoaded(bookInfo, NewBookInfoActivity.this, subId);
        // Records that the book's detail page was opened, with the current time in milliseconds.
        BookHistoryRecorder.record(bookId, 2, System.currentTimeMillis());
        HashMap<String, String> map = new HashMap<>();
        map.put("param1", bookInfo.getId());
        map.put("param2", bookInfo.getTitle());
      } else {
        setLoadState(2);
      }
    }

    @Override
    public void onGetDataFail(ApiError apiError) {
      setLoadState(2);
    }
  };

  /**
   * Only an ok reply with a price object updates priceInfo and refreshes the button; a failure
   * keeps the previous state.
   */
  public BookDataCallback<PurchaseBookPriceInfo> priceCallback =
      new BookDataCallback<PurchaseBookPriceInfo>() {
        @Override
        public void onGetDataSuccess(PurchaseBookPriceInfo priceInfo) {
          if (isFinishing() || isDestroyed()) {
            return;
          }
          if (priceInfo != null && priceInfo.isOk() && priceInfo.getPrice() != null) {
            NewBookInfoActivity.this.priceInfo = priceInfo.getPrice();
            refreshPurchaseState();
          }
        }

        @Override
        public void onGetDataFail(ApiError apiError) {
        }
      };

  /**
   * Shows the first comment's text. An empty or failed reply, or a null first entry, hides both
   * the text and its divider.
   */
  public BookDataCallback<BookEditorCommentsResult> editorCommentsCallback = new
      BookDataCallback<BookEditorCommentsResult>() {
        @Override
        public void onGetDataSuccess(BookEditorCommentsResult result) {
          if (isFinishing() || isDestroyed()) {
            return;
          }
          if (result != null && result.isOk() && !CollectionUtils.isEmpty(result.getData())) {
            BookEditorCommentsResult.DataBean dataBean =
                result.getData().get(0);
            if (dataBean == null) {
              editorsText.setVisibility(View.GONE);
              editorDivider.setVisibility(View.GONE);
            } else {
              editorsText.setText(dataBean.getComment());
            }
          } else {
            editorsText.setVisibility(View.GONE);
            editorDivider.setVisibility(View.GONE);
          }
        }

        @Override
        public void onGetDataFail(ApiError apiError) {
          if (editorsText != null) {
            editorsText.setVisibility(View.GONE);
            editorDivider.setVisibility(View.GONE);
          }
        }
      };

  /**
   * Shows the book's chart title and place with the number highlighted, and a tap opens that
   * ranking's web page. A failed reply, an empty title or a place of zero or less hides the row.
   */
  public BookDataCallback<BookRankResponseBean> rankCallback = new BookDataCallback<BookRankResponseBean>() {
    @Override
    public void onGetDataSuccess(final BookRankResponseBean response) {
      if (isFinishing() || isDestroyed()) {
        return;
      }
      if (rankingContainer == null) {
        return;
      }
      if (response == null || !response.isOk() || response.getData() == null) {
        rankingContainer.setVisibility(View.GONE);
        return;
      }
      String title = response.getData().getTitle();
      int order = response.getData().getOrder();
      final String orderText = String.valueOf(order);
      if (TextUtils.isEmpty(title) || response.getData().getOrder() <= 0) {
        rankingContainer.setVisibility(View.GONE);
        return;
      }
      try {
        rankingContainer.setVisibility(View.VISIBLE);
        // Example: title "Hot" and place 3 give " Hot  ·  第 3 名", 14 characters long. indexOf
        // finds the 3 at 11 and end is 13, so the spans cover "3 " and leave out the last
        // character.
        String rankingText =
            String.format(" %s  ·  第 %s 名", title, orderText);
        int length = rankingText.length();
        SpannableString sobj = new SpannableString(rankingText);
        ForegroundColorSpan colorSpan = (new ForegroundColorSpan(Color.parseColor("#D82626")));
        RelativeSizeSpan sizeSpan = (new RelativeSizeSpan(1.0833334F));
        StyleSpan styleSpan = (new StyleSpan(Typeface.BOLD));
        int start = rankingText.indexOf(orderText);
        int end = length - 1;
        sobj.setSpan(sizeSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sobj.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sobj.setSpan(styleSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        hotRankingText.setText(sobj);
        rankingContainer.setOnClickListener(
            new View.OnClickListener() {
              @SensorsDataInstrumented
              @Override
              public void onClick(View v) {
                try {
                  // Builds the ranking URL from the configured base, the ranking's id and fixed
                  // query parameters; launch failures are logged.
                  String url = AppConfig3.ranking2RankingIdUrl + response.getData().get_id() +
                      "&from=5&posCode=27";
                  Intent intent = IntentFactory.createHeartModeWebIntent(
                      NewBookInfoActivity.this,
                      response.getData().getTitle(), url);
                  startActivity(intent);
                } catch (Exception e) {
                  e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
              }
            }
        );
      } catch (Exception e) {
        // Any formatting or span error hides the whole ranking row.
        e.printStackTrace();
        rankingContainer.setVisibility(View.GONE);
      }
    }

    @Override
    public void onGetDataFail(ApiError apiError) {
      if (rankingContainer == null) {
        return;
      }
      rankingContainer.setVisibility(View.GONE);
    }
  };

  /**
   * An empty id goes straight to the error state. Otherwise it shows the spinner, starts the book
   * request and the editor and ranking requests the config allows, and loads the ad. Also used by
   * the retry button.
   */
  public final void initData() {
    if (TextUtils.isEmpty(bookId)) {
      setLoadState(2);
      return;
    }
    setLoadState(0);
    if (AccountManager.isLoggedIn()) {
      NewUserWelfareManager.loadNewUserWelfare();
    }
    BookApi.loadBookInfo(bookId, bookInfoCallback);
    if (viewConfig.isShowEditorRecommend()) {
      BookApi.loadEditorComments(bookId, editorCommentsCallback);
    }
    if (viewConfig.isShowBookData()) {
      BookApi.loadRanking(bookId, rankCallback);
    }
    loadAdvert();
  }

  /**
   * Reads the request params and book id from the intent. Must run before the shelf, read and
   * download helpers are created and before initData.
   */
  public final void initIntentData() {
    requestParams = BookInfoParams.fromIntent(getIntent());
    bookId = requestParams.getBookId();
    operateTags = getIntent().getStringArrayExtra("operate");
    checkVipTag(operateTags);
    // When opened from search, result code 21 returns the search index and book id to the caller.
    if (requestParams.fromSearch) {
      Intent intent = new Intent();
      intent.putExtra("extra_search_to_book_info_index", requestParams.searchIndex);
      intent.putExtra("extra_search_to_book_info_book_id", bookId);
      setResult(21, intent);
    }
  }

  /**
   * Finds the fixed page views; the header views are found later in bindHeaderViews. Also sets the
   * tag list to scroll horizontally and creates the rects used for visibility checks.
   */
  public final void initView() {
    newBookInfoRoot = findViewById(R.id.new_book_info_root);
    scrollView = findViewById(R.id.main_scroll_view);
    loadingContainer = findViewById(R.id.loading_and_error_container);
    loadingBar = findViewById(R.id.pb_loading);
    errorHintBtn = findViewById(R.id.load_error_hint_btn);
    contentRoot = findViewById(R.id.content_root);
    audioPlayContainer = findViewById(R.id.book_detail_audio_play);
    addContainer = findViewById(R.id.book_detail_info_add);
    addIcon = findViewById(R.id.book_detail_info_add_iv);
    addText = findViewById(R.id.book_detail_info_add_text);
    searchContainer = findViewById(R.id.book_detail_info_search);
    searchText = findViewById(R.id.book_detail_info_search_text);
    downloadContainer = findViewById(R.id.book_detail_info_download);
    downloadIcon = findViewById(R.id.book_detail_info_download_iv);
    downloadText = findViewById(R.id.book_detail_info_download_text);
    appBarLayout = findViewById(R.id.app_bar_layout);
    toolbar = findViewById(R.id.tool_bar);
    topTitle = findViewById(R.id.tv_title_top);
    backContainer = findViewById(R.id.fm_back);
    backText = findViewById(R.id.tv_back);
    communityContainer = findViewById(R.id.rl_community_container);
    shareContainer = findViewById(R.id.rl_share_container);
    backIcon = findViewById(R.id.iv_book_info_back);
    shareIcon = findViewById(R.id.iv_book_info_share);
    communityIcon = findViewById(R.id.iv_community);
    communityText = findViewById(R.id.tv_community_text);
    // In teenager mode the community and share entries are hidden and the overtime check runs.
    if (TeenagerModeHelper.isTeenagerModeOn()) {
      communityContainer.setVisibility(View.GONE);
      shareContainer.setVisibility(View.GONE);
      TeenagerModeHelper.checkTeenagerOvertime(this);
    }
    collapsingToolbar = findViewById(R.id.collapsing_toolbar_layout);
    bannedText = findViewById(R.id.tv_banned);
    netSearchContainer = findViewById(R.id.net_fully_search_container);
    netSearchText = findViewById(R.id.tv_net_fully_search);
    noBannedContainer = findViewById(R.id.no_banned_container);
    scoreContainer = findViewById(R.id.score_container);
    scoreText = findViewById(R.id.book_score);
    starBar = findViewById(R.id.book_star);
    commentCountText = findViewById(R.id.book_info_comment_count);
    remainText = findViewById(R.id.book_info_remain);
    readerRemainText = findViewById(R.id.tv_reader_remain);
    totalFollowText = findViewById(R.id.tv_total_follow);
    editorsText = findViewById(R.id.book_info_editors);
    basicContentContainer = findViewById(R.id.ll_basic_content_container);
    tagRecycler = findViewById(R.id.tag_recycler_view);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
    tagRecycler.setLayoutManager(linearLayoutManager);
    shortIntroText = findViewById(R.id.short_intro_desc);
    descArrow = findViewById(R.id.desc_arrow);
    tocContainer = findViewById(R.id.book_info_toc_container);
    tocUpdateText = findViewById(R.id.toc_update_time);
    tocChapterText = findViewById(R.id.toc_chapter_title);
    tocDivider = findViewById(R.id.view_toc_divide);
    chapterNameText = findViewById(R.id.tv_chapter_name);
    chapterContentText = findViewById(R.id.tv_chapter_content);
    continueReadText = findViewById(R.id.tv_continue_read);
    chapterDivider = findViewById(R.id.view_chapter_divide);
    recommendFrame = findViewById(R.id.content_frame_recommend);
    copyrightContainer = findViewById(R.id.copy_right_container);
    publicInfoText = findViewById(R.id.tv_public_info);
    tocRect = new Rect();
    scrollVisibleRect = new Rect();
    adRect = new Rect();
    rankingContainer = findViewById(R.id.layout_ranking_container);
    bookDataDivider = findViewById(R.id.view_divider_book_data);
    editorDivider = findViewById(R.id.view_divider_editor);
    hotRankingText = findViewById(R.id.tv_hot_ranking);
    totalFollowInfoText = findViewById(R.id.total_book_info_follow);
    coverTopView = findViewById(R.id.iv_book_cover_top);
    coverTopFrame = findViewById(R.id.fl_book_cover_top);
    // The same local variable wires both info rows to onClick, where both open the same knowledge
    // page.
    Object remainContainer = findViewById(R.id.remain_container);
    ((View) remainContainer).setOnClickListener(this);
    remainContainer = findViewById(R.id.total_follow_container);
    ((View) remainContainer).setOnClickListener(this);
  }

  /**
   * A banned book shows net search outside area limits and the banned notice inside them; a book
   * that is not banned shows the normal action row.
   */
  public final void updateSearchVisibility() {
    if (BookApi.isBanned(bookInfo)) {
      if (!UserLimitHelper.isAreaLimited()) {
        bannedText.setVisibility(View.GONE);
        noBannedContainer.setVisibility(View.GONE);
        netSearchContainer.setVisibility(View.VISIBLE);
      } else {
        bannedText.setVisibility(View.VISIBLE);
        noBannedContainer.setVisibility(View.GONE);
        netSearchContainer.setVisibility(View.GONE);
      }
    } else {
      bannedText.setVisibility(View.GONE);
      noBannedContainer.setVisibility(View.VISIBLE);
      netSearchContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Also called from onRestart so the helpers see the current book after another screen. Does
   * nothing before the book loads.
   */
  public final void notifyBookInfoChanged() {
    if (bookInfo != null) {
      AdStateHolder.getInstance().setBookInfo(bookInfo);
      if (readHelper != null) {
        readHelper.setBookInfo(bookInfo);
      }
      if (downloadHelper != null) {
        downloadHelper.setBookInfo(bookInfo);
      }
      if (audioHelper != null) {
        audioHelper.setBookInfo(bookInfo);
      }
    }
  }

  public final void bindCopyright() {
    if (!TextUtils.isEmpty(bookInfo.getCopyrightInfo())) {
      copyrightContainer.setVisibility(View.VISIBLE);
      publicInfoText.setText("版权：" + bookInfo.getCopyrightInfo());
    } else {
      copyrightContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Without a network the label always shows the plain search text, even when searching is
   * requested.
   */
  public final void applySearchState(boolean searching) {
    if (NetworkUtils4.isNetworkConnected(this)) {
      searchText.setText(searching ? R.string.book_info_searching : R.string.book_info_search);
    } else {
      searchText.setText(R.string.book_info_search);
    }
  }

  /**
   * Sets the read-button text and the VIP line for one purchase state. Unknown values change
   * nothing. The VIP line is only touched when the config shows it, and config promo text wins
   * over the built-in defaults.
   */
  public void applyVipButtonState(int type) {
    switch (type) {
      // Free state: the VIP line uses level-3 promo text and the read button says start reading.
      case 0:
        if (viewConfig.isShowOpenVip()) {
          openMonthlyText.setVisibility(View.VISIBLE);
          openMonthlyText.setClickable(true);
          openMonthlyText.setEnabled(true);
          if (priceState.monthlyMember) {
            String tips = getPromoText(3, 2);
            openMonthlyText.setText(TextUtils.isEmpty(tips) ? "您已开通VIP 免广告阅读本书" : tips);
          } else if (priceState.monthlyCandidate) {
            String tips = getPromoText(3, 0);
            openMonthlyText.setText(TextUtils.isEmpty(tips) ? "开通VIP 免广告阅读本书" : tips);
          } else {

            String tips = getPromoText(3, 1);
            openMonthlyText.setText(TextUtils.isEmpty(tips) ? "开通VIP 免广告阅读本书" : tips);
          }
        }
        searchText.setText("开始阅读");
        break;
      // Normal state: level-1 promo text on the VIP line, and the read button says start reading.
      case 3:
        searchText.setText("开始阅读");
        if (viewConfig.isShowOpenVip()) {
          openMonthlyText.setVisibility(View.VISIBLE);
          if (priceState.monthlyMember) {
            String tips = getPromoText(1, 2);
            openMonthlyText.setText(TextUtils.isEmpty(tips) ? "您已开通VIP" : tips);
          } else if (priceState.monthlyCandidate) {
            String tips = getPromoText(1, 0);
            openMonthlyText.setText(TextUtils.isEmpty(tips) ? "开通VIP" : tips);
          } else {

            String tips = getPromoText(1, 1);
            openMonthlyText.setText(TextUtils.isEmpty(tips) ? "开通VIP" : tips);
          }

          openMonthlyText.setClickable(true);
          openMonthlyText.setEnabled(true);
        }
        break;
      // Limited free with monthly reading allowed. Members see the VIP line with level-3 text for
      // free txt books and level-2 text otherwise, plus an orange button. Other users see a
      // disabled countdown on the VIP line.
      case 4:
        if (priceState.monthlyMember) {
          if (viewConfig.isShowOpenVip()) {
            openMonthlyText.setVisibility(View.VISIBLE);
            if (isTxtBook() && isAllowFreeBook()) {
              String tips = getPromoText(3, 2);
              openMonthlyText.setText(TextUtils.isEmpty(tips) ? "您已开通VIP 免广告阅读本书" : tips);
            } else {
              String tips = getPromoText(2, 2);
              openMonthlyText.setText(TextUtils.isEmpty(tips) ? "您已开通VIP 免费阅读本书" : tips);
            }
            openMonthlyText.setClickable(true);
            openMonthlyText.setEnabled(true);
          }
          searchText.setText(
              isTxtBook() && isAllowFreeBook() ? "VIP免广告读" : "VIP免费读");
          searchContainer.setBackgroundResource(R.drawable.bg_book_detail_vip_orange);
        } else {
          // priceInfo is non-null here because refreshPurchaseState only calls this method after
          // checking it.
          if (viewConfig.isShowOpenVip() && priceInfo.getEvent() != null) {
            String str =
                DateTimeUtil.formatTimeLeft(priceInfo.getEvent().getTimeRemaining());
            openMonthlyText.setVisibility(View.VISIBLE);
            openMonthlyText.setText(str);
            openMonthlyText.setClickable(false);
            openMonthlyText.setEnabled(false);
          }
          searchText.setText("限时免费");
          searchContainer.setBackgroundResource(R.drawable.bg_book_detail_vip_orange);
        }
        break;
      // Normal state with monthly reading allowed. Members get the VIP wording on an orange
      // button. Other users get the reward entry from AdConfigStore and a watch-video button
      // background.
      case 6:
        if (priceState.monthlyMember) {
          if (viewConfig.isShowOpenVip()) {
            openMonthlyText.setVisibility(View.VISIBLE);
            if (isTxtBook() && isAllowFreeBook()) {
              String tips = getPromoText(3, 2);
              openMonthlyText.setText(TextUtils.isEmpty(tips) ? "您已开通VIP 免广告阅读本书" : tips);
            } else {
              String tips = getPromoText(2, 2);
              openMonthlyText.setText(TextUtils.isEmpty(tips) ? "您已开通VIP 免费阅读本书" : tips);
            }

            openMonthlyText.setClickable(true);
            openMonthlyText.setEnabled(true);
          }
          searchText.setText(
              isTxtBook() && isAllowFreeBook() ? "VIP免广告读" : "VIP免费读");
          searchContainer.setBackgroundResource(R.drawable.bg_book_detail_vip_orange);
        } else {
          if (viewConfig.isShowOpenVip()) {
            AdConfigStore.getInstance().showRewardEntry(this, isTxtBook() && isAllowFreeBook());
          }
          searchText.setText(
              isTxtBook() && isAllowFreeBook() ? "免费阅读" : "开始阅读");
          searchContainer.setBackgroundResource(R.drawable.reader_reward_bg_watch_video);
        }
        break;
      // Limited discount: a disabled countdown when an event exists, and the label depends on
      // whether the price is book-based.
      case 2:
        if (viewConfig.isShowOpenVip()) {
          if (priceInfo.getEvent() != null) {
            openMonthlyText.setVisibility(View.VISIBLE);
            String str =
                DateTimeUtil.formatTimeLeft(priceInfo.getEvent().getTimeRemaining());
            openMonthlyText.setText(str);
            openMonthlyText.setClickable(false);
            openMonthlyText.setEnabled(false);
          }
        }
        searchText.setText(!priceState.bookBasedPrice ? "限时折扣" : "限时特价");
        break;
      // Limited free without monthly reading: a disabled countdown and the limited-free label.
      case 1:
        if (viewConfig.isShowOpenVip()) {
          if (priceInfo.getEvent() != null) {
            openMonthlyText.setVisibility(View.VISIBLE);
            String str =
                DateTimeUtil.formatTimeLeft(priceInfo.getEvent().getTimeRemaining());
            openMonthlyText.setText(str);
            openMonthlyText.setClickable(false);
            openMonthlyText.setEnabled(false);
          }
        }
        searchText.setText("限时免费");
        break;
      // Limited discount with monthly reading allowed. For members the countdown stays clickable;
      // for others it is disabled. Both get the orange background.
      case 5:
        if (priceState.monthlyMember) {
          if (viewConfig.isShowOpenVip()) {
            if (priceInfo.getEvent() != null) {
              openMonthlyText.setVisibility(View.VISIBLE);
              String str =
                  DateTimeUtil.formatTimeLeft(priceInfo.getEvent().getTimeRemaining());
              openMonthlyText.setText(str);
              openMonthlyText.setVisibility(View.VISIBLE);
              openMonthlyText.setClickable(true);
              openMonthlyText.setEnabled(true);
            }
          }
          searchText.setText(
              isTxtBook() && isAllowFreeBook() ? "VIP免广告读" : "VIP免费读");
          searchContainer.setBackgroundResource(R.drawable.bg_book_detail_vip_orange);
        } else {
          if (viewConfig.isShowOpenVip()) {
            if (priceInfo.getEvent() != null) {
              openMonthlyText.setVisibility(View.VISIBLE);
              String str =
                  DateTimeUtil.formatTimeLeft(priceInfo.getEvent().getTimeRemaining());
              openMonthlyText.setVisibility(View.VISIBLE);
              openMonthlyText.setText(str);

              openMonthlyText.setClickable(false);
              openMonthlyText.setEnabled(false);
            }
          }
          searchText.setText(
              !priceState.bookBasedPrice ? "限时折扣" : "限时特价");
          searchContainer.setBackgroundResource(R.drawable.bg_book_detail_vip_orange);
        }
        break;
      default:
        break;
    }
  }

  /**
   * Shows the ratio with a small percent sign appended, for example 45.5 becomes "45.5%". Exactly
   * 0.0 shows dashes.
   */
  public final void bindRetentionRatio(BookInfo bookInfo, TextView valueText, TextView labelText) {
    labelText.setText("读者留存");
    if (bookInfo.getRetentionRatio() != 0.0f) {
      valueText.setText("" + bookInfo.getRetentionRatio());
      AccountManager.appendSmallText(this, valueText, "%", 12);
    } else {
      valueText.setText("--");
    }
  }

  /**
   * When Jzvd.backPress() returns true, nothing else happens. Otherwise the page finishes, the
   * book may be pushed, and a page launched with from_splash also starts the home activity.
   */
  @Override
  public void onBackPressed() {
    if (Jzvd.backPress()) {
      return;
    }
    super.onBackPressed();
    if (bookInfo != null) {
      PushBookHelper.tryPushBook(bookInfo.getId(), bookInfo.getMinorCateV2());
    }

    boolean fromSplash = false;
    if (getIntent() != null && getIntent().getBooleanExtra("from_splash", false)) {
      fromSplash = true;
    }

    if (fromSplash) {
      Intent intent = new Intent(this, HomeActivity.class);
      startActivity(intent);
    }
  }

  /**
   * Only acts for this book while it is still off the shelf. The change is posted to
   * refreshHandler.
   */
  @OnEvent
  public void onBookAdded(NamedOption navOption) {
    if (navOption.getBookId().equals(bookId)) {
      if (shelfState == null)
        return;
      if (!shelfState.isOnShelf())
        refreshHandler.sendEmptyMessage(0);
    }
  }

  /**
   * Created during activity construction, so its messages run on the main thread and may touch
   * views. Any message marks the book as on the shelf.
   */
  public Handler refreshHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (shelfState != null) {
        shelfState.setOnShelf(true);
        refreshShelfState();
      }
    }
  };

  /**
   * Only acts for this book while it is on the shelf; the view refresh is moved to the UI thread.
   */
  @OnEvent
  public void onBookRemoved(BookRemovedEvent event) {
    if (event.getBookId().equals(bookId)) {
      if (shelfState != null && shelfState.isOnShelf()) {
        shelfState.setOnShelf(false);
        runOnUiThread(
            new Runnable() {
              @Override
              public void run() {
                refreshShelfState();
              }
            });
      }
    }
  }

  /**
   * Dispatches by view id, but only when ClickThrottle allows a click. The click is tracked
   * whether or not it was throttled.
   */
  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    if (ClickThrottle.isClickAllowed()) {
      int i = v.getId();
      if (i == R.id.fm_back || i == R.id.tv_back) {
        onBackPressed();
      } else if (i == R.id.rl_community_container) {
        BookInfoActions.openBookCommunity(this, bookInfo, 0, "0");
      } else if (i == R.id.rl_share_container) {
        BookInfoActions.getInstance().showMenu(bookInfo, this, null);
      } else if (i == R.id.book_author) {
        BookInfoActions.openAuthorBooks(this, bookInfo);
      } else if (i == R.id.tv_open_monthly) {
        onOpenVipClick();
      } else if (i == R.id.book_info_toc_container) {
        BookInfoActions.showTocDialog(this, audioHelper, priceState, shelfState, readHelper);
      } else if (i == R.id.score_container) {
        BookInfoActions.openBookCommunity(this, bookInfo, 2, "4");
      } else if (i == R.id.book_detail_info_add) {
        if (shelfState != null && requestParams != null) {
          shelfState.updateShelf(bookInfo, requestParams, 0);
        }
      } else if (i == R.id.book_detail_info_search) {
        if (readHelper != null && ReaderLauncher.canOpenReader(this)) {
          readHelper.openReader(false);
          applySearchState(true);
        }
      } else if (i == R.id.book_detail_info_download) {
        // The checks run in order: full shelf, then login, then free books for users without
        // monthly VIP, who get the charge dialog instead of a download.
        if (AccountManager.isShelfFull()) {
          ToastUtil.show("最多只能添加300本，请删除多余的小说后再进行缓存");
        } else if (!AccountManager.isLoggedIn()) {
          BookInfoActions.openLogin(this);
        } else {
          if (isAllowFreeBook()
              && !UserHelper.getInstance().isMonthlyVip()) {
            DialogUtil.showReaderChargeDialog(this,
                R.string.download_become_vip_title, "3");
            // Tracked before the early return, because the shared tracking call at the end is
            // skipped on this path.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
          }
          if (downloadHelper != null) {
            downloadHelper.execute();
          }
        }
      } else if (i == R.id.load_error_hint_btn) {
        // Retry from the error state repeats the whole load.
        initData();
      } else if (i == R.id.book_cover_container) {
        if (readHelper != null && ReaderLauncher.canOpenReader(this)) {
          readHelper.openReader(false);
        }
      } else if (i == R.id.remain_container) {
        openKnowledgeCourse("q5");
      } else if (i == R.id.total_follow_container) {
        openKnowledgeCourse("q5");
      } else if (i == R.id.book_detail_audio_play) {
        onAudioPlayClick();
      }
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * Sets the window and views, loads the view config before applyVisibility needs it, builds the
   * helpers, starts the requests, and registers with the event bus. The screenshot detector is
   * assigned here, before onResume first uses it.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_bookinfo);
    setImmersion();
    initView();
    viewConfig = BookInfoConfigManager.getInstance().getViewConfig();
    bindClicks();
    applyVisibility();
    GeTuiIntentService.sendFeedbackFromActivity(this);

    initAll();

    initData();
    BusProvider.getStore().register(this);
    PushBookHelper.markBookInfoPushed();
    screenshotDetector =
        MediaObserverManager.getInstance(
            GlobalConfig.getInstance().getContext().getApplicationContext());
  }

  /**
   * Undoes the onCreate registrations: the theme receiver and the event bus.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    AdManager2.getInstance(null).clearListener();
    unregisterReceiver(themeReceiver);
    BusProvider.getStore().unregister(this);
    pageVisible = false;
    PushBookHelper.incrementOutBookInfoCount();
    SensorsBookExtCache.removeRequested(bookId);
  }

  /**
   * Only status events for this book change the button, and they are applied on the UI thread; any
   * exception is logged.
   */
  @OnEvent
  public void onDownloadStatus(ErrorCodeException event) {
    try {
      if (bookId.equals(event.getBookId())) {
        runOnUiThread(
            new Runnable() {
              @Override
              public void run() {
                setDownloadState(event.getStatus());
              }
            });
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Statuses 0, 3 and 4 enable the download button; 1, 2 and 5 disable it; other values leave it
   * unchanged.
   */
  public void setDownloadState(int type) {
    switch (type) {
      case 0:
      case 3:
      case 4:
        downloadContainer.setEnabled(true);
        downloadContainer.setClickable(true);
        break;
      case 1:
      case 2:
      case 5:
        downloadContainer.setEnabled(false);
        downloadContainer.setClickable(false);
    }
  }

  /**
   * Any event of this type hides the ad slot and its divider.
   */
  @OnEvent
  public void onHideAdEvent(DateHolder event) {
    View adView = findViewById(R.id.new_book_info_ad_view);
    if (adView != null) {
      adView.setVisibility(View.GONE);
      findViewById(R.id.view_divider_ad).setVisibility(View.GONE);
    }
  }

  /**
   * Clears resumed so offset callbacks stop, closes the loading dialog and stops screenshot
   * detection.
   */
  @Override
  public void onPause() {
    super.onPause();
    try {
      resumed = false;
      dismissLoadingDialog();
      stopScreenshotDetect();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * On return from another screen, refreshes helpers, search label, purchase state and download
   * state. A pending notice-setting flag triggers the login check once.
   */
  @Override
  public void onRestart() {
    super.onRestart();
    notifyBookInfoChanged();
    applySearchState(false);
    if (bookInfo != null) {
      refreshPurchaseState();
    }
    setDownloadState(AccountManager.getDownloadStatus(bookId));
    dismissLoadingDialog();
    if (noticeSettingOpened) {
      Logger2.error("zeng,", "bookinfo");
      LoginStateChecker.check();
      noticeSettingOpened = false;
    }
  }

  /**
   * Refreshes the theme and starts screenshot detection each time the page comes to the
   * foreground.
   */
  @Override
  public void onResume() {
    super.onResume();
    try {
      resumed = true;
      if (themeHelper != null) {
        themeHelper.refresh();
      }
      startScreenshotDetect();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Shows a third-party advert only when ads are enabled, the book-info ad switch is on, the tag
   * matches this page's ad position and the user is not a monthly subscriber. An advert without
   * data hides the slot.
   */
  @OnEvent
  public void onShowThirdAd(AdvertBundle advertData) {
    if (advertData == null
        || !AccountManager.isAdEnabled(this)
        || !AppConfigUtil.isSwitchOn(this, "switch_ad_book_info")) {
      return;
    }
    String sourceTag = advertData.getSourceTag();
    if (!sourceTag.equals("dl_adr_BookDetail") || ReaderManager.getInstance().isMonthlySubscriber()) {
      return;
    }
    NativeAdContainer adView = (NativeAdContainer) findViewById(R.id.new_book_info_ad_view);
    Advert advert = advertData.getAdvert();
    if (adView != null) {
      if (advert == null || advert.getData() == null) {
        adView.setVisibility(View.GONE);
        findViewById(R.id.view_divider_ad).setVisibility(View.GONE);
      } else {
        adView.setVisibility(View.VISIBLE);
        bindAd(adView, advert);
      }
    }
  }

  /**
   * Hands this page's book-info decorator to ChapterApi; requestParams comes from initIntentData
   * in onCreate.
   */
  @Override
  public void onStart() {
    super.onStart();
    ChapterApi.getInstance().bookInfoDecorator = requestParams.bookInfoDecorator;
  }

  /**
   * Opens the reader at the tapped catalog item, showing a blocking progress dialog with the book
   * title while it opens.
   */
  @OnEvent
  public void onTocItemClickEvent(TocItemClickEvent event) {
    if (!ReaderLauncher.canOpenReader(this)) {
      return;
    }
    // Only events whose source hash matches this activity instance are handled, so a catalog
    // opened from another page does not affect this one.
    if (event == null || event.getSourceHash() != this.hashCode()) {
      return;
    }
    if (loadingDialog == null) {
      loadingDialog = new ProgressDialog(this);
    }
    if (bookInfo != null) {
      loadingDialog.setMessage("正在打开" + bookInfo.getTitle() + "...");
      loadingDialog.setCancelable(false);
      loadingDialog.show();
    }
    // All three helpers are needed to select the item; without them only the dialog is shown, and
    // onPause or onRestart dismisses it.
    if (event.getTocItem() != null && readHelper != null && shelfState != null && audioHelper != null) {
      readHelper.selectTocItem(
          audioHelper,
          shelfState,
          event.getTocItem()
      );
      readHelper.openReader(true);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return super.onTouchEvent(event);
  }

  /**
   * The score shows as text, and half of it goes to the star bar: a score of 8.4 gives 4.2 stars.
   * Without a rating the score is hidden, the stars are cleared and a placeholder tip is shown.
   */
  public final void bindRating(BookInfo bookInfo) {
    if (!viewConfig.isShowBookData()) {
      return;
    }
    RatingBean ratingBean = bookInfo.getRating();
    if (ratingBean != null) {
      scoreText.setVisibility(View.VISIBLE);
      scoreText.setText(AccountManager.formatScore(ratingBean.getScore()));
      starBar.setIntegerMark(false);
      starBar.setEnableTouch(true);
      starBar.setStarMark(ratingBean.getScore() / 2.0F);
      commentCountText.setText(ratingBean.getTip());
    } else {
      scoreText.setVisibility(View.GONE);
      starBar.setIntegerMark(false);
      starBar.setStarMark(0.0F);
      commentCountText.setText("评分人数不足");
    }
  }

  /**
   * Shows the number of community posts added since the last visit on the community entry.
   * Example: 1200 posts and 150 visits gives 1050, shown as "999+"; 20 and 5 gives "15"; zero or
   * less hides it. Replies for other book ids are ignored.
   */
  public final void bindReaderRemain() {
    PostCountManager.getInstance()
        .loadPostCount(
            this,
            bookId,
            new PostCountManager.PostCountListener() {
              @Override
              public void onPostCountLoaded(String postBookId, int postCount) {
                if (bookId.equals(postBookId)) {
                  int remain = postCount - BookTopicEnterRecordHelper.getInstance().get(postBookId).getVisitCount();
                  if (communityText != null) {
                    if (remain > 0) {
                      String desc = "";
                      if (remain <= 999) {
                        desc += remain;
                      } else {
                        desc += "999+";
                      }
                      communityText.setVisibility(View.VISIBLE);
                      communityText.setText(desc);
                    } else {
                      communityText.setVisibility(View.GONE);
                    }
                  }
                }
              }
            });
  }

  /**
   * Adds a trailing separator after the category so the word count text can follow it; an empty
   * category clears the field.
   */
  public final void bindCategory(BookInfo bookInfo) {
    boolean empty = TextUtils.isEmpty(bookInfo.getCat());
    String categoryText = empty ? "" : bookInfo.getCat().concat(" · ");
    typeText.setText(categoryText);
  }

  /**
   * 0 shows the spinner, 1 shows the content, 2 shows the error screen with its retry button;
   * other values change nothing.
   */
  public final void setLoadState(int type) {
    switch (type) {
      case 0:
        contentRoot.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
        errorHintBtn.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
        break;
      case 1:
        contentRoot.setVisibility(View.VISIBLE);
        loadingContainer.setVisibility(View.GONE);
        break;
      case 2:
        contentRoot.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
        errorHintBtn.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
        break;
    }
  }

  /**
   * Loads both covers. Level books use a fixed background and a flicker placed 100 ms later on API
   * 23 and up, after layout. Other books fade the shade and use a blurred background made from the
   * cover.
   */
  public final void setCoverAndBack() {
    coverView.setImageUrl(
        bookInfo.getFullCover(), R.drawable.cover_default);
    coverTopView.setImageUrl(
        bookInfo.getFullCover(), R.drawable.cover_default);
    if (bookInfo.isASLevelBook()) {
      gradientBg.setVisibility(View.GONE);
      mainShade.setVisibility(View.GONE);
      headerLayout.setBackgroundResource(R.drawable.book_info_top_sa_bg);
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
        Rect rect = new Rect();
        coverView.postDelayed(() -> updateCoverFlickerPosition(rect), 100);
      }
    } else {
      AlphaAnimation outAnimation =
          (AlphaAnimation) AnimationUtils.loadAnimation(this, R.anim.new_book_info_back);
      mainShade.startAnimation(outAnimation);
      ImageLoader.getInstance()
          .loadImage(bookInfo.getFullCover(),
              new ImageLoadListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                }

                @Override
                public void onLoadingFailed(String s, View view, Throwable throwable) {
                }

                @Override
                public void onLoadingComplete(String url, View view, final Bitmap loaded) {
                  BackgroundExecutor.getExecutor()
                      .execute(new Runnable() {
                        @Override
                        public void run() {
                          try {
                            // Crops the top third of the cover before blurring it off the main
                            // thread. Example: a 300x400 cover becomes 300x133. The result is
                            // applied on the UI thread; any failure is logged and the background
                            // stays as it was.
                            final Bitmap src =
                                Bitmap.createBitmap(
                                    loaded,
                                    0,
                                    0,
                                    loaded.getWidth(),
                                    loaded.getHeight() / 3);
                            final Bitmap blurred = BitmapUtils.blur(src, 30);
                            if (blurred == null) {
                              return;
                            }
                            runOnUiThread(new Runnable() {
                              @Override
                              public void run() {
                                headerLayout
                                    .setBackgroundDrawable(new BitmapDrawable(blurred));
                              }
                            });
                          } catch (Exception e) {
                            e.printStackTrace();
                          }
                        }
                      });
                }
              });
    }
  }

  /**
   * Stores the status bar height and the 50dp title bar height, and sizes the placeholder to the
   * status bar. API 21 and up draws behind a transparent status bar; API 19 and 20 use a
   * translucent one; older versions hide the placeholder, which also removes it from the header
   * height.
   */
  public final void setImmersion() {
    statusBarHeight = AccountManager.getStatusBarHeight(GlobalConfig.getInstance().getContext());
    titleBarHeight = DensityUtil2.dp2px(this, 50.0f);
    try {
      statusBarPlaceholder = findViewById(R.id.status_bar_place_holder_view);
      ViewGroup.LayoutParams lp = statusBarPlaceholder.getLayoutParams();
      lp.height = statusBarHeight;
      statusBarPlaceholder.setLayoutParams(lp);
      ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      } else {
        statusBarPlaceholder.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Sets the upper-left cover tag. A free price always shows the limited-free tag, combined with
   * exclusive or first-launch when those apply. Otherwise free-allowed books show no tag, and
   * other books show exclusive or first-launch. Teenager mode leaves the tags alone.
   */
  public final void refreshCornerTag() {
    if (bookInfo == null) {
      return;
    }
    if (TeenagerModeHelper.isTeenagerModeOn()) {
      return;
    }
    if (priceState.freePrice) {
      leftUpTag.setVisibility(View.VISIBLE);
      leftUpTag.setText("限免");
      leftUpTag.setBackgroundResource(R.drawable.bg_corner_limit_free);
      if (bookInfo.isExclusive()) {
        leftUpTag.setText("独家   限免");
        leftUpTag.setBackgroundResource(R.drawable.bg_corner_both);
      } else if (bookInfo.isFirstLaunch()) {
        leftUpTag.setText("首发   限免");
        leftUpTag.setBackgroundResource(R.drawable.bg_corner_both);
      }
    } else {
      if (isFreeAllowed(bookInfo)) {
        leftUpTag.setVisibility(View.GONE);
      } else {
        if (bookInfo.isExclusive()) {
          leftUpTag.setVisibility(View.VISIBLE);
          leftUpTag.setText("独家");
          leftUpTag.setBackgroundResource(R.drawable.bg_corner_limit_free);
        } else if (bookInfo.isFirstLaunch()) {
          leftUpTag.setVisibility(View.VISIBLE);
          leftUpTag.setText("首发");
          leftUpTag.setBackgroundResource(R.drawable.bg_corner_limit_free);
        } else {
          leftUpTag.setVisibility(View.GONE);
        }
      }
    }
    // The lower-left tag is only ever made visible here, for picture books.
    if (bookInfo.getContentType() != null && "picture".equals(
        bookInfo.getContentType())) {
      leftDownTag.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Inflates the flicker stub, places the view 4.5dp up and left of the given point, and starts it
   * 100 ms later. A later call finds no stub, since it was already replaced, and ends in the
   * catch.
   */
  public final void showCoverFlicker(int x, int y) {
    try {
      ViewStub viewStub = findViewById(R.id.bookinfo_cover_flicker_stub);
      View view = viewStub.inflate();
      coverFlicker = view.findViewById(R.id.view_cover_flicker);
      RelativeLayout.LayoutParams layoutParams =
          (RelativeLayout.LayoutParams) coverFlicker.getLayoutParams();
      int dp = DensityUtil2.dp2px(this, 4.5f);
      layoutParams.topMargin = y - dp;
      layoutParams.leftMargin = x - dp;
      coverFlicker.setLayoutParams(layoutParams);
      MainThreadHandler.runOnMainThreadDelayed(() -> startCoverFlicker(), 100);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Shows the recent follower count, formatted like the total. Dashes are chosen from the total
   * follower count, not the recent one, and from 10000 upward the last character is drawn small.
   */
  public final void bindLatelyFollower(BookInfo bookInfo, TextView valueText, TextView labelText) {
    labelText.setText("七日人气");
    if (bookInfo.getTotalFollower() > 0) {
      int lately = bookInfo.getLatelyFollower();
      String text = NumberFormatUtil.formatWanOrYi(lately);
      valueText.setText(text);
      if (lately >= 10000) {
        AccountManager.setSmallTextRange(this,
            valueText, text, text.length() - 1, text.length(), 12);
      }
    } else {
      valueText.setText("--");
    }
  }

  /**
   * Sets the intro, or a placeholder when it is empty. After layout, an intro of 4 or more lines
   * is clamped to 3 with an arrow, and each tap switches between full and clamped text.
   */
  public final void bindShortIntro(String intro) {
    if (!viewConfig.isShowContentbasic()) {
      return;
    }
    if (!TextUtils.isEmpty(intro)) {
      shortIntroText.setText(intro);
      shortIntroText.post(
          new Runnable() {
            @SensorsDataInstrumented
            private void toggleShortIntro(View view) {
              if (shortIntroText.getMaxLines() == 3) {
                descArrow.setVisibility(View.GONE);
                shortIntroText.setMaxLines(Integer.MAX_VALUE);
              } else {
                shortIntroText.setMaxLines(3);
                descArrow.setVisibility(View.VISIBLE);
              }
              SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void run() {
              if (shortIntroText.getLineCount() >= 4) {
                shortIntroText.setMaxLines(3);
                descArrow.setVisibility(View.VISIBLE);
                shortIntroText.setOnClickListener(view -> toggleShortIntro(view));
              }
            }
          });
    } else {
      shortIntroText.setText("暂无");
    }
  }

  /**
   * Fills the two data slots next to the score from the configured field names at indexes 1 and 2;
   * index 0 is skipped. Example: [a, latelyfollower, retentionratio] puts recent followers first
   * and retention second. A null or short list uses retention and total followers; unknown names
   * leave their slot unbound.
   */
  public final void bindBookData() {
    if (!viewConfig.isShowBookData()) {
      return;
    }
    final List<String> fieldConfig = viewConfig.getFieldConfig();
    if (fieldConfig == null || fieldConfig.size() <= 1) {
      bindRetentionRatio(bookInfo, remainText, readerRemainText);
      bindTotalFollower(bookInfo, totalFollowInfoText, totalFollowText);
      return;
    }
    for (int i = 1; i < fieldConfig.size(); i++) {
      if (i > 2) {
        break;
      }
      String field = fieldConfig.get(i);
      final TextView valueText = i == 1 ? remainText : totalFollowInfoText;
      final TextView labelText = i == 1 ? readerRemainText : totalFollowText;
      if (TextUtils.equals("retentionratio", field)) {
        bindRetentionRatio(bookInfo, valueText, labelText);
      } else if (TextUtils.equals("latelyfollower", field)) {
        bindLatelyFollower(bookInfo, valueText, labelText);
      } else if (TextUtils.equals("totalfollower", field)) {
        bindTotalFollower(bookInfo, valueText, labelText);
      }
    }
  }

  /**
   * Shows or hides whole sections from the view config once at creation. Later binds only fill
   * sections that are shown here.
   */
  public final void applyVisibility() {
    View bookDataContainer = (View) scoreContainer.getParent();
    bookDataContainer.setVisibility(viewConfig.isShowBookData() ?
                                        View.VISIBLE : View.GONE);
    rankingContainer.setVisibility(
        viewConfig.isShowBookData() ? View.VISIBLE : View.GONE);
    bookDataDivider.setVisibility(
        viewConfig.isShowBookData() ? View.VISIBLE : View.GONE);
    editorsText.setVisibility(
        viewConfig.isShowEditorRecommend() ? View.VISIBLE : View.GONE);
    editorDivider.setVisibility(
        viewConfig.isShowEditorRecommend() ? View.VISIBLE : View.GONE);
    basicContentContainer.setVisibility(
        viewConfig.isShowContentbasic() ? View.VISIBLE : View.GONE);
    tocContainer.setVisibility(
        viewConfig.isShowCatalog() ? View.VISIBLE : View.GONE);
    tocDivider.setVisibility(
        viewConfig.isShowCatalog() ? View.VISIBLE : View.GONE);
  }

  /**
   * Callback for when the recommend frame first scrolls into view; register through
   * addScrollListener.
   */
  public interface ScrollListener {
    void onVisible();
  }

  // Notifies the registered listeners once, the first time the recommend frame scrolls into view
  public NestedScrollView.OnScrollChangeListener scrollListener = new NestedScrollView.OnScrollChangeListener() {
    @Override
    public void onScrollChange(
        NestedScrollView v,
        int scrollX,
        int scrollY,
        int oldScrollX,
        int oldScrollY) {
      // getGlobalVisibleRect returns true once any part of the frame is on screen, which is the
      // visibility test.
      if (recommendFrame.getGlobalVisibleRect(scrollVisibleRect)) {
        if (!scrollCallbacksFired) {
          scrollCallbacksFired = true;
          // The flag is set before the null check, so listeners added after the first sighting are
          // never called.
          if (scrollListeners == null) {
            return;
          }
          int size = scrollListeners.size();
          for (int i = 0; i < size; i++) {
            scrollListeners.get(i).onVisible();
          }
        }
      }
    }
  };

  /**
   * Listeners run in the order added, on the scroll callback's thread, and are never removed.
   */
  public void addScrollListener(ScrollListener scrollListener) {
    if (scrollListeners == null) {
      scrollListeners = new ArrayList<>();
    }
    scrollListeners.add(scrollListener);
  }
}
