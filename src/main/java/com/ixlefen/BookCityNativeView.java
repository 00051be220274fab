package com.ixlefen;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A native book city page as its presenter drives it. Page states: 0 loading, 1 content, 2 error,
 * 3 empty; load-more states: 1 complete, 2 failed, 3 no more.
 */
public interface BookCityNativeView extends BaseView {
    void showTabData(List<MultiItemEntity> list, boolean isCache, boolean isLoadMore);

    void showStateView(int state);

    void setStateDelayed(int state, long delayMillis);

    void showLoadMoreViewState(int state);

    void finishRefresh();

    void onTabSelected(int position);
}
