/*
 * Shows a paged list of book-help questions for one tab, chosen by the token and tag index passed
 * through newInstance. onCreateView reads the tab arrays and arguments. It then calls initList,
 * which sets up the footer, the pull-to-refresh and the adapter, and starts a LoadTask for the
 * first page. LoadTask replaces the shown questions; RefreshTask appends the page after nextCursor
 * when the last item becomes visible. Each task cancels an unfinished run of the other before
 * loading. After each result, both tasks decide whether paging stays enabled. Event-bus events for
 * a cancelled attention or a posted question put the list into its refreshing state.
 */
package com.ixlefen;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.zhuishushenqi.module.bookhelp.activity.ZssqFindBookHelperActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpQuestionBean;
import com.sollalix.zhuishushenqi.newbookhelp.AddQuestionActivity;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class MyBookHelpFragment extends Fragment {
    public ListView listView;
    public PullToRefreshListView pullRefreshList;
    /**
     * Backing list shared by both tasks: LoadTask clears it and refills it, RefreshTask appends to
     * it, and the adapter is handed this same list after each change.
     */
    public List<NewBookHelpQuestionBean.QuestionsBean> questions = new ArrayList<>();
    public BookHelpQuestionItem adapter;
    public LoadTask loadTask;
    public RefreshTask refreshTask;
    public String token;
    /**
     * Indexes tabParams, emptyTexts and emptyButtonTexts, so it must lie within the bounds of all
     * three resource arrays.
     */
    public int tagIndex;
    public boolean created;
    public View footerView;
    public View progressView;
    public View emptyView;
    public TextView emptyTextView;
    public Button emptyButton;
    public String[] tabParams;
    public String[] emptyTexts;
    public String[] emptyButtonTexts;

    /**
     * Cursor from the last good response. It is null before the first load, and RefreshTask sends
     * it as the third request argument.
     */
    public String nextCursor;
    /**
     * A new page starts only when no RefreshTask exists or the last one has finished, so repeated
     * last-item callbacks do not start parallel appends. An unfinished LoadTask is cancelled
     * first; its isCancelled check then stops it from replacing the appended rows.
     */
    public PullToRefreshBase.OnLastItemVisibleListener lastItemListener = new PullToRefreshBase.OnLastItemVisibleListener() {

        @Override
        public void onLastItemVisible() {
            if (MyBookHelpFragment.this.refreshTask == null ||
                    MyBookHelpFragment.this.refreshTask.getStatus() == AsyncTask.Status.FINISHED) {
                MyBookHelpFragment.this.footerView.setVisibility(View.VISIBLE);
                if (!AccountManager.isTaskDone(MyBookHelpFragment.this.loadTask)) {
                    MyBookHelpFragment.this.loadTask.cancel(true);
                }
                MyBookHelpFragment.this.refreshTask = new RefreshTask();
                MyBookHelpFragment.this.refreshTask.start(new String[]{token, tabParams[tagIndex], nextCursor});
            }
        }
    };

    /**
     * Token and tag index travel in the arguments Bundle under token_key and tag_index_key, which
     * onCreateView reads back. The arguments survive when the system re-creates the fragment.
     */
    public static MyBookHelpFragment newInstance(String token, int tagIndex) {
        MyBookHelpFragment fragment = new MyBookHelpFragment();
        Bundle args = new Bundle();
        args.putString("token_key", token);
        args.putInt("tag_index_key", tagIndex);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fetches the page after nextCursor and appends it to questions.
     */
    public class RefreshTask extends BaseAsyncTask<String, Void, NewBookHelpQuestionBean> {
        public RefreshTask() {
        }

        /**
         * Expects the token, tab parameter and cursor in that order, and requests 10 questions.
         * Any exception is printed and becomes null, which onPostExecute treats as a failure.
         */
        @Override
        public NewBookHelpQuestionBean doInBackground(String... parms) {
            try {
                return ApiManager.getInstance().getApi().getBookAidQuestions(parms[0], parms[1], parms[2], 10);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Returns early when the fragment has no activity. showList runs even for a cancelled
         * task, so the footer and the refresh spinner are cleared either way.
         */
        @Override
        public void onPostExecute(NewBookHelpQuestionBean result) {
            super.onPostExecute(result);
            if (MyBookHelpFragment.this.getActivity() == null) {
                return;
            }
            MyBookHelpFragment.this.showList();
            if (!this.isCancelled()) {
                // A failed page only shows a toast. The rows and the last-item listener stay as
                // they were, so scrolling to the end again starts another attempt.
                if (result == null || !result.isOk()) {
                    ToastUtil.show(MyBookHelpFragment.this.getActivity(), "加载失败，请检查网络或重试");
                } else {
                    MyBookHelpFragment.this.nextCursor = result.getNext();
                    List<NewBookHelpQuestionBean.QuestionsBean> resultList = result.getQuestions();
                    int resultSize = resultList == null ? 0 : resultList.size();
                    if (resultSize > 0) {
                        for (NewBookHelpQuestionBean.QuestionsBean bean : resultList) {
                            MyBookHelpFragment.this.questions.add(bean);
                        }
                        MyBookHelpFragment.this.adapter.setQuestions(MyBookHelpFragment.this.questions);

                        // Paging stops when the page is short or the cursor is empty. For example,
                        // 7 questions are under the page size of 10, so the listener is removed; a
                        // full page of 10 with a non-empty cursor keeps it.
                        if (resultSize < 10) {
                            MyBookHelpFragment.this.pullRefreshList.setOnLastItemVisibleListener(null);
                        } else if (TextUtils.isEmpty(MyBookHelpFragment.this.nextCursor)) {
                            MyBookHelpFragment.this.pullRefreshList.setOnLastItemVisibleListener(null);
                        } else {
                            MyBookHelpFragment.this.pullRefreshList.setOnLastItemVisibleListener(MyBookHelpFragment.this.lastItemListener);
                        }
                    } else {
                        // An empty or null page also ends paging.
                        MyBookHelpFragment.this.pullRefreshList.setOnLastItemVisibleListener(null);
                    }
                }

            }
        }
    }

    /**
     * Fetches the first page and replaces the whole list with it.
     */
    public class LoadTask extends BaseAsyncTask<String, Void, NewBookHelpQuestionBean> {
        public LoadTask() {
        }

        /**
         * Uses only the token and tab parameter and passes null as the cursor, again for 10
         * questions. Failures become null.
         */
        @Override
        public NewBookHelpQuestionBean doInBackground(String... parms) {
            try {
                return ApiManager.getInstance().getApi().getBookAidQuestions(parms[0], parms[1], null, 10);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(NewBookHelpQuestionBean result) {
            super.onPostExecute(result);
            if (MyBookHelpFragment.this.getActivity() == null) {
                return;
            }
            MyBookHelpFragment.this.showList();
            if (!this.isCancelled()) {
                // Unlike RefreshTask, a failed response or a null question list switches to the
                // tab's empty view instead of showing a toast.
                if (result == null || !result.isOk() || result.getQuestions() == null) {
                    MyBookHelpFragment.this.showEmptyView();
                } else {
                    // The list is cleared only after a usable response, so a pull-to-refresh
                    // replaces the old rows instead of adding to them.
                    MyBookHelpFragment.this.questions.clear();
                    MyBookHelpFragment.this.nextCursor = result.getNext();
                    List<NewBookHelpQuestionBean.QuestionsBean> resultList = result.getQuestions();
                    int resultSize = resultList.size();
                    if (resultSize > 0) {
                        for (NewBookHelpQuestionBean.QuestionsBean bean : resultList) {
                            MyBookHelpFragment.this.questions.add(bean);

                        }
                        MyBookHelpFragment.this.adapter.setQuestions(MyBookHelpFragment.this.questions);
                        // Same paging rule as RefreshTask: fewer than 10 results or an empty
                        // cursor removes the last-item listener.
                        if (resultSize < 10) {
                            MyBookHelpFragment.this.pullRefreshList.setOnLastItemVisibleListener(null);
                        } else if (TextUtils.isEmpty(MyBookHelpFragment.this.nextCursor)) {
                            MyBookHelpFragment.this.pullRefreshList.setOnLastItemVisibleListener(null);
                        } else {
                            MyBookHelpFragment.this.pullRefreshList.setOnLastItemVisibleListener(lastItemListener);
                        }
                    } else {
                        // A first page with zero questions shows the tab's empty state.
                        MyBookHelpFragment.this.showEmptyView();
                    }
                }

            }
        }
    }

    /**
     * The resource arrays and arguments are read before initList because initList calls
     * loadQuestions, which indexes tabParams with tagIndex. getArguments must be non-null, which
     * holds when the fragment is built through newInstance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_mybookhelp, container, false);
        tabParams = getResources().getStringArray(R.array.mybookhelp_tab_params);
        emptyTexts = getResources().getStringArray(R.array.myhelp_tab_empty_texts);
        emptyButtonTexts = getResources().getStringArray(R.array.myhelp_tab_empty_btn);
        this.token = this.getArguments().getString("token_key");
        this.tagIndex = this.getArguments().getInt("tag_index_key");
        pullRefreshList = (PullToRefreshListView) view.findViewById(R.id.ptr_list);
        listView = pullRefreshList.getRefreshableView();
        progressView = view.findViewById(R.id.pb_loading);
        emptyView = view.findViewById(R.id.empty_view);
        emptyTextView = (TextView) view.findViewById(R.id.voucher_empty_text);

        emptyButton = (Button) view.findViewById(R.id.empty_btn);
        initList();
        return view;
    }

    /**
     * Registers with the event bus here and unregisters in onDestroy. Events can therefore arrive
     * before onCreateView, which is why the handlers check pullRefreshList for null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getStore().register(this);
        created = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getStore().unregister(this);
    }

    /**
     * Puts the list into its pull-to-refresh state. The null check covers events that arrive
     * before the view exists.
     */
    @Subscribe
    public void onCancelAttentionEvent(CancelAttentionEvent event) {
        if (pullRefreshList != null) {
            pullRefreshList.setRefreshing();
        }
    }

    @Subscribe
    public void onPostQuestionSucess(PostQuestionSuccessEvent event) {
        if (pullRefreshList != null) {
            pullRefreshList.setRefreshing();
        }
    }

    /**
     * The footer is added to the ListView and hidden at once. It is shown while a RefreshTask page
     * loads, and showList hides it again.
     */
    public final void initList() {
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_item, null);
        if (DeviceCompat.shouldDisableFooterDividers()) {
            listView.setFooterDividersEnabled(false);
        }
        listView.addFooterView(footerView);
        footerView.setVisibility(View.GONE);
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                progressView.setVisibility(View.GONE);
                // The reload waits 2000 ms. It then cancels an unfinished RefreshTask so that
                // task's page cannot be appended to the fresh list, and starts a new LoadTask.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!AccountManager.isTaskDone(MyBookHelpFragment.this.refreshTask)) {
                            MyBookHelpFragment.this.refreshTask.cancel(true);
                        }

                        loadQuestions();
                    }
                }, 2000L);
            }
        });
        // The adapter is set before loadQuestions, so the first result has an adapter to receive
        // the questions.
        adapter = new BookHelpQuestionItem(LayoutInflater.from(getActivity()), tagIndex, getActivity());
        listView.setAdapter(adapter);
        loadQuestions();
    }

    /**
     * Cleanup shared by both tasks after a result: it hides the empty, progress and footer views,
     * shows the list and ends any pull-to-refresh animation.
     */
    public final void showList() {
        emptyView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
        pullRefreshList.setVisibility(View.VISIBLE);
        pullRefreshList.onRefreshComplete();
    }

    /**
     * The token and tab parameter become parms[0] and parms[1] in LoadTask.doInBackground.
     */
    public final void loadQuestions() {
        loadTask = new LoadTask();
        loadTask.start(new String[]{token, tabParams[tagIndex]});
    }

    /**
     * The empty text and button label come from the entries for tagIndex. On click, index 0 opens
     * AddQuestionActivity and any other index opens ZssqFindBookHelperActivity. The click listener
     * is set again each time this method runs.
     */
    public final void showEmptyView() {
        pullRefreshList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyTextView.setText(emptyTexts[tagIndex]);
        emptyButton.setText(emptyButtonTexts[tagIndex]);
        emptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (MyBookHelpFragment.this.tagIndex == 0) {
                    Intent intent = new Intent(MyBookHelpFragment.this.getActivity(), AddQuestionActivity.class);
                    MyBookHelpFragment.this.getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(MyBookHelpFragment.this.getActivity(), ZssqFindBookHelperActivity.class);
                    MyBookHelpFragment.this.getActivity().startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
    }

    /**
     * This override and the lifecycle overrides below call the superclass first and then report
     * the event to the Sensors tracking helper.
     */
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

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
}
