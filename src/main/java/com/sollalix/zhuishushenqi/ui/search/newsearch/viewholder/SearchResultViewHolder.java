/*
 * Base holder for every search-result row. Subclasses override bind, which does nothing here, and
 * read the result adapter and fragment that the owner stores through setAdapter and
 * setExposureHelper. Both fields are null until set, so their getters can return null.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.viewholder;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchResultEntity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter.SearchResultAdapter;
import com.ixlefen.SearchBookFragment;

public class SearchResultViewHolder<T extends SearchResultEntity> extends BaseViewHolder {

    public SearchResultAdapter adapter;
    public SearchBookFragment callback;

    public SearchResultViewHolder(View view) {
        super(view);
    }

    public void bind(Context ctx, T t, int position) {

    }

    public SearchResultAdapter getAdapter() {
        return adapter;
    }

    public SearchBookFragment getCallback() {
        return callback;
    }

    public void setAdapter(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Stores into the callback field, which getCallback returns.
     */
    public void setExposureHelper(SearchBookFragment callback) {
        this.callback = callback;
    }
}
