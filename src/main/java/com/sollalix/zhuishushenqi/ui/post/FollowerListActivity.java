/*
 * Shows a pull-to-refresh list of users: either the accounts a user follows or that user's
 * followers, chosen by the "type" extra. onCreate reads the extras and wires the views, then
 * startLoad runs a refresh task for page 1. Each task fetches a page off the main thread and, in
 * onPostExecute, hides the loading views, fills the shared followers list and hands it to
 * FollowerAdapter. Refresh tasks replace the list, while load-more tasks append to it. More pages
 * are requested only through loadMoreListener, which a task attaches only after a full page
 * arrives and which derives the next page number from followers.size().
 */
package com.sollalix.zhuishushenqi.ui.post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.activity.PersonalMesActivity;
import com.sollalix.zhuishushenqi.model.Follower;
import com.sollalix.zhuishushenqi.model.FollowersResult;
import com.sollalix.zhuishushenqi.model.FollowingsResult;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.widget.CoverView;
import com.ixlefen.AccountManager;
import com.ixlefen.ApiManager;
import com.ixlefen.SingleLayoutAdapter;
import com.ixlefen.BaseAsyncTask;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class FollowerListActivity extends BaseActivity {

    /**
     * Every branch compares this with "TYPE_FOLLOWINGS"; any other value, including a different
     * string, selects the followers list.
     */
    public String followType;
    /**
     * Sent as the first request argument, which the tasks read as strings[0].
     */
    public String userId;

    public ListView listView;
    public PullToRefreshListView refreshListView;
    public View loadingView;
    public View loadingProgress;
    public TextView emptyText;
    /**
     * Shared by all four tasks and the adapter. Refresh results replace its contents, and
     * load-more results are appended to it.
     */
    public List<Follower> followers = new ArrayList<>();
    public FollowerAdapter adapter;
    /**
     * 1-based page sent with each request. It is reset to 1 on refresh and recomputed from the
     * list size before each load-more.
     */
    public int page = 1;
    /**
     * Must stay equal to pageSize: requests send this text, while responses are compared against
     * the int to detect the last page.
     */
    public String pageSizeText = "30";
    public int pageSize = 30;
    /**
     * One handle per task kind, so a later request can cancel or skip an earlier one of the same
     * kind.
     */
    public RefreshFollowingsTask refreshFollowingsTask;
    public LoadMoreFollowingsTask loadMoreFollowingsTask;
    public RefreshFollowersTask refreshFollowersTask;
    public LoadMoreFollowersTask loadMoreFollowersTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_follower_list);
        StatusBarUtil.setStatusBarColor(FollowerListActivity.this, getResources().getColor(R.color.bg_white_FF), true);
        // Callers must supply the "type" and "userid" extras. A null bundle or a missing type
        // throws here or at the equals call below.
        Bundle extras = getIntent().getExtras();
        followType = extras.getString("type");
        userId = extras.getString("userid");
        // Picks the followings title for "TYPE_FOLLOWINGS" and the followers title otherwise.
        String title = followType.equals("TYPE_FOLLOWINGS") ? "关注" : "粉丝";
        setupTitle(title);

        refreshListView = (PullToRefreshListView) findViewById(R.id.ptr_follower_list);
        // Only pull-from-start is enabled. Paging down is driven by the last-item listener rather
        // than by a pull from the end.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView = refreshListView.getRefreshableView();
        loadingView = LayoutInflater.from(FollowerListActivity.this).inflate(R.layout.loading_item, null);
        loadingProgress = findViewById(R.id.pb_loading);
        emptyText = (TextView) findViewById(R.id.empty_text);
        // On older Android versions a footer must be added before setAdapter, so keep this order.
        listView.addFooterView(loadingView);

        adapter = new FollowerAdapter(FollowerListActivity.this, R.layout.layout_list_item_follower);
        listView.setAdapter(adapter);

        startLoad(followType);
    }

    /**
     * Resets paging and the list, starts the first page for the given type, then installs the
     * pull-to-refresh listener. The last-item listener stays unset until a full first page
     * arrives.
     */
    public final void startLoad(String followType) {
        page = 1;
        followers.clear();
        if (followType.equals("TYPE_FOLLOWINGS")) {
            refreshFollowingsTask = new RefreshFollowingsTask(FollowerListActivity.this);
            refreshFollowingsTask.start(new String[]{userId, page + "", pageSizeText});
        } else {
            refreshFollowersTask = new RefreshFollowersTask(FollowerListActivity.this);
            refreshFollowersTask.start(new String[]{userId, page + "", pageSizeText});
        }
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The empty message is hidden at once. The refresh task shows it again if page 1
                // still comes back empty.
                emptyText.setVisibility(View.GONE);
                // reload after a short delay, dropping any running load-more request
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!AccountManager.isNull(loadMoreFollowingsTask)) {
                            loadMoreFollowingsTask.cancel(true);
                        }
                        if (!AccountManager.isNull(loadMoreFollowersTask)) {
                            loadMoreFollowersTask.cancel(true);
                        }
                        // loadData resets page to 1 but leaves followers as is. The refresh task
                        // clears the list only when the new page has items.
                        loadData();
                    }
                }, 2000L);
            }
        });
    }

    /**
     * Called first in every onPostExecute, on success or failure, so the spinner, footer and
     * refresh header all close once a request ends.
     */
    public final void hideLoadingViews() {
        emptyText.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        refreshListView.onRefreshComplete();
    }

    /**
     * Fetches page 1 of followings and replaces the list with it.
     */
    public class RefreshFollowingsTask extends BaseAsyncTask<String, Void, FollowingsResult> {
        public RefreshFollowingsTask(Context context) {
            super(context);
        }

        @Override
        public FollowingsResult doInBackground(String... strings) {
            // Any exception from the API call is printed and becomes a null result, which
            // onPostExecute reports with a failure toast.
            FollowingsResult result = null;
            try {
                result = ApiManager.getInstance().getApi().getFollowings(strings[0], strings[1], strings[2]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        public void onPostExecute(FollowingsResult result) {
            super.onPostExecute(result);
            hideLoadingViews();
            // A null result or a null array counts as a failed request. An empty array means there
            // is simply no data.
            if (result != null && result.getFollowings() != null) {
                Follower[] items = result.getFollowings();
                int addSize = items.length;
                if (addSize > 0) {
                    // Clearing only once a non-empty page arrives means a failed or empty refresh
                    // leaves the previous rows in the followers list.
                    followers.clear();
                    for (Follower follower : items) {
                        followers.add(follower);
                    }
                    adapter.setData(followers);
                    // A short page marks the end. For example, 12 items < 30 detaches the
                    // load-more listener, while exactly 30 attaches it so that reaching the last
                    // row asks for page 2.
                    if (addSize < pageSize) {
                        refreshListView.setOnLastItemVisibleListener(null);
                    } else {
                        refreshListView.setOnLastItemVisibleListener(loadMoreListener);
                    }
                } else {
                    // Only an empty first page shows the empty message. An empty later page just
                    // stops paging.
                    if (page == 1) {
                        showEmptyView();
                    }
                    refreshListView.setOnLastItemVisibleListener(null);
                }
            } else {
                // Failure toast asking the user to check the network or retry later.
                ToastUtil.showToast(FollowerListActivity.this, "加载失败，请检查网络或稍后再试");
            }
        }
    }

    /**
     * Appends the next page of followings. Unlike the refresh tasks, it is constructed without a
     * context.
     */
    public class LoadMoreFollowingsTask extends BaseAsyncTask<String, Void, FollowingsResult> {
        @Override
        public FollowingsResult doInBackground(String... strings) {
            FollowingsResult result = null;
            try {
                result = ApiManager.getInstance().getApi().getFollowings(strings[0], strings[1], strings[2]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        public void onPostExecute(FollowingsResult result) {
            super.onPostExecute(result);
            hideLoadingViews();
            if (result != null && result.getFollowings() != null) {
                Follower[] items = result.getFollowings();
                int addSize = items.length;
                if (addSize > 0) {
                    // Appended after the existing rows. The page it was requested with came from
                    // loadMoreListener.
                    for (Follower follower : items) {
                        followers.add(follower);
                    }
                    adapter.setData(followers);
                    // Same end-of-data rule as the refresh task: fewer than pageSize items stops
                    // further load-more requests.
                    if (addSize < pageSize) {
                        refreshListView.setOnLastItemVisibleListener(null);
                    } else {
                        refreshListView.setOnLastItemVisibleListener(loadMoreListener);
                    }
                } else {
                    if (page == 1) {
                        showEmptyView();
                    }
                    refreshListView.setOnLastItemVisibleListener(null);
                }
            } else {
                ToastUtil.showToast(FollowerListActivity.this, "加载失败，请检查网络或稍后再试");
            }
        }
    }

    /**
     * Followers counterpart of RefreshFollowingsTask. It calls getFollowers with the same argument
     * order and replaces the list on a non-empty page.
     */
    public class RefreshFollowersTask extends BaseAsyncTask<String, Void, FollowersResult> {

        public RefreshFollowersTask(Context context) {
            super(context);
        }

        @Override
        public FollowersResult doInBackground(String... strings) {
            FollowersResult result = null;
            try {
                result = ApiManager.getInstance().getApi().getFollowers(strings[0], strings[1], strings[2]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        public void onPostExecute(FollowersResult result) {
            super.onPostExecute(result);
            hideLoadingViews();
            if (result != null && result.getFollowers() != null) {
                Follower[] items = result.getFollowers();
                int addSize = items.length;
                if (addSize > 0) {
                    followers.clear();
                    for (Follower follower : items) {
                        followers.add(follower);
                    }
                    adapter.setData(followers);
                    if (addSize < pageSize) {
                        refreshListView.setOnLastItemVisibleListener(null);
                    } else {
                        refreshListView.setOnLastItemVisibleListener(loadMoreListener);
                    }
                } else {
                    if (page == 1) {
                        showEmptyView();
                    }
                    refreshListView.setOnLastItemVisibleListener(null);
                }
            } else {
                ToastUtil.showToast(FollowerListActivity.this, "加载失败，请检查网络或稍后再试");
            }
        }
    }

    /**
     * Followers counterpart of LoadMoreFollowingsTask. It appends each non-empty page and detaches
     * paging after a short one.
     */
    public class LoadMoreFollowersTask extends BaseAsyncTask<String, Void, FollowersResult> {

        @Override
        public FollowersResult doInBackground(String... strings) {
            FollowersResult result = null;
            try {
                result = ApiManager.getInstance().getApi().getFollowers(strings[0], strings[1], strings[2]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        public void onPostExecute(FollowersResult result) {
            super.onPostExecute(result);
            hideLoadingViews();
            if (result != null && result.getFollowers() != null) {
                Follower[] items = result.getFollowers();
                int addSize = items.length;
                if (addSize > 0) {
                    for (Follower follower : items) {
                        followers.add(follower);
                    }
                    adapter.setData(followers);
                    if (addSize < pageSize) {
                        refreshListView.setOnLastItemVisibleListener(null);
                    } else {
                        refreshListView.setOnLastItemVisibleListener(loadMoreListener);
                    }
                } else {
                    if (page == 1) {
                        showEmptyView();
                    }
                    refreshListView.setOnLastItemVisibleListener(null);
                }
            } else {
                ToastUtil.showToast(FollowerListActivity.this, "加载失败，请检查网络或稍后再试");
            }
        }
    }

    /**
     * Shown only when page 1 comes back empty.
     */
    public final void showEmptyView() {
        emptyText.setVisibility(View.VISIBLE);
        emptyText.setText("呦呦,快去社区结交书友吧！");
    }

    /**
     * Attached by the tasks only after a full page, so it fires when the user reaches the bottom
     * of a list that may have more rows.
     */
    public PullToRefreshBase.OnLastItemVisibleListener loadMoreListener = new PullToRefreshBase.OnLastItemVisibleListener() {
        @Override
        public void onLastItemVisible() {
            // Makes the footer spinner visible. hideLoadingViews hides it again when the task
            // finishes.
            loadingView.setVisibility(View.VISIBLE);
            // Derives the next page from the rows held. For example, 30 rows give 30/30+1 = 2, and
            // 60 rows give 3.
            page = followers.size()/pageSize + 1;
            if (followType.equals("TYPE_FOLLOWINGS")) {
                // A new request starts only when none exists or the previous one has FINISHED.
                // While one is pending or running, further last-item events are ignored, so the
                // same page is not requested twice at once.
                if (loadMoreFollowingsTask == null || loadMoreFollowingsTask.getStatus() == AsyncTask.Status.FINISHED) {
                    if (!AccountManager.isNull(loadMoreFollowingsTask)) {
                        loadMoreFollowingsTask.cancel(true);
                    }
                    loadMoreFollowingsTask = new LoadMoreFollowingsTask();
                    loadMoreFollowingsTask.start(new String[]{userId, page + "", pageSizeText});
                }
            } else {
                if (loadMoreFollowersTask == null || loadMoreFollowersTask.getStatus() == AsyncTask.Status.FINISHED) {
                    if (!AccountManager.isNull(loadMoreFollowersTask)) {
                        loadMoreFollowersTask.cancel(true);
                    }
                    loadMoreFollowersTask = new LoadMoreFollowersTask();
                    loadMoreFollowersTask.start(new String[]{userId, page + "", pageSizeText});
                }
            }
        }
    };

    /**
     * Restarts from page 1 for the current type. cancel(true) is requested on the previous refresh
     * task of that kind, and its handle is then replaced, so later cancels reach only the newest
     * task.
     */
    public final void loadData() {
        page = 1;
        if (followType.equals("TYPE_FOLLOWINGS")) {
            if (refreshFollowingsTask != null) {
                refreshFollowingsTask.cancel(true);
            }
            refreshFollowingsTask = new RefreshFollowingsTask(FollowerListActivity.this);
            refreshFollowingsTask.start(new String[]{userId, page + "", pageSizeText});
        } else {
            if (refreshFollowersTask != null) {
                refreshFollowersTask.cancel(true);
            }
            refreshFollowersTask = new RefreshFollowersTask(FollowerListActivity.this);
            refreshFollowersTask.start(new String[]{userId, page + "", pageSizeText});
        }
    }

    /**
     * Binds each Follower to a row of layout_list_item_follower. The integer indices given to
     * findView and setText are positions in the array returned by getViewIds.
     */
    public class FollowerAdapter extends SingleLayoutAdapter<Follower> {
        public FollowerAdapter(Activity context, int resourceItemId) {
            super(context, resourceItemId);
        }

        // view positions index into the ids returned by getViewIds()
        @Override
        public void update(int position, final Follower follower) {
            // Null entries are skipped without binding anything.
            if (follower != null) {
                // Index 0 is the avatar view, loaded from the follower's full avatar URL with
                // avatar_default passed alongside.
                findView(0, CoverView.class).setImageUrl(follower.getFullAvatar(), R.drawable.avatar_default);
                setText(1, follower.getNickname());
                // Counts line listing tweets, followings and followers in that order. For example,
                // 5, 12 and 3 give "动态 5 |  关注 12 |  粉丝 3".
                setText(2, String.format("动态 %d |  关注 %d |  粉丝 %d", follower.getTweets(), follower.getFollowings(), follower.getFollowers()));
                // The whole row container (index 3) opens that user's profile by id. The click is
                // then reported to the Sensors Data tracker.
                findView(3, RelativeLayout.class).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Intent intent = PersonalMesActivity.createIntent(FollowerListActivity.this, follower.get_id());
                        startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }

        @Override
        public int[] getViewIds() {
            // Order matters: update addresses these views by index 0 to 3, so reordering this
            // array rebinds the wrong views.
            return new int[]{R.id.avatar, R.id.name, R.id.tv_desc, R.id.item_container};
        }
    }
}
