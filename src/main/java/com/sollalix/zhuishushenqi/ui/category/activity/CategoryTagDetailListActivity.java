/*
 * Shows a list of books for one category tag, with filter and sort rows above it, pull-to-refresh,
 * paging and item exposure tracking. The static factories pack the tag data into intent extras,
 * and initEventAndData reads them back before it builds the views, so the adapter and the
 * presenter get their values. The presenter is told the tag parameters and asked for filters
 * first. It answers through the CategoryView callbacks: showFilterOptions binds the filter rows,
 * whose selections reload books, and showBooks, showLoadMoreViewState and switchViewState update
 * the list and the visible container. The viewState field is the shared record of which container
 * is showing.
 */
package com.sollalix.zhuishushenqi.ui.category.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.base.BaseActivity;
import com.android.zhuishushenqi.module.booksshelf.ZSRefreshHeaderView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.category.CategoryDetailModel;
import com.sollalix.zhuishushenqi.ui.category.FilterCondition;
import com.sollalix.zhuishushenqi.ui.category.adapter.CategoryDetailListAdapter;
import com.sollalix.zhuishushenqi.ui.category.listener.AppBarStateChangeListener;
import com.sollalix.zhuishushenqi.ui.category.widget.CategoryDetailCatsLayout;
import com.sollalix.zhuishushenqi.ui.category.widget.CategoryDetailFilterLayout;
import com.sollalix.zhuishushenqi.ui.category.widget.CategoryDetailSortLayout;
import com.ixlefen.CategoryView;
import com.ixlefen.FilterSelectListener;
import com.ixlefen.RefreshListener;
import com.ixlefen.PlainLoadMoreView;
import com.ixlefen.AppComponentHolder;
import com.ixlefen.CategoryPresenter;
import com.ixlefen.EventParams;
import com.ixlefen.ExposureReporter;
import com.ixlefen.RefreshLayout;
import com.ixlefen.StatisticsTracker;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.ToastUtil;
import com.ixlefen.ToolbarBuilder;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.exposure.RecyclerItemExposureHelper;

import java.util.List;

public class CategoryTagDetailListActivity extends BaseActivity<CategoryPresenter> implements CategoryView, View.OnClickListener {

    public String categoryTag;
    public String firstTag;
    public String biPositionId;
    public String sensorsPagePath;
    public String gender;
    public String secondTag;
    public String secondTagAlias;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public RelativeLayout emptyContainer;
    public RelativeLayout errorContainer;
    public Button errorRefreshButton;
    public FrameLayout loadingContainer;
    public ProgressBar loadingProgress;
    public CategoryDetailListAdapter adapter;
    public LinearLayoutManager layoutManager;
    public CategoryDetailCatsLayout catsLayout;
    public CategoryDetailFilterLayout filterLayout;
    public CategoryDetailSortLayout sortLayout;
    public AppBarLayout appBarLayout;
    public TextView tagFilterView;
    /**
     * Read from the "extra_from_search_more" extra, which neither factory below sets, so it stays
     * false unless a caller adds that extra itself.
     */
    public boolean fromSearchMore;
    public RecyclerItemExposureHelper exposureHelper;
    
    /**
     * These codes are the values passed to switchViewState, so they must match the numbers the
     * presenter sends; the screen starts in the loading state.
     */
    private static final int STATE_EMPTY = 1;
    private static final int STATE_CONTENT = 2;
    private static final int STATE_ERROR = 3;
    private static final int STATE_LOADING = 4;
    public int viewState = STATE_LOADING;

    public CategoryTagDetailListActivity() {
    }

    public static Intent newIntent(Context packageContext, String categoryTag, String biPositionId, String gender, String secondTag, String secondTagAlias) {
        // Same as newIntentWithFirstTag with an empty first tag, so the page-view event later
        // reports "" as its top item.
        return newIntentWithFirstTag(packageContext, categoryTag, biPositionId, gender, secondTag, secondTagAlias, "");
    }

    public static Intent newIntentWithFirstTag(Context packageContext, String categoryTag, String biPositionId, String gender, String secondTag, String secondTagAlias, String firstTag) {
        Intent intent = new Intent(packageContext, CategoryTagDetailListActivity.class);
        intent.putExtra("extra_category_tag", categoryTag);
        intent.putExtra("extra_bi_position_id", biPositionId);
        intent.putExtra("extra_detail_gender", gender);
        intent.putExtra("extra_second_tag", secondTag);
        intent.putExtra("extra_second_tag_ALIAS", secondTagAlias);
        intent.putExtra("extra_first_tag", firstTag);
        return intent;
    }

    @Override
    public void initIntentData() {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_category_detail_list;
    }

    @Override
    public void initEventAndData() {
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bg_white));
        // Order matters: initView reads categoryTag, biPositionId, sensorsPagePath, fromSearchMore
        // and firstTag while it configures the adapter, so the extras must be loaded first.
        this.readIntentExtras();
        this.initView();
        this.initData();
        this.initListener();
        // Sets the title to the tag from the intent, replacing the fixed title given in
        // initToolbar.
        this.mToolbarHelper.titleBar().setTitle(this.categoryTag);
        this.trackPageView();
    }

    @Override
    public void initInject() {
        AppComponentHolder.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void initToolbar(ToolbarBuilder toolbarBuilder) {
        toolbarBuilder.titleBar().setTitle("标签");
        toolbarBuilder.backButton("").setOnBackClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                CategoryTagDetailListActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public final void initData() {
        // The tag parameters reach the presenter before the filter request, and that request is
        // the first load this screen starts.
        this.mPresenter.initParams(this.categoryTag, this.biPositionId, this.secondTagAlias, this.gender);
        this.mPresenter.loadFilters(this.gender, this.secondTag, this.categoryTag);
    }

    public final void initView() {
        this.refreshLayout = this.findViewById(R.id.refresh_layout);
        this.refreshLayout = this.findViewById(R.id.refresh_layout);
        this.emptyContainer = this.findViewById(R.id.rl_empty_container);
        this.errorContainer = this.findViewById(R.id.rl_error_container);
        this.errorRefreshButton = this.findViewById(R.id.btn_error_refresh);
        this.loadingContainer = this.findViewById(R.id.fl_loading_container);
        this.loadingProgress = this.findViewById(R.id.pb_loading);
        this.appBarLayout = this.findViewById(R.id.app_bar_layout);
        this.catsLayout = this.findViewById(R.id.category_detail_cats_layout);
        this.filterLayout = this.findViewById(R.id.category_detail_filter_layout);
        this.sortLayout = this.findViewById(R.id.category_detail_sort_layout);
        this.recyclerView = this.findViewById(R.id.recycler_view);
        this.tagFilterView = this.findViewById(R.id.tv_tag_filter);
        this.initRecyclerView();
    }

    public final void initRecyclerView() {
        // Starts with no rows; books arrive later through showBooks.
        this.adapter = new CategoryDetailListAdapter(null);
        this.adapter.setCategoryName(this.biPositionId);
        this.adapter.setSourcePage(this.sensorsPagePath);
        this.adapter.setSpecialMode(this.fromSearchMore);
        this.adapter.setPageInfo("标签", this.categoryTag, false, this.firstTag);
        // Sort type 1 matches the first sort option, because a sort selection at position p sets p
        // + 1 (position 0 gives 1).
        this.adapter.setSortType(1);
        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        // With no item animator, replacing or appending data shows no change animations.
        recyclerView.setItemAnimator(null);
        // The next page is requested while 4 items remain before the end, not only when the last
        // row appears.
        this.adapter.setPreLoadNumber(4);
        this.adapter.setLoadMoreView(new PlainLoadMoreView());
        this.initRefreshHeader();
    }

    public final void initListener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Paging calls loadBooks(false, false), pull-to-refresh calls (true, true) and a
                // filter change calls (true, false); the presenter decides what each flag means.
                mPresenter.loadBooks(false, false);
            }
        }, recyclerView);

        this.refreshLayout.setOnRefreshListener(new RefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadBooks(true, true);
            }
        });
        this.errorRefreshButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // A retry returns to the loading state, so a later error is no longer blocked by
                // the guard in switchViewState, and it restarts from the filter request rather
                // than from books alone.
                CategoryTagDetailListActivity.this.switchViewState(STATE_LOADING);
                mPresenter.loadFilters(gender, secondTag, categoryTag);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Both positions count only fully visible items; position 0 being fully visible
                // means the list is at its very top, and the value passed to the refresh layout
                // follows that test on every scroll.
                int firstVisibleItemPosition = CategoryTagDetailListActivity.this.layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastVisibleItemPosition = CategoryTagDetailListActivity.this.layoutManager.findLastCompletelyVisibleItemPosition();
                if (firstVisibleItemPosition == 0) {
                    CategoryTagDetailListActivity.this.refreshLayout.H(true);
                } else {
                    CategoryTagDetailListActivity.this.refreshLayout.H(false);
                }

                // With 20 items, once position 19 is fully visible any fling in progress is
                // stopped.
                if (lastVisibleItemPosition == CategoryTagDetailListActivity.this.adapter.getItemCount() - 1) {
                    CategoryTagDetailListActivity.this.recyclerView.stopScroll();
                }
            }
        });

        this.appBarLayout.b(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
                // Collapsed shows the tag bar (0 is View.VISIBLE); any other state hides it (8 is
                // View.GONE).
                if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    CategoryTagDetailListActivity.this.tagFilterView.setVisibility(0);
                } else {
                    CategoryTagDetailListActivity.this.tagFilterView.setVisibility(8);
                }
            }
        });
        // Tapping the tag bar, which only shows while the app bar is collapsed, expands the app
        // bar and jumps the list to its first row.
        tagFilterView.setOnClickListener(this::scrollToTop);
        // Created here, after initData has already sent the first request, which is why showBooks
        // checks it for null.
        exposureHelper = new RecyclerItemExposureHelper();
        exposureHelper.setupExposureCheck(recyclerView, adapter);
        // The adapter reports item events to the helper through the listener the helper supplies.
        adapter.setExposureListener(exposureHelper.getItemClickListener());
    }

    @SensorsDataInstrumented
    private void scrollToTop(View view) {
        this.appBarLayout.setExpanded(true);
        this.recyclerView.scrollToPosition(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void stopRefreshing() {
        this.refreshLayout.p();
    }

    @Override
    public void showBooks(List<CategoryDetailModel.BooksBean> data, boolean isLoadMore) {
        // The helper is told about the data change before the adapter changes; a reply that
        // arrives before initListener finds it still null and skips this.
        if (exposureHelper != null) {
            exposureHelper.onRecyclerAdapterChanged();
        }
        if (isLoadMore) {
            this.adapter.addData(data);
        } else {
            // A fresh result set jumps to the first row and replaces the data; paging then stays
            // off if that first page does not fill the screen.
            this.scrollListToTop();
            this.adapter.setNewData(data);
            this.adapter.disableLoadMoreIfNotFullPage(this.recyclerView);
        }
    }

    @Override
    public void showLoadMoreViewState(int loadMoreViewState) {
        // Codes from the presenter: 1 means no more pages, 2 means the page finished loading, 3
        // means it failed; 0 and any other value leave the footer as it is.
        switch (loadMoreViewState) {
            case 0:
            default:
                break;
            case 1:
                this.adapter.loadMoreEnd();
                break;
            case 2:
                this.adapter.loadMoreComplete();
                break;
            case 3:
                this.adapter.loadMoreFail();
        }

    }

    @Override
    public void switchViewState(int viewState) {
        // an error does not replace an empty or content state that is already shown
        if (viewState == STATE_ERROR && (this.viewState == STATE_EMPTY || this.viewState == STATE_CONTENT)) {
            return;
        }
        // The new state is stored before the views change, so the guard above compares against the
        // last state that was shown.
        this.viewState = viewState;
        switch (viewState) {
            case STATE_EMPTY:
                // Empty turns off app-bar scrolling and content turns it on; error and loading
                // keep whatever flags were set last.
                this.setAppBarExpanded(false);
                this.recyclerView.setVisibility(8);
                this.emptyContainer.setVisibility(0);
                this.errorContainer.setVisibility(8);
                this.loadingContainer.setVisibility(8);
                break;
            case STATE_CONTENT:
                this.setAppBarExpanded(true);
                this.recyclerView.setVisibility(0);
                this.emptyContainer.setVisibility(8);
                this.errorContainer.setVisibility(8);
                this.loadingContainer.setVisibility(8);
                break;
            case STATE_ERROR:
                this.recyclerView.setVisibility(8);
                this.emptyContainer.setVisibility(8);
                this.errorContainer.setVisibility(0);
                this.loadingContainer.setVisibility(8);
                break;
            case STATE_LOADING:
                this.recyclerView.setVisibility(8);
                this.emptyContainer.setVisibility(8);
                this.errorContainer.setVisibility(8);
                this.loadingContainer.setVisibility(0);
        }
    }

    public void scrollListToTop() {
        // Guards against a call before initView has found the list.
        if (this.recyclerView != null) {
            this.recyclerView.scrollToPosition(0);
        }

    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showMessage(this, msg);
    }

    @Override
    public void showToastResId(int stringResId) {
        ToastUtil.showResMessage(this, stringResId);
    }

    @Override
    public void showFilterOptions(final int filterType, List<FilterCondition> filterList) {
        // Type 2 fills the category row, types 3 to 5 fill single-choice rows, type 6 a
        // multi-choice row, and type 7 the sort row; other types are ignored. Each selection
        // reloads books only when the presenter's select method returns true.
        switch (filterType) {
            case 2:
                this.catsLayout.bindConditions(filterList, new FilterSelectListener() {

                    @Override
                    public void onFilterSelected(List<FilterCondition> allFilters, int position) {
                        if (mPresenter.selectCat(position, filterType)) {
                            mPresenter.loadBooks(true, false);
                        }
                    }
                });
                break;
            case 3:
            case 4:
            case 5:
                this.filterLayout.bindCondition(filterType, filterList, new FilterSelectListener() {

                    @Override
                    public void onFilterSelected(List<FilterCondition> allFilters, int position) {
                        if (mPresenter.selectFilter(position, filterType)) {
                            mPresenter.loadBooks(true, false);
                        }

                    }
                });
                break;
            case 6:
                this.filterLayout.bindCondition(filterType, filterList, new FilterSelectListener() {

                    @Override
                    public void onFilterSelected(List<FilterCondition> allFilters, int position) {
                        // The multi-choice selection also hands the presenter its three-item limit
                        // message.
                        if (mPresenter.selectMultiFilter(position, filterType, "最多可选择3个字数项")) {
                            mPresenter.loadBooks(true, false);
                        }
                    }
                });
                break;
            case 7:
                this.sortLayout.bindFilters(filterList, new FilterSelectListener() {

                    @Override
                    public void onFilterSelected(List<FilterCondition> allFilters, int position) {
                        if (mPresenter.selectFilter(position, filterType)) {
                            mPresenter.loadBooks(true, false);
                            // The adapter's sort type is set only after an accepted selection; for
                            // example position 2 gives type 3.
                            CategoryTagDetailListActivity.this.adapter.setSortType(position + 1);
                        }

                    }
                });
                break;
            default:
                break;
        }

    }

    public final void trackPageView() {
        EventParams params = EventParams.create();
        params.put("page_name", "分类");
        // firstTag is empty when the screen was opened through newIntent, and null if no intent
        // was read.
        params.put("page_top_item", this.firstTag);
        params.put("page_tag", this.categoryTag);
        StatisticsTracker.trackPageShow(params);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only records the click for analytics; it takes no action of its own.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 清理曝光记录
        ExposureReporter.getInstance().clearExposures(hashCode());
        // The null checks cover a destroy that happens before the views or the helper were set up.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            // The refresh callback is removed here so the refresh layout holds no reference to
            // this activity after it is destroyed.
            refreshLayout.L(null);
        }
        if (exposureHelper != null) {
            exposureHelper.release();
        }
    }

    public final void readIntentExtras() {
        Intent intent = this.getIntent();
        // With no intent, every tag field stays null and fromSearchMore stays false.
        if (intent != null) {
            this.firstTag = intent.getStringExtra("extra_first_tag");
            this.categoryTag = intent.getStringExtra("extra_category_tag");
            this.biPositionId = intent.getStringExtra("extra_bi_position_id");
            // Built from the tag, so a tag "X" gives "分类$_$标签$_$X"; it must be set before
            // initRecyclerView passes it to the adapter.
            this.sensorsPagePath = "分类$_$标签$_$" + this.categoryTag;
            this.gender = intent.getStringExtra("extra_detail_gender");
            this.secondTag = intent.getStringExtra("extra_second_tag");
            this.secondTagAlias = intent.getStringExtra("extra_second_tag_ALIAS");
            this.fromSearchMore = intent.getBooleanExtra("extra_from_search_more", false);
        }

    }

    public final void initRefreshHeader() {
        // Called at the end of initRecyclerView, after initView has already found refreshLayout,
        // so the custom header and the fixed settings that follow can be applied to it.
        ZSRefreshHeaderView refreshHeaderView = new ZSRefreshHeaderView(this);
        this.refreshLayout.Q(refreshHeaderView);
        this.refreshLayout.F(false);
        this.refreshLayout.N(new DecelerateInterpolator());
        this.refreshLayout.G(true);
        this.refreshLayout.J(1.0F);
    }

    public final void setAppBarExpanded(boolean expanded) {
        // Only the first child of the app bar changes its flags; its layout params are set back so
        // the change takes effect.
        View toolbarChild1 = appBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams toolbarChild1LayoutParams = (AppBarLayout.LayoutParams) toolbarChild1.getLayoutParams();
        if (!expanded) {
            // With no flags, that child stays pinned and does not scroll away while the empty view
            // shows.
            toolbarChild1LayoutParams.setScrollFlags(0);
        } else {
            // Scroll plus exit-until-collapsed lets the child scroll off until only its collapsed
            // height remains, which is when the tag bar appears.
            toolbarChild1LayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        }
        toolbarChild1.setLayoutParams(toolbarChild1LayoutParams);
    }

}
