/*
 * Shows community discussion posts for one column, filtered by classify, sort and type, and pages
 * through them by item offset. The filter values are read from the arguments in onAttach.
 * Event-bus handlers change classify, sort or type, then call refreshData, which sets page to 0
 * and reloads. updateData is the only request path: at offset 0 the response replaces the adapter
 * contents, and at later offsets it is appended. Each response, and an offline refreshHeadData,
 * posts an UnusedPlaceholder event on the bus. The bus registration starts in initAllWidget and
 * ends in onDestroy.
 */
package com.sollalix.zhuishushenqi.community.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sollalix.zhuishushenqi.community.widget.LoadingView;
import com.sollalix.zhuishushenqi.model.DiscussSummary;
import com.sollalix.zhuishushenqi.model.community.CommunityListModel;
import com.sollalix.zhuishushenqi.ui.refreshlist.PullLoadMoreRecyclerView;
import com.ixlefen.CommunityApiCallback;
import com.ixlefen.BaseLazyLoadFragment;
import com.ixlefen.BookCommunityApi;
import com.ixlefen.BookHelpAnswerView;
import com.ixlefen.BusProvider;
import com.ixlefen.CommunityDiscussAdapter;
import com.ixlefen.ContentUtils;
import com.ixlefen.OnEvent;
import com.ixlefen.NetworkUtils4;
import com.ixlefen.ReaderStyles;
import com.ixlefen.StringHolder;
import com.ixlefen.ToastUtil;
import com.ixlefen.UnusedPlaceholder;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class ChannelListFragment extends BaseLazyLoadFragment implements LoadingView.OnClickRealodListener {
	private LoadingView mLoadingView;
	private PullLoadMoreRecyclerView mPullLoadMoreRecycleView;
	private CommunityDiscussAdapter mCardListAdapter;
	private List<DiscussSummary> mSummaryList = new ArrayList<>();
	private String column = "";
	private String classify = "";
	private String sort = "";
	private String bookId = "";
	/**
	 * Stays "all" until a style1 sort event converts a display name into a new type.
	 */
	private String type = "all";
	private String mSourcePositionId;
	/**
	 * Offset of the next request, not a page number: load-more sets it to the number of items
	 * already shown, for example 20, and refreshes set it to 0.
	 */
	private int page;

	public String mSourceDirectPath;
	private String mSourceModule;

	/**
	 * This factory leaves "book" unset, so bookId becomes null in onAttach; the other factory sets
	 * the book but no source tracking values.
	 */
	public static ChannelListFragment newInstance(String column, String classify, String sort, String mSourcePositionId, String sourceDirectPath) {
		ChannelListFragment fragment = new ChannelListFragment();
		Bundle args = new Bundle();
		args.putString("column", column);
		args.putString("classify", classify);
		args.putString("sort", sort);
		args.putString("extra_post_source_position_id", mSourcePositionId);
		args.putString("extra_post_source_direct_path", sourceDirectPath);
		fragment.setArguments(args);
		return fragment;
	}

	public static ChannelListFragment newInstance(String param0, String param1, String param2, String param3) {
		ChannelListFragment fragment = new ChannelListFragment();
		Bundle args = new Bundle();
		args.putString("book", param0);
		args.putString("column", param1);
		args.putString("classify", param2);
		args.putString("sort", param3);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_common_refresh_list;
	}

	@Override
	public void initAllWidget(View v) {
		// Registered here and unregistered in onDestroy so the @OnEvent handlers receive
		// filter events.
		BusProvider.getStore().register(this);
		mPullLoadMoreRecycleView = (PullLoadMoreRecyclerView) v.findViewById(R.id.pull_recycle);
		mPullLoadMoreRecycleView.setRefreshEnable(false);
		mPullLoadMoreRecycleView.setPullLoadMoreListener(new BookHelpAnswerView() {
			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadData() {

			}

			@Override
			public void onLoadMore() {
				// Load-more is ignored while the adapter is empty; otherwise the offset equals the
				// current item count.
				if (!mPullLoadMoreRecycleView.isAdapterEmpty()) {
					page = mCardListAdapter.getDataCount();
					updateData();
				}
			}
		});
		mCardListAdapter = new CommunityDiscussAdapter(getActivity(), mSummaryList, true);
		mPullLoadMoreRecycleView.setLinearLayout(mCardListAdapter);
		mLoadingView = LoadingView.addTo(mPullLoadMoreRecycleView.rootLayout, this).setErrorStyle0();
		initData(false);
	}

	/**
	 * Replaces the tracking values taken from the arguments; they are passed to the adapter on the
	 * next successful response.
	 */
	public void updateAppEventParam(String mSourceModule, String mSourcePositionId, String mSourceDirectPath) {
		this.mSourceModule = mSourceModule;
		this.mSourcePositionId = mSourcePositionId;
		this.mSourceDirectPath  =  mSourceDirectPath;
	}

	/**
	 * isRefresh goes to the loading view; when offline, a toast and the retry view are shown and
	 * no request is made.
	 */
	public void initData(boolean isRefresh) {
		mLoadingView.showLoading(true, isRefresh);
		if (NetworkUtils4.isNetworkConnected(getActivity())) {
			updateData();
		} else {
			ToastUtil.showToast(getActivity(), "网络请求异常");
			mLoadingView.showRetry();
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Expects arguments set by one of the factories; the string values may be null when a
		// factory did not set them.
		Bundle args = getArguments();
		column = args.getString("column");
		bookId = args.getString("book");
		classify = args.getString("classify");
		sort = args.getString("sort");
		mSourcePositionId = args.getString("extra_post_source_position_id");
		mSourceDirectPath = args.getString("extra_post_source_direct_path");
	}

	@Override
	public void onClickReaload() {
		initData(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BusProvider.getStore().unregister(this);
	}

	/**
	 * Offset 0 makes the response replace the list instead of appending to it.
	 */
	public void refreshData() {
		page = 0;
		initData(true);
	}

	/**
	 * Like refreshData but without showing the loading view; when offline, it still hides loading
	 * and posts the bus event.
	 */
	public void refreshHeadData() {
		page = 0;
		if (NetworkUtils4.isNetworkConnected(getActivity())){
			updateData();
		} else {
			ToastUtil.showToast(getActivity(), "网络请求异常");
			mLoadingView.showLoading(false);
			BusProvider.getStore().post(new UnusedPlaceholder());
		}
	}

	public void updateData() {
		BookCommunityApi.getCommunityPosts(column, classify, sort, type, page, new CommunityApiCallback<CommunityListModel>() {
			@Override
			public void onFailure(String message) {
				ToastUtil.showToast(getActivity(), message);
				mLoadingView.showLoading(false);
				mPullLoadMoreRecycleView.finishLoadMoreAndRefresh();
				BusProvider.getStore().post(new UnusedPlaceholder());
			}

			@Override
			public void onSuccess(final CommunityListModel data) {
				mLoadingView.showLoading(false);
				BusProvider.getStore().post(new UnusedPlaceholder());
				// Holds only the latest response's posts, because it is cleared on every success
				// before the new page is copied in.
				mSummaryList.clear();
				for (DiscussSummary summary : data.posts) {
					mSummaryList.add(summary);
					mCardListAdapter.setTrackingParams(column, classify, sort, type, mSourcePositionId, mSourceDirectPath, 0);
				}
				if (!mSummaryList.isEmpty()) {
					// Passes whether the server reports more pages after this one.
					mPullLoadMoreRecycleView.finishLoading(!data.isLast());
					// At offset 0 the view scrolls to the top and the adapter is reset before
					// appending, so a new filter replaces the old rows.
					if (page == 0) {
						mPullLoadMoreRecycleView.scrollToTop();
						mPullLoadMoreRecycleView.resetAdapter();
					}
					mPullLoadMoreRecycleView.appendData(mSummaryList);
				} else {
					// An empty first page disables load-more and clears the old rows.
					if (page == 0) {
						mCardListAdapter.setLoadMoreEnabled(false);
						mPullLoadMoreRecycleView.scrollToTop();
						mPullLoadMoreRecycleView.resetAdapter();
					}
					// showEmpty runs only when page is 1; for every other offset, including 0,
					// finishLoading(false) runs instead.
					if (page == 1) {
						mLoadingView.showEmpty();
					} else {
						mPullLoadMoreRecycleView.finishLoading(false);
					}
				}
			}
		});
	}

	@OnEvent
	public void updatedClassify(StringHolder category) {
		// Empty text is ignored, and classify and the list stay as they are.
		if (!TextUtils.isEmpty(category.text)) {
			classify = category.text;
			refreshData();
		}
	}

	@OnEvent
	public void updatedSort(ReaderStyles sorSecond) {
		if (sorSecond == null) {
			return;
		}
		// The description is compared with three style constants: style0 and style2 set sort
		// through different converters, and style1 sets type. The list reloads even when none of
		// them match.
		String simpleName = ReaderStyles.style0;
		if (sorSecond.description.equals(simpleName)) {
			simpleName = sorSecond.displayName;
			sort = ContentUtils.toShortName(simpleName);
		}
		simpleName = ReaderStyles.style1;
		if (sorSecond.description.equals(simpleName)) {
			simpleName = sorSecond.displayName;
			type = ContentUtils.toSecondaryName(simpleName);
		}
		simpleName = ReaderStyles.style2;
		if (sorSecond.description.equals(simpleName)) {
			simpleName = sorSecond.displayName;
			sort = ContentUtils.toTertiaryName(simpleName);
		}
		refreshData();
	}
}
