/*
 * Shows a category's book list, with filter and sort bars, for the gender, title and alias given
 * in the launching Intent, and serves as the AuthorBooksView of a BookCategoryPresenter.
 * initIntentData reads the extras; initEventAndData then builds the views and adapter, hands the
 * query to the presenter, asks it for filter categories and wires the listeners. The presenter
 * calls back with updateFilters to fill the category, filter and sort bars, with appendBooks to
 * fill or extend the list, and with showErrorState and showLoadMoreViewState to switch what is
 * shown. Each selection, pull-to-refresh, load-more or retry goes back to the presenter, and the
 * int state field records which of the four containers is visible.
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
import com.ixlefen.AuthorBooksView;
import com.ixlefen.BookCategoryPresenter;
import com.ixlefen.ExposureReporter;
import com.ixlefen.FilterSelectListener;
import com.ixlefen.LoadMoreListener;
import com.ixlefen.PlainLoadMoreView;
import com.ixlefen.RefreshLayout;
import com.ixlefen.StatHelper;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.AppComponentHolder;
import com.ixlefen.ToastUtil;
import com.ixlefen.ToolbarBuilder;
import com.zhuishushenqi.R;

import java.util.List;

public class CategoryCatDetailListActivity extends BaseActivity<BookCategoryPresenter> implements AuthorBooksView {
    public AppBarLayout appBarLayout;
    public CategoryDetailCatsLayout catsLayout;
    public CategoryDetailFilterLayout filterLayout;
    public CategoryDetailSortLayout sortLayout;
    public CategoryDetailListAdapter adapter;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public RelativeLayout emptyContainer;
    public RelativeLayout errorContainer;
    public Button errorRefreshButton;
    public FrameLayout loadingContainer;
    public ProgressBar loadingProgressBar;
    public LinearLayoutManager layoutManager;
    /**
     * Shown only while the app bar is collapsed; tapping it returns to the top of the list.
     */
    public TextView tagFilterView;
    public String gender;
    public boolean isPicture;
    public String title;
    public String alias;
    /**
     * Starts at STATE_NO_DATA_FOR_LOADING (4), so a failure reported before any data arrives is
     * not blocked by the guard in showErrorState.
     */
    public int state = STATE_NO_DATA_FOR_LOADING;
    /**
     * 加载中，显示 loading 视图
     */
    public static final int STATE_NO_DATA_FOR_LOADING = 4;
    /**
     * 无数据，显示空视图
     */
    public static final int STATE_NO_DATA_FOR_LOADED = 1;
    /**
     * 有数据，显示列表
     */
    public static final int STATE_LOAD_DATA_SUCCESS = 2;
    /**
     * 加载失败，显示错误视图
     */
    public static final int STATE_LOAD_DATA_FAILED = 3;

    /**
     * Read from the launch extras and passed both to the adapter, as its category name, and to the
     * presenter query.
     */
    public String biPositionId;
    /**
     * 页面名，由 "分类"、性别标签和标题拼接而成
     */
    public String biPageName;

    private static final String EXTRA_DETAIL_GENDER = "extra_detail_gender";
    private static final String EXTRA_DETAIL_TITLE = "extra_detail_title";
    private static final String EXTRA_ALIAS = "extra_alias";
    private static final String EXTRA_BI_POSITION_ID = "extra_bi_position_id";

    /**
     * Optional sort title passed to the presenter query; it is null when the screen is opened
     * through newIntent.
     */
    public String initSortTitle;
    private static final String EXTRA_INIT_SORT_TITLE = "extra_init_sort_title";


    /**
     * Entry point without an initial sort title; that extra is stored as null.
     */
    public static Intent newIntent(Context context, String gender, String title, String alias, String biPositionId) {
        return createIntent(context, gender, title, alias, null, biPositionId);
    }

    /**
     * Each argument goes under its own extra key and is read back by initIntentData, so a null
     * argument comes back as a null field.
     */
    public static Intent createIntent(Context context, String gender, String title, String alias, String initSortTitle, String biPositionId) {
        Intent intent = new Intent(context, CategoryCatDetailListActivity.class);
        intent.putExtra(EXTRA_DETAIL_GENDER, gender);

        intent.putExtra(EXTRA_DETAIL_TITLE, title);
        intent.putExtra(EXTRA_ALIAS, alias);
        intent.putExtra(EXTRA_BI_POSITION_ID, biPositionId);
        intent.putExtra(EXTRA_INIT_SORT_TITLE, initSortTitle);
        return intent;
    }
    
    @Override
    public void showEmptyState() {
        refreshLayout.p();
    }

    /**
     * 显示提示
     */
    @Override
    public void showLoadingState(int statusCode) {
        // statusCode is used as a string resource id for the toast text.
        ToastUtil.showToastRes(this, statusCode);
    }

    /**
     * 按状态切换列表、空视图、错误视图和 loading 视图
     */
    @Override
    public void showErrorState(int state) {
        // A failure is ignored once an empty result or a list is on screen. For example, with
        // state 2 and a call with 3, the list stays visible and state stays 2.
        if (state == STATE_LOAD_DATA_FAILED) {
            if (this.state == STATE_NO_DATA_FOR_LOADED || this.state == STATE_LOAD_DATA_SUCCESS) {
                return;
            }
        }
        // Any other value is also recorded here, although the default branch leaves every
        // visibility unchanged.
        this.state = state;
        switch (state) {
            case STATE_NO_DATA_FOR_LOADED:
                recyclerView.setVisibility(View.GONE);
                emptyContainer.setVisibility(View.VISIBLE);
                errorContainer.setVisibility(View.GONE);
                loadingContainer.setVisibility(View.GONE);
                break;
            case STATE_LOAD_DATA_SUCCESS:
                recyclerView.setVisibility(View.VISIBLE);
                emptyContainer.setVisibility(View.GONE);
                errorContainer.setVisibility(View.GONE);
                loadingContainer.setVisibility(View.GONE);
                break;
            case STATE_LOAD_DATA_FAILED:
                recyclerView.setVisibility(View.GONE);
                emptyContainer.setVisibility(View.GONE);
                errorContainer.setVisibility(View.VISIBLE);
                loadingContainer.setVisibility(View.GONE);
                break;
            case STATE_NO_DATA_FOR_LOADING:
                recyclerView.setVisibility(View.GONE);
                emptyContainer.setVisibility(View.GONE);
                errorContainer.setVisibility(View.GONE);
                loadingContainer.setVisibility(View.VISIBLE);
                break;
            default:
        }
    }

    /**
     * 显示当前页的 toast 提示
     */
    @Override
    public void showToast(String message) {
        ToastUtil.showToastText(this, message);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_category_detail_list;
    }

    /**
     * 设置查询参数并加载分类筛选项
     */
    public final void initData() {
        // isPicture is true only if initToolbar has already seen gender equal to "picture"; the
        // other arguments come from initIntentData.
        mPresenter.applyQuery(alias, isPicture, gender, title, initSortTitle, biPositionId);
        // Only filter categories are requested here; this method makes no loadBooks call.
        mPresenter.loadCategories(gender, title);
    }

    @Override
    public void initEventAndData() {
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bg_white));
        // initView runs first because initListener registers on the views and adapter it creates,
        // and initRecyclerView reads the fields that initIntentData set.
        initView();
        initData();
        initListener();
    }

    @Override
    public void initInject() {
         AppComponentHolder.getInstance().getLtService().inject(this);
    }

    @Override
    public void initIntentData() {
        Intent intent = this.getIntent();
        // Without an Intent, every parameter field stays null and biPageName is never built.
        if (intent == null) {
            return;
        }
        //获取传递进来的参数
        gender = intent.getStringExtra(EXTRA_DETAIL_GENDER);
        title = intent.getStringExtra(EXTRA_DETAIL_TITLE);
        alias = intent.getStringExtra(EXTRA_ALIAS);
        biPositionId = intent.getStringExtra(EXTRA_BI_POSITION_ID);

        // The three parts are joined with the literal separator "$_$"; a null title becomes the
        // text "null" through string concatenation.
        biPageName = "分类$_$" + StatHelper.toCategoryLabel(gender) + "$_$" + title;
        initSortTitle = intent.getStringExtra(EXTRA_INIT_SORT_TITLE);
    }

    public final void initListener() {
        // BaseQuickAdapter fires this as the user nears the end of the list, and the presenter is
        // asked for the next page with both flags false.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadBooks(false,false);
            }
        }, recyclerView);
        // Pull-to-refresh reloads with both flags true, while the filter callbacks pass true and
        // false.
        refreshLayout.M(new LoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mPresenter.loadBooks(true, true);
            }
        });
        errorRefreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Switching to the loading state always takes effect, because the guard blocks
                // only the failed state; the flow then restarts from loading the filter
                // categories.
                showErrorState(STATE_NO_DATA_FOR_LOADING);
                mPresenter.loadCategories(gender, title);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 滚动监听：仅在列表顶部时允许下拉刷新，滚到最后一项时停止滚动
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Both positions are NO_POSITION (-1) when no item is fully visible, which leads
                // to the else branch below.
                int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // H gets true only while item 0 is fully visible, and false otherwise.
                if (firstVisibleItemPosition == 0) {
                    refreshLayout.H(true);
                } else {
                    refreshLayout.H(false);
                }
                // Example: with 20 items the scroll stops as soon as item 19 is fully on screen.
                // With no items, both sides are -1, so stopScroll is called too.
                if (lastVisibleItemPosition == adapter.getItemCount() - 1) {
                    CategoryCatDetailListActivity.this.recyclerView.stopScroll();
                }
            }
        });
        //AppBarLayout 折叠时显示标签筛选栏，点击可回到顶部
        appBarLayout.b(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only the collapsed state shows the tag bar; any other state hides it.
                if (state == State.COLLAPSED) {
                    tagFilterView.setVisibility(View.VISIBLE);
                } else {
                    tagFilterView.setVisibility(View.GONE);
                }
            }
        });
        tagFilterView.setOnClickListener(v -> {
            onBackToTopClick(v);
        });
    }

    public final void initRecyclerView() {
        // Created with null data; appendBooks later supplies items through setNewData or addData.
        adapter = new CategoryDetailListAdapter(null);
        // Reads biPositionId, biPageName, gender and title, so this must run after initIntentData.
        adapter.setCategoryName(biPositionId);
        adapter.setSourcePage(biPageName);
        String categoryLabel = StatHelper.toCategoryLabel(gender);
        adapter.setPageInfo(categoryLabel, title, true, categoryLabel);
        // Starts at 1, the same value that updateSortType gives for sort key 0.
        adapter.setSortType(1);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // With no item animator, items are not animated when data is replaced or appended.
        recyclerView.setItemAnimator(null);
        // BaseQuickAdapter requests load-more once the user is within 4 items of the end.
        adapter.setPreLoadNumber(4);
        adapter.setLoadMoreView(new PlainLoadMoreView());
        initRefreshHeader();
    }

    @Override
    public void initToolbar(ToolbarBuilder builder) {
        builder.titleBar().setTitleText(title);
        // Exact, case-sensitive match; isPicture is set to true only here and is never reset.
        if ("picture".equals(gender)) {
            isPicture = true;
        }
        builder.backText("")
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        CategoryCatDetailListActivity.this.finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
    }

    public final void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        emptyContainer = (RelativeLayout) findViewById(R.id.rl_empty_container);
        errorContainer = (RelativeLayout) findViewById(R.id.rl_error_container);
        errorRefreshButton = (Button) findViewById(R.id.btn_error_refresh);
        loadingContainer = (FrameLayout) findViewById(R.id.fl_loading_container);
        loadingProgressBar = (ProgressBar) findViewById(R.id.pb_loading);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        catsLayout = (CategoryDetailCatsLayout) findViewById(R.id.category_detail_cats_layout);
        filterLayout = (CategoryDetailFilterLayout) findViewById(R.id.category_detail_filter_layout);
        sortLayout = (CategoryDetailSortLayout) findViewById(R.id.category_detail_sort_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        tagFilterView = (TextView) findViewById(R.id.tv_tag_filter);
        initRecyclerView();
    }

    @Override
    public void updateFilters(int type, List<FilterCondition> filters) {
        // Types 1 and 3 to 7 are handled; any other type leaves the bars unchanged.
        switch (type) {
            case 1:
                catsLayout.bindConditions(filters, new FilterSelectListener() {
                    @Override
                    public void onFilterSelected(List<FilterCondition> conditions, int index) {
                        // Subcategories are multi-select through toggleCondition, whose message
                        // says at most three may be chosen; books reload only when it returns
                        // true.
                        if (mPresenter.toggleCondition(index, type, "最多可选择3个子分类")) {
                            mPresenter.loadBooks(true, false);
                        }
                    }
                });
                break;
            case 3:
            case 4:
            case 5:
                // Types 3, 4 and 5 share one single-choice handler in filterLayout, keyed by type.
                filterLayout.bindCondition(type, filters, new FilterSelectListener() {
                    @Override
                    public void onFilterSelected(List<FilterCondition> conditions, int index) {
                        if (mPresenter.selectCondition(index, type)) {
                            mPresenter.loadBooks(true, false);
                        }
                    }
                });
                break;
            case 6:
                // Type 6 also goes to filterLayout but toggles like the subcategory bar, with a
                // message allowing at most three word-count items.
                filterLayout.bindCondition(type, filters, new FilterSelectListener() {
                    @Override
                    public void onFilterSelected(List<FilterCondition> conditions, int index) {
                        if (mPresenter.toggleCondition(index, type, "最多可选择3个字数项")) {
                            mPresenter.loadBooks(true, false);
                        }
                    }
                });
                break;
            case 7:
                sortLayout.bindFilters(filters, new FilterSelectListener() {
                    @Override
                    public void onFilterSelected(List<FilterCondition> conditions, int index) {
                        // The adapter sort type is index plus one, so the first option (index 0)
                        // maps to 1, matching the default set in initRecyclerView; it changes only
                        // after a selection is accepted.
                        if (mPresenter.selectCondition(index, type)) {
                            mPresenter.loadBooks(true, false);
                            adapter.setSortType(index + 1);
                        }
                    }
                });
                break;
        }
    }

    public final void initRefreshHeader() {
        ZSRefreshHeaderView headerView = new ZSRefreshHeaderView(this);
        this.refreshLayout.Q(headerView);
        this.refreshLayout.F(false);
        this.refreshLayout.N(new DecelerateInterpolator());
        this.refreshLayout.G(true);
        this.refreshLayout.J(1.0f);
    }

    @Override
    public void appendBooks(List<CategoryDetailModel.BooksBean> books, boolean isLoadMore) {
        // A load-more page is appended. Otherwise the list scrolls to the top and is replaced, and
        // load-more is turned off if the new items do not fill the RecyclerView.
        if (isLoadMore) {
            adapter.addData(books);
        } else {
            scrollListToTop();
            adapter.setNewData(books);
            adapter.disableLoadMoreIfNotFullPage(recyclerView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the exposure records stored under this activity's hashCode.
        ExposureReporter.getInstance().clearExposures(hashCode());
        if (refreshLayout != null) {
            // M, which received the refresh callback in initListener, is given null here, as is L,
            // before the activity goes away.
            refreshLayout.M(null);
            refreshLayout.L(null);
        }

    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
    }

    public void scrollListToTop() {
        // The null check lets this run even before initView has assigned the RecyclerView.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void updateSortType(int sortKey) {
        // Sort type 1 is the first option, whose key is 0.
        if (adapter != null) {
            adapter.setSortType(sortKey + 1);
        }
    }

    @Override
    public void setTotalCount(int totalCount) {
        if (adapter != null) {
            adapter.setSortType(totalCount);
        }
    }

    @Override
    public void showLoadMoreViewState(int done) {
        // Codes 1, 2 and 3 map to BaseQuickAdapter's end (no more pages), complete (page loaded,
        // more may follow) and fail states; other values change nothing.
        switch (done) {
            case 1:
                adapter.loadMoreEnd();
                break;
            case 2:
                adapter.loadMoreComplete();
                break;
            case 3:
                adapter.loadMoreFail();
                break;
            default:
        }
    }

    /**
     * 展开 AppBar 并回到列表顶部
     */
    @SensorsDataInstrumented
    private void onBackToTopClick(View v) {
        // Expanding the app bar also moves it out of the collapsed state, so the AppBar listener
        // hides the tag bar again.
        appBarLayout.setExpanded(true);
        recyclerView.scrollToPosition(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
