/*
 * Shows a paged list of community items for one node, where the node type read from the launching
 * intent decides the row layout, the second action-bar title and the screen the right toolbar
 * button opens. initEventAndData builds the views and asks the presenter for the first page. The
 * presenter answers through showCommunityData, showCommunityList, onCommunityPageChanged,
 * showLoading and hideLoading. The page counter is shared by the first load, load-more and
 * pull-to-refresh: each delivered page bumps it, and a refresh sets it back to 1.
 */
package com.android.zhuishushenqi.module.homebookcity.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.base.BaseActivity;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqFindBookHelperActivity;
import com.android.zhuishushenqi.module.booksshelf.ZSRefreshHeaderView;
import com.android.zhuishushenqi.module.homebookcity.adapter.BookCityMoreCommunityItemAdapter;
import com.android.zhuishushenqi.module.homebookcity.widget.BookCityMoreCommunityActionBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.activity.ChannelListActivity;
import com.sollalix.zhuishushenqi.model.homebookcity.BookCityCommunityItemDataBean;
import com.ixlefen.PlainLoadMoreView;
import com.ixlefen.LoadMoreListener;
import com.ixlefen.PostSourceHelper;
import com.ixlefen.ToolbarBuilder;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.AppComponentHolder;
import com.ixlefen.IntentFactory;
import com.ixlefen.AppConstants;
import com.ixlefen.BookCityCommunityView;
import com.ixlefen.BookCityCommunityPresenter;
import com.ixlefen.RefreshLayout;
import com.zhuishushenqi.R;

import java.util.List;

public class BookCityMoreCommunityActivity extends BaseActivity<BookCityCommunityPresenter> implements
    BookCityCommunityView, View.OnClickListener, LoadMoreListener {

  public SmartRefreshLayout refreshLayout;
  public RecyclerView recyclerView;
  public RelativeLayout emptyContainer;
  public RelativeLayout errorContainer;
  public Button retryButton;
  public ProgressBar loadingView;

  public BookCityMoreCommunityItemAdapter adapter;
  public String noteId;
  public String title;
  public String tabTitle;
  /**
   * Read from the intent and 0 when the extra is absent; only 81, 82 and 83 get a layout, a node
   * title and a target screen, and any other value gets none of them.
   */
  public int nodeType;
  /**
   * Next page to request from the presenter. It starts at 1 and becomes 2 once the first page
   * arrives, so the first load-more asks for page 2.
   */
  public int page = 1;
  public BookCityMoreCommunityActionBar actionBar;

  @Override
  public void showCommunityData(List<BookCityCommunityItemDataBean> itemList, String listTitle) {
    // Counts the first page as consumed, so the next load-more requests page 2, also after a
    // refresh has set page back to 1.
    page++;
    title = listTitle;
    // The adapter's titles are set before setNewData so rows bound from the new list already use
    // them in their click paths and reports.
    adapter.setTabTitle(tabTitle);
    adapter.setTitle(title);
    actionBar.setTitle(title, getNodeTitle());
    adapter.setNewData(itemList);
    refreshLayout.p();
  }

  @Override
  public void showCommunityList(List<BookCityCommunityItemDataBean> itemList) {
    // Advances only when a page was actually delivered; loadMoreComplete then lets the adapter
    // fire the next request.
    page++;
    adapter.addData(itemList);
    adapter.loadMoreComplete();
  }

  public final void openTarget() {
    // Navigation path joined with the $_$ separator: with tabTitle "X" and title "Y" it is the
    // fixed prefix followed by $_$X$_$Y. A null tabTitle or title is concatenated as the text
    // null.
    String postNavigationPath = "\u4e66\u57ce" + "$_$" + tabTitle + "$_$" + title;
    // Each supported node type opens its own screen, tagged with position B1 and the path above;
    // any other type does nothing.
    switch (nodeType) {
      case 81:
        Intent booklistWebIntent = IntentFactory.createHeartModeWebIntent(BookCityMoreCommunityActivity.this,
            "\u4e3b\u9898\u4e66\u5355",
            AppConstants.booklistUrl
            + "&posCode=B1&navigationPathPrefix="
            + postNavigationPath);
        startActivity(booklistWebIntent);
        break;
      case 82:
        Intent replyIntent = ChannelListActivity.createIntent(BookCityMoreCommunityActivity.this,
            "review");
        replyIntent.putExtra("extra_post_source_position_id", "B1");
        PostSourceHelper.putPostSource(replyIntent, "\u4e66\u57ce", "B1", postNavigationPath);
        startActivity(replyIntent);
        break;
      case 83:
        Intent findBooksIntent = new Intent(BookCityMoreCommunityActivity.this,
            ZssqFindBookHelperActivity.class);
        PostSourceHelper.putPostSource(findBooksIntent, "\u4e66\u57ce", "B1", postNavigationPath);
        startActivity(findBooksIntent);
        break;
      default:
        break;
    }
  }

  /**
   * Second title for the action bar, keyed by the same node types as openTarget; any other type
   * yields an empty string.
   */
  public final String getNodeTitle() {
    switch (nodeType) {
      case 81:
        return "\u4e66\u5355\u533a";
      case 82:
        return "\u4e66\u8bc4\u533a";
      case 83:
        return "\u4e66\u8352\u533a";
      default:
        return "";
    }
  }

  public final void initRefreshHeader() {
    ZSRefreshHeaderView headerView = new ZSRefreshHeaderView(this);
    refreshLayout.Q(headerView);
    refreshLayout.F(false);
    refreshLayout.N(new DecelerateInterpolator());
    refreshLayout.G(true);
    refreshLayout.J(1.0f);
  }

  @Override
  public void onCommunityPageChanged(int state) {
    switch (state) {
      case 0:
        refreshLayout.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        break;
      case 1:
        refreshLayout.setVisibility(View.VISIBLE);
        emptyContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        break;
      case 2:
        refreshLayout.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        break;
      case 3:
        refreshLayout.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.VISIBLE);
        errorContainer.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        break;
      default:
        break;
    }
  }

  @Override
  public void showLoading() {
    // The presenter's loading signal ends load-more here rather than showing a spinner; the null
    // check covers calls made before initRecyclerView has created the adapter.
    if (adapter != null) {
      adapter.loadMoreEnd();
    }
  }

  @Override
  public int getLayout() {
    return R.layout.activity_book_city_more_book;
  }

  public final void initData() {
    // Always requests the first page; page is not passed, so it only affects later load-more
    // calls.
    mPresenter.loadCommunityData(noteId, nodeType);
  }

  @Override
  public void initEventAndData() {
    // initView must run first, since it creates the adapter and refresh layout that the presenter
    // callbacks use.
    initView();
    initData();
  }

  @Override
  public void initInject() {
    AppComponentHolder.getInstance().getLtService().inject(this);

  }

  @Override
  public void initIntentData() {
    if (getIntent() != null) {
      noteId = getIntent().getStringExtra("extra_more_book_note_id");
      tabTitle = getIntent().getStringExtra("extra_tab_title");
      nodeType = getIntent().getIntExtra("extra_node_title", 0);
    }
  }

  public final void initRecyclerView() {
    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    // The adapter reads nodeType only once, here, to pick its row layout, so initIntentData must
    // already have run when initView runs.
    adapter = new BookCityMoreCommunityItemAdapter(null, nodeType);
    // Asks for the next page once the user scrolls within 3 rows of the list end.
    adapter.setPreLoadNumber(3);
    adapter.setLoadMoreView(new PlainLoadMoreView());
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(linearLayoutManager);
    recyclerView.setAdapter(adapter);
    BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // Uses the current page, which showCommunityData or showCommunityList has already moved
        // past the last delivered page.
        mPresenter.loadMoreCommunityData(noteId, page, nodeType);
      }
    };
    adapter.setOnLoadMoreListener(requestLoadMoreListener, recyclerView);
  }

  @Override
  public void initToolbar(ToolbarBuilder builder) {
    actionBar = new BookCityMoreCommunityActionBar(this);
    builder.setCustomView(actionBar);
    // Both toolbar buttons and the retry button share onClick, which tells them apart by view id.
    actionBar.getLeftView().setOnClickListener(this);
    actionBar.getRightView().setOnClickListener(this);
  }

  public final void initView() {
    StatusBarUtil.setStatusBarColor(BookCityMoreCommunityActivity.this, Color.WHITE);
    refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
    emptyContainer = (RelativeLayout) findViewById(R.id.rl_empty_container);
    errorContainer = (RelativeLayout) findViewById(R.id.rl_error_container);
    retryButton = (Button) findViewById(R.id.btn_error_refresh);
    loadingView = (ProgressBar) findViewById(R.id.pb_loading);
    initRecyclerView();
    initRefreshHeader();
    refreshLayout.M(this);
    retryButton.setOnClickListener(this);
  }

  @Override
  public void hideLoading() {
    if (adapter != null) {
      // Marks the running load-more as failed; it is guarded the same way as showLoading.
      adapter.loadMoreFail();
    }
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // Resets paging before reloading, so the first load-more after the refreshed first page asks
    // for page 2 again.
    page = 1;
    initData();
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.iv_left) {
      finish();
    } else if (id == R.id.tv_right) {
      openTarget();
    } else if (id == R.id.btn_error_refresh) {
      // Switches to the loading view before the request, then reloads the first page without
      // changing page.
      onCommunityPageChanged(0);
      mPresenter.loadCommunityData(this.noteId, this.nodeType);
    }
    // Reported for every click, whichever branch ran.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // M and L receive null after the superclass teardown; M was given this activity in initView.
    if (refreshLayout != null) {
      refreshLayout.M(null);
      refreshLayout.L(null);
    }
  }
}
