/*
 * Shows one user's questions as a list paged by cursor. The position argument is sent with every
 * getMyQuestions call and also given to the adapter, so each tab asks for its own list. The cursor
 * in next starts empty, is cleared by pull-to-refresh, and is replaced by result.next after each
 * successful load. Whether a page replaces or extends the list depends on the cursor that was sent
 * with that request.
 */
package com.sollalix.zhuishushenqi.community.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sollalix.zhuishushenqi.community.widget.LoadingView;
import com.sollalix.zhuishushenqi.model.community.BookHelpQuestionModel;
import com.sollalix.zhuishushenqi.ui.refreshlist.PullLoadMoreRecyclerView;
import com.ixlefen.CommunityApiCallback;
import com.ixlefen.BaseLazyLoadFragment;
import com.ixlefen.BookCommunityApi;
import com.ixlefen.BookHelpAnswerView;
import com.ixlefen.BookHelpQuestionAdapter;
import com.ixlefen.EventBus;
import com.ixlefen.NetworkUtils4;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class BookHelpQuestionFragment extends BaseLazyLoadFragment implements LoadingView.OnClickRealodListener {
	private LoadingView mLoadingView;
	private PullLoadMoreRecyclerView mPullLoadMoreRecycleView;
	private BookHelpQuestionAdapter mBookShelfAdapter;
	private List<BookHelpQuestionModel.Question> mQuestionlist = new ArrayList<BookHelpQuestionModel.Question>();
	/**
	 * Empty means the next request fetches the first page.
	 */
	private String next = "";
	private String userId;
	/**
	 * Read from the arguments in onAttach. It decides whether loading starts in initAllWidget or
	 * in lazyLoad, so exactly one of them calls initData.
	 */
	private int position;

	public BookHelpQuestionFragment() {
		super();
	}

	public static BookHelpQuestionFragment newInstance(String userId, int position) {
		BookHelpQuestionFragment fragment = new BookHelpQuestionFragment();
		Bundle localBundle = new Bundle();
		localBundle.putString("user_id", userId);
		localBundle.putInt("position", position);
		fragment.setArguments(localBundle);
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_common_refresh_list;
	}

	@Override
	public void initAllWidget(View view) {
		EventBus.getStore().register(this);
		mPullLoadMoreRecycleView = view.findViewById(R.id.pull_recycle);
		mPullLoadMoreRecycleView.setPullLoadMoreListener(new BookHelpAnswerView() {

			@Override
			public void onLoadData() {

			}

			@Override
			public void onLoadMore() {

				if (!mPullLoadMoreRecycleView.isAdapterEmpty()) {
					updateData();
				}
			}

			@Override
			public void onRefresh() {
				next = "";
				updateData();
			}

		});
		// Reads position, which onAttach has already filled in before this setup runs.
		mBookShelfAdapter = new BookHelpQuestionAdapter(getActivity(), mQuestionlist, position);
		mPullLoadMoreRecycleView.setLinearLayout(mBookShelfAdapter);
		mLoadingView = LoadingView.addTo(mPullLoadMoreRecycleView.rootLayout, this).setErrorStyle0();
		mLoadingView.showLoading(true);
		// the first tab loads at once, the others when they become visible
		if (position == 0)
			initData();
	}

	public void initData() {
		mLoadingView.showLoading(true);
		// When offline it shows the retry view and sends nothing.
		if (!NetworkUtils4.isNetworkConnected(getActivity())) {
			mLoadingView.showRetry();
			return;
		}
		updateData();
	}

	@Override
	public void lazyLoad() {
		super.lazyLoad();
		// Skips position 0, whose load already started in initAllWidget.
		if (position != 0)
			initData();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		Bundle localBundle = getArguments();
		userId = localBundle.getString("user_id");
		position = localBundle.getInt("position");
	}

	@Override
	public void onClickReaload() {
		// Checks the network here to show a toast, then initData checks it again and shows the
		// retry view.
		if (!NetworkUtils4.isNetworkConnected(getActivity())) {
			ToastUtil.showToast(getActivity(), "网络请求异常");
			mLoadingView.showRetry();
			return;
		}
		initData();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	public void updateData() {
		// Keeps this request's cursor because next may be changed by the time the callback runs,
		// for example by a refresh or by the line that stores result.next.
		final String sentNext = next;
		BookCommunityApi.getMyQuestions(position, userId, next, new CommunityApiCallback<BookHelpQuestionModel>() {
			@Override
			public void onFailure(String exception) {
				ToastUtil.showToast(getActivity(), exception);
				mLoadingView.showLoading(false);
				// Stops both the load-more and refresh indicators after showing the failure
				// message.
				mPullLoadMoreRecycleView.finishLoadMoreAndRefresh();
			}

			@Override
			public void onSuccess(BookHelpQuestionModel result) {
				mLoadingView.showLoading(false);
				mQuestionlist = result.questions;
				// Replaced on every success, even when the page is empty.
				next = result.next;
				if (!mQuestionlist.isEmpty()) {
					// Paging stays open unless the response marks itself as the last page.
					mPullLoadMoreRecycleView.finishLoading(!result.isLast());
					// This checks the cursor that was sent, not the one returned with this page.
					if(TextUtils.isEmpty(sentNext)){
						mPullLoadMoreRecycleView.resetAdapter();
					}
					mPullLoadMoreRecycleView.appendData(mQuestionlist);
				} else {

					// An empty first page shows the empty view. A later one only ends paging.
					if(TextUtils.isEmpty(sentNext)){
						mLoadingView.showEmpty();
					}else{
						mPullLoadMoreRecycleView.finishLoading(false);
					}
				}
			}
		});
	}

}
