/*
 * Shows the book-help questions that are waiting for an answer as a paged list, with
 * pull-to-refresh and load-more. Each request goes through the injected presenter with the account
 * token, the tag from the arguments, the cursor `next` and a page size of 20. The boolean passed
 * to loadQuestions separates a first load from a load-more. Results come back through
 * showDataList, which replaces the rows, or showLoadMoreDataList, which appends them. `next` is
 * the state these callbacks share: it is reset to "" before each first load and replaced by every
 * response. onCreate must build intentHelper before initViewAndData runs, because the adapter and
 * every request read it.
 */
package com.sollalix.zhuishushenqi.community.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.module.booksshelf.ZSRefreshHeaderView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollalix.zhuishushenqi.community.adapter.BookHelWaitAnswerAdapter;
import com.sollalix.zhuishushenqi.model.bookhelp.ActiveRanking;
import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpQuestionBean;
import com.ixlefen.AccountManager;
import com.ixlefen.AppComponentHolder;
import com.ixlefen.BasePresenterFragment;
import com.ixlefen.BookHelpParams;
import com.ixlefen.BookHelpQuestionListPresenter;
import com.ixlefen.BookHelpQuestionListView;
import com.ixlefen.CollectionUtils;
import com.ixlefen.LoadMoreListener;
import com.ixlefen.RefreshLayout;
import com.zhuishushenqi.R;

/**
 * 待回答
 */

public class BookHelpWaitAnswerFragment extends BasePresenterFragment<BookHelpQuestionListPresenter> implements BookHelpQuestionListView, LoadMoreListener {
    private RecyclerView mPullRefreshList;
    private ProgressBar mPbLoading;
    private LinearLayout mEmptyView;
    /**
     * Text inside the empty view, which setContentState fills for both the empty state and the
     * error state.
     */
    private TextView mVoucherEmptyText;

    private BookHelWaitAnswerAdapter mAdapter;
    /**
     * Built in onCreate from the arguments, or from an empty Bundle when there are none, so it is
     * non-null once onCreate has run; its tag goes into every request.
     */
    private BookHelpParams intentHelper;

    /**
     * Page size sent with every request, for both first loads and load-more.
     */
    private static final int LIMIT = 20;
    /**
     * Paging cursor: "" asks for the first page, each response overwrites it, and an empty value
     * ends paging through loadMoreEnd.
     */
    private String next;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Sends a first-load request (flag false) with whatever cursor is stored, so callers reset
     * `next` before calling it.
     */
    private void LoadData() {
        mPresenter.loadQuestions(AccountManager.getToken(), intentHelper.getTag(), next, LIMIT, false);
    }

    /**
     * Stores the tag and the source tracking values in the arguments Bundle, which onCreate wraps
     * in BookHelpParams.
     */
    public static BookHelpWaitAnswerFragment newInstance(String param1, String module, String positionId, String path) {
        BookHelpWaitAnswerFragment fragment = new BookHelpWaitAnswerFragment();
        Bundle args = new Bundle();
        args.putString("key_tag", param1);
        args.putString("extra_post_source_module", module);
        args.putString("extra_post_source_position_id", positionId);
        args.putString("extra_post_source_direct_path", path);
        fragment.setArguments(args);
        return fragment;
    }

    public void addHeadViewData(ActiveRanking bill) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_book_help_my_wait_answer;
    }

    /**
     * Setting `next` to "" makes the request start from the first page again; nothing is requested
     * while the presenter has not been injected.
     */
    public void initData() {
        if (mPresenter != null) {
            //读取待回答列表
            next = "";
            LoadData();
        }
    }

    @Override
    public void initInject() {
        AppComponentHolder.getInstance().getQtService().inject(this);
    }

    /**
     * The order matters: the views are looked up first, then the adapter is built with
     * intentHelper, then the list listeners are attached, and the first load runs last.
     */
    @Override
    public void initViewAndData(View contentView) {
        mRefreshLayout = contentView.findViewById(R.id.refresh_layout);

        mPullRefreshList = contentView.findViewById(R.id.pull_refresh_list);
        mPbLoading = contentView.findViewById(R.id.pb_loading);
        mEmptyView = contentView.findViewById(R.id.empty_view);
        mVoucherEmptyText = contentView.findViewById(R.id.voucher_empty_text);

        mAdapter = new BookHelWaitAnswerAdapter(null, this, intentHelper);
        mPullRefreshList.setLayoutManager(new LinearLayoutManager(getContext()));
        mPullRefreshList.setAdapter(mAdapter);

        // Load-more passes true, unlike LoadData, and reuses the cursor left by the last response
        // instead of resetting it.
        BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (mPresenter != null) {
                    mPresenter.loadQuestions(AccountManager.getToken(), intentHelper.getTag(),
                            next, LIMIT, true);
                }
            }
        };
        ZSRefreshHeaderView header = new ZSRefreshHeaderView(getContext());
        mRefreshLayout.H(true);
        mRefreshLayout.Q(header);
        mRefreshLayout.M(this);

        mAdapter.setOnLoadMoreListener(requestLoadMoreListener, mPullRefreshList);
        // Only the progress bar is visible until the first response switches the state.
        setContentState(3);
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = getActivity();

        // The empty Bundle fallback keeps intentHelper non-null, since LoadData, the load-more
        // listener and the adapter all dereference it.
        if (getArguments() != null)
            intentHelper = new BookHelpParams(getArguments());
        else
            intentHelper = new BookHelpParams(new Bundle());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when no refresh layout was found, for example when the view was never built.
        if (mRefreshLayout != null) {
            mRefreshLayout.M(null);
            mRefreshLayout.L(null);
        }
    }

    /**
     * 刷新数据
     *
     * @param refreshLayout refreshLayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh reloads from the first page, because initData resets the cursor.
        initData();
        mRefreshLayout.q(1200);
    }


    /**
     * State 0 (empty) and state 2 (error) show the same empty view and text; 1 shows the list and
     * 3 shows only the progress bar. Any other value changes nothing. Exceptions, such as those
     * raised when the views are not bound yet, are printed and swallowed.
     */
    public void setContentState(int state) {
        try {
            switch (state) {
                case 0:     //空页面
                case 2:
                    mPullRefreshList.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                    mPbLoading.setVisibility(View.GONE);
                    mVoucherEmptyText.setText("暂无待回答的问题");
                    break;

                case 1://有数据的状态
                    mPullRefreshList.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                    mPbLoading.setVisibility(View.GONE);
                    break;

                case 3:
                    mPbLoading.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                    mPullRefreshList.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void showDataList(NewBookHelpQuestionBean questionBean) {
        // The list is made visible before the bean is checked, so a null bean still leaves the
        // list state showing.
        setContentState(1);
        if (questionBean != null) {
            next = questionBean.getNext();
            // setNewData replaces every row; when the page has no questions, the previous rows
            // stay.
            if (!CollectionUtils.isEmpty(questionBean.getQuestions()))
                mAdapter.setNewData(questionBean.getQuestions());

            // A non-empty cursor, for example "abc", lets load-more fire again; an empty or null
            // one calls loadMoreEnd(true) and stops paging.
            if (!TextUtils.isEmpty(next))
                mAdapter.loadMoreComplete();
            else
                mAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void showEmptyData() {
        setContentState(0);
    }

    @Override
    public void showErrorData() {
        setContentState(2);
    }

    @Override
    public void showLoadMoreDataList(NewBookHelpQuestionBean questionBean) {
        // Appends to the current rows without touching the content state; the cursor handling
        // matches showDataList.
        if (questionBean != null) {
            next = questionBean.getNext();
            if (!CollectionUtils.isEmpty(questionBean.getQuestions()))
                mAdapter.addData(questionBean.getQuestions());

            if (!TextUtils.isEmpty(next))
                mAdapter.loadMoreComplete();
            else
                mAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void showLoadMoreFailView() {
        // The cursor is left unchanged, so the next load-more attempt asks for the same page.
        mAdapter.loadMoreFail();
    }
}
