/*
 * Shows a paged list of hot feed posts under a header that holds a followed-books strip and a
 * rolling banner text. initViewAndData binds the views, initViews builds the adapter, header and
 * listeners, and initData reads the group id, marks a reload, starts the banner and shelf-topic
 * loads and requests the first page. Later pages are requested when the list reaches the bottom,
 * with the adapter's feed count as the offset. The presenter answers through showFeedList,
 * showHotBanner and showErrorMsg, and the reloading flag tells showFeedList whether to replace the
 * rows or append to them. The banner rolls only while the fragment is both user-visible and
 * resumed, and the divider shows only when both header parts are visible.
 */
package com.ixlefen;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.model.db.dbhelper.BookTopicEnterRecordHelper;
import com.android.zhuishushenqi.model.event.BookSyncEvent;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpAnswerDetailActivity;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpQuestionDetailActivity;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqFindBookHelperActivity;
import com.sollalix.zhuishushenqi.community.activity.ChannelListActivity;
import com.sollalix.zhuishushenqi.community.activity.ChannelListBookCircleActivity;
import com.sollalix.zhuishushenqi.community.activity.PersonalMesActivity;
import com.sollalix.zhuishushenqi.community.widget.FollowBookView;
import com.sollalix.zhuishushenqi.community.widget.LoadingView;
import com.sollalix.zhuishushenqi.event.BookShelfRefreshEvent;
import com.sollalix.zhuishushenqi.exception.UnImplementException;
import com.sollalix.zhuishushenqi.model.BookShelf;
import com.sollalix.zhuishushenqi.model.BookShelfTopic;
import com.sollalix.zhuishushenqi.model.feed.Feed;
import com.sollalix.zhuishushenqi.model.feed.FeedListResult;
import com.sollalix.zhuishushenqi.model.feed.HotBannerBean;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.post.PostDetailActivity;
import com.sollalix.zhuishushenqi.ui.post.ReviewActivity;
import com.sollalix.zhuishushenqi.ui.refreshlist.OnRecycleViewScrollListener;
import com.sollalix.zhuishushenqi.ui.refreshlist.RecyclerRefreshLayout;
import com.sollalix.zhuishushenqi.ui.refreshlist.refreshhead.RefreshingView;
import com.sollalix.zhuishushenqi.util.InsideLinkIntent;
import com.sollalix.zhuishushenqi.widget.TextRollView;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class HotFeedFragment extends BaseFragment<FeedPresenter>
        implements HotFeedView {

    public RecyclerRefreshLayout refreshLayout;

    public RecyclerView recyclerView;
    /**
     * Page size for every feed request; with 20, the second request starts at offset 20, because
     * the offset is the adapter's feed count.
     */
    public int pageSize = 20;
    public View headerView;

    public PostListAdapter adapter;

    public List<Feed> feeds;

    public FrameLayout refreshContainer;
    public LoadingView loadingView;
    public LinearLayoutManager layoutManager;

    /**
     * True for requests that start at offset 0 (initData, login, logout), so showFeedList replaces
     * the rows; a bottom-reached load clears it so the new page is appended.
     */
    public boolean reloading = false;
    /**
     * Holds !result.isLast() from the last non-empty page; bottom loading checks the adapter's
     * copy, not this field.
     */
    public boolean hasMore = true;
    public FollowBookView followBookView;
    public View followDivider;
    public TextRollView rollTextView;

    public boolean initialized;
    /**
     * This flag and resumed must both be true for the banner to roll; setUserVisibleHint, onResume
     * and onStop keep them current.
     */
    public boolean userVisible = false;
    public boolean resumed = false;
    public String tabName = "热门";
    public FollowMoreListener followMoreListener;

    /**
     * Read from preferences in initData with a default of 0 and sent as a string in every feed
     * request; login and logout reuse the last value read.
     */
    public int groupId;

    @Override
    public void showHotBanner(HotBannerBean hotBanner) {
        // A null or not-ok banner, or a null or empty banner list, hides both the banner and the
        // divider.
        if (hotBanner == null || !hotBanner.ok || hotBanner.banners == null || hotBanner.banners.size() <= 0) {
            rollTextView.setVisibility(View.GONE);
            followDivider.setVisibility(View.GONE);
            // 滚条可能正在轮播，关闭
            rollTextView.setRolling(false);
        } else {
            rollTextView.setVisibility(View.VISIBLE);
            rollTextView.setData(hotBanner.banners);

            // Rolling starts only if the fragment is user-visible and resumed;
            // updateRollVisibility checks both.
            updateRollVisibility(true);
            // The divider sits between the follow strip and the banner, so it shows only when both
            // are visible; BookShelfTopicLoader makes the same check from the other side.
            if (followBookView.getVisibility() == View.VISIBLE) {
                followDivider.setVisibility(View.VISIBLE);
            } else {
                followDivider.setVisibility(View.GONE);
            }
        }
    }


    /**
     * When the banner is hidden or not yet built, nothing changes; otherwise the argument only
     * takes effect when both flags are true. Example: userVisible true, resumed false, visible
     * true -> rolling stops.
     */
    public final void updateRollVisibility(boolean visible) {
        if (rollTextView != null && rollTextView.getVisibility() == View.VISIBLE) {
            // 只有对用户可见且处于前台时才轮播
            if (!userVisible) {
                rollTextView.setRolling(false);
                return;
            }
            if (!resumed) {
                rollTextView.setRolling(false);
                return;
            }

            rollTextView.setRolling(visible);
        }
    }

    public final void initViews() {
        initialized = true;
        refreshLayout.setRefreshView(new RefreshingView(getContext()));
        refreshLayout.setOnRefreshListener(
                new RecyclerRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A pull-to-refresh reruns the full load from offset 0, including the
                        // banner and shelf topics.
                        initData();
                    }
                });
        // The retry tap in the loading view also reruns initData.
        loadingView = LoadingView.addTo(refreshContainer, new LoadingView.OnClickRealodListener() {
            @Override
            public void onClickReaload() {
                initData();
            }
        }).setErrorStyle0();

        recyclerView.addOnScrollListener(new OnRecycleViewScrollListener() {
            @Override
            public void onReachBottom() {
                // Loads only while the adapter reports more pages; reloading is cleared first so
                // showFeedList appends the page.
                if (adapter.isHasMore()) {
                    reloading = false;
                    // The offset is the number of feeds already shown, so pages follow on without
                    // overlap as long as the list is not changed in between.
                    mPresenter.loadHotFeed(AccountManager.getToken(), String.valueOf(groupId), adapter.getFeedCount(),
                            pageSize);
                }
            }

            @Override
            public void onReachTop() {
            }
        });
        adapter = new PostListAdapter(getActivity());
        adapter.setTrackParams(tabName,"Q","社区$_$热门");
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        //添加分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                recyclerView.getContext(), layoutManager.getOrientation());
        itemDecoration.setDrawable(
                getResources().getDrawable(R.drawable.shape_hot_tweet_divider));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);

        ///添加头布局
        headerView = LayoutInflater.from(getActivity()).
                inflate(R.layout.layout_hot_tweet_header, recyclerView, false);
        followBookView = (FollowBookView) headerView.findViewById(R.id.follow_book_view);
        followBookView.setFollowBookItemClickListener(new FollowBookView.FollowBookItemClickListener() {
            @Override
            public void onMore() {
                if (followMoreListener != null) {
                    followMoreListener.onFollowMore();
                }
            }
        });
        followDivider = headerView.findViewById(R.id.follow_book_view_divider);
        rollTextView = (TextRollView) headerView.findViewById(R.id.hot_feed_header_roll_text_view);
        // The banner starts visible; showHotBanner hides it again when there is no banner data.
        rollTextView.setVisibility(View.VISIBLE);
        rollTextView.setOnAdItemClickListener(new TextRollView.OnAdItemClickListener() {
            @Override
            public void onAdItemClick(HotBannerBean.BannerItemBean itemBean) {
                openBannerTarget(itemBean);
            }
        });
        // The header must be set before the adapter is attached so that the first layout already
        // includes it.
        adapter.setHeaderView(headerView);
        recyclerView.setAdapter(adapter);
    }

    @Override public void showFeedList(FeedListResult result) {
        // cost counts only this method's own work, not the network request, so the refresh
        // indicator usually stays about 1200 ms after the response arrives.
        long start = System.currentTimeMillis();
        // A failed next-page load keeps the rows already shown; only a reload clears the list and
        // shows the retry view.
        if (result == null || !result.isOk()) {
            if (reloading) {
                recyclerView.setVisibility(View.GONE);
                adapter.clearFeeds();
                loadingView.showRetry();
            }
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            if (result.getFeeds() != null && result.getFeeds().size() > 0) {
                loadingView.showLoading(false);
                // Example: a page with isLast() true sets hasMore false, so the next
                // bottom-reached event sends no request.
                hasMore = !result.isLast();
                adapter.setHasMore(hasMore);
                // A reload replaces the rows with the new page instead of adding to the old ones.
                if (reloading) {
                    feeds = result.getFeeds();
                    if (adapter.getFeedCount() > 0) {
                        adapter.clearFeeds();
                    }
                    adapter.appendFeedsAndHasMore(feeds, hasMore);
                } else {
                    feeds = result.getFeeds();
                    adapter.appendFeedsAndHasMore(feeds, hasMore);
                }
                // The footer check runs 100 ms later so that the layout manager has laid out the
                // new rows before their positions are read.
                recyclerView.postDelayed(new Runnable() {
                    @Override public void run() {
                        int lastVisibleItemPosition =
                                layoutManager.findLastVisibleItemPosition();
                        int contentCount = adapter.getHeaderCount() +
                                adapter.getFeedCount() +
                                adapter.getFooterCount();
                        adapter.setFooterVisible(contentCount > lastVisibleItemPosition);
                    }
                }, 100);
            } else {
                // An empty page shows the empty view when nothing is listed yet; otherwise it only
                // stops further paging.
                if (adapter.getFeedCount() <= 0) {
                    loadingView.showEmpty();
                } else {
                    adapter.setHasMore(false);
                }
            }
        }

        // 刷新状态至少保留1200毫秒
        if (refreshLayout.isRefreshing()) {
            // Example: cost 5 ms -> the indicator is hidden 1195 ms later by a Handler on this
            // thread; at 1200 ms or more it is hidden at once.
            long cost = System.currentTimeMillis() - start;
            if (cost >= 1200) {
                refreshLayout.setRefreshing(false);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                    }
                }, 1200 - cost);
            }
        }
    }

    public final void openBannerTarget(HotBannerBean.BannerItemBean bannerItemBean) {
        // A null banner or a blank type does nothing.
        if (bannerItemBean != null && !TextUtils.isEmpty(bannerItemBean.type)) {
            Intent intent = null;
            // Types that carry an id in url need a non-empty url; an unknown type or a missing url
            // leaves intent null, and nothing starts.
            switch (bannerItemBean.type) {
                case "link":
                case "URL":
                    if (!TextUtils.isEmpty(bannerItemBean.url)) {
                        try {
                            intent = new InsideLinkIntent(mActivity, bannerItemBean.url);
                        } catch (UnImplementException e) {
                        }
                    }
                    break;
                case "post-review":
                    if (!TextUtils.isEmpty(bannerItemBean.url)) {
                        intent = new Intent(mActivity, ReviewActivity.class);
                        intent.putExtra("extraReviewId", bannerItemBean.url);
                    }
                    break;
                case "bookAid/question":
                    if (!TextUtils.isEmpty(bannerItemBean.url)) {
                        intent = new Intent(mActivity, ZssqBookHelpQuestionDetailActivity.class);
                        intent.putExtra("questionId", bannerItemBean.url);
                        intent.putExtra("answerCount", 0);
                    }
                    break;
                case "bookAid/answer":
                    if (!TextUtils.isEmpty(bannerItemBean.url)) {
                        intent = new Intent(mActivity,
                                ZssqBookHelpAnswerDetailActivity.class);
                        intent.putExtra("answerId", bannerItemBean.url);
                    }
                    break;
                case "booklist":
                    if (!TextUtils.isEmpty(bannerItemBean.url)) {
                        // Example: url "abc" gives bookListDetailUrl + "abc&posCode=79".
                        String link = AppConstants.bookListDetailUrl + bannerItemBean.url + "&posCode=79";
                        intent = IntentFactory.createHeartModeWebIntent(mActivity, "书单详情", link);
                    }
                    break;
                // The fixed channel types open channel lists with fixed keys and ignore url.
                case "hdflq":
                    intent = ChannelListActivity.createIntent(mActivity,
                            "fuli");
                    break;
                case "jcspq":
                    intent = ChannelListActivity.createIntent(mActivity, "review");
                    break;
                case "ycxzq":
                    intent = ChannelListActivity.createIntent(mActivity, "original");
                    break;
                case "zhtlq":
                    intent = ChannelListActivity.createIntent(mActivity, "ramble");
                    break;
                case "shhzq":
                    intent = new Intent(mActivity, ZssqFindBookHelperActivity.class);
                    break;
                case "bookinfo":
                    if (!TextUtils.isEmpty(bannerItemBean.url)) {
                        intent = ChannelListBookCircleActivity.createIntent(
                                mActivity, "book",
                                bannerItemBean.url);
                    }
                    break;
                case "post":
                    if (!TextUtils.isEmpty(bannerItemBean.url)) {
                        intent = PostDetailActivity.createDetailIntent(mActivity, bannerItemBean.url, "ramble", "");
                    }
                    break;
                case "mine":
                    if (!TextUtils.isEmpty(bannerItemBean.url)) {
                        intent = new Intent(mActivity, PersonalMesActivity.class);
                        intent.putExtra("user_id", bannerItemBean.url);
                    }
                    break;
                case "book":
                    if (!TextUtils.isEmpty(bannerItemBean.url)) {
                        intent = NewBookInfoActivity.createIntent(mActivity, bannerItemBean.url);
                    }
                    break;
            }
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Loads the banner and the shelf topics together; both fill the list header.
     */
    public final void startBookShelfTopicTask() {
        mPresenter.loadHotBanner();
        new BookShelfTopicLoader().start();
    }

    /**
     * 设置"更多关注"点击监听器
     */
    public void setFollowMoreListener(FollowMoreListener listener) {
        this.followMoreListener = listener;
    }

    /**
     * Reads the bookshelf off the main thread, turns up to the first 7 entries into topics and
     * shows them in the follow strip.
     */
    public class BookShelfTopicLoader extends BaseAsyncTask<Void, Void, ArrayList<BookShelfTopic>> {

        @Override
        public ArrayList<BookShelfTopic> doInBackground(Void... params) {
            List<BookShelf> bookShelfList = new ShelfLoader(getActivity()).loadShelf();
            int bookShelfLength = bookShelfList == null ? 0 : bookShelfList.size();
            ArrayList<BookShelfTopic> bookShelfTopics = new ArrayList<BookShelfTopic>();
            // Capped at 7 entries, and entries without a book record are skipped. Example: 10
            // entries where the 3rd lacks a record -> 6 topics.
            for (int i = 0, listSize = bookShelfLength < 7 ? bookShelfLength : 7;
                    i < listSize; i++) {
                BookShelf bookShelf = bookShelfList.get(i);
                if (bookShelf.getBookRecord() != null) {
                    BookShelfTopic topic = new BookShelfTopic();
                    String bookId = bookShelf.getBookRecord().getBookId();
                    topic.setBookId(bookId);
                    topic.setTitle(bookShelf.getBookRecord().getTitle());
                    topic.setFullCover(bookShelf.getBookRecord().getFullCover());
                    // The topic's post count is filled with the stored visit count for that book
                    // id.
                    topic.setPostCount(BookTopicEnterRecordHelper.getInstance().get(bookId).getVisitCount());
                    bookShelfTopics.add(topic);
                }
            }

            return bookShelfTopics;
        }

        @Override
        public void onPostExecute(ArrayList<BookShelfTopic> result) {
            super.onPostExecute(result);
            // Once the fragment is detached, the result is dropped instead of touching the views.
            if (getActivity() == null) {
                return;
            }
            int topicCount = result == null ? 0 : result.size();
            // With no topics, both the strip and its divider are hidden.
            if (topicCount == 0) {
                followBookView.setVisibility(View.GONE);
                followDivider.setVisibility(View.GONE);
            } else {
                followBookView.setVisibility(View.VISIBLE);
                followBookView.bindData(result);
                if (rollTextView.getVisibility() == View.VISIBLE) {
                    followDivider.setVisibility(View.VISIBLE);
                } else {
                    followDivider.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_hot_post_list;
    }

    public final void initData() {
        // The group id is read again on every full load, so a changed preference takes effect on
        // the next refresh.
        groupId = SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().getContext(), "key_personal_level3_group_id",0);

        // Must be set before the request so that showFeedList replaces the rows instead of
        // appending.
        reloading = true;
        startBookShelfTopicTask();
        mPresenter.loadHotFeed(AccountManager.getToken(), String.valueOf(groupId), 0, pageSize);
    }

    @Override public void initInject() {
        AppComponent.getInstance().getComponent().inject(this);
    }

    @Override public void initViewAndData(View view) {
        refreshLayout = (RecyclerRefreshLayout) view.findViewById(R.id.swipe_refresh_widget);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        refreshContainer = (FrameLayout) view.findViewById(R.id.refresh_view);
        initViews();

        // Shows the loading state before the first request; showFeedList replaces it with the
        // list, the empty view or the retry view.
        loadingView.showLoading(true);
        initData();
    }

    @OnEvent
    public void onBookShelfRefresh(BookShelfRefreshEvent event) {
        // Shelf changes reload only the follow strip, not the feed.
        new BookShelfTopicLoader().start();
    }

    /**
     * 书架同步完成
     * @param event 同步事件
     */
    @OnEvent
    public void onBookSync(BookSyncEvent event) {
        if (event == null) {
            return;
        }
        new BookShelfTopicLoader().start();
    }

    @OnEvent
    public void onFollowUserEvent(FollowUserEvent event) {
        // Updates the follow state of the matching authors' rows without reloading the list.
        adapter.updateFollowState(event.name, event.flag);
    }

    @OnEvent
    public void onLogin(LoginEvent loginEvent) {
        // The no-argument Handler posts to the calling thread's looper, so the reload runs after
        // this event handler returns; it reuses the stored groupId instead of reading preferences
        // again.
        new Handler().post(new Runnable() {
            @Override public void run() {
                reloading = true;
                startBookShelfTopicTask();
                mPresenter.loadHotFeed(AccountManager.getToken(), String.valueOf(groupId), 0, pageSize);
            }
        });
    }

    @OnEvent
    public void onLogout(LogoutEvent logoutEvent) {
        // Same reload as onLogin, so the feed is fetched again with the token now returned by
        // AccountManager.
        new Handler().post(new Runnable() {
            @Override public void run() {
                reloading = true;
                startBookShelfTopicTask();
                mPresenter.loadHotFeed(AccountManager.getToken(), String.valueOf(groupId), 0, pageSize);
            }
        });
    }

    @Override public void onResume() {
        super.onResume();
        resumed = true;
        // If the fragment is also user-visible, rolling resumes here.
        updateRollVisibility(true);
    }

    @Override public void onStop() {
        super.onStop();
        resumed = false;
        // The banner stops rolling whenever the fragment leaves the foreground.
        updateRollVisibility(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i("TweetHotFragmentNew", "setUserVisibleHint: " + isVisibleToUser);
        // The flag is stored before updateRollVisibility runs so that the check inside it sees the
        // new value.
        userVisible = isVisibleToUser;
        updateRollVisibility(isVisibleToUser);
    }

    @Override
    public void showErrorMsg(String msg) {
        HotFeedView.super.showErrorMsg(msg);
        // The retry view appears only when no feeds are shown; existing rows stay on screen with
        // just the toast.
        if (adapter != null && adapter.getFeedCount() <= 0) {
            loadingView.showRetry();
        }
        // Stops the refresh indicator at once, without the minimum shown time used by
        // showFeedList.
        refreshLayout.setRefreshing(false);
        ToastUtil.showToast(getActivity(), "加载失败，请检查网络或稍后再试");
    }

    /**
     * Set with setFollowMoreListener; the follow strip's "more" tap forwards here, and with no
     * listener set the tap does nothing.
     */
    public interface FollowMoreListener {
        void onFollowMore();
    }
}
