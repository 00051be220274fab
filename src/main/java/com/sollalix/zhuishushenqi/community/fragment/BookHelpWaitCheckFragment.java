/*
 * Lists the user's book-help posts that are still waiting for review, fetched in a single request
 * with no paging. A lazy load or the retry button calls initData, which shows the loading view and
 * then either requests the data or shows retry when there is no network. update clears the list
 * before the request, and the success callback appends the returned unpublished items.
 * Pull-to-refresh calls update directly, without the network check. On destroy, cached exposures
 * keyed by the activity's hash code are removed.
 */
package com.sollalix.zhuishushenqi.community.fragment;

import android.view.View;

import com.sollalix.zhuishushenqi.community.widget.LoadingView;
import com.sollalix.zhuishushenqi.model.BookHelpWaitCheckModel;
import com.sollalix.zhuishushenqi.ui.refreshlist.PullLoadMoreRecyclerView;
import com.ixlefen.ApiError;
import com.ixlefen.BaseLazyLoadFragment;
import com.ixlefen.BookHelpAnswerView;
import com.ixlefen.BookHelpWaitCheckAdapter;
import com.ixlefen.CollectionUtils;
import com.ixlefen.ExposureTracker;
import com.ixlefen.ForumRequests;
import com.ixlefen.NetworkUtils4;
import com.ixlefen.ResponseCallback;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class BookHelpWaitCheckFragment extends BaseLazyLoadFragment implements LoadingView.OnClickRealodListener {

    private BookHelpWaitCheckAdapter mAdapter;
    /**
     * Starts empty and is passed to the adapter when the widgets are built.
     */
    private List<BookHelpWaitCheckModel.UnpublishedsBean> mDataList = new ArrayList<>();
    private LoadingView mLoadingView;
    private PullLoadMoreRecyclerView mPullRecycle;

    /**
     * Needs initAllWidget to have run first, because it uses mLoadingView.
     */
    private void initData() {
        mLoadingView.showLoading(true);
        if (NetworkUtils4.isNetworkConnected(getActivity())) {
            update();
        } else {
            mLoadingView.showRetry();
        }
    }

    public static BookHelpWaitCheckFragment newInstance() {
        BookHelpWaitCheckFragment fragment = new BookHelpWaitCheckFragment();
        return fragment;
    }

    private void update() {
        // Reset before the request because the response is appended, not set; without the reset,
        // each refresh would add the items again.
        mPullRecycle.resetAdapter();

        ForumRequests.getUnpublishedBookHelp(new ResponseCallback<BookHelpWaitCheckModel>() {
            @Override
            public void onFailure(ApiError error) {
                ToastUtil.showToast(getActivity(), error.toString());
                mLoadingView.showLoading(false);
                mPullRecycle.finishLoadMoreAndRefresh();
            }

            @Override
            public void onSuccess(BookHelpWaitCheckModel data) {
                // Runs before any check, so the loading indicators stop even when the data is null
                // or not ok.
                mPullRecycle.finishLoading(false);
                mLoadingView.showLoading(false);
                // A null or not-ok response shows a toast and returns, which leaves the list empty
                // after the earlier reset.
                if (data == null) {
                    ToastUtil.showAppToast("网络异常，无内容");
                    return;
                }

                if (!data.isOk()) {
                    ToastUtil.showAppToast(data.getError());
                    return;
                }
                if (!CollectionUtils.isEmpty(data.getUnpublisheds())) {
                    mPullRecycle.appendData(data.getUnpublisheds());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_refresh_list;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        initData();
    }

    @Override
    public void onClickReaload() {
        initData();
    }

    @Override
    public void initAllWidget(View v) {
        mPullRecycle = (PullLoadMoreRecyclerView) v.findViewById(R.id.pull_recycle);

        mAdapter = new BookHelpWaitCheckAdapter(getActivity(), mDataList);

        mPullRecycle.setLinearLayout(mAdapter);
        mLoadingView = LoadingView.addTo(mPullRecycle.rootLayout, this)
                .setErrorStyle0();
        mLoadingView.showLoading(true);

        // Paging is off because one request returns everything; the load callbacks below are
        // intentionally empty.
        mPullRecycle.setHasMore(false);
        mPullRecycle.setPullLoadMoreListener(new BookHelpAnswerView() {
            @Override
            public void onRefresh() {
                update();
            }

            @Override
            public void onLoadData() {

            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // getActivity() can be null once the fragment is detached; the resulting exception is
        // caught and printed.
        try {
            ExposureTracker.removeCachedExposures(getActivity().hashCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
