/*
 * Shows a paged list of community posts for a book and reloads it when filter, sort or refresh
 * events arrive. newInstance stores the arguments, onAttach copies them into fields, and
 * initAllWidget registers with EventBus, builds the list, adapter and loading view, then starts
 * the first load. updateData uses bookType to pick one of three BookCommunityApi requests, each
 * sending the offset held in page. Each callback replaces the list when page is 0 and appends to
 * it otherwise. Event handlers change bookType, sort or shortReview and reload from page 0, and
 * onDestroy unregisters from EventBus.
 */
package com.sollalix.zhuishushenqi.community.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sollalix.zhuishushenqi.community.activity.ChannelListBookCircleActivity;
import com.sollalix.zhuishushenqi.community.widget.LoadingView;
import com.sollalix.zhuishushenqi.model.DiscussSummary;
import com.sollalix.zhuishushenqi.model.community.CommunityListModel;
import com.sollalix.zhuishushenqi.ui.refreshlist.PullLoadMoreRecyclerView;
import com.ixlefen.BaseLazyLoadFragment;
import com.ixlefen.BookCommunityApi;
import com.ixlefen.BookHelpAnswerView;
import com.ixlefen.CommunityApiCallback;
import com.ixlefen.ContentUtils;
import com.ixlefen.CommonUtils;
import com.ixlefen.DiscussAdapter;
import com.ixlefen.BookCircleRefreshEvent;
import com.ixlefen.EventBus;
import com.ixlefen.FilterEvent;
import com.ixlefen.IntValueHolder;
import com.ixlefen.OnEvent;
import com.ixlefen.NetworkUtils4;
import com.ixlefen.ReaderStyles;
import com.ixlefen.ToastUtil;
import com.ixlefen.UnusedPlaceholder;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class BookCircleFragment extends BaseLazyLoadFragment
		implements LoadingView.OnClickRealodListener {
	private PullLoadMoreRecyclerView mPullLoadMoreRecycleView;
	private LoadingView mLoadingView;
	private String column = "";
	private String bookId = "";
	private String classify = "";
	private String sort = "";
	private DiscussAdapter mBookCircleAdapter;
	private String type = "";
	/**
	 * Picks the loader in updateData: "review", "by-book" or "short-review". Any other non-empty
	 * value sends no request.
	 */
	public String bookType = "by-book";
	private List<DiscussSummary> mSummaryList;
	/**
	 * shortReview is the sort order sent only with short-review requests. otherType is the one
	 * sent with discussion and review requests.
	 */
	private String shortReview = "lastUpdated";
	private String otherType = "updated";
	/**
	 * Holds the bookType of the previous updateData call, so a rapid repeat for the same type can
	 * be dropped.
	 */
	private String lastBookType;
	/**
	 * Offset sent with every request. 0 means the first page, and load-more sets it to the
	 * adapter's item count.
	 */
	private int page;
	/**
	 * Holds the value page had before the latest load-more, so a second load-more at the same item
	 * count sends no request.
	 */
	private int temp;
	private String mSourcePositionId;
	public String mSourceDirectPath;

	public BookCircleFragment() {
		super();
		mSummaryList = new ArrayList<DiscussSummary>();
		temp = 0;
	}

	/**
	 * Does nothing until initAllWidget has created mLoadingView. When offline it shows the retry
	 * view instead of sending a request.
	 */
	public void initData(boolean refresh) {
		if (mLoadingView == null) {
			return;
		}
		// The refresh flag is passed through to the loading view, so refreshData can show a
		// refresh-style loading state and the first load a plain one.
		mLoadingView.showLoading(true, refresh);
		if (!NetworkUtils4.isNetworkConnected(getActivity())) {
			ToastUtil.showToast(getActivity(), "网络请求异常");
			mLoadingView.showRetry();
			return;
		}
		updateData();

	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		Bundle localBundle = getArguments();
		column = localBundle.getString("column");
		bookId = localBundle.getString("book");
		// bookType and classify both start from the "classify" argument, so the first load uses
		// the type the fragment was created with.
		bookType = classify = localBundle.getString("classify");
		sort = localBundle.getString("sort");
		// sort and shortReview both start from the "sort" argument. Keys that the short
		// newInstance never sets, such as "book" and the two source extras, come back as null.
		shortReview = localBundle.getString("sort");
		mSourcePositionId = localBundle.getString("extra_post_source_position_id");
		mSourceDirectPath = localBundle.getString("extra_post_source_direct_path");
	}

	@OnEvent
	public void onClickLike(IntValueHolder Event) {
		// Status 0, 1 and 3 each show their own toast. Any other value, 2 included, shows nothing.
		int status = Event.getValue();
		switch (status) {
		case 0:
			ToastUtil.showToast(getActivity(), "点赞成功");
			break;
		case 1:
			ToastUtil.showToast(getActivity(), "不能重复点赞哦~~");
			break;
		case 3:
			ToastUtil.showToast(getActivity(), "点赞失败");
			break;
		default:
			break;
		}
	}

	@Override
	public void onClickReaload() {
		initData(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Balances the register call in initAllWidget.
		EventBus.getStore().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Skipped before the widgets exist. page is left unchanged, so the request uses whatever
		// offset is already stored.
		if (mLoadingView == null) {
			return;
		}
		mLoadingView.showLoading(true);
		updateData();
	}

	@OnEvent
	public void reRefresh(BookCircleRefreshEvent event) {
		// Uses mLoadingView without a check, so it relies on initAllWidget having run already.
		mLoadingView.showLoading(true);
		updateData();
	}

	public void refreshData() {
		// Setting page to 0 makes the callback scroll to the top and reset the adapter before it
		// appends.
		page = 0;
		initData(true);
	}

	public void refreshHeadData() {
		page = 0;
		// Reloads from offset 0 without showing the loading view. When offline it hides the
		// loading view and posts the same event that a successful load posts.
		if (NetworkUtils4.isNetworkConnected(getActivity())) {
			updateData();
			return;
		}
		ToastUtil.showToast(getActivity(), "网络请求异常");
		mLoadingView.showLoading(false);
		EventBus.getStore().post(new UnusedPlaceholder());
	}

	public void updateData() {
		// A request is dropped only when the click is rapid and the type is unchanged. For
		// example, two quick calls with "review" send one request, but "review" followed by
		// "by-book" sends both.
		if ((CommonUtils.isRapidClick()) && (lastBookType != null) && (bookType != null)
				&& (lastBookType.equals(bookType))) {
			return;
		}
		// Passes the current sort and source ids to the adapter before every request.
		mBookCircleAdapter.setBookInfo(null, null, sort, null, mSourcePositionId,
				mSourceDirectPath,1);
		if (!TextUtils.isEmpty(bookType)) {
			if (bookType.equals("review")) {
				loadReviewData();
			} else if (bookType.equals("by-book")) {
				loadDiscussData();
			} else if (bookType.equals("short-review")) {
				loadShortReviewData();
			}
		}
		// Recorded even when bookType matches none of the three types and nothing was sent.
		lastBookType = bookType;
	}

	@OnEvent
	public void updatedClassify(FilterEvent Event) {
		// An empty filter value changes nothing. Otherwise the new type is stored, reported to the
		// host activity's listener when one is set, and reloaded from page 0.
		if (!TextUtils.isEmpty(Event.value)) {
			bookType = Event.value;
			if (getActivity() instanceof ChannelListBookCircleActivity) {
				ChannelListBookCircleActivity.BookCommentChangeListener changeListener = ((ChannelListBookCircleActivity) getActivity()).changeListener;
				if (changeListener != null) {
					changeListener.change(bookType);
				}
			}
			refreshData();
		}
	}

	@OnEvent
	public void updatedSort(ReaderStyles localActionSheetSelected) {
		if (localActionSheetSelected == null) {
			return;
		} else {
			// Short reviews keep their own sort field. Any of the three styles maps the chosen
			// display name to it through toEnglishName.
			if (bookType.equals("short-review")) {
				if (localActionSheetSelected.description.equals(ReaderStyles.style0)) {
					shortReview = ContentUtils.toEnglishName(localActionSheetSelected.displayName);
				}
				if (localActionSheetSelected.description.equals(ReaderStyles.style1)) {
					shortReview = ContentUtils.toEnglishName(localActionSheetSelected.displayName);
				}
				if (localActionSheetSelected.description.equals(ReaderStyles.style2)) {
					shortReview = ContentUtils.toEnglishName(localActionSheetSelected.displayName);
				}
			} else {
				if (localActionSheetSelected.description.equals(ReaderStyles.style0)) {
					// For the other types, styles 0 and 2 set sort and style 1 sets type. Each of
					// them also sets otherType, which is the value the discussion and review
					// requests actually send.
					otherType = sort = ContentUtils
							.toLocalizedName(localActionSheetSelected.displayName);
				}
				if (localActionSheetSelected.description.equals(ReaderStyles.style1)) {
					otherType = type = ContentUtils
							.toSecondaryName(localActionSheetSelected.displayName);
				}
				if (localActionSheetSelected.description.equals(ReaderStyles.style2)) {
					otherType = sort = ContentUtils
							.toTertiaryName(localActionSheetSelected.displayName);
				}
			}
			// Reloads from page 0 even when the description matched none of the three styles.
			refreshData();
			return;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_common_refresh_list;
	}

	@Override
	public void initAllWidget(View paramView) {
		EventBus.getStore().register(this);
		mPullLoadMoreRecycleView = paramView.findViewById(R.id.pull_recycle);
		// Pull-to-refresh is turned off, so onRefresh stays empty and only load-more and
		// event-driven reloads fetch data.
		mPullLoadMoreRecycleView.setRefreshEnable(false);
		mPullLoadMoreRecycleView.setPullLoadMoreListener(new BookHelpAnswerView() {
			@Override
			public void onLoadData() {
			}

			@Override
			public void onLoadMore() {
				if (!mPullLoadMoreRecycleView.isAdapterEmpty()) {
					// the next request starts at the number of items already shown
					temp = page;
					page = mBookCircleAdapter.getDataCount();
					// A load is sent only when the item count has changed since the last
					// load-more. For example, with 20 items, the first load-more moves page from 0
					// to 20 and sends a request. A second one at 20 items leaves temp and page
					// equal and sends nothing.
					if (temp != mBookCircleAdapter.getDataCount()) {
						updateData();
					}
				}

			}

			@Override
			public void onRefresh() {

			}
		});
		// The adapter starts with the empty list made in the constructor. Later data reaches it
		// only through appendData and resetAdapter.
		mBookCircleAdapter = new DiscussAdapter(getActivity(), mSummaryList);
		mBookCircleAdapter.updateManageState(bookId);
		mPullLoadMoreRecycleView.setLinearLayout(mBookCircleAdapter);
		mLoadingView = LoadingView.addTo(mPullLoadMoreRecycleView.rootLayout, this)
				.setErrorStyle0();
		// Runs last because updateData needs mBookCircleAdapter, and initData needs mLoadingView.
		initData(false);
	}

	private void loadDiscussData() {
		// Sends otherType as the sort order and page as the offset.
		BookCommunityApi.getBookDiscussions(bookId, otherType, page,
				new CommunityApiCallback<CommunityListModel>() {
					@Override
					public void onFailure(String exception) {
						// A failure only hides the loading view and leaves the list and paging
						// state as they are.
						mLoadingView.showLoading(false);
					}

					@Override
					public void onSuccess(CommunityListModel result) {
						mLoadingView.showLoading(false);
						// Every successful response posts this event, whether or not it has posts.
						EventBus.getStore().post(new UnusedPlaceholder());
						mSummaryList = result.posts;
						// A null or empty result on page 0 disables load-more, clears the list and
						// shows the empty view. On a later page it only ends paging.
						if ((mSummaryList == null) || (mSummaryList.size() <= 0)) {
							if (page == 0) {
								mBookCircleAdapter.setLoadMoreEnabled(false);
								mPullLoadMoreRecycleView.scrollToTop();
								mPullLoadMoreRecycleView.resetAdapter();
							}

							if (page == 0) {
								mLoadingView.showEmpty();
							} else {
								mPullLoadMoreRecycleView.finishLoading(false);
							}
						} else {
							// More pages may be loaded unless the response says it is the last
							// one. Page 0 clears old rows before the new ones are appended.
							mPullLoadMoreRecycleView.finishLoading(!result.isLast());
							if (page == 0) {
								mPullLoadMoreRecycleView.scrollToTop();
								mPullLoadMoreRecycleView.resetAdapter();
							}
							mPullLoadMoreRecycleView.appendData(mSummaryList);

						}
					}
				});
	}

	private void loadReviewData() {
		// Handled the same way as loadDiscussData, but calls getBookReviews with otherType.
		BookCommunityApi.getBookReviews(bookId, otherType, page,
				new CommunityApiCallback<CommunityListModel>() {
					@Override
					public void onFailure(String exception) {
						mLoadingView.showLoading(false);
					}

					@Override
					public void onSuccess(CommunityListModel result) {
						mLoadingView.showLoading(false);
						EventBus.getStore().post(new UnusedPlaceholder());

						mSummaryList = result.posts;

						if ((mSummaryList == null) || (mSummaryList.size() <= 0)) {
							if (page == 0) {
								mBookCircleAdapter.setLoadMoreEnabled(false);
								mPullLoadMoreRecycleView.scrollToTop();
								mPullLoadMoreRecycleView.resetAdapter();
							}

							if (page == 0) {
								mLoadingView.showEmpty();
							} else {
								mPullLoadMoreRecycleView.finishLoading(false);
							}
						} else {
							mPullLoadMoreRecycleView.finishLoading(!result.isLast());
							if (page == 0) {
								mPullLoadMoreRecycleView.scrollToTop();
								mPullLoadMoreRecycleView.resetAdapter();
							}
							mPullLoadMoreRecycleView.appendData(mSummaryList);
						}
					}
				});
	}

	private void loadShortReviewData() {
		// Handled the same way as loadDiscussData, but sends shortReview instead of otherType.
		BookCommunityApi.getShortReviews(bookId, shortReview, page,
				new CommunityApiCallback<CommunityListModel>() {
					@Override
					public void onFailure(String exception) {
						mLoadingView.showLoading(false);
					}

					@Override
					public void onSuccess(CommunityListModel result) {
						mLoadingView.showLoading(false);
						EventBus.getStore().post(new UnusedPlaceholder());

						mSummaryList = result.posts;

						if ((mSummaryList == null) || (mSummaryList.size() <= 0)) {
							if (page == 0) {
								mBookCircleAdapter.setLoadMoreEnabled(false);
								mPullLoadMoreRecycleView.scrollToTop();
								mPullLoadMoreRecycleView.resetAdapter();
							}

							if (page == 0) {
								mLoadingView.showEmpty();
							} else {
								mPullLoadMoreRecycleView.finishLoading(false);
							}
						} else {
							mPullLoadMoreRecycleView.finishLoading(!result.isLast());
							if (page == 0) {
								mPullLoadMoreRecycleView.scrollToTop();
								mPullLoadMoreRecycleView.resetAdapter();
							}
							mPullLoadMoreRecycleView.appendData(mSummaryList);
						}
					}
				});
	}

	/**
	 * Leaves out the book id and source extras, so those fields become null in onAttach.
	 */
	public static BookCircleFragment newInstance(String column, String classify, String sort) {
		BookCircleFragment fragment = new BookCircleFragment();
		Bundle localBundle = new Bundle();
		localBundle.putString("column", column);
		localBundle.putString("classify", classify);
		localBundle.putString("sort", sort);
		fragment.setArguments(localBundle);
		return fragment;
	}

	/**
	 * Carries the book id and the source position and path, which updateData passes to the
	 * adapter.
	 */
	public static BookCircleFragment newInstance(String book, String column, String classify,
												 String sort, String postSourcePositionId, String postSourceDirectPath) {
		BookCircleFragment fragment = new BookCircleFragment();
		Bundle localBundle = new Bundle();
		localBundle.putString("book", book);
		localBundle.putString("column", column);
		localBundle.putString("classify", classify);
		localBundle.putString("sort", sort);
		localBundle.putString("extra_post_source_position_id", postSourcePositionId);
		localBundle.putString("extra_post_source_direct_path", postSourceDirectPath);
		fragment.setArguments(localBundle);
		return fragment;
	}
}
