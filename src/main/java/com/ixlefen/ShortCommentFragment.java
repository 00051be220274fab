/*
 * Shows a book's short comments as a paged list with three sort tabs in a header.
 * onActivityCreated builds the header and adapter, then starts a ReloadCommentsTask, which fetches
 * the first page of 20 from offset 0 and replaces the list. Scrolling to the end or reaching the
 * last item starts an AppendCommentsTask, which asks for the next 20 at offset comments.size() and
 * adds them. Both tasks read and write the shared comments, hasMore and totalCount fields. Tapping
 * a sort tab switches sortType, which each later request sends to the API.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.ShortComment;
import com.sollalix.zhuishushenqi.ui.post.BookPostTabActivity;
import com.sollalix.zhuishushenqi.ui.user.EditShortCommentActivity;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class ShortCommentFragment extends BaseTopicListFragment {
    public TextView hotestView;
    /**
     * The one list the adapter is given. A reload clears it and an append adds to it, and its size
     * is the offset of the next append.
     */
    public List<ShortComment.DocsBean> comments = new ArrayList<>();
    /**
     * True only after the last page came back with a full 20 items; a shorter or empty page sets
     * it false.
     */
    public boolean hasMore;
    public TextView lastUpdatedView;
    public ReloadCommentsTask reloadTask;
    public TextView newestView;
    public View headerView;
    public BookShortAdapter adapter;
    public TextView totalCountView;
    /**
     * Index just past the last visible row, kept by onScroll and compared with totalItems to spot
     * the end of the list.
     */
    public int visibleEndIndex;
    public AppendCommentsTask loadMoreTask;
    /**
     * Total comment count the server reported on the last successful reload; 0 hides the count
     * text in the header.
     */
    public int totalCount;
    /**
     * Row count ListView last reported, header row included.
     */
    public int totalItems;

    public ShortCommentFragment() {
    }

    public static ShortCommentFragment newInstance() {
        return new ShortCommentFragment();
    }

    /**
     * These static getters and setters let the anonymous listeners and inner task classes reach
     * the fields. Each setter returns the value it stored.
     */
    public static int getTotalItems(ShortCommentFragment fragment) {
        return fragment.totalItems;
    }

    public static int setTotalItems(ShortCommentFragment fragment, int totalItems) {
        return fragment.totalItems = totalItems;
    }

    public static int getVisibleEndIndex(ShortCommentFragment fragment) {
        return fragment.visibleEndIndex;
    }

    public static TextView getTotalCountView(ShortCommentFragment fragment) {
        return fragment.totalCountView;
    }

    public static int setVisibleEndIndex(ShortCommentFragment fragment, int visibleEndIndex) {
        return fragment.visibleEndIndex = visibleEndIndex;
    }

    public static List getComments(ShortCommentFragment fragment) {
        return fragment.comments;
    }

    public static BookShortAdapter getAdapter(ShortCommentFragment fragment) {
        return fragment.adapter;
    }

    public static boolean hasMore(ShortCommentFragment fragment) {
        return fragment.hasMore;
    }

    public static boolean setHasMore(ShortCommentFragment fragment, boolean hasMore) {
        return fragment.hasMore = hasMore;
    }

    public static TextView getNewestView(ShortCommentFragment fragment) {
        return fragment.newestView;
    }

    public static TextView getHotestView(ShortCommentFragment fragment) {
        return fragment.hotestView;
    }

    public static TextView getLastUpdatedView(ShortCommentFragment fragment) {
        return fragment.lastUpdatedView;
    }

    public static void triggerScrollToTop(ShortCommentFragment fragment) {
        fragment.scrollParentToTop();
    }

    public static int getTotalCount(ShortCommentFragment fragment) {
        return fragment.totalCount;
    }

    public static int setTotalCount(ShortCommentFragment fragment, int totalCount) {
        return fragment.totalCount = totalCount;
    }

    /**
     * Without an attached activity nothing is posted and no editor opens.
     */
    public final void openShortCommentEditor() {
        if (this.getActivity() == null) {
            return;
        }

        // A BooleanHolder(true) goes out on the store bus before the editor starts, so subscribers
        // see it before EditShortCommentActivity launches.
        EventBus.getStore().post(new BooleanHolder(true));

        Intent intent = EditShortCommentActivity.newIntent(this.getActivity(), this.getBookId(), this.getBookTitle(), "fromShortComment");
        this.startActivity(intent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The header must be built before setAdapter below, since older ListView versions accept
        // header views only before an adapter is set.
        this.initHeaderViews();
        // Matches the "defest" tab that initHeaderViews shows as selected.
        this.sortType = "lastUpdated";
        this.adapter = new BookShortAdapter(LayoutInflater.from(this.getActivity()));
        this.listView.setAdapter(this.adapter);
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Scroll state 0 is SCROLL_STATE_IDLE. With 21 rows (20 comments plus the header),
                // first visible 15 and 6 visible, the end index is 21, equal to totalItems, so the
                // list has come to rest at its end.
                if (getTotalItems(ShortCommentFragment.this) == getVisibleEndIndex(ShortCommentFragment.this) && scrollState == 0) {
                    // "&&" binds tighter than "||". An append starts if none has been created yet,
                    // or if the last one has finished and hasMore is true.
                    if (loadMoreTask == null || loadMoreTask.getStatus() == android.os.AsyncTask.Status.FINISHED && hasMore(ShortCommentFragment.this)) {

                        // No append starts while a reload is running, since the reload clears the
                        // list and the append would use the old offset.
                        if (!AccountManager.isTaskIdle(reloadTask)) {
                            return;
                        }

                        loadingView.setVisibility(View.VISIBLE);

                        loadMoreTask = new AppendCommentsTask();
                        loadMoreTask.start(new String[]{getBookId(), sortType});
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // These values are only recorded here; the decision to load waits for scrolling to
                // stop.
                setVisibleEndIndex(ShortCommentFragment.this, firstVisibleItem + visibleItemCount);
                setTotalItems(ShortCommentFragment.this, totalItemCount);
            }
        });
        // The first page loads with the default "lastUpdated" sort.
        this.startReloadTask();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a BookPostTabActivity; any other host throws
        // ClassCastException here.
        BookPostTabActivity bookPostTabActivity = (BookPostTabActivity) activity;
    }

    @Subscribe
    public void onClickLike(IntValueHolder likeCount) {
        // Only values 0, 1 and 3 show a toast; any other value, 2 included, shows nothing.
        switch (likeCount.getValue()) {
            case 0:
                ToastUtil.show(this.getActivity(), "点赞成功");
                break;
            case 1:
                ToastUtil.show(this.getActivity(), "不能重复点赞哦~~");
                break;
            case 3:
                ToastUtil.show(this.getActivity(), "点赞失败");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate pairs with unregistering in onDestroy, so events come in for the
        // whole fragment lifetime.
        EventBus.getStore().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // An exception thrown while unregistering is printed and swallowed, so it cannot break the
        // fragment's teardown.
        try {
            EventBus.getStore().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe
    public void onPostShortSucessEvent(ShortCommentRefreshEvent event) {
        // A successful post only scrolls the parent and switches on its refresh indicator; this
        // handler starts no reload itself.
        this.scrollParentToTop();
    }

    public void startReloadTask() {
        // A running append is cancelled because its offset and results belong to the list the
        // reload is about to replace. Its onPostExecute checks isCancelled and drops the page. A
        // reload that is already running is not cancelled here.
        if (this.loadMoreTask != null) {
            this.loadMoreTask.cancel(true);
        }
        this.reloadTask = new ReloadCommentsTask();
        // Arguments are the book id and sort type, read as params[0] and params[1] in
        // doInBackground.
        this.reloadTask.start(new String[]{this.getBookId(), this.sortType});
    }

    /**
     * Does nothing unless the host is a BookPostTabActivity with both stickyNavLayout and
     * refreshLayout set.
     */
    public final void scrollParentToTop() {
        Activity activity = this.getActivity();
        if (activity instanceof BookPostTabActivity) {
            BookPostTabActivity tabActivity = (BookPostTabActivity) activity;
            if (tabActivity.stickyNavLayout != null && tabActivity.refreshLayout != null) {
                // If the sticky layout is scrolled by any amount, it jumps to a scroll offset of
                // its header height; at 0 it stays where it is.
                if (tabActivity.stickyNavLayout.getScrollY() != 0) {
                    tabActivity.stickyNavLayout.scrollTo(0, tabActivity.stickyNavLayout.getHeaderHeight());
                }

                // The refresh indicator is switched on whether or not a scroll happened.
                tabActivity.refreshLayout.setRefreshing(true);
            }

        }
    }

    @Override
    public void showEmptyState() {
        // The list is hidden before the base class shows its empty view.
        this.listView.setVisibility(View.GONE);
        super.showEmptyState();
        // The text is set after the super call, so this message is the one left in emptyView.
        this.emptyView.setText("这里还没有短评，去发布一个吧");
    }

    /**
     * This last-item path starts an append whenever no append is running. Unlike the scroll
     * listener, it does not check hasMore.
     */
    public PullToRefreshBase.OnLastItemVisibleListener onRefreshListener = new PullToRefreshBase.OnLastItemVisibleListener() {
        @Override
        public void onLastItemVisible() {
            if (loadMoreTask == null || loadMoreTask.getStatus() == android.os.AsyncTask.Status.FINISHED) {
                if (!AccountManager.isTaskIdle(reloadTask)) {
                    return;
                }
                loadingView.setVisibility(View.VISIBLE);

                loadMoreTask = new AppendCommentsTask();
                loadMoreTask.start(new String[]{getBookId(), sortType});
            }
        }
    };

    public void onWriteCommentClicked() {
        this.openShortCommentEditor();
    }

    public String getBookTitle() {
        // Falls back to an empty title when there is no post tab activity.
        return this.getPostTabActivity() != null ? this.getPostTabActivity().getBookTitle() : "";
    }

    public final void initHeaderViews() {
        // The inflated layout's "defest" view is the last-updated tab.
        this.headerView = this.getActivity().getLayoutInflater().inflate(R.layout.tab_total_guide, null);
        this.totalCountView = (TextView) this.headerView.findViewById(R.id.total_count);
        this.newestView = (TextView) this.headerView.findViewById(R.id.newest);
        this.hotestView = (TextView) this.headerView.findViewById(R.id.hotest);
        this.lastUpdatedView = (TextView) this.headerView.findViewById(R.id.defest);
        // The selected tab is red, 16sp and not clickable, and unselected tabs are gray, 14sp and
        // clickable. Each tab's click handler below resets all three to this pattern.
        this.lastUpdatedView.setTextColor(this.getActivity().getResources().getColor(R.color.text_red_EE));
        this.lastUpdatedView.setTextSize(16.0F);
        this.lastUpdatedView.setClickable(false);
        // The header is row 0 of the list, so ListView's item counts run one higher than
        // comments.size().
        this.listView.addHeaderView(this.headerView);
        this.newestView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                getNewestView(ShortCommentFragment.this).setTextColor(getActivity().getResources().getColor(R.color.text_red_EE));
                getNewestView(ShortCommentFragment.this).setTextSize(16.0F);
                getNewestView(ShortCommentFragment.this).setClickable(false);
                getHotestView(ShortCommentFragment.this).setTextColor(getActivity().getResources().getColor(R.color.text_gray_8A));
                getHotestView(ShortCommentFragment.this).setTextSize(14.0F);
                getHotestView(ShortCommentFragment.this).setClickable(true);
                getLastUpdatedView(ShortCommentFragment.this).setTextColor(getActivity().getResources().getColor(R.color.text_gray_8A));
                getLastUpdatedView(ShortCommentFragment.this).setTextSize(14.0F);
                getLastUpdatedView(ShortCommentFragment.this).setClickable(true);
                // "newest" is sent as the sort parameter on the next request.
                sortType = "newest";
                // The running reload is cancelled and the parent scrolled only when a reload has
                // been created. This handler starts no new task, so the shown comments keep their
                // old order until a reload runs.
                if (reloadTask != null) {
                    reloadTask.cancel(true);
                    triggerScrollToTop(ShortCommentFragment.this);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.hotestView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                getHotestView(ShortCommentFragment.this).setTextColor(getActivity().getResources().getColor(R.color.text_red_EE));
                getHotestView(ShortCommentFragment.this).setTextSize(16.0F);
                getHotestView(ShortCommentFragment.this).setClickable(false);
                getNewestView(ShortCommentFragment.this).setTextColor(getActivity().getResources().getColor(R.color.text_gray_8A));
                getNewestView(ShortCommentFragment.this).setTextSize(14.0F);
                getNewestView(ShortCommentFragment.this).setClickable(true);
                getLastUpdatedView(ShortCommentFragment.this).setTextColor(getActivity().getResources().getColor(R.color.text_gray_8A));
                getLastUpdatedView(ShortCommentFragment.this).setTextSize(14.0F);
                getLastUpdatedView(ShortCommentFragment.this).setClickable(true);
                // The sort key for this tab is "mostlike".
                sortType = "mostlike";
                if (reloadTask != null) {
                    reloadTask.cancel(true);
                    triggerScrollToTop(ShortCommentFragment.this);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.lastUpdatedView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                getLastUpdatedView(ShortCommentFragment.this).setTextColor(getActivity().getResources().getColor(R.color.text_red_EE));
                getLastUpdatedView(ShortCommentFragment.this).setTextSize(16.0F);
                getLastUpdatedView(ShortCommentFragment.this).setClickable(false);
                getNewestView(ShortCommentFragment.this).setTextColor(getActivity().getResources().getColor(R.color.text_gray_8A));
                getNewestView(ShortCommentFragment.this).setTextSize(14.0F);
                getNewestView(ShortCommentFragment.this).setClickable(true);
                getHotestView(ShortCommentFragment.this).setTextColor(getActivity().getResources().getColor(R.color.text_gray_8A));
                getHotestView(ShortCommentFragment.this).setTextSize(14.0F);
                getHotestView(ShortCommentFragment.this).setClickable(true);
                // Back to the default sort set in onActivityCreated.
                sortType = "lastUpdated";
                if (reloadTask != null) {
                    reloadTask.cancel(true);
                    triggerScrollToTop(ShortCommentFragment.this);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Fetches the first page and replaces the whole list, also refreshing the total count shown in
     * the header.
     */
    public class ReloadCommentsTask extends BaseAsyncTask<String, Void, List<ShortComment.DocsBean>> {
        public ReloadCommentsTask() {
        }

        @Override
        public List<ShortComment.DocsBean> doInBackground(String... params) {
            try {
                // Offset is always 0 and the page size is 20. A null response, a response that is
                // not ok, or missing docs all give null.
                ShortComment shortComment = BookApiProvider.getInstance().getApi().getShortComments(params[0], 0, params[1], 20);
                if (shortComment != null && shortComment.isOk() && shortComment.getDocs() != null) {
                    // totalCount is written from the background thread and read on the main thread
                    // in onPostExecute.
                    setTotalCount(ShortCommentFragment.this, shortComment.getTotal());
                    return shortComment.getDocs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A null return, including any thrown exception, leads to the failure toast in
            // onPostExecute.
            return null;
        }

        @Override
        public void onPostExecute(List<ShortComment.DocsBean> result) {
            super.onPostExecute(result);
            // Once the fragment is detached, the result is dropped and no views are touched.
            if (ShortCommentFragment.this.getActivity() == null) {
                return;
            }
            hideLoading();
            if (result != null) {

                if (getTotalCount(ShortCommentFragment.this) == 0) {
                    getTotalCountView(ShortCommentFragment.this).setVisibility(View.GONE);
                } else {
                    getTotalCountView(ShortCommentFragment.this).setVisibility(View.VISIBLE);
                    // For example, a total of 57 shows "57条短评".
                    getTotalCountView(ShortCommentFragment.this).setText(getTotalCount(ShortCommentFragment.this) + "条短评");
                }

                // The old list is cleared only after a successful fetch, so a failed reload keeps
                // the comments already shown.
                getComments(ShortCommentFragment.this).clear();
                int length = result.size();
                if (length > 0) {
                    listView.setVisibility(View.VISIBLE);

                    for (ShortComment.DocsBean doc : result) {
                        getComments(ShortCommentFragment.this).add(doc);
                    }

                    getAdapter(ShortCommentFragment.this).setData(getComments(ShortCommentFragment.this));

                    // A full page means more may exist. For example, 20 docs sets hasMore true and
                    // 7 docs sets it false.
                    if (length < 20) {
                        setHasMore(ShortCommentFragment.this, false);
                    } else {
                        setHasMore(ShortCommentFragment.this, true);
                    }
                } else {
                    // With no comments at all, the list is hidden and the empty message shown.
                    showEmptyState();
                }
            } else {
                ToastUtil.show(ShortCommentFragment.this.getActivity(), "加载失败，请检查网络或稍后再试");
            }
        }
    }

    /**
     * Fetches the next page after the comments already loaded and adds it to the end of the list.
     */
    public class AppendCommentsTask extends BaseAsyncTask<String, Void, List<ShortComment.DocsBean>> {
        public AppendCommentsTask() {
        }

        @Override
        public List<ShortComment.DocsBean> doInBackground(String... params) {
            try {
                // The offset is read from comments on the background thread. With 20 loaded, the
                // request asks for items from offset 20.
                ShortComment shortComment = BookApiProvider.getInstance().getApi().getShortComments(params[0], getComments(ShortCommentFragment.this).size(), params[1], 20);
                if (shortComment != null && shortComment.isOk() && shortComment.getDocs() != null) {
                    return shortComment.getDocs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(List<ShortComment.DocsBean> result) {
            super.onPostExecute(result);
            if (ShortCommentFragment.this.getActivity() == null) {
                return;
            }
            hideLoading();
            // The loading view is hidden first, so a cancelled append leaves no spinner showing,
            // but its page is never added.
            if (isCancelled()) {
                return;
            }

            if (result != null) {
                int size = result.size();
                if (size > 0) {

                    for (ShortComment.DocsBean doc : result) {
                        getComments(ShortCommentFragment.this).add(doc);
                    }

                    getAdapter(ShortCommentFragment.this).setData(getComments(ShortCommentFragment.this));
                    // Same full-page rule as the reload: fewer than 20 items means the end has
                    // been reached.
                    if (size < 20) {
                        setHasMore(ShortCommentFragment.this, false);
                    } else {
                        setHasMore(ShortCommentFragment.this, true);
                    }
                } else {
                    // An empty page sets hasMore false, so the scroll listener stops asking for
                    // more.
                    setHasMore(ShortCommentFragment.this, false);
                }
            } else {
                // hasMore is not changed on failure, so scrolling to the end again retries the
                // same offset.
                ToastUtil.show(ShortCommentFragment.this.getActivity(), "加载失败，请检查网络或重试");
            }

        }
    }
}
