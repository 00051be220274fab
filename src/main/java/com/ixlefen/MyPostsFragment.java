/*
 * Shows the signed-in user's collected posts in a paged list with pull-to-refresh, load-more at
 * the bottom, and deletion from a long-press menu. initAllWidget builds the views and starts the
 * first load; initData checks the network, and updateData runs a LoadPostsTask whose onPostExecute
 * appends or replaces the list and sets the empty view, footer and refresh spinner. page,
 * refreshing and loadingMore are shared between the listeners and the task and must be set before
 * initData runs. The context menu and DeletePostTask index into newFeeds, which after a load holds
 * the whole accumulated list.
 */
package com.ixlefen;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.widget.LoadingView;
import com.sollalix.zhuishushenqi.model.ResultStatus;
import com.sollalix.zhuishushenqi.model.feed.Feed;
import com.sollalix.zhuishushenqi.model.feed.FeedListResult;
import com.sollalix.zhuishushenqi.ui.refreshlist.OnRecycleViewScrollListener;
import com.sollalix.zhuishushenqi.ui.refreshlist.RecyclerRefreshLayout;
import com.sollalix.zhuishushenqi.ui.refreshlist.refreshhead.RefreshingView;
import com.sollalix.zhuishushenqi.widget.RecyclerViewWithContextMenu;
import com.zhuishushenqi.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyPostsFragment extends BaseLazyLoadFragment implements LoadingView.OnClickRealodListener {
    public RecyclerViewWithContextMenu.MenuInfo contextMenuInfo;
    public List<Feed> feeds;
    public PostListAdapter adapter;
    public RecyclerViewWithContextMenu recyclerView;
    public RecyclerRefreshLayout refreshLayout;
    public TextView emptyView;
    /**
     * Used as an item offset, not a page number: it is reset to 0 on refresh and set to the
     * adapter's feed count before loading more, so with 20 posts shown the next request asks from
     * 20.
     */
    public int page = 0;
    public int pageSize = 20;
    public boolean hasMore = true;
    /**
     * Null until a load returns posts; after each such load it points at feeds, so positions from
     * the context menu match adapter positions.
     */
    public List<Feed> newFeeds;
    /**
     * True for the first load and for pull-to-refresh, false for load-more; updateData passes it
     * to the task to decide whether results replace or extend the list.
     */
    public boolean refreshing = false;
    /**
     * Set only when a load-more task starts and cleared only when that task finishes, so
     * bottom-of-list events arriving meanwhile start no second request.
     */
    private boolean loadingMore = false;

    public final void initRecyclerView(View view) {
        this.recyclerView = (RecyclerViewWithContextMenu) view.findViewById(R.id.recycler_view);
        this.refreshLayout.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.VISIBLE);
        this.adapter = new PostListAdapter(getActivity());
        this.adapter.setTrackParams("我的帖子", "70",
                "我的$_$书评/帖子$_$我收藏的");
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), lm.getOrientation());
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_hot_tweet_divider));
        this.recyclerView.addItemDecoration(itemDecoration);
        this.recyclerView.setLayoutManager(lm);
        // Registering makes a long press call onCreateContextMenu and then onContextItemSelected.
        registerForContextMenu(this.recyclerView);
        this.adapter.setHideFollow(true);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnScrollListener(new OnRecycleViewScrollListener() {
            @Override
            public void onReachTop() {
            }

            @Override
            public void onReachBottom() {
                if (MyPostsFragment.this.loadingMore) {
                    return;
                }
                MyPostsFragment.this.refreshing = false;
                // Requests continue from the number of posts already shown.
                MyPostsFragment.this.page = MyPostsFragment.this.adapter.getFeedCount();
                // The adapter's flag is false after the last page, an empty page, a failed load or
                // no network, which stops further load-more requests until a successful refresh.
                if (MyPostsFragment.this.adapter.isHasMore()) {
                    MyPostsFragment.this.initData();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.pull_loadmore_layout2;
    }

    @Override
    public void initAllWidget(View view) {
        this.feeds = new ArrayList();
        this.refreshLayout = (RecyclerRefreshLayout) view.findViewById(R.id.swipe_refresh_widget);
        this.emptyView = (TextView) view.findViewById(R.id.tx_publish_collection);
        initRecyclerView(view);
        this.refreshLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                MyPostsFragment.this.refreshing = true;
                MyPostsFragment.this.page = 0;
                MyPostsFragment.this.initData();
            }
        });
        this.refreshLayout.setRefreshView(new RefreshingView(getContext()));
        // The first load counts as a refresh, so loadingMore stays false and the results fill an
        // empty list.
        this.refreshing = true;
        initData();
    }

    public void initData() {
        if (NetworkUtils4.isNetworkConnected(getActivity())) {
            updateData();
            return;
        }
        // Offline: no task runs, so the flags are left as they are; paging is switched off, the
        // footer hidden and the spinner stopped.
        this.adapter.setHasMore(false);
        this.adapter.setFooterVisible(false);
        this.refreshLayout.setRefreshing(false);
        ToastUtil.showToast(getActivity(), getString(R.string.intent_fail_str));
    }

    @Override
    public void onClickReaload() {
    }

    @Override
    @SensorsDataInstrumented
    public boolean onContextItemSelected(MenuItem item) {
        // Saved so DeletePostTask can remove the same position once the server answers.
        this.contextMenuInfo = (RecyclerViewWithContextMenu.MenuInfo) item.getMenuInfo();
        // Item 1 is the delete entry added by onCreateContextMenu; item 0 only shows the title.
        if (item.getItemId() == 1) {
            // On API 23 and below the position comes from the adapter's long-click position, above
            // that from the menu info.
            if (Build.VERSION.SDK_INT <= 23) {
                if (!(AccountManager.getAccount() == null || TextUtils.isEmpty(AccountManager.getAccount().getToken()))) {
                    // Parameter order is token then post id, which doTaskInBackground reads as
                    // params[0] and params[1].
                    new DeletePostTask(getActivity(), R.string.loading).start(new String[]{AccountManager.getAccount().getToken(), this.newFeeds.get(this.adapter.longClickPosition).get_id()});
                    SensorsDataAutoTrackHelper.trackMenuItem(this, item);
                    return false;
                }
            } else if (!(AccountManager.getAccount() == null || TextUtils.isEmpty(AccountManager.getAccount().getToken()))) {
                new DeletePostTask(getActivity(), R.string.loading).start(new String[]{AccountManager.getAccount().getToken(), this.newFeeds.get(this.contextMenuInfo.getPosition()).get_id()});
                SensorsDataAutoTrackHelper.trackMenuItem(this, item);
                return false;
            }
        }
        // Without an account token, or for any other item, handling falls to the superclass.
        boolean result = super.onContextItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return result;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // No menu is built before a load has returned posts.
        if (this.newFeeds != null) {
            if (Build.VERSION.SDK_INT <= 23) {
                if (this.adapter != null && this.newFeeds.get(this.adapter.longClickPosition) != null) {
                    // Posts without a title use their book's title as the menu header.
                    if (TextUtils.isEmpty(this.newFeeds.get(this.adapter.longClickPosition).getTitle())) {
                        menu.add(0, 0, 0, this.newFeeds.get(this.adapter.longClickPosition).getBook().getTitle());
                    } else {
                        menu.add(0, 0, 0, this.newFeeds.get(this.adapter.longClickPosition).getTitle());
                    }
                    menu.add(0, 1, 0, R.string.delete);
                }
            } else if (this.newFeeds.size() <= 0) {
                menu.add(0, 0, 0, "");
                menu.add(0, 1, 0, R.string.delete);
            } else if (this.recyclerView != null && this.recyclerView.menuInfo != null && this.newFeeds.get(this.recyclerView.menuInfo.getPosition()) != null) {
                if (TextUtils.isEmpty(this.newFeeds.get(this.recyclerView.menuInfo.getPosition()).getTitle())) {
                    menu.add(0, 0, 0, this.newFeeds.get(this.recyclerView.menuInfo.getPosition()).getBook().getTitle());
                } else {
                    menu.add(0, 0, 0, this.newFeeds.get(this.recyclerView.menuInfo.getPosition()).getTitle());
                }
                menu.add(0, 1, 0, R.string.delete);
            }
        }
    }

    public void updateData() {
        LoadPostsTask task = new LoadPostsTask();
        if (!this.refreshing) {
            // Only a load-more task sets this flag, matching the reset in onPostExecute, which
            // happens only when refresh is false.
            this.loadingMore = true;
        }
        task.setRefresh(this.refreshing);
        task.start(new String[]{""});
    }

    public class DeletePostTask extends AsyncTaskBase<String, ResultStatus> {
        public DeletePostTask(Activity context, int dialogMsgId) {
            super(context, dialogMsgId);
        }

        @Override
        public ResultStatus doTaskInBackground(String... params) {
            try {
                // Null on an I/O error, which doStuffWithResult reports differently from a server
                // reply that is not ok.
                return BookApiProvider.getInstance().getApi().deletePost(params[0], params[1]);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void doStuffWithResult(ResultStatus result) {
            if (result != null) {
                if (result.isOk()) {
                    ToastUtil.showToast(getActivity(), "删除成功");
                    if (Build.VERSION.SDK_INT <= 23) {
                        // The same index is removed from newFeeds, which is the feeds list, and
                        // from the adapter, keeping both aligned.
                        MyPostsFragment.this.newFeeds.remove(MyPostsFragment.this.adapter.longClickPosition);
                        MyPostsFragment.this.adapter.removeFeed(MyPostsFragment.this.adapter.longClickPosition);
                    } else {
                        MyPostsFragment.this.newFeeds.remove(MyPostsFragment.this.contextMenuInfo.getPosition());
                        MyPostsFragment.this.adapter.removeFeed(MyPostsFragment.this.contextMenuInfo.getPosition());
                    }
                    // With one post left the footer is hidden; with none the list is hidden and
                    // the empty view is shown.
                    if (MyPostsFragment.this.adapter.getFeedCount() == 1) {
                        MyPostsFragment.this.adapter.setFooterVisible(false);
                    }
                    if (MyPostsFragment.this.adapter.getFeedCount() <= 0) {
                        MyPostsFragment.this.refreshLayout.setVisibility(View.INVISIBLE);
                        MyPostsFragment.this.recyclerView.setVisibility(View.INVISIBLE);
                        MyPostsFragment.this.emptyView.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                ToastUtil.showToast(getActivity(), "删除失败，请稍后再试");
                return;
            }
            ToastUtil.showToast(getActivity(), "删除失败，请检查网络或稍后再试");
        }
    }

    public class LoadPostsTask extends BaseAsyncTask<String, Void, FeedListResult> {
        public boolean refresh = false;
        public long startTime;

        public LoadPostsTask() {
        }

        @Override
        public FeedListResult doInBackground(String... params) {
            // Recorded when the background work starts, so onPostExecute can keep the spinner up
            // for at least 1200 ms in total.
            this.startTime = System.currentTimeMillis();
            try {
                // Without a user id the task returns null, which onPostExecute treats as a failed
                // load.
                if (AccountManager.getUserId() != null) {
                    if (this.refresh) {
                        return BookApiProvider.getInstance().getApi().getCollectedPosts(AccountManager.getToken(), MyPostsFragment.this.page, MyPostsFragment.this.pageSize);
                    }
                    return BookApiProvider.getInstance().getApi().getCollectedPosts(AccountManager.getToken(), MyPostsFragment.this.page, MyPostsFragment.this.pageSize);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(FeedListResult result) {
            int i = 0;
            super.onPostExecute(result);
            // Only load-more tasks clear the flag, since only they set it.
            if (!this.refresh) {
                MyPostsFragment.this.loadingMore = false;
            }
            // A null activity means the fragment is detached, so no views or toasts are touched.
            if (MyPostsFragment.this.getActivity() != null) {
                if (result == null || !result.isOk()) {
                    // A failed load switches paging off; the next successful load sets it again
                    // from isLast.
                    MyPostsFragment.this.adapter.setHasMore(false);
                    ToastUtil.showToast(MyPostsFragment.this.getActivity(), MyPostsFragment.this.getString(R.string.intent_fail_str));
                } else if (result.getPosts() == null || result.getPosts().size() <= 0) {
                    MyPostsFragment.this.adapter.setHasMore(false);
                    // An empty page leaves existing posts in place; the empty message appears only
                    // when nothing is shown.
                    if (MyPostsFragment.this.adapter.getFeedCount() <= 0) {
                        MyPostsFragment.this.refreshLayout.setVisibility(View.INVISIBLE);
                        MyPostsFragment.this.emptyView.setVisibility(View.VISIBLE);
                        MyPostsFragment.this.emptyView.setText("未收藏任何帖子");
                    }
                } else {
                    MyPostsFragment.this.refreshLayout.setVisibility(View.VISIBLE);
                    MyPostsFragment.this.emptyView.setVisibility(View.GONE);
                    MyPostsFragment.this.hasMore = !result.isLast();
                    MyPostsFragment.this.adapter.setHasMore(MyPostsFragment.this.hasMore);
                    MyPostsFragment.this.newFeeds = result.getPosts();
                    if (MyPostsFragment.this.newFeeds != null) {
                        i = MyPostsFragment.this.newFeeds.size();
                    }
                    if (i > 0) {
                        // A refresh clears both the feeds list and the adapter before adding, so
                        // the first page replaces old content instead of being added after it.
                        if (this.refresh && MyPostsFragment.this.adapter.getFeedCount() > 0) {
                            MyPostsFragment.this.feeds.clear();
                            MyPostsFragment.this.adapter.clearFeeds();
                        }
                        for (Feed feed : MyPostsFragment.this.newFeeds) {
                            // Each post is tagged with source event 2, its id as data id, and the
                            // delete flag before it is shown.
                            feed.sourceEvent = 2;
                            feed.setDataId(feed.get_id());
                            feed.setPostDelete(true);
                            MyPostsFragment.this.feeds.add(feed);
                        }
                        // The adapter receives only the new page, while newFeeds then points at
                        // the full list: with 20 shown and 20 loaded, newFeeds has 40 entries and
                        // position 25 is the sixth new post.
                        MyPostsFragment.this.adapter.appendFeeds(MyPostsFragment.this.newFeeds);
                        MyPostsFragment.this.newFeeds = MyPostsFragment.this.feeds;
                        // A list of a single post shows no footer.
                        if (MyPostsFragment.this.feeds.size() == 1) {
                            MyPostsFragment.this.adapter.setFooterVisible(false);
                        }
                    }
                }
                // Keep the refresh indicator visible for at least 1200 ms.
                if (MyPostsFragment.this.refreshLayout.isRefreshing()) {
                    long cur = System.currentTimeMillis();
                    if (cur - this.startTime >= 1200) {
                        MyPostsFragment.this.refreshLayout.setRefreshing(false);
                    } else {
                        // The remaining delay is 1200 minus the elapsed time: a load that took 700
                        // ms keeps the spinner up for 500 ms more.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyPostsFragment.this.refreshLayout.setRefreshing(false);
                            }
                        }, 1200 - (cur - this.startTime));
                    }
                }
            }
        }

        /**
         * Must be called before start, because doInBackground and onPostExecute read the flag.
         */
        public void setRefresh(boolean refresh) {
            this.refresh = refresh;
        }
    }
}
