/*
 * Fragment showing a paged list of question items for one tab, picked by the tag index argument.
 * onCreateView reads the arguments and string arrays, then setupList attaches the footer and
 * adapter and starts a RefreshTask that fetches 10 items and replaces the shared questions list.
 * Reaching the last item starts a LoadMoreTask that fetches from the nextPage cursor and appends;
 * each task's result decides whether the load-more listener stays attached. Pull to refresh waits
 * 2 seconds, cancels any running load-more and refreshes again.
 */
package com.ixlefen;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpQuestionBean;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class NewBookHelpFragment extends Fragment {
    /**
     * Single list shared by both tasks: refresh clears and refills it, load-more appends to it,
     * and each passes this same list to the adapter.
     */
    private List<NewBookHelpQuestionBean.QuestionsBean> questions = new ArrayList();
    private BookHelpQuestionItem adapter;
    private PullToRefreshListView listView;
    private ListView innerListView;
    private View progressBar;
    private View emptyView;
    private TextView emptyText;
    private View loadingFooter;
    private String token;
    private int tagIndex;
    /**
     * Cursor from the last successful response; both tasks overwrite it, and load-more sends it
     * back as the page to fetch.
     */
    private String nextPage;
    private RefreshTask refreshTask;
    private LoadMoreTask loadMoreTask;
    private String[] tabParams;
    private String[] emptyTexts;

    private com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener loadMoreListener = new com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener() {

        @Override
        public void onLastItemVisible() {
            // Starts a page only when no load-more has run yet or the previous one has finished,
            // so reaching the end again during a fetch does nothing.
            if (loadMoreTask == null || loadMoreTask.getStatus() == AsyncTask.Status.FINISHED) {
                loadingFooter.setVisibility(View.VISIBLE);
                // When AccountManager.isNotRunning returns false for the refresh task, it is
                // cancelled, so the isCancelled check in its onPostExecute skips its result and it
                // cannot clear the list after this page appends.
                if (!AccountManager.isNotRunning(refreshTask)) {
                    refreshTask.cancel(true);
                }
                loadMoreTask = new LoadMoreTask();
                loadMoreTask.start(token, tabParams[tagIndex], nextPage);
            }
        }
    };

    /**
     * onCreateView reads these keys back from getArguments without a null check, so the fragment
     * expects to be created through this method.
     */
    public static NewBookHelpFragment newInstance(String token, int tagIndex) {
        NewBookHelpFragment fragment = new NewBookHelpFragment();
        Bundle bundle = new Bundle();
        bundle.putString("token_key", token);
        bundle.putInt("tag_index_key", tagIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupList() {
        // The footer is added before setAdapter below and stays hidden until a load-more starts;
        // showList hides it again.
        loadingFooter = LayoutInflater.from(getActivity()).inflate(R.layout.loading_item, null);
        if (DeviceCompat.shouldHideFooterDividers()) {
            innerListView.setFooterDividersEnabled(false);
        }
        innerListView.addFooterView(loadingFooter);
        loadingFooter.setVisibility(View.GONE);
        this.listView
            .setOnRefreshListener(new com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView>() {

                @Override
                public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                    progressBar.setVisibility(View.GONE);
                    // The refresh runs 2000 ms after the pull; cancelling a running load-more
                    // first stops its page from appending to the list the refresh is about to
                    // rebuild.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (!AccountManager.isNotRunning(loadMoreTask)) {
                                loadMoreTask.cancel(true);
                            }
                            startRefreshTask();
                        }
                    }, 2000);
                }
            });
        adapter = new BookHelpQuestionItem(LayoutInflater.from(getActivity()), tagIndex, getActivity());
        innerListView.setAdapter(adapter);
        startRefreshTask();
    }

    /**
     * Both tasks call this on every result while the fragment still has an activity, cancelled or
     * failed results included, so the progress bar and footer clear before M is called on the list
     * view.
     */
    private void showList() {
        emptyView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        loadingFooter.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        listView.M();
    }

    private void startRefreshTask() {
        refreshTask = new RefreshTask();
        // tabParams[tagIndex] is the tab value sent to the API; tagIndex must be a valid index
        // into both tabParams and emptyTexts.
        refreshTask.start(token, tabParams[tagIndex]);
    }

    private void showEmptyView() {
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyText.setText((CharSequence) emptyTexts[tagIndex]);
    }

    /**
     * This and the following lifecycle overrides call super first, then pass the same event to
     * FragmentTrackHelper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_newbookhelp, container, false);
        // The arrays, token and tab index are read before setupList because it starts the first
        // refresh with them.
        tabParams = getResources().getStringArray(R.array.newbookhelp_tab_params);
        emptyTexts = getResources().getStringArray(R.array.newhelp_tab_empty_texts);
        token = getArguments().getString("token_key");
        tagIndex = getArguments().getInt("tag_index_key");
        listView = (PullToRefreshListView) rootView.findViewById(R.id.ptr_list);
        innerListView = listView.x();
        progressBar = rootView.findViewById(R.id.pb_loading);
        emptyView = rootView.findViewById(R.id.empty_view);
        emptyText = (TextView) rootView.findViewById(R.id.voucher_empty_text);
        setupList();
        return rootView;
    }

    public class LoadMoreTask extends BaseAsyncTask<String, Void, NewBookHelpQuestionBean> {

        public LoadMoreTask() {
        }

        @Override
        public NewBookHelpQuestionBean doInBackground(String... objs) {
            try {
                // Arguments are token, tab param and cursor, asking for 10 items; any exception is
                // printed and becomes a null result.
                return BookApiProvider.getInstance().getApi().getBookAidQuestions(objs[0], objs[1], objs[2], 10);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(NewBookHelpQuestionBean newBookHelpQuestionBean) {
            super.onPostExecute(newBookHelpQuestionBean);
            // Skipped once the fragment has no activity; a cancelled task still reaches showList
            // before its result is discarded.
            if (getActivity() != null) {
                showList();
                if (!isCancelled()) {
                    // On failure a toast is shown and the listener and nextPage are left as they
                    // were, so scrolling to the end again retries the same page.
                    if (newBookHelpQuestionBean == null || !newBookHelpQuestionBean.isOk()) {
                        ToastUtil.show(getActivity(), "\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u6216\u91cd\u8bd5");
                        return;
                    }
                    nextPage = newBookHelpQuestionBean.getNext();
                    int size = newBookHelpQuestionBean.getQuestions() == null ? 0 : newBookHelpQuestionBean.getQuestions().size();
                    if (size > 0) {
                        for (NewBookHelpQuestionBean.QuestionsBean item : newBookHelpQuestionBean.getQuestions()) {
                            questions.add(item);
                        }
                        adapter.setQuestions(questions);
                        // Fewer than 10 items means this was the last page. Example: 7 items
                        // detaches the listener; 10 items with a non-empty next cursor keeps it,
                        // so the next scroll to the end fetches from that cursor.
                        if (size < 10) {
                            listView.setOnLastItemVisibleListener(null);
                        } else if (TextUtils.isEmpty(nextPage)) {
                            listView.setOnLastItemVisibleListener(null);
                        } else {
                            listView.setOnLastItemVisibleListener(loadMoreListener);
                        }
                    } else {
                        listView.setOnLastItemVisibleListener(null);
                    }
                }
            }
        }
    }

    public class RefreshTask extends BaseAsyncTask<String, Void, NewBookHelpQuestionBean> {

        @Override
        public NewBookHelpQuestionBean doInBackground(String... objs) {
            try {
                // Same call as load-more but with a null cursor, still for 10 items; exceptions
                // become a null result.
                return BookApiProvider.getInstance().getApi().getBookAidQuestions(objs[0], objs[1],
                    null, 10);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(NewBookHelpQuestionBean newBookHelpQuestionBean) {
            super.onPostExecute(newBookHelpQuestionBean);
            if (getActivity() != null) {
                showList();
                if (!isCancelled()) {
                    // A failed call, a response that is not ok, a null question list and an empty
                    // list each end in the empty view, which hides the list that showList just
                    // made visible.
                    if (newBookHelpQuestionBean == null || !newBookHelpQuestionBean.isOk()) {
                        showEmptyView();
                    } else if (newBookHelpQuestionBean.getQuestions() == null) {
                        showEmptyView();
                    } else {
                        // Cleared only once a usable response arrives, so a failed refresh leaves
                        // the earlier items in the adapter even though the list is hidden.
                        questions.clear();
                        nextPage = newBookHelpQuestionBean.getNext();
                        int size = newBookHelpQuestionBean.getQuestions().size();
                        if (size > 0) {
                            for (NewBookHelpQuestionBean.QuestionsBean item : newBookHelpQuestionBean.getQuestions()) {
                                questions.add(item);
                            }
                            adapter.setQuestions(questions);
                            // Same end-of-list rule as load-more: under 10 items or an empty
                            // cursor detaches the listener.
                            if (size < 10) {
                                listView.setOnLastItemVisibleListener(null);
                            } else if (TextUtils.isEmpty(nextPage)) {
                                listView.setOnLastItemVisibleListener(null);
                            } else {
                                listView.setOnLastItemVisibleListener(loadMoreListener);
                            }
                        } else {
                            showEmptyView();
                        }
                    }
                }
            }
        }
    }
}
