/*
 * Shows a paged list of book-help questions for one tab, with an optional header of weekly active
 * users above it. onCreateContentView binds the views, then setupListView adds a loading footer,
 * an idle-at-bottom scroll hook and the adapter, and starts the first RefreshTask. RefreshTask
 * replaces the shared questions list and LoadMoreTask appends to it. Both tasks set hasMore and
 * nextPage, which gate the next page request. Bus events for a first-page refresh or a posted
 * answer restart the refresh, but only when no refresh is running.
 */
package com.ixlefen;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.community.activity.PersonalMesActivity;
import com.sollalix.zhuishushenqi.model.ActiveRanking;
import com.sollalix.zhuishushenqi.model.ActiveUser;
import com.sollalix.zhuishushenqi.model.ActiveUserSet;
import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpQuestionBean;
import com.sollalix.zhuishushenqi.newbookhelp.NewBookHelpFirstPageActivity2;
import com.sollalix.zhuishushenqi.view.stickheaderlayout.PlaceHoderHeaderLayout;
import com.sollalix.zhuishushenqi.widget.CoverLoadingView;
import com.sollalix.zhuishushenqi.widget.GridViewForListView;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class AnswerListFragment extends StickHeaderFragment {

    /**
     * Also serves as a guard: the scroll hook and both event handlers check it through
     * AccountManager.isNotRunning before starting more work.
     */
    public RefreshTask refreshTask;
    public LoadMoreTask loadMoreTask;
    public ActiveUserGridAdapter activeUserAdapter;

    public GridViewForListView gridView;
    public CoverLoadingView coverView;

    /**
     * Set by both tasks after each page: false when a page brings fewer than 10 items or no next
     * cursor, so the scroll hook stops asking for pages.
     */
    public boolean hasMore;
    /**
     * Cursor from the last response, sent as the third LoadMoreTask parameter to fetch the page
     * after it.
     */
    public String nextPage;
    public ListView listView;
    /**
     * Indexed by tabIndex, as is emptyTexts, so tabIndex must be within the range of both resource
     * arrays.
     */
    public String[] tabParams;
    public BookHelpQuestionItem adapter;
    public TextView emptyText;
    public View emptyView;
    public boolean showHeader;
    public ActiveUserSet activeUsers;
    public boolean headerAdded;
    public String[] emptyTexts;
    public View headerView;
    public int tabIndex;
    /**
     * One list owned by the fragment and handed to the adapter after every change; RefreshTask
     * clears it and LoadMoreTask appends to it.
     */
    public List<NewBookHelpQuestionBean.QuestionsBean> questions = new ArrayList<NewBookHelpQuestionBean.QuestionsBean>();
    public View loadingView;
    public String sourceDirectPath;
    public String sourcePositionId;
    public String sourceModule;
    public String token;
    public boolean initialized;

    /**
     * scrollOffset is the index just past the last visible row and scrollTop is the total row
     * count; the two are equal when the list shows its last row.
     */
    public int scrollOffset, scrollTop;
    public View loadingFooter;

    public AnswerListFragment() {
    }

    /**
     * Only the arguments Bundle carries the token, tab index, header flag and source values;
     * onCreate reads them back under the same keys.
     */
    public static AnswerListFragment newInstance(final StickHeaderHelper stickHeaderHelper, final String token, final int value, final boolean showHead,
        String sourceModule, String sourcePositionId, String sourceDirectPath) {
        final AnswerListFragment fragment = new AnswerListFragment(stickHeaderHelper, value, true);

        Bundle bundle = new Bundle();
        bundle.putString("token_key", token);
        bundle.putInt("tag_index_key", value);
        bundle.putBoolean("tag_show_header", showHead);
        bundle.putString("extra_post_source_module", sourceModule);
        bundle.putString("extra_post_source_position_id", sourcePositionId);
        bundle.putString("extra_post_source_direct_path", sourceDirectPath);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle paramsBundle) {
        super.onCreate(paramsBundle);
        if (getArguments() != null) {
            this.token = getArguments().getString("token_key");
            this.tabIndex = getArguments().getInt("tag_index_key");
            this.showHeader = getArguments().getBoolean("tag_show_header");
            this.sourceModule = getArguments().getString("extra_post_source_module");
            this.sourcePositionId = getArguments().getString("extra_post_source_position_id");
            this.sourceDirectPath = getArguments().getString("extra_post_source_direct_path");
        }
        // Registered here and unregistered in onDestroy, so the @OnEvent handlers run only while
        // the fragment exists.
        EventBus.getStore().register(this);
        initialized = true;
    }

    public AnswerListFragment(StickHeaderHelper stickHeaderHelper, int index, boolean varargs) {
        super(stickHeaderHelper, index, varargs);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getStore().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle paramsBundle) {
        View root = inflater.inflate(R.layout.fragment_newbookhelp2, container, false);
        this.headerLayout = ((PlaceHoderHeaderLayout) root.findViewById(R.id.v_placehoder));

        // Both arrays must be loaded before setupListView, because its final startRefresh reads
        // tabParams[tabIndex].
        tabParams = getResources().getStringArray(R.array.newbookhelp_tab_params);
        emptyTexts = getResources().getStringArray(R.array.newhelp_tab_empty_texts);
        listView = root.findViewById(R.id.ptr_list);
        loadingView = root.findViewById(R.id.pb_loading);
        emptyView = root.findViewById(R.id.empty_view);
        emptyText = root.findViewById(R.id.voucher_empty_text);

        setupListView();

        return root;
    }

    public final void setupListView() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        loadingFooter = inflater.inflate(R.layout.loading_item, null);

        if (DeviceCompat.shouldHideFooterDividers()) {
            listView.setFooterDividersEnabled(false);
        }

        // The footer is added before setAdapter, which older ListView versions require. It stays
        // hidden until a page load starts.
        listView.addFooterView(loadingFooter);
        listView.setVerticalScrollBarEnabled(false);
        loadingFooter.setVisibility(View.GONE);

        if (showHeader) {
            initActiveUserHeader(inflater);
        }

        headerLayout.setOnListViewScrollListener(new PlaceHoderHeaderLayout.OnListViewScrollListener() {
            @Override
            public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                scrollOffset = firstVisibleItem + visibleItemCount;
                scrollTop = totalItemCount;
            }

            @Override
            public void onScrollStateChanged(int scrollState) {
                // Scroll state 0 is idle, so a page load starts only when scrolling stops with the
                // last row showing. For example, rows 20 to 29 shown out of 30 give 20 + 10 == 30.
                if (scrollTop == scrollOffset && scrollState == 0) {
                    if (AccountManager.isNotRunning(refreshTask)) {
                        // A new LoadMoreTask is only created once the previous one has finished,
                        // so pages are never requested twice in parallel.
                        if (hasMore && (loadMoreTask == null || (loadMoreTask.getStatus() == AsyncTask.Status.FINISHED))) {
                            loadingFooter.setVisibility(View.VISIBLE);
                            if (!AccountManager.isNotRunning(refreshTask)) {
                                refreshTask.cancel(true);
                            }
                            loadMoreTask = new LoadMoreTask();
                            // Parameters are token, tab key and cursor, in the order
                            // LoadMoreTask.doInBackground reads them.
                            loadMoreTask.start(new String[]{token, tabParams[tabIndex], nextPage});
                        }
                    }
                }
            }
        });

        adapter = new BookHelpQuestionItem(LayoutInflater.from(getActivity()), tabIndex, getActivity());
        adapter.setParentFragment(this);
        adapter.setReferrerPage(this.sourcePositionId);
        adapter.setTrackingSource(this.sourceDirectPath);
        // The adapter is told its host fragment and the source values so that items it opens can
        // report where they came from.
        adapter.setSourceLabel("-1");
        listView.setAdapter(adapter);

        // The first page loads as soon as the list is wired up. The loading view stays visible
        // until RefreshTask finishes.
        startRefresh();
    }

    public final void initActiveUserHeader(LayoutInflater inflater) {
        headerView = inflater.inflate(R.layout.active_user_layout, null);
        gridView = headerView.findViewById(R.id.grid_view);
        coverView = headerView.findViewById(R.id.cover);

        // The header is not attached here. showActiveUsers adds it only when the ranking returns
        // users, so an empty ranking leaves the list without a header.
        loadActiveUsers();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // When the host activity has set wasTouched, the click only clears that flag
                    // and opens nothing.
                    if (getActivity() instanceof NewBookHelpFirstPageActivity2 && ((NewBookHelpFirstPageActivity2) getActivity()).wasTouched) {
                        ((NewBookHelpFirstPageActivity2) getActivity()).wasTouched = false;
                    } else if (position == 5) {
                        // The grid cell at position 5 opens a web ranking page instead of a user
                        // profile.
                        startActivity(IntentFactory.createHeartModeWebIntent(getContext(), "本周活跃用户", AppConfig3.bookShortageRankUrl));
                    } else {
                        // Grid position p maps to ranking entry p + 1, because entry 0 is shown in
                        // the cover view. For example, position 0 opens the second user.
                        ActiveUser item = activeUsers.get(position + 1);
                        if (item != null && item.getUser() != null) {
                            openUserProfile(item);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The cover always stands for the first ranking entry, so it does nothing while
                // the ranking is empty or not yet loaded.
                if (activeUsers != null && activeUsers.size() > 0) {
                    ActiveUser item = activeUsers.get(0);
                    if (item != null && item.getUser() != null) {
                        openUserProfile(item);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public final void startRefresh() {
        refreshTask = new RefreshTask();
        // The first page is requested without a cursor, using only the token and the tab key.
        refreshTask.start(new String[]{token, tabParams[tabIndex]});
    }

    public final void loadActiveUsers() {
        CommentCallback callback = new CommentCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    final ActiveRanking ranking = (ActiveRanking) result;
                    if (ranking != null && ranking.isOk() && ranking.getUsers() != null && ranking.getUsers().size() > 0) {
                        // The callback may run off the main thread, so the view updates are posted
                        // to the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The cover image URL is the static image base followed by the
                                // first user's avatar path.
                                String coverUrl = ApiService.staticsImageBase + ranking.getUsers().get(0).getUser().getAvatar();
                                coverView.setImageUrl(coverUrl, R.drawable.shuhuang_top_defult);
                                showActiveUsers(ranking.getUsers());
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object error) {
            }
        };
        ApiManager.getInstance().getApi().getActiveRanking(callback);
    }

    public final void showActiveUsers(ActiveUserSet users) {
        // headerAdded makes sure repeated ranking loads add the header view only once, while the
        // grid adapter is rebuilt with the new users each time.
        if (!headerAdded && headerView != null) {
            listView.addHeaderView(headerView);
            headerAdded = true;
        }
        activeUsers = users;
        activeUserAdapter = new ActiveUserGridAdapter(getActivity(), activeUsers);
        gridView.setAdapter(activeUserAdapter);
    }

    public final void showEmptyState() {
        loadingView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        // The empty message is chosen per tab from the same index used for the tab key.
        emptyText.setText(emptyTexts[tabIndex]);
    }

    public final void hideEmptyState() {
        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    public final void openUserProfile(ActiveUser item) {
        Intent intent = PersonalMesActivity.createIntent(getContext(), item.getUser().get_id());
        // The source position id is attached so the profile screen can record where it was opened
        // from.
        PostSourceHelper.putPositionId(intent, sourcePositionId);
        getContext().startActivity(intent);
    }

    @OnEvent
    public void onFirstPageRefresh(FirstPageRefreshEvent event) {
        // A refresh starts only after the first one has been created and no refresh is running, so
        // events that arrive during a load are dropped.
        if (refreshTask != null && AccountManager.isNotRunning(refreshTask)) {
            startRefresh();
            // The active-user header is reloaded only on the tab whose key is "trend", and only
            // when the header is shown.
            if (showHeader && tabParams[tabIndex].equals("trend")) {
                loadActiveUsers();
            }
        }
    }

    @OnEvent
    public void onPostAnswerSuccessEvent(AnswerPostedEvent event) {
        // After an answer is posted, only the question list is reloaded, not the active-user
        // header.
        if (refreshTask != null && AccountManager.isNotRunning(refreshTask)) {
            startRefresh();
        }
    }

    /**
     * 加载第一页数据
     */
    public class RefreshTask extends BaseAsyncTask<String, Void, NewBookHelpQuestionBean> {
        @Override
        public void onPostExecute(NewBookHelpQuestionBean result) {
            super.onPostExecute(result);
            // The task can finish after the fragment has detached. A null activity ends it before
            // any view is touched.
            if (getActivity() == null) {
                return;
            }
            // The event is posted and the loading indicators are hidden before the cancel check,
            // so they are cleared even for a cancelled refresh.
            EventBus.getStore().post(new ReservedStubB2());
            loadingFooter.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            if (isCancelled()) {
                return;
            }
            if (result != null && result.isOk() && result.getQuestions() != null) {
                hideEmptyState();
                // The list is cleared only for a valid response, so a failed refresh shows the
                // empty state rather than an empty list.
                questions.clear();
                nextPage = result.getNext();
                int count = result.getQuestions().size();
                if (count > 0) {
                    for (NewBookHelpQuestionBean.QuestionsBean question : result.getQuestions()) {
                        questions.add(question);
                    }
                    adapter.setItems(questions);
                    // A page of 10 is requested. For example, 7 items mean the last page, and 10
                    // items with a non-empty next cursor keep paging on.
                    if (count < 10) {
                        hasMore = false;
                    } else if (TextUtils.isEmpty(nextPage)) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                } else {
                    showEmptyState();
                }
            } else {
                showEmptyState();
            }
        }

        @Override
        public NewBookHelpQuestionBean doInBackground(String[] params) {
            try {
                // A null cursor asks for the first page of 10. Any exception becomes a null
                // result, which onPostExecute shows as the empty state.
                return ApiManager.getInstance().getApi().getBookAidQuestions(params[0], params[1], null, 10);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public class LoadMoreTask extends BaseAsyncTask<String, Void, NewBookHelpQuestionBean> {
        public LoadMoreTask() {
        }

        @Override
        public NewBookHelpQuestionBean doInBackground(String[] params) {
            try {
                return ApiManager.getInstance().getApi().getBookAidQuestions(params[0], params[1], params[2], 10);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(NewBookHelpQuestionBean result) {
            super.onPostExecute(result);
            if (AnswerListFragment.this.getActivity() == null) {
                return;
            }
            loadingFooter.setVisibility(View.GONE);
            if (isCancelled()) {
                return;
            }
            // A null questions list counts as 0 through CollectionUtils.size and ends paging,
            // without showing the empty state.
            if (result != null && result.isOk()) {
                nextPage = result.getNext();
                int count = CollectionUtils.size(result.getQuestions());
                if (count > 0) {
                    for (NewBookHelpQuestionBean.QuestionsBean question : result.getQuestions()) {
                        questions.add(question);
                    }
                    adapter.setItems(questions);
                    if (count < 10) {
                        hasMore = false;
                    } else if (TextUtils.isEmpty(nextPage)) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                } else {
                    hasMore = false;
                }
            } else {
                // On failure hasMore and nextPage stay as they were, so stopping at the bottom
                // again retries the same page.
                ToastUtil.show(getActivity(), "加载失败，请检查网络或重试");
            }
        }
    }
}
