/*
 * Shows a book's discussion topics in a paged list that is either reloaded from the first page or
 * extended one page at a time. LatestTopicsTask fetches the first 20 posts and replaces the shared
 * posts list. MoreTopicsTask fetches the next 20 from offset posts.size() and appends them. Both
 * tasks hand the list to the adapter and set hasMore from the page size. A next page is requested
 * by pull-to-refresh or when the list settles at its bottom, which onScroll detects by storing
 * scrollEnd and totalItems. A header of three sort labels changes sortType, and EventBus events or
 * a returning detail screen trigger a scroll to top or a reload.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.Topic;
import com.sollalix.zhuishushenqi.model.TopicPost;
import com.sollalix.zhuishushenqi.ui.post.BookPostTabActivity;
import com.sollalix.zhuishushenqi.ui.post.PostDetailActivity;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class BookTopicListFragment extends BaseTopicListFragment {

    /**
     * Shared result list: the first-page task clears and refills it, the next-page task appends to
     * it, and its size is the offset for the next request.
     */
    public List<TopicPost> posts = new ArrayList<>();
    public TopicPostAdapter adapter;
    /**
     * Set false once a page comes back with fewer than 20 posts, or once a next page is empty; the
     * bottom-scroll trigger checks it only after a next-page task has run.
     */
    public boolean hasMore;
    /**
     * Written by onScroll and compared in onScrollStateChanged; both counts include the header
     * row, so equal values mean the last row is visible.
     */
    public int totalItems;
    public int scrollEnd;

    public View headerView;
    public TextView totalCountView;
    public TextView newestSortView;
    public TextView hotestSortView;
    public TextView updatedSortView;



    /**
     * Each is replaced on every new load, and an unfinished first-page task is cancelled before a
     * next-page load starts.
     */
    public LatestTopicsTask latestTask;
    public MoreTopicsTask moreTask;

    /**
     * Pull-to-refresh callback; unlike the bottom-scroll trigger it does not check hasMore, so it
     * requests another page whenever no next-page task is running.
     */
    public PullToRefreshBase.e pullRefreshListener = new PullToRefreshBase.e() {
        @Override
        public void a() {
            if (moreTask == null || moreTask.getStatus() == AsyncTask.Status.FINISHED) {
                loadingView.setVisibility(View.VISIBLE);
                // Stops an unfinished first-page load, which would otherwise clear posts when it
                // finishes while the appended page is being added.
                if (!AccountManager.isTaskDone(latestTask)) {
                    latestTask.cancel(true);
                }
                moreTask = new MoreTopicsTask();
                // MoreTopicsTask reads these values as params[0] for the book id and params[1] for
                // the sort order.
                moreTask.start(new String[]{getBookId(), sortType});
            }
        }
    };

    public static BookTopicListFragment newInstance() {
        return new BookTopicListFragment();
    }

    /**
     * The text is set after the base call so it is the last text applied to emptyView.
     */
    @Override
    public void showEmptyState() {
        listView.setVisibility(View.GONE);
        super.showEmptyState();
        emptyView.setText("这里还没有话题，去发布一个吧");
    }

    public void notifyParentRefresh() {
        if (getPostTabActivity() != null){
            getPostTabActivity().showPublishDialog();
        }
    }

    /**
     * The three labels act as a single choice: the selected label is red, size 16 and not
     * clickable, and the other two are grey, size 14 and clickable. The updated label starts
     * selected, matching the sortType set in onActivityCreated. The header is added here, before
     * setAdapter, because ListView on older Android versions requires that order.
     */
    public final void initHeaderViews() {
        headerView = getActivity().getLayoutInflater().inflate(R.layout.tab_total_guide, null);

        totalCountView = (TextView) headerView.findViewById(R.id.total_count);
        newestSortView = (TextView) headerView.findViewById(R.id.newest);
        hotestSortView = (TextView) headerView.findViewById(R.id.hotest);
        updatedSortView = (TextView) headerView.findViewById(R.id.defest);
        updatedSortView.setTextColor(getActivity().getResources().getColor(R.color.text_red_EE));
        updatedSortView.setTextSize(16);
        updatedSortView.setClickable(false);
        listView.addHeaderView(headerView);

        newestSortView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                newestSortView.setTextColor(getActivity().getResources().getColor(R.color.text_red_EE));
                newestSortView.setTextSize(16);
                newestSortView.setClickable(false);
                hotestSortView.setTextColor(getActivity().getResources().getColor(R.color.text_gray_8A));
                hotestSortView.setTextSize(14);
                hotestSortView.setClickable(true);
                updatedSortView.setTextColor(getActivity().getResources().getColor(R.color.text_gray_8A));
                updatedSortView.setTextSize(14);
                updatedSortView.setClickable(true);

                // Only the sort value changes here and nothing is fetched directly; when a
                // first-page task exists, it is cancelled and scrollToTop turns on the refresh
                // indicator.
                sortType = "created";
                if (latestTask != null) {
                    latestTask.cancel(true);
                    scrollToTop();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        hotestSortView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                hotestSortView.setTextColor(getActivity().getResources().getColor(R.color.text_red_EE));
                hotestSortView.setTextSize(16);
                hotestSortView.setClickable(false);
                newestSortView.setTextColor(getActivity().getResources().getColor(R.color.text_gray_8A));
                newestSortView.setTextSize(14);
                newestSortView.setClickable(true);
                updatedSortView.setTextColor(getActivity().getResources().getColor(R.color.text_gray_8A));
                updatedSortView.setTextSize(14);
                updatedSortView.setClickable(true);

                // Same flow as the newest label, sorting by comment count.
                sortType = "comment-count";
                if (latestTask != null) {
                    latestTask.cancel(true);
                    scrollToTop();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        updatedSortView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                updatedSortView.setTextColor(getActivity().getResources().getColor(R.color.text_red_EE));
                updatedSortView.setTextSize(16);
                updatedSortView.setClickable(false);
                newestSortView.setTextColor(getActivity().getResources().getColor(R.color.text_gray_8A));
                newestSortView.setTextSize(14);
                newestSortView.setClickable(true);
                hotestSortView.setTextColor(getActivity().getResources().getColor(R.color.text_gray_8A));
                hotestSortView.setTextSize(14);
                hotestSortView.setClickable(true);

                // Same flow again, returning to the default sort by update time.
                sortType = "updated";
                if (latestTask != null) {
                    latestTask.cancel(true);
                    scrollToTop();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be set before initHeaderViews and loadLatestTopics, because the first request sends
        // sortType and the header marks the updated label as selected.
        sortType = "updated";
        initHeaderViews();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions include header rows: with one header, tapping position 3 opens
                // posts.get(2), and tapping the header gives -1, which the range check skips.
                int i = position - listView.getHeaderViewsCount();
                if (i >= 0 && i < posts.size()) {
                    TopicPost post = posts.get(i);
                    if (post != null) {
                        Intent intent = new Intent(getActivity(), PostDetailActivity.class);
                        intent.putExtra("Post_Id", post.get_id());
                        intent.putExtra("Post_Book_Id", getBookId());
                        intent.putExtra("post_type_key", "book");
                        if (post.getAuthor() != null) {
                            intent.putExtra("post_user_id", post.getAuthor().get_id());
                        }
                        // Request code 101 is matched in onActivityResult to reload the first
                        // page.
                        startActivityForResult(intent, 101);
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        adapter = new TopicPostAdapter(LayoutInflater.from(getActivity()));
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The list counts as at the bottom when the last visible position equals the item
                // count, e.g. first 15 plus 6 visible gives 21 of 21 items; this is checked only
                // once scrolling stops.
                if (totalItems == scrollEnd && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Before any next-page task has run, the load starts regardless of hasMore;
                    // after that it needs the previous task finished and hasMore true.
                    if (moreTask == null || (moreTask.getStatus() == AsyncTask.Status.FINISHED && hasMore)) {
                        loadingView.setVisibility(View.VISIBLE);
                        if (!AccountManager.isTaskDone(latestTask)) {
                            latestTask.cancel(true);
                        }
                        moreTask = new MoreTopicsTask();
                        moreTask.start(new String[]{getBookId(), sortType});
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                scrollEnd = firstVisibleItem + visibleItemCount;
                totalItems = totalItemCount;
            }
        });
        loadLatestTopics();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the first page when the detail screen opened with code 101 returns result 1001.
        if (requestCode == 101 && resultCode == 1001) {
            loadLatestTopics();
        }
    }

    /**
     * Starts a fresh first-page request with the current sortType; its result replaces posts from
     * offset 0.
     */
    public void loadLatestTopics() {
        latestTask = new LatestTopicsTask();
        latestTask.start(new String[]{getBookId(), sortType});
    }

    @MethodMarker
    public void onRefreshEvent(RefreshEvent event) {
        scrollToTop();
    }

    /**
     * Acts only when the host is a BookPostTabActivity with both layouts present: it moves the
     * sticky layout to its maximum scroll if it is scrolled at all, then turns on the refresh
     * indicator.
     */
    public final void scrollToTop() {
        BookPostTabActivity activity = (BookPostTabActivity) getActivity();
        if (activity instanceof BookPostTabActivity) {
            if (activity.stickyNavLayout == null || activity.refreshLayout == null){
                return;
            }
            int scrollY = activity.stickyNavLayout.getScrollY();
            if (scrollY != 0) {
                activity.stickyNavLayout.scrollTo(0, activity.stickyNavLayout.getMaxScroll());
            }
            activity.refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @MethodMarker handlers receive
        // events between these two lifecycle calls.
        EventBus.getStore().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is printed and swallowed so that onDestroy completes.
        try {
            EventBus.getStore().unregister(this);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @MethodMarker
    public void onPostManager(TextHolder holder) {
        // Reacts only to the text "book"; any other text is ignored.
        if ("book".equals(holder.getText())) {
            scrollToTop();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // the host is expected to be a BookPostTabActivity
        BookPostTabActivity tabActivity = (BookPostTabActivity) activity;
    }

    public final void applyTodayCount(Topic topic) {
        // Returns without changes when the fragment is detached or hosted elsewhere, because the
        // views it updates belong to BookPostTabActivity.
        if ( getActivity()==null || !(getActivity() instanceof BookPostTabActivity)) {
            return;
        }
        // A zero count hides both driverView and increasedView; otherwise the label shows the
        // count formatted by NumberFormatUtil.formatWan.
        if (topic.getToday() == 0) {
            ((BookPostTabActivity) getActivity()).driverView.setVisibility(View.GONE);
            ((BookPostTabActivity) getActivity()).increasedView.setVisibility(View.GONE);
        } else {
            ((BookPostTabActivity) getActivity()).driverView.setVisibility(View.VISIBLE);
            ((BookPostTabActivity) getActivity()).increasedView.setVisibility(View.VISIBLE);
            ((BookPostTabActivity) getActivity()).increasedView
                    .setText("今日新增讨论：" + NumberFormatUtil.formatWan(topic.getToday()));
        }
    }

    public final void showTotalCount(Topic topic) {
        // A zero total hides the header count; otherwise a total of 35 shows "35条讨论".
        if (topic.getTotal() == 0) {
            totalCountView.setVisibility(View.GONE);
        } else {
            totalCountView.setVisibility(View.VISIBLE);
            totalCountView.setText(topic.getTotal() + "条讨论");
        }
    }

    public class LatestTopicsTask extends BaseAsyncTask<String, Void, Topic> {

        @Override
        public Topic doInBackground(String... params) {
            try {
                // Always requests offset 0 and 20 items; any exception is printed and becomes a
                // null result.
                return ApiManager.getInstance().getBookApi().getBookTopics(params[0], params[1], 0, 20);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Topic topic) {
            super.onPostExecute(topic);
            // Returns when the fragment is no longer attached, since the steps below need the
            // activity.
            if (getActivity() == null) {
                return;
            }
            hideLoading();
            // A null result or a missing posts array shows a failure toast and leaves the current
            // list unchanged.
            if (topic == null || topic.getPosts() == null) {
                ToastUtil.show(getActivity(), "加载失败，请检查网络或稍后再试");
            } else {
                showTotalCount(topic);
                applyTodayCount(topic);
                // Clearing before filling makes a reload, such as after a sort change, replace the
                // list rather than extend it; the local array shadows the field, hence the
                // qualified BookTopicListFragment.this.posts.
                posts.clear();
                TopicPost[] posts = topic.getPosts();
                int len = posts.length;
                if (len > 0) {
                    for (TopicPost post : posts) {
                        BookTopicListFragment.this.posts.add(post);
                    }
                    adapter.updateData(BookTopicListFragment.this.posts);
                    // A page of 20 posts sets hasMore true, and a page of 7 sets it false.
                    if (len < 20) {  //如果是最后一项，或者最后一项之后的项，则禁用上拉加载
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                } else {
                    // An empty first page shows the empty state and leaves hasMore at its previous
                    // value.
                    showEmptyState();
                }
            }
        }
    }

    public class MoreTopicsTask extends BaseAsyncTask<String, Void, Topic> {

        @Override
        public Topic doInBackground(String... params) {
            try {
                // The offset is the number of posts already held, read on the background thread;
                // after a first page of 20, this requests posts 20 through 39.
                return ApiManager.getInstance().getBookApi().getBookTopics(params[0], params[1], posts.size(), 20);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Topic topic) {
            super.onPostExecute(topic);
            if (getActivity() == null) {
                return;
            }
            hideLoading();
            // A cancelled next-page task still hides the loading view but adds nothing.
            if (isCancelled()) {
                return;
            }

            if (topic == null || topic.getPosts() == null) {
                ToastUtil.show(getActivity(), "加载失败，请检查网络或重试");
            } else {
                TopicPost[] posts = topic.getPosts();
                int len = posts.length;
                if (len > 0) {
                    for (TopicPost post : posts) {
                        BookTopicListFragment.this.posts.add(post);
                    }
                    adapter.updateData(BookTopicListFragment.this.posts);
                    if (len < 20) {  //如果是最后一项，或者最后一项之后的项，则禁用上拉加载
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                } else {
                    // An empty next page ends paging for the bottom-scroll trigger.
                    hasMore = false;
                }
            }
        }
    }

}
