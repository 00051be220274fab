/*
 * Shows one user's answers as a list paged by cursor. The cursor comes from the server in
 * result.next and is stored in next. The first request starts from lazyLoad through initData.
 * Load-more sends the stored cursor, and pull-to-refresh clears it first. The callback replaces
 * the list when the cursor sent was empty and appends otherwise. onDestroy drops exposure records
 * cached under the host activity's hash code.
 */
package com.sollalix.zhuishushenqi.community.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sollalix.zhuishushenqi.community.widget.LoadingView;
import com.sollalix.zhuishushenqi.model.community.BookHelpAnswerModel;
import com.sollalix.zhuishushenqi.ui.refreshlist.PullLoadMoreRecyclerView;
import com.ixlefen.CommunityApiCallback;
import com.ixlefen.BaseLazyLoadFragment;
import com.ixlefen.BookCommunityApi;
import com.ixlefen.UserBookHelpAnswerAdapter;
import com.ixlefen.BookHelpAnswerView;
import com.ixlefen.EventBus;
import com.ixlefen.ExposureTracker;
import com.ixlefen.NetworkUtils4;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class BookHelpAnswerFragment extends BaseLazyLoadFragment implements LoadingView.OnClickRealodListener {
	private LoadingView mLoadingView;
	private PullLoadMoreRecyclerView mPullLoadMoreRecycleView;
	private UserBookHelpAnswerAdapter mBookShelfAdapter;
	private List<BookHelpAnswerModel.Answer> mAnswerList;
	private String mUserId;
	/**
	 * Starts as null, which TextUtils.isEmpty treats as empty, so the first request counts as a
	 * first page.
	 */
	private String next;

	public BookHelpAnswerFragment() {
		super();
		this.mAnswerList = new ArrayList<BookHelpAnswerModel.Answer>();
	}

	public static BookHelpAnswerFragment newInstance(String userId) {
		BookHelpAnswerFragment fragment = new BookHelpAnswerFragment();
		Bundle localBundle = new Bundle();
		localBundle.putString("user_id", userId);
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
		mBookShelfAdapter = new UserBookHelpAnswerAdapter(getActivity(), mAnswerList);
		mPullLoadMoreRecycleView.setLinearLayout(mBookShelfAdapter);

		mLoadingView = LoadingView.addTo(mPullLoadMoreRecycleView.rootLayout, this).setErrorStyle0();
		// Only shows the spinner. The request itself waits for lazyLoad.
		mLoadingView.showLoading(true);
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
		initData();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		Bundle localBundle = getArguments();
		mUserId = localBundle.getString("user_id");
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
	public void onDestroy() {
		super.onDestroy();
		try {
			// Any exception is printed and ignored, so a failure here does not stop destruction.
			ExposureTracker.removeCachedExposures(getActivity().hashCode());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	public void updateData() {
		BookCommunityApi.getMyAnswers(mUserId, next, new CommunityApiCallback<BookHelpAnswerModel>() {

			@Override
			public void onFailure(String exception) {
				// Shows the failure message and stops both the load-more and refresh indicators so
				// the list can be pulled again.
				ToastUtil.showToast(getActivity(), exception);
				mLoadingView.showLoading(false);
				mPullLoadMoreRecycleView.finishLoadMoreAndRefresh();
			}

			@Override
			public void onSuccess(BookHelpAnswerModel result) {
				mLoadingView.showLoading(false);

				mAnswerList = result.answers;
				boolean firstPage = TextUtils.isEmpty(next);
				// firstPage must be captured before next is overwritten. For example, if the sent
				// cursor was empty and the server returns "x", the page still replaces the list
				// instead of appending to it.
				next = result.next;
				if (!mAnswerList.isEmpty()) {
					// Paging stays open unless the response marks itself as the last page.
					mPullLoadMoreRecycleView.finishLoading(!result.isLast());
					// This checks the cursor that was sent for this page, not the one returned.
					if (firstPage) {
						mPullLoadMoreRecycleView.resetAdapter();
					}
					mPullLoadMoreRecycleView.appendData(mAnswerList);
				} else {
					// An empty first page shows the empty view. A later one just ends paging.
					if (firstPage) {
						mLoadingView.showEmpty();
					} else {
						mPullLoadMoreRecycleView.finishLoading(false);
					}
				}
			}
		});
	}
}
