/*
 * Shows one user's posts: the first page comes from a serialized PersonListModel in the arguments,
 * and later pages are fetched by item offset. onAttach reads the model, the user id and the source
 * position id; initAllWidget builds the adapter from the model's posts and sets the footer and
 * load-more state from it. Load-more calls updateData with the current item count as the offset
 * and appends what comes back. putPersonListModel swaps in a new model, resets the offset and
 * rebuilds the list from that model's posts.
 */
package com.sollalix.zhuishushenqi.community.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.sollalix.zhuishushenqi.model.DiscussSummary;
import com.sollalix.zhuishushenqi.model.community.PersonListModel;
import com.sollalix.zhuishushenqi.ui.refreshlist.PullLoadMoreRecyclerView;
import com.ixlefen.CommunityApiCallback;
import com.ixlefen.BaseLazyLoadFragment;
import com.ixlefen.BookCommunityApi;
import com.ixlefen.BookHelpAnswerView;
import com.ixlefen.PersonalFeedAdapter;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class PersonalFragment extends BaseLazyLoadFragment {

	private PullLoadMoreRecyclerView mPullLoadMoreRecycleView;
	private PersonListModel mPersonListModel;
	private PersonalFeedAdapter mPersonalAdapter;
	private List<DiscussSummary> mDiscussList = new ArrayList<>();
	public String mSourcePositionId;

	/**
	 * Offset of the next request, for example 20 when 20 posts are shown; putPersonListModel sets
	 * it back to 0.
	 */
	private int page;
	private String userId;

	public static PersonalFragment newInstance(PersonListModel model, String userId, String mSourcePositionId) {
		PersonalFragment fragment = new PersonalFragment();
		Bundle args = new Bundle();
		args.putSerializable("personal_model", model);
		args.putString("user_id", userId);
		args.putString("extra_post_source_position_id", mSourcePositionId);
		fragment.setArguments(args);
		return fragment;
	}

	private void updateData() {
		BookCommunityApi.getUserPosts(userId, page, new CommunityApiCallback<PersonListModel>() {
			@Override
			public void onFailure(String message) {
				ToastUtil.showToast(getActivity(), message);
				mPullLoadMoreRecycleView.finishLoadMoreAndRefresh();
			}

			@Override
			public void onSuccess(final PersonListModel data) {
				// Replaced by the response's list, so it holds only the latest page.
				mDiscussList = data.posts;
				mPullLoadMoreRecycleView.finishLoading(!data.isLast());
				// At offset 0 the old rows are cleared before the append.
				if (page == 0) {
					mPullLoadMoreRecycleView.resetAdapter();
				}
				if (!mDiscussList.isEmpty()) {
					mPullLoadMoreRecycleView.appendData(mDiscussList);
				}
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_common_refresh_list;
	}

	@Override
	public void initAllWidget(View v) {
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
				if (!mPullLoadMoreRecycleView.isAdapterEmpty()) {
					// The item count becomes the offset of the next request.
					page = mPersonalAdapter.getDataCount();
					updateData();
				}
			}
		});
		// Needs onAttach to have read a non-null model, because its posts seed the adapter.
		mPersonalAdapter = new PersonalFeedAdapter(getActivity(), mPersonListModel.posts);
		mPersonalAdapter.setSourceId(mSourcePositionId);
		mPersonalAdapter.setPersonListModel(mPersonListModel);
		mPullLoadMoreRecycleView.setLinearLayout(mPersonalAdapter);
		// An empty first page hides the footer and disables load-more; a last page only marks that
		// no more pages follow.
		if (mPersonListModel.posts.isEmpty()) {
			mPullLoadMoreRecycleView.setHasFooter(false);
			mPullLoadMoreRecycleView.setLoadMoreEnable(false);
		} else if (mPersonListModel.isLast()) {
			mPullLoadMoreRecycleView.setHasMoreAndNotify(false);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		Bundle args = getArguments();
		mPersonListModel = (PersonListModel) args.getSerializable("personal_model");
		userId = args.getString("user_id");

		mSourcePositionId = args.getString("extra_post_source_position_id");
	}

	/**
	 * Must run after initAllWidget, since the list view is used without a null check while the
	 * adapter is checked.
	 */
	public void putPersonListModel(PersonListModel mPersonListModel) {
		page = 0;
		if (mPersonalAdapter != null) {

			mPersonalAdapter.setPersonListModel(mPersonListModel);
		}
		mPullLoadMoreRecycleView.resetAdapter();
		// hasMore is only ever set to false here; a model that is not last leaves the earlier
		// setting unchanged.
		if (mPersonListModel.isLast()) {
			mPullLoadMoreRecycleView.setHasMore(false);
		}
		mPullLoadMoreRecycleView.appendData(mPersonListModel.posts);
		// An empty model hides the footer and turns load-more off, as initAllWidget does.
		if (mPersonListModel.posts.isEmpty()) {
			mPullLoadMoreRecycleView.setHasFooter(false);
			mPullLoadMoreRecycleView.setLoadMoreEnable(false);
		}
	}
}
