/*
 * Screen that shows a gallery of recommended books for one note id taken from the launching
 * intent. The view setup, listener wiring and first load happen in that order; the presenter then
 * calls back through showNode, showBook, showChapter, showCover and showStatus to fill the views.
 * Picking a gallery card hides the detail pane, asks the presenter to open that book, and records
 * the position that the read button later uses. The read button turns the selected bean into a
 * BookInfo and launches the reader.
 */
package com.android.zhuishushenqi.module.homebookcity.cardrecommend;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.base.BaseActivity;
import com.android.zhuishushenqi.module.homebookcity.cardrecommend.viewkt.CardBookRecommendCoordinatorLayout;
import com.android.zhuishushenqi.module.homebookcity.cardrecommend.viewkt.CardBookRecommendNestedScrollView;
import com.android.zhuishushenqi.module.homebookcity.cardrecommend.viewkt.CardBookRecommendTopAppBarLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.homebookcity.BookShowDetailResult;
import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;
import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.BookCityNodeDataBean;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;
import com.ixlefen.AppComponentHolder;
import com.ixlefen.BookCityBannerPresenter;
import com.ixlefen.BookCityUtils;
import com.ixlefen.BookCityView;
import com.ixlefen.BookExposureTracker;
import com.ixlefen.ReaderLauncher;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.ToastUtil;
import com.ixlefen.ToolbarBuilder;
import com.zhuishushenqi.R;

public class CardBookRecommendActivity extends BaseActivity<BookCityBannerPresenter> implements BookCityView {
    public RelativeLayout errorContainer;
    public Button errorRefreshButton;
    /**
     * Read from the intent extra; each load and each retry from the error screen sends it to
     * loadNoteBooks.
     */
    public String noteId;
    public CardBookRecommendCoordinatorLayout coordinatorLayout;
    public ProgressBar loadingBar;
    public View contentView;
    /**
     * Set from the node title in showNode and passed with tabTitle to every exposure and click
     * report, so it is null in any report sent before the node arrives.
     */
    public String bookTitle;
    public RelativeLayout emptyContainer;
    public TextView readButton;
    public CardBookRecommendTopAppBarLayout appBarLayout;
    public CardBookRecommendNestedScrollView scrollView;
    public String tabTitle;
    /**
     * Gallery index of the selected card, written only by the item-selected listener; the read
     * button and the exposure report map it through the presenter, so it must match the
     * presenter's indexing.
     */
    public int currentPosition;
    public View topBgView;
    /**
     * Cleared by the first showBook call, so only that first bind is posted to the main looper.
     */
    public boolean firstLoad = true;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * From API 21 on, it changes window flags and system UI visibility, sets a transparent status
     * bar colour and turns on dark status-bar mode; older versions get the bg_red_FF colour
     * instead.
     */
    public final void setStatusBarTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.clearFlags(67108864);
            window.getDecorView().setSystemUiVisibility(1280);
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(0);
            StatusBarUtil.setStatusBarDarkMode(activity.getWindow(), true);
            return;
        }
        StatusBarUtil.setStatusBarColor(activity, activity.getResources().getColor(R.color.bg_red_FF));
    }

    @Override
    public void showCover(Bitmap bitmap) {
        // Posting to the main handler means the background is set on the main thread whichever
        // thread delivers the bitmap.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CardBookRecommendActivity.this.topBgView.setBackground(new BitmapDrawable(bitmap));
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.book_city_activity_card_book_recommend;
    }

    @Override
    public void initEventAndData() {
        // Views must be looked up before listeners are attached, and listeners before the load
        // starts, so callbacks from the presenter find the fields already set.
        initView();
        initListener();
        initData();
    }

    @Override
    public void initInject() {
        AppComponentHolder.getInstance().getLtService().inject(this);
    }

    @Override
    public void initIntentData() {
        // With no intent, noteId and tabTitle stay null and the load still runs with a null id.
        if (getIntent() == null) {
            return;
        }
        this.noteId = getIntent().getStringExtra("extra_more_book_note_id");
        this.tabTitle = getIntent().getStringExtra("extra_tab_title");
    }

    public final void initListener() {
        this.appBarLayout.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
            @Override
            public void onItemSelected(RecyclerView recyclerView, View view, int i) {
                CardBookRecommendActivity.this.currentPosition = i;
                // The detail pane stays hidden until showChapter makes it visible again for the
                // new book.
                CardBookRecommendActivity.this.scrollView.setVisibility(View.GONE);
                CardBookRecommendActivity.this.mPresenter.openBook(i);
                // The position reported is the presenter's mapped position, not the raw gallery
                // index i.
                int realPosition = CardBookRecommendActivity.this.mPresenter.getRealPosition(CardBookRecommendActivity.this.currentPosition);
                BookCityBookBean bookAt = CardBookRecommendActivity.this.mPresenter.getBookAt(CardBookRecommendActivity.this.currentPosition);
                CardBookRecommendActivity cardBookRecommendActivity = CardBookRecommendActivity.this;
                BookExposureTracker.reportContextBookExposure(cardBookRecommendActivity, cardBookRecommendActivity.tabTitle, CardBookRecommendActivity.this.bookTitle, realPosition, bookAt);
            }
        });
        this.appBarLayout.setOffsetAlphaChangeListener(new CardBookRecommendTopAppBarLayout.OffsetAlphaListener() {
            @Override // com.android.zhuishushenqi.module.homebookcity.cardrecommend.viewkt.CardBookRecommendTopAppBarLayout.OffsetAlphaListener
            public void onAlphaChanged(float f) {
                if (CardBookRecommendActivity.this.topBgView != null) {
                    CardBookRecommendActivity.this.topBgView.setAlpha(f);
                }
                // At alpha zero the coordinator stops handling events; any other alpha turns
                // handling back on.
                if (f == 0.0f) {
                    CardBookRecommendActivity.this.coordinatorLayout.setShouldDealEvent(false);
                } else {
                    CardBookRecommendActivity.this.coordinatorLayout.setShouldDealEvent(true);
                }
            }
        });
        this.readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                BookCityBookBean bookAt = CardBookRecommendActivity.this.mPresenter.getBookAt(CardBookRecommendActivity.this.currentPosition);
                // Each exit path, including both early returns, ends in trackViewOnClick, so every
                // click is recorded even when no book opens.
                if (bookAt == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                BookInfo bookInfo = BookCityUtils.toBookInfo(bookAt);
                if (bookInfo == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The click report is sent before the reader opens and uses the same mapped
                // position as the exposure report.
                BookExposureTracker.reportBookDecoratorSensors(CardBookRecommendActivity.this.tabTitle, CardBookRecommendActivity.this.bookTitle, CardBookRecommendActivity.this.mPresenter.getRealPosition(CardBookRecommendActivity.this.currentPosition), (Boolean) true, bookAt);
                ReaderLauncher.with(CardBookRecommendActivity.this, ReaderOtherIntentParam.newInstance(2)).openReader(bookInfo);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        this.errorRefreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Code 0 switches to the loading view before the same note id is reloaded.
                CardBookRecommendActivity.this.showStatus(0);
                CardBookRecommendActivity.this.mPresenter.loadNoteBooks(CardBookRecommendActivity.this.noteId);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void initToolbar(ToolbarBuilder toolbarBuilder) {
        toolbarBuilder.hide();
        setStatusBarTransparent(this);
    }

    public final void initView() {
        this.errorContainer = (RelativeLayout) findViewById(R.id.rl_error_container);
        this.errorRefreshButton = (Button) findViewById(R.id.btn_error_refresh);
        this.loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
        this.contentView = findViewById(R.id.content_view);
        this.emptyContainer = (RelativeLayout) findViewById(R.id.rl_empty_container);
        this.appBarLayout = (CardBookRecommendTopAppBarLayout) findViewById(R.id.card_recommend_app_bar_laytout);
        this.scrollView = (CardBookRecommendNestedScrollView) findViewById(R.id.card_book_recommend_scroll_view);
        this.coordinatorLayout = (CardBookRecommendCoordinatorLayout) findViewById(R.id.coordinator_layout);
        this.topBgView = findViewById(R.id.view_top_bg);
        this.readButton = (TextView) findViewById(R.id.tv_to_read);
    }

    public final void initData() {
        this.mPresenter.loadNoteBooks(this.noteId);
    }

    @Override // com.ixlefen.BookCityView
    public void showNode(BookCityNodeDataBean bookCityNodeDataBean) {
        // A null node would throw here, since its title is read without a check.
        this.bookTitle = bookCityNodeDataBean.getTitle();
        this.appBarLayout.bindNodeData(bookCityNodeDataBean);
        ToastUtil.show("←左滑查看更多");
    }

    @Override // com.ixlefen.BookCityView
    public void showBook(final BookCityBookBean bookCityBookBean) {
        // Only the first book's bind is posted to the main handler and so runs on a later pass of
        // the main loop; later books bind at once on the calling thread.
        if (this.firstLoad) {
            this.firstLoad = false;
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CardBookRecommendActivity.this.appBarLayout.bindEditorDate(bookCityBookBean);
                    CardBookRecommendActivity.this.scrollView.bindBook(bookCityBookBean);
                }
            });
            return;
        }
        this.appBarLayout.bindEditorDate(bookCityBookBean);
        this.scrollView.bindBook(bookCityBookBean);
    }

    // 0 = loading, 1 = content, 2 = error, 3 = empty
    @Override
    public void showStatus(int i) {
        // Codes other than 0 to 3 leave every view as it was.
        if (i != 0) {
            if (i == 1) {
                this.contentView.setVisibility(View.VISIBLE);
                this.emptyContainer.setVisibility(View.GONE);
                this.errorContainer.setVisibility(View.GONE);
                this.loadingBar.setVisibility(View.GONE);
            } else if (i == 2) {
                this.contentView.setVisibility(View.GONE);
                this.emptyContainer.setVisibility(View.GONE);
                this.errorContainer.setVisibility(View.VISIBLE);
                this.loadingBar.setVisibility(View.GONE);
            } else if (i == 3) {
                this.contentView.setVisibility(View.GONE);
                this.emptyContainer.setVisibility(View.VISIBLE);
                this.errorContainer.setVisibility(View.GONE);
                this.loadingBar.setVisibility(View.GONE);
            }
        } else {
            this.contentView.setVisibility(View.GONE);
            this.emptyContainer.setVisibility(View.GONE);
            this.errorContainer.setVisibility(View.GONE);
            this.loadingBar.setVisibility(View.VISIBLE);
        }
    }

    @Override // com.ixlefen.BookCityView
    public void showChapter(BookShowDetailResult.DataBean.ChaptersBean chaptersBean) {
        this.scrollView.bindChapter(chaptersBean);
        this.scrollView.setVisibility(View.VISIBLE);
    }
}
