package com.ixlefen;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.zhuishushenqi.R;

/** The plain footer of a loading list: loading, failed (tap to retry) or all loaded. */
public class PlainLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.book_city_native_load_more_recycler_item;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.ll_loading_container;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.ll_load_retry_container;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.rl_load_complete_container;
    }
}
