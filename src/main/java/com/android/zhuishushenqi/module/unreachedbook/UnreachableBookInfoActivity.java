/*
 * Shows a detail page for a book that cannot be read in the app, with a collapsing header, a short
 * intro, best reviews, recommended books and a bottom button that leads elsewhere.
 * initEventAndData binds the views and, given a book id, starts the presenter's detail and
 * recommendation requests, whose outcomes reach the view-interface overrides. setLayoutState
 * switches among the loading, content and error views. showBookInfo stores the detail fields that
 * setupContent, refreshReadState and onBrowserClick read later. Recommended rows carry their book
 * id as a tag, so shelf events can find and restyle their buttons.
 */
package com.android.zhuishushenqi.module.unreachedbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.zhuishushenqi.base.BaseActivity;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.community.widget.NewCoverView;
import com.sollalix.zhuishushenqi.model.unreachbook.OptRecommendBook;
import com.sollalix.zhuishushenqi.model.unreachbook.UnreachableBookDetail;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.widget.CoverView;
import com.ixlefen.AccountManager;
import com.ixlefen.AddOrDeleteBookEvent;
import com.ixlefen.AppComponentHolder;
import com.ixlefen.BestReviewsFragment;
import com.ixlefen.BookDataRefresher;
import com.ixlefen.BookHistoryRecorder;
import com.ixlefen.BookInfoParams;
import com.ixlefen.BookSensorsReporter;
import com.ixlefen.BookShelfHelper;
import com.ixlefen.BookSyncHelper;
import com.ixlefen.DensityUtil2;
import com.ixlefen.ExposureManager;
import com.ixlefen.GlobalConfig;
import com.ixlefen.IntentBuilder;
import com.ixlefen.NumberFormatUtil;
import com.ixlefen.PurchaseState;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.Subscribe;
import com.ixlefen.TeenagerModeHelper;
import com.ixlefen.ToastUtil;
import com.ixlefen.ToolbarBuilder;
import com.ixlefen.UnreachableBookHelper;
import com.ixlefen.UnreachableBookPresenter;
import com.ixlefen.UnreachableBookView;
import com.ixlefen.TextUtil;
import com.zhuishushenqi.R;

import java.util.List;

public class UnreachableBookInfoActivity extends BaseActivity<UnreachableBookPresenter> implements UnreachableBookView {
    /**
     * Reset to -1 whenever the activity is destroyed or restarted.
     */
    public static int lastRefreshState = -1;
    public LinearLayout bottomButtonContainer;
    /**
     * Total scroll range of the app bar, cached lazily by updateTitleAlpha; 0 means it has not
     * been measured yet.
     */
    public int maxScrollOffset;
    public AppBarLayout appBarLayout;
    public CollapsingToolbarLayout collapsingToolbar;
    public View statusBarPlaceholder;
    public FrameLayout gradientBg;
    public RelativeLayout contentRoot;
    public RelativeLayout topContainer;
    public RelativeLayout topInfoContainer;
    public FrameLayout coverTopContainer;
    public ImageView backButton;
    public FrameLayout shadeContainer;
    public NewCoverView detailCover;
    public TextView bookTitle;
    public RelativeLayout loadingContainer;
    public ProgressBar loadingProgress;
    public NestedScrollView mainScrollView;
    public LinearLayout mainContentContainer;
    public TextView shortIntroDesc;
    public ImageView descArrow;
    public LinearLayout recommendContainer;
    public ImageView loadErrorButton;
    public LinearLayout recommendBooksContainer;
    public TextView browserButton;
    public FrameLayout backContainer;
    public LinearLayout bottomSpace;
    public View toolBar;
    public NewCoverView topCover;
    public TextView topTitle;
    public FrameLayout defaultContentLayout;
    public String searchTxt = "";
    public String officialAccount = "";
    public String sourceChannel;
    /**
     * Set the first time the recommendation block becomes visible, so the scroll listeners fire at
     * most once per activity instance.
     */
    public boolean recommendLoaded;
    public int statusBarHeight;
    public int toolbarHeight;
    public String bookId;
    public BookShelfHelper bookInfoLoader;
    public BookDataRefresher recordSync;
    public PurchaseState settingsHelper;
    public BookInfoParams bookIdParser;
    public TextView leftUpTag;
    public ImageView leftDownTag;
    public boolean noOfficialCopyright = true;
    public int officialCopyright = 1;
    public String srcBookId;
    /**
     * Chooses the bottom button label in updateReadButton and the click report in onBrowserClick.
     */
    @IntRange(from = 0L, to = 3L)
    public int bookType;
    public String bookUrl;
    public UnreachableBookDetail.UnreachableBookInfoBean bookInfo;
    public boolean isDarkStatusBar;
    /**
     * Scratch rect reused for the visibility check in scrollChangeListener, so no rect is
     * allocated per scroll event.
     */
    public Rect visibleRect = new Rect();
    public List<NewBookInfoActivity.ScrollListener> scrollListeners;

    public NestedScrollView.OnScrollChangeListener scrollChangeListener = new NestedScrollView.OnScrollChangeListener() {

        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // getGlobalVisibleRect returns true when any part of the block is on screen. The flag
            // is set before the null check, so if no listeners exist at the first visibility, none
            // are notified on later scrolls.
            if (recommendContainer.getGlobalVisibleRect(visibleRect)) {//自身可见
                if (!recommendLoaded) {//未加载过
                    recommendLoaded = true;//记为加载过
                    if (scrollListeners == null) {
                        return;
                    }
                    for (int i = 0, size = scrollListeners.size(); i < size; i++) {
                        scrollListeners.get(i).onVisible();
                    }
                }
            }
        }
    };

    /**
     * All the static accessors below return getCurrentActivity(); RecommendClickListener and
     * AddShelfCallback use them to reach the page from outside.
     */
    public static Activity getContextActivity(UnreachableBookInfoActivity activity) {
        return activity.getCurrentActivity();
    }

    public static void setShelfButtonStateOf(UnreachableBookInfoActivity activity, TextView shelfButton, boolean added) {
        activity.setShelfButtonState(shelfButton, added);
    }

    public static Activity getShelfActivity(UnreachableBookInfoActivity activity) {
        return activity.getCurrentActivity();
    }

    public static Activity getRecordActivity(UnreachableBookInfoActivity activity) {
        return activity.getCurrentActivity();
    }

    public static Activity getCheckActivity(UnreachableBookInfoActivity activity) {
        return activity.getCurrentActivity();
    }

    /**
     * Builds a launch intent carrying the book id under "book_id" and an open type of 0.
     */
    public static Intent createIntent(Context context, String bookId) {
        IntentBuilder builder = (new IntentBuilder()).setTarget(context, UnreachableBookInfoActivity.class);
        return builder.withString("book_id", bookId).withInt("open_type", 0).build();
    }

    /**
     * Any exception from updateReadButton is printed and swallowed so that the page-show report
     * below still runs. The report needs bookInfo, which showBookInfo sets before calling here.
     */
    public final void refreshReadState(int bookType, int officialCopyRight) {
        try {
            updateReadButton(bookType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The exit-click flag is the inverse of whether the unreachable-book feature is open.
        boolean allowExitClick = !UnreachableBookHelper.isUnreachableBookOpen();
        UnreachableBookHelper.getInstance().reportPageShow(this.bookInfo.get_id(), this.bookInfo.getTitle(), false, allowExitClick, this.noOfficialCopyright, officialCopyRight);
    }

    @Override
    public void onLoadError(String msg) {
        setLayoutState(2);
    }

    /**
     * When the feature is closed, the browser button is hidden and the bottom spacer collapses to
     * 0 dp. When it is open, the button gets a 43 dp height with 43 dp side margins and 11 dp
     * vertical margins, and a 68 dp spacer keeps the content clear of it.
     */
    public final void updateReadButton(int bookType) {
        TextUtil.setVisibility(View.VISIBLE, bottomButtonContainer);
        String text;
        if (!UnreachableBookHelper.isUnreachableBookOpen()) {
            TextUtil.setVisibility(View.GONE, browserButton);
            bottomSpace.setLayoutParams(new LinearLayout.LayoutParams(-1, DensityUtil2.dpToPx(0.0f)));
        } else {
            TextUtil.setVisibility(View.VISIBLE, browserButton);
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-1, DensityUtil2.dpToPx(43.0f));
            buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
            int margin = DensityUtil2.dpToPx(43.0f);
            int margin2 = DensityUtil2.dpToPx(11.0f);
            buttonParams.setMargins(margin, margin2, margin, margin2);
            browserButton.setLayoutParams(buttonParams);
            bottomSpace.setLayoutParams(new LinearLayout.LayoutParams(-1, DensityUtil2.dpToPx(68.0f)));

            // Types 1 and 2 get the contact-editor label, 0 and 4 get the search label, and 3 or
            // any other value gets the read label.
            switch (bookType) {
                case 1:
                case 2:
                    text = "去联系编辑读书";
                    break;
                case 0:
                case 4:
                    text = "去百度搜索";
                    break;
                case 3:
                default:
                    text = "去阅读";
            }
            browserButton.setText(text);
        }
    }


    /**
     * State 0 shows the loader with its spinner and hides the content and the retry icon. State 1
     * shows the content and hides the loader. State 2 shows the retry icon inside the loader
     * container without the spinner. Other values change nothing; visibility 0 and 8 are
     * View.VISIBLE and View.GONE.
     */
    public final void setLayoutState(int state) {
        switch (state) {
            case 0:
                TextUtil.setVisibility(0, loadingProgress, loadingContainer);
                TextUtil.setVisibility(8, contentRoot, loadErrorButton);
                break;
            case 1:
                TextUtil.setVisibility(0, contentRoot);
                TextUtil.setVisibility(8, loadingContainer);
                break;
            case 2:
                TextUtil.setVisibility(0, loadErrorButton, loadingContainer);
                TextUtil.setVisibility(8, contentRoot, loadingProgress);
                break;
        }
    }

    public final void setShortIntro(String shortIntro) {
        if (!TextUtils.isEmpty(shortIntro)) {
            shortIntroDesc.setText(shortIntro);
            // The line count is known only after layout, so the check is posted to run once the
            // text has been laid out.
            shortIntroDesc.post(new Runnable() {
                @Override
                public void run() {
                    // Intros of four or more lines collapse to three with the arrow shown, and
                    // tapping then toggles between three lines and unlimited. Shorter intros get
                    // no click handler.
                    if (shortIntroDesc.getLineCount() >= 4) {
                        shortIntroDesc.setMaxLines(3);
                        descArrow.setVisibility(View.VISIBLE);
                        shortIntroDesc.setOnClickListener(v -> {
                            if (shortIntroDesc.getMaxLines() == 3) {
                                descArrow.setVisibility(View.GONE);
                                shortIntroDesc.setMaxLines(Integer.MAX_VALUE);
                            } else {
                                shortIntroDesc.setMaxLines(3);
                                descArrow.setVisibility(View.VISIBLE);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        });
                    }
                }
            });
        } else {
            // An empty or null intro shows a fixed placeholder message instead.
            shortIntroDesc.setText("暂时没有这本书的信息哦");
        }
    }

    /**
     * isDarkStatusBar caches the applied mode, so repeated calls with the same value do nothing;
     * force skips that check, as setupContent does to apply the initial state. When dark, light
     * mode is turned off and the white back icon is used.
     */
    public final void setStatusBarDark(boolean isDark, boolean force) {
        if (force || isDarkStatusBar != isDark) {
            if (isDark) {
                StatusBarUtil.setStatusBarLightMode(getWindow(), false);
                backButton.setImageResource(R.drawable.bookdetails_icon_back_24_24_white);
            } else {
                StatusBarUtil.setStatusBarLightMode(getWindow(), true);
                backButton.setImageResource(R.drawable.bookdetails_icon_back_24_24);
            }
            isDarkStatusBar = isDark;
        }
    }

    /**
     * The header height is the status bar (only if its placeholder is visible) plus the toolbar
     * plus 140 dp. For example, with a 72 px status bar and a 150 px toolbar at density 3, it is
     * 72 + 150 + 420 = 642 px.
     */
    public final void setupContent() {
        int toolbarContentHeight = DensityUtil2.dp2px(this, 140.0f);
        int contentViewHeight = (statusBarPlaceholder.getVisibility() == View.VISIBLE ? statusBarHeight : 0) + toolbarHeight + toolbarContentHeight;
        CollapsingToolbarLayout.LayoutParams param = new CollapsingToolbarLayout.LayoutParams(-1, contentViewHeight);
        param.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX);
        defaultContentLayout = (FrameLayout) LayoutInflater.from(this)
                .inflate(R.layout.unreachable_bookinfo_main_content_default,
                        collapsingToolbar, false);
        // Inserted at index 0, so it is drawn beneath the collapsing toolbar's other children.
        collapsingToolbar.addView(defaultContentLayout, 0, param);
        setStatusBarDark(false, true);
        // initAppBar assigns gradientBg, bookTitle and detailCover, so it must run before the
        // lines below that use them.
        initAppBar();
        gradientBg.setVisibility(View.VISIBLE);
        bookTitle.setText(this.bookInfo.getTitle());
        topTitle.setText(this.bookInfo.getTitle());
        // The compact top title stays hidden until updateTitleAlpha sees the header fully
        // collapsed.
        topTitle.setVisibility(View.GONE);
        setShortIntro(this.bookInfo.getShortIntro());
        setCoverAndBack();
    }

    @Override
    public int getLayout() {
        return R.layout.layout_unreachable_book_info_activity;
    }

    @Override
    public void initEventAndData() {
        loadingProgress = (ProgressBar) findViewById(R.id.pb_loading);
        loadingProgress = findViewById(R.id.pb_loading);
        loadErrorButton = findViewById(R.id.load_error_hint_btn);
        loadingContainer = findViewById(R.id.loading_and_error_container);
        contentRoot = findViewById(R.id.content_root);
        appBarLayout = findViewById(R.id.app_bar_layout);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar_layout);
        statusBarPlaceholder = findViewById(R.id.status_bar_place_holder_view);
        toolBar = findViewById(R.id.tool_bar);
        topContainer = findViewById(R.id.top_container);
        coverTopContainer = findViewById(R.id.fl_book_cover_top);
        topCover = findViewById(R.id.iv_book_cover_top);
        topTitle = findViewById(R.id.tv_title_top);
        mainScrollView = findViewById(R.id.main_scroll_view);
        mainContentContainer = findViewById(R.id.ll_main_content_container);
        shortIntroDesc = findViewById(R.id.short_intro_desc);
        descArrow = (ImageView) findViewById(R.id.desc_arrow);
        backButton = findViewById(R.id.iv_book_info_back);
        recommendContainer = (LinearLayout) findViewById(R.id.content_frame_recommend);
        recommendBooksContainer = (LinearLayout) findViewById(R.id.books);
        backContainer = (FrameLayout) findViewById(R.id.fm_back);
        bottomSpace = (LinearLayout) findViewById(R.id.ll_space_bottom);
        browserButton = (TextView) findViewById(R.id.tv_go_browser_b);
        bottomButtonContainer = (LinearLayout) findViewById(R.id.ll_bottom_btn_b);
        // Each of the three listeners calls into the page first and then reports the click to
        // analytics.
        browserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBrowserClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        loadErrorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                retryLoad();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        backContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackClicked();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Sets statusBarHeight and toolbarHeight and sizes the placeholder; setupContent later
        // reads all three.
        setImmersion();
        // Without a book id nothing is requested and the error state shows; its retry icon reruns
        // this whole method through retryLoad.
        if (TextUtils.isEmpty(this.bookId)) {
            setLayoutState(2);
        } else {
            setLayoutState(0);
            // The helpers are created before the two presenter requests start.
            loadData();
            mainScrollView.setOnScrollChangeListener(scrollChangeListener);
            mPresenter.loadUnreachableBook(this.bookId);
            mPresenter.loadRecommendBook(this.bookId);
        }

    }

    @Override
    public void initInject() {
        AppComponentHolder.getInstance().getLtService().inject(this);
    }

    @Override
    public void initIntentData() {
        // The parsed params are kept because showBookInfo later fills in the title and initRecord
        // hands them to BookDataRefresher. initEventAndData reads the bookId set here.
        bookIdParser = BookInfoParams.fromIntent(getIntent());
        bookId = bookIdParser.getBookId();
    }

    @Override
    public void initToolbar(ToolbarBuilder builder) {
        builder.hideToolbar();
    }

    @Override
    public void onRecommendLoaded(OptRecommendBook.OptRecommendBookBean[] data) {
        showRecommendBooks(data);
    }

    /**
     * Skipped entirely in teenager mode. commitAllowingStateLoss lets the fragment be placed even
     * after the state has been saved, and an IllegalStateException is printed and ignored.
     */
    public final void showBestReviews() {
        if (!TeenagerModeHelper.isTeenagerModeOn()) {
            FragmentManager fm = this.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            BestReviewsFragment reviewFragment = BestReviewsFragment.newInstance(this.bookId, this.bookInfo.getTitle(), true);
            reviewFragment.setSubId(this.sourceChannel);
            ft.replace(R.id.content_frame_best_reviews, reviewFragment);

            try {
                ft.commitAllowingStateLoss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clearing first keeps a retry from stacking duplicate rows. The current book is skipped, but
     * the original index is still passed on, so with data [A, this book, B], B is reported at
     * position 3. A null array throws inside the try and leaves the block visible and empty.
     */
    public final void showRecommendBooks(OptRecommendBook.OptRecommendBookBean[] data) {
        try {
            recommendContainer.setVisibility(View.VISIBLE);
            recommendBooksContainer.removeAllViews();
            for (int i = 0; i < data.length; ++i) {
                OptRecommendBook.OptRecommendBookBean bookBean = data[i];
                if (!TextUtils.equals(this.bookId, bookBean.get_id())) {
                    addRecommendItem(bookBean, i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each row is inflated without being attached, then filled and wired before it is appended.
     * After that, a show report and an exposure at index + 1 are sent.
     */
    public final void addRecommendItem(final OptRecommendBook.OptRecommendBookBean bean, final int index) {
        View recommendItem = LayoutInflater.from(this).inflate(R.layout.newbook_author_book_item, recommendBooksContainer, false);
        BookItemHolder holder = new BookItemHolder(recommendItem);
        holder.cover.setImageUrl(ApiService.staticsImageBase + bean.getCover(), R.drawable.cover_default);
        holder.title.setText(bean.getTitle());
        holder.container.setTag(bean.get_id());
        String isSerial = bean.isSerial() ? "连载" : "完结";
        // The shelf state is read from the local record store when the row is built; later changes
        // arrive through onAddOrDeleteBook.
        boolean addToShelf = BookReadRecordHelper.getInstance().getOnShelf(bean.get_id()) != null;
        // The tags read as serial-or-finished · major category · minor category.
        holder.tags.setText(isSerial.concat(" · ").concat(bean.getMajorCate()).concat(" · " + bean.getMinorCate()));
        // The follower line is left as inflated when the count is zero or less.
        if (bean.getLatelyFollower() > 0L) {
            holder.followCount.setText(String.format("%s人在读", NumberFormatUtil.formatWan((int) bean.getLatelyFollower())));
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens the regular detail page with type 1, attaching exposure-tracking info to
                // the intent before starting it.
                Intent i = NewBookInfoActivity.createIntentWithType(v.getContext(), bean.get_id(), 1);
                ExposureManager.getInstance().putTrackInfo(i, "1002", "-1", "无库书详情页推荐", "-1", "1", "-1");
                BookSensorsReporter.trackEvent("书籍曝光", bookInfo.get_id(), bookInfo.getTitle(), "清库书详情页推荐", 1, bean.isAllowMonthly(), bean.isAllowFree(), !bean.isSerial());
                startActivity(i);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The row root's tag is the book id that updateShelfButtons matches on.
        recommendItem.setTag(bean.get_id());
        setShelfButtonState(holder.addShelfButton, addToShelf);
        bindRecommendClick(bean, holder.addShelfButton);
        recommendBooksContainer.addView(recommendItem);
        UnreachableBookHelper.getInstance().reportRecommendShow(bean.get_id(), 0);
        BookSensorsReporter.trackExposure(this, bean.get_id(), bean.getTitle(), "清库书详情页推荐", index + 1, bean.isAllowMonthly(), bean.isAllowFree(), !bean.isSerial());
    }

    /**
     * The status-bar height comes from the global context, and the toolbar is fixed at 50 dp.
     */
    public final void setImmersion() {
        statusBarHeight = AccountManager.getStatusBarHeight(GlobalConfig.getInstance().getContext());
        toolbarHeight = DensityUtil2.dp2px(this, 50.0f);

        try {
            statusBarPlaceholder = findViewById(R.id.status_bar_place_holder_view);
            ViewGroup.LayoutParams lp = statusBarPlaceholder.getLayoutParams();
            lp.height = statusBarHeight;
            statusBarPlaceholder.setLayoutParams(lp);
            // From API 21 the status bar is made transparent and the content is laid out behind
            // it. On 19 and 20 the translucent flag is used instead. Below 19 the placeholder is
            // hidden, which removes statusBarHeight from setupContent's header height.
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else if (Build.VERSION.SDK_INT >= 19) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                statusBarPlaceholder.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initAppBar() {
        gradientBg = (FrameLayout) findViewById(R.id.fl_book_info_gradient_bg);
        shadeContainer = (FrameLayout) findViewById(R.id.fm_main_shade);
        topInfoContainer = (RelativeLayout) findViewById(R.id.rl_top_book_info_content);
        detailCover = (NewCoverView) findViewById(R.id.book_detail_info_cover);
        leftUpTag = (TextView) findViewById(R.id.id_left_up_tag);
        leftDownTag = (ImageView) findViewById(R.id.id_left_down_tag);
        bookTitle = (TextView) findViewById(R.id.book_title);
        // Every app-bar offset change recomputes the toolbar fade.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offsetY) {
                updateTitleAlpha(offsetY);
            }
        });
    }

    /**
     * getTotalScrollRange is cached once it is non-zero. While it is 0, nothing happens, which
     * also avoids dividing by zero.
     */
    public final void updateTitleAlpha(int offsetY) {
        if (maxScrollOffset == 0) {
            maxScrollOffset = this.appBarLayout.getTotalScrollRange();
        }

        if (maxScrollOffset == 0) {
            return;
        }
        // scroll progress in whole percent, 0..1
        float alphaF = (float) (Math.abs(offsetY) * 100 / maxScrollOffset / 100.0);
        // For example, an offset of -150 with a 300 px range gives 150 * 100 / 300 = 50, so alphaF
        // is 0.5 and the background alpha is 127. Because of the integer division, alphaF reaches
        // 1, and the top title and cover appear, only once the offset reaches the full range.
        toolBar.setBackgroundColor(Color.argb((int) (255f * alphaF), 255, 255, 255));
        statusBarPlaceholder.setAlpha(alphaF);
        if (alphaF == (float) 1) {
            topTitle.setVisibility(View.VISIBLE);
            coverTopContainer.setVisibility(View.VISIBLE);
        } else {
            topTitle.setVisibility(View.GONE);
            coverTopContainer.setVisibility(View.GONE);
        }
    }

    public void onBackClicked() {
        this.onBackPressed();
    }

    /**
     * A null detail shows the error state. Otherwise the fields are stored first, because
     * showBestReviews, setupContent and refreshReadState all read bookInfo. The content view is
     * shown only after those have run, and the visit is recorded with type 2 and the current time.
     */
    @Override
    public void showBookInfo(UnreachableBookDetail.UnreachableBookInfoBean detail) {
        if (detail == null) {
            setLayoutState(2);
        } else {
            this.noOfficialCopyright = !detail.isHasOfficialCopyright();
            this.officialCopyright = detail.getOfficialCopyright();
            this.searchTxt = detail.getSearchTxt();
            this.officialAccount = detail.getOfficialAccount();
            this.sourceChannel = AccountManager.getSourceChannel();
            this.bookType = detail.getBookType();
            this.srcBookId = detail.getSrcBookId();
            this.bookInfo = detail;
            this.bookUrl = detail.getUrl();
            showBestReviews();
            handleBookInfo(bookInfo);
            refreshReadState(bookType, officialCopyright);
            setLayoutState(1);
            bookIdParser.setBookInfo(this.bookInfo.get_id(), this.bookInfo.getTitle(), null, null, null);
            BookHistoryRecorder.record(this.bookId, 2, System.currentTimeMillis());
        }
    }

    public final void handleBookInfo(UnreachableBookDetail.UnreachableBookInfoBean detail) {
        if (detail == null) {
            return;
        }
        setupContent();
    }

    public void onBrowserClick() {
        bottomButtonContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                UnreachableBookHelper.getInstance().jumpToUnreachableBook(UnreachableBookInfoActivity.this,
                        noOfficialCopyright ? searchTxt : officialAccount, srcBookId, bookType, bookUrl);
                if (bookType == 0) {
                    UnreachableBookHelper.getInstance().reportBaiduSearchClick(bookId);
                } else if (bookType != 1 && bookType != 2) {
                    UnreachableBookHelper.getInstance().reportReadClick(bookId);
                } else {
                    UnreachableBookHelper.getInstance().reportContactEditorClick(bookId);
                }
            }
        }, 20L);
    }

    /**
     * Rebinds every view and listener and repeats the whole load, including both presenter
     * requests.
     */
    public void retryLoad() {
        this.initEventAndData();
    }

    /**
     * Added shows a grey label with no background; not added shows a red label on the add-shelf
     * drawable.
     */
    public final void setShelfButtonState(TextView addShelfButton, boolean added) {
        if (added) {
            addShelfButton.setText("已在书架");
            addShelfButton.setTextColor(Color.parseColor("#CCCCCC"));
            addShelfButton.setBackgroundResource(0);
        } else {
            addShelfButton.setText("加入书架");
            addShelfButton.setTextColor(Color.parseColor("#D82626"));
            addShelfButton.setBackgroundResource(R.drawable.bg_detail_add_shelf);
        }
    }

    /**
     * Each button gets its own listener holding this page, the book and the button itself, which
     * AddShelfCallback later restyles.
     */
    public final void bindRecommendClick(OptRecommendBook.OptRecommendBookBean bean, TextView shelfButton) {
        shelfButton.setOnClickListener(new RecommendClickListener(this, bean, shelfButton));
    }

    /**
     * Walks the recommendation rows and restyles the shelf button of every row whose tag equals
     * the book id. Children that are not ViewGroups, and rows without the button, are skipped.
     */
    public void updateShelfButtons(String bookId, boolean added) {
        int count = recommendBooksContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = recommendBooksContainer.getChildAt(i);
            if (child instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) child;
                String tag = (String) viewGroup.getTag();
                if (TextUtils.equals(tag, bookId)) {
                    TextView shelfButton = (TextView) viewGroup.findViewById(R.id.tv_add_to_book_shelf);
                    if (shelfButton != null) {
                        setShelfButtonState(shelfButton, added);
                    }
                }
            }
        }
    }

    /**
     * A null id does nothing. The local record is deleted before the removal is synced, and the
     * toast fills the book name into a string resource.
     */
    public void removeBookFromShelf(Activity activity, String bookId, String bookName) {
        if (bookId != null) {
            BookReadRecordHelper.getInstance().delete(bookId);
            BookSyncHelper.syncShelfRemove(activity, bookId);
            ToastUtil.showToast(String.format(activity.getString(R.string.remove_book_event), bookName));
        }
    }

    /**
     * Shelf add and remove events keep the recommendation buttons in step with changes made
     * elsewhere; a null event is ignored.
     */
    @Subscribe
    public void onAddOrDeleteBook(AddOrDeleteBookEvent event) {
        if (event != null) {
            updateShelfButtons(event.bookId, event.isAdd);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lastRefreshState = -1;
        // Releases the shared UnreachableBookHelper instance when the page is destroyed.
        UnreachableBookHelper.getInstance().release();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        lastRefreshState = -1;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Order matters: initRecord needs the loader from initLoader, which exists only for a
     * non-empty bookId, and it also needs bookIdParser from initIntentData. If either is missing,
     * recordSync stays null.
     */
    public final void loadData() {
        initSettings();
        initLoader();
        initRecord();
    }

    public final void initRecord() {
        if (bookInfoLoader != null && bookIdParser != null) {
            recordSync = BookDataRefresher.create(bookInfoLoader, bookIdParser);
        }
    }

    public final void initLoader() {
        if (!TextUtils.isEmpty(bookId)) {
            bookInfoLoader = BookShelfHelper.create(bookId, this);
        }
    }

    public final void initSettings() {
        settingsHelper = PurchaseState.create();
    }

    public final void setCoverAndBack() {
        detailCover.setImageUrl("", R.drawable.community_star_circle_ic_book_cover_default);
        topCover.setImageUrl("", R.drawable.community_star_circle_ic_book_cover_default);
    }

    /**
     * Looks up a recommendation row's views once, so addRecommendItem can fill them.
     */
    public static class BookItemHolder {
        public CoverView cover;
        public TextView title;
        public View container;
        public TextView tags;
        public TextView followCount;
        public TextView addShelfButton;

        public BookItemHolder(View recommendItem) {
            this.cover = (CoverView) recommendItem.findViewById(R.id.book);
            this.title = (TextView) recommendItem.findViewById(R.id.title);
            this.container = recommendItem.findViewById(R.id.container);
            this.tags = (TextView) recommendItem.findViewById(R.id.tv_tags);
            this.followCount = (TextView) recommendItem.findViewById(R.id.followcount);
            this.addShelfButton = (TextView) recommendItem.findViewById(R.id.tv_add_to_book_shelf);
        }
    }


}
