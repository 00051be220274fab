/*
 * Shows a paged, pull-to-refresh list of recommended booklists for the book id passed in the
 * intent. initView wires the list, footer, click handler and refresh. initData resets and calls
 * loadData, which requests 10 items from the current offset and appends or replaces them in
 * onSuccess. The offset `page`, the flag `loadingState` and `ugcList` are shared between the
 * refresh, the load-more listener and the response callbacks, and the load-more listener is
 * attached only after a full response.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.RecommendUgcRoot;
import com.ixlefen.ApiError;
import com.ixlefen.AppConfig3;
import com.ixlefen.BookInfoConfigManager;
import com.ixlefen.CollectionUtils;
import com.ixlefen.DeviceCompat;
import com.ixlefen.RecommendUgcBinder;
import com.ixlefen.ResponseCallback;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.ToastUtil;
import com.ixlefen.IntentFactory;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecommendBookListActivity extends BaseActivity {

    public PullToRefreshListView pullToRefreshList;
    public ListView listView;
    public View loadingView;
    public TextView emptyText;
    public View loadingFooter;
    /**
     * Holds the loaded booklists in display order, and the adapter is given this same list.
     */
    public List<RecommendUgcRoot.RecommendUGC> ugcList = new ArrayList<>();
    public RecommendUgcBinder adapter;
    /**
     * 1 while a request is in flight and 0 otherwise; lastItemListener loads only at 0, so
     * reaching the bottom again does not stack requests.
     */
    public int loadingState = 0;
    /**
     * An item offset, not a page number: after each response it becomes ugcList.size(), and
     * initData and refresh reset it to 0.
     */
    public int page = 0;
    public String bookId;
    public boolean fromBookInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_book_list);

        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);
        setupTitle("推荐书单");
        Intent intent = getIntent();
        if (intent != null){
            bookId = intent.getStringExtra("bookId");
            fromBookInfo = intent.getBooleanExtra("bookLisrfromBookinfo",false);
        }
        initView();
        initData();
    }

    /**
     * Full reset: offset 0, empty list and the spinner shown until the first response arrives.
     */
    public final void initData() {
        page = 0;
        ugcList.clear();
        showLoading();
        loadData();
    }

    public final void initView() {
        loadingView = findViewById(R.id.pb_loading);
        emptyText = (TextView) findViewById(R.id.empty_text);
        loadingFooter = View.inflate(this, R.layout.loading_item, null);
        pullToRefreshList = (PullToRefreshListView) findViewById(R.id.ptr_list);
        ListView localListView = pullToRefreshList.x();
        listView = localListView;
        // The loading footer is added before setAdapter and is made visible only during a
        // load-more.
        listView.addFooterView(this.loadingFooter);
        boolean isAboveMarshmallow = DeviceCompat.isAboveMarshmallow();
        if (isAboveMarshmallow) {
            listView.setFooterDividersEnabled(false);
        }

        adapter = new RecommendUgcBinder(LayoutInflater.from(this));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The list has a header row, so positions are shifted by one
                    String url = AppConfig3.UGC_DETAIL_URL_PREFIX +
                            ugcList.get(position - 1)
                                    .getId() + "&posCode=1030&navigationPathPrefix=书籍详情页$_$包含本书的书单$_$推荐书单";
                    Intent intent = IntentFactory.createHeartModeWebIntent(RecommendBookListActivity.this, "书单详情", url);
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        pullToRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The reload starts two seconds after the pull; old items stay until a non-empty
                // first-page response replaces them.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        loadData();
                    }
                }, 2000L);
            }
        });

    }

    public final void loadData() {
        loadingState = 1;
        // Fetches 10 booklists starting at offset `page` for bookId.
        BookInfoConfigManager.getInstance().getRecommendUgcPaged(bookId, page, 10, new ResponseCallback<RecommendUgcRoot>() {
            @Override
            public void onSuccess(RecommendUgcRoot recommendUgcRoot) {
                loadingState = 0;
                showListView();
                if (recommendUgcRoot != null&&!CollectionUtils.isEmpty(recommendUgcRoot.getBooklists())) {
                    // A first-page response replaces the list, which is how refresh takes effect;
                    // any other page is appended.
                    if (page == 0) ugcList.clear();
                    Collections.addAll(ugcList,recommendUgcRoot.getBooklists());
                    adapter.setData(ugcList);
                    // E.g. a first response of 10 gives offset 10 and attaches load-more; a second
                    // response of 4 gives offset 14 and removes the listener.
                    page = ugcList.size();
                    // A short page means there is nothing more to load
                    if (recommendUgcRoot.getBooklists().length<10){
                        pullToRefreshList.setOnLastItemVisibleListener(null);
                    }else{
                        pullToRefreshList.setOnLastItemVisibleListener(lastItemListener);
                    }
                    return;
                }
                // An empty response keeps the existing items; the empty text and toast appear only
                // when nothing has been loaded at all.
                page = ugcList.size();
                if (ugcList.size() > 0) return;
                showEmpty();
                ToastUtil.showShortToast("加载失败，请检查网络或稍后再试");
            }

            @Override
            public void onFailure(ApiError error) {
                loadingState = 0;
                showListView();
                // A failure is handled like an empty response, with the API error message as the
                // toast.
                page = ugcList.size();
                if (ugcList.size() > 0) return;
                showEmpty();
                ToastUtil.showShortToast(error.getMessage());
            }
        });
    }

    /**
     * Shows the list and hides the spinner, empty text and footer; it is called after every
     * response.
     */
    public void showListView() {
        this.emptyText.setVisibility(View.GONE);
        this.loadingView.setVisibility(View.GONE);
        this.loadingFooter.setVisibility(View.GONE);
        this.pullToRefreshList.setVisibility(View.VISIBLE);
        this.pullToRefreshList.M();
    }

    public void showLoading() {
        this.emptyText.setVisibility(View.GONE);
        this.loadingView.setVisibility(View.VISIBLE);
        this.loadingFooter.setVisibility(View.GONE);
        this.pullToRefreshList.setVisibility(View.GONE);
    }

    public void showEmpty() {
        this.emptyText.setVisibility(View.VISIBLE);
        this.loadingView.setVisibility(View.GONE);
        this.loadingFooter.setVisibility(View.GONE);
        this.pullToRefreshList.setVisibility(View.GONE);
    }

    /**
     * Attached by onSuccess only after a full 10-item response, and each trigger loads the next
     * offset.
     */
    public PullToRefreshBase.OnLastItemVisibleListener lastItemListener = new PullToRefreshBase.OnLastItemVisibleListener() {
        @Override
        public void onLastItemVisible() {
            if (loadingState == 0) {
                loadingFooter.setVisibility(View.VISIBLE);
                loadData();
            }
        }
    };
}
