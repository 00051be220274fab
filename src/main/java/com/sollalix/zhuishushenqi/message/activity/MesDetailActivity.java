/*
 * Lists one group of messages ("like", "comment" or "follow") in pages of 20, using the group and
 * title read from the intent. initEventAndData builds the list and the loading view, then asks the
 * presenter for page 0. The presenter answers through showDetailList, which either appends data or
 * shows an empty state. Load-more, refreshes and follow events all work out the page or row count
 * from how many items the adapter already holds, so the page field must match the adapter's
 * contents.
 */
package com.sollalix.zhuishushenqi.message.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.android.zhuishushenqi.base.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.activity.BigVRecommendActivity;
import com.sollalix.zhuishushenqi.community.widget.LoadingView;
import com.sollalix.zhuishushenqi.model.message.DetailMesListModel;
import com.sollalix.zhuishushenqi.ui.refreshlist.PullLoadMoreRecyclerView;
import com.ixlefen.BookHelpAnswerView;
import com.ixlefen.FollowUserEvent;
import com.ixlefen.MessageDetailAdapter;
import com.ixlefen.MessageDetailView;
import com.ixlefen.ToolbarBuilder;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.MessageDetailPresenter;
import com.ixlefen.AppComponent;
import com.ixlefen.CollectionUtils;
import com.ixlefen.AccountManager;
import com.ixlefen.Subscribe;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class MesDetailActivity extends BaseActivity<MessageDetailPresenter> implements MessageDetailView, LoadingView.OnClickRealodListener {

    public PullLoadMoreRecyclerView pullLoadMoreView;
    public MessageDetailAdapter adapter;
    public LoadingView loadingView;
    /**
     * The index of the page being requested. showDetailList treats 0 as a fresh load that replaces
     * the list.
     */
    public int page = 0;
    /**
     * Replaced by each response's data, so it holds only the latest page. The adapter holds the
     * full list.
     */
    public List<DetailMesListModel.Data> dataList = new ArrayList<>();
    public String group;
    public String title;

    @Override
    public int getLayout() {
        return R.layout.mes_detail_layout;
    }

    @Override
    public void refreshData() {
        // Reloads everything already loaded, in one request starting at page 0. For example, 45
        // items gives pages = 2, so 60 rows are requested.
        int length = CollectionUtils.size(adapter.getItems());
        int pages = length / 20;
        page = 0;
        int refreshCount = 20 * (pages + 1);
        mPresenter.loadMessageDetails(group, page, refreshCount);
    }


    @Override
    public void initEventAndData() {
        pullLoadMoreView = (PullLoadMoreRecyclerView) findViewById(R.id.pull_recycle);
        // Pull-to-refresh is off, so the empty onRefresh below is never needed.
        pullLoadMoreView.setRefreshEnable(false);
        pullLoadMoreView.setPullLoadMoreListener(new BookHelpAnswerView() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                if (!pullLoadMoreView.isAdapterEmpty()) {
                    // The next page index comes from the loaded count. For example, 40 items gives
                    // page 2.
                    page = CollectionUtils.size(adapter.getItems()) / 20;
                    mPresenter.loadMessageDetails(group, page, 20);
                }
            }

            @Override
            public void onLoadData() {
            }
        });

        adapter = new MessageDetailAdapter(this, dataList, group);
        pullLoadMoreView.setLinearLayout(adapter);
        loadingView = LoadingView.addTo(pullLoadMoreView.rootLayout, this).setRetryError();

        loadingView.showLoading(true);
        setBarColor();
        mPresenter.loadMessageDetails(group, page, 20);
    }

    @Override
    public void showDetailList(DetailMesListModel model) {
        // A null model means the load failed, so a retry view is shown.
        if(model == null){
            loadingView.showRetry();
            return;
        }
        dataList = model.getData();
        if (!dataList.isEmpty()) {
            loadingView.showLoading(false);
            // More loading stays enabled until the server marks this page as the last.
            pullLoadMoreView.finishLoading(!model.last);
            if(page == 0){
                // On page 0 the old rows are cleared first, so a refresh replaces the list instead
                // of duplicating it.
                pullLoadMoreView.resetAdapter();
            }
            pullLoadMoreView.appendData(dataList);
        } else if (page == 0){
            //没有数据
            dataList.clear();
            // A first page with no data shows an empty state. Each group gets its own text, and
            // "follow" also gets a button that opens BigVRecommendActivity.
            if (group.equals("like") || group.equals("comment")) {
                loadingView.showEmpty("这里什么内容都没有\n快去发布内容吧");
                loadingView.setTextColor(Color.parseColor("#F8B3B2"));
                loadingView.setImageRes(R.drawable.bookshelf_zs_empty);
            } else if (group.equals("follow")) {
                loadingView.showEmpty("这里什么内容都没有");
                loadingView.setTextColor(Color.parseColor("#F8B3B2"));
                loadingView.setImageRes(R.drawable.bookshelf_zs_empty);
                loadingView.setRecommendFollowVisible(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Intent intent = new Intent(MesDetailActivity.this, BigVRecommendActivity.class);
                        startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                loadingView.showEmpty("这里什么内容都没有");
                loadingView.setTextColor(Color.parseColor("#F8B3B2"));
                loadingView.setImageRes(R.drawable.bookshelf_zs_empty);
            }
        }else{
            // An empty later page ends load-more and removes the footer.
            pullLoadMoreView.finishLoading(false);
            if (dataList != null && dataList.size() <= 0) {
                pullLoadMoreView.setHasFooter(false);
            }
        }
    }

    @Override
    public void initInject() {
        AppComponent.getInstance().getLtService().injectMesDetailActivity(this);
    }

    @Override
    public void initToolbar(ToolbarBuilder toolbarContainer) {
        toolbarContainer.getToolBar().setButtons("", "", R.drawable.bookdetails_icon_back_24_24, 0);
        toolbarContainer.getToolBar().setTitle(title);
    }

    public void sendAction(String fromUid, String fromUserName) {
        mPresenter.deleteMessage(fromUid, fromUserName);
    }

    @Override
    public void onClickReaload() {
        page = 0;
        // The retry starts again from page 0 with a single page of 20.
        mPresenter.loadMessageDetails(group, page, 20);
    }

    @Override
    public void setCustomersStyle() {
        super.setCustomersStyle();
        Intent intent = getIntent();
        if(intent != null){
            // The extras are set by MessageActivity.onClick. group also picks the empty-state text
            // in showDetailList.
            title = intent.getStringExtra("title");
            group = intent.getStringExtra("group");
        }
    }

    public void setBarColor(){
        // In the night theme the status bar is left as it is.
        if(AccountManager.isNightTheme()){
            return;
        }
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);
    }

    @Subscribe
    public void onFollowUserEvent(FollowUserEvent event){
        // Events that arrive after the activity is closing are ignored.
        if(isDestroyed() || isFinishing()){
            return;
        }
        // Only the "follow" list is reloaded. It uses the same whole-range count as refreshData.
        if(group != null && group.equals("follow")){
            int length = CollectionUtils.size(adapter.getItems());
            int pages = length / 20;
            page = 0;
            int refreshCount = 20 * (pages + 1);
            mPresenter.loadMessageDetails(group, page, refreshCount);
        }
    }
}
