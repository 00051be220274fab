/*
 * Grid layout manager whose span sizes follow the load-more adapter's view types, so special rows
 * can span the grid while ordinary items take one cell each.
 */
package com.sollalix.zhuishushenqi.ui.refreshlist;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixlefen.BaseLoadMoreAdapter;

public class MGridLayoutManager extends GridLayoutManager {
    public MGridLayoutManager(Context context, final int spanCount, final BaseLoadMoreAdapter baseLoadMoreAdapter) {
        super(context, spanCount);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemType = baseLoadMoreAdapter.getItemViewType(position);
                // Items of type Integer.MIN_VALUE fill the whole row
                if (itemType == Integer.MIN_VALUE) {
                    return spanCount;
                }
                // Type 0 gets one cell, and any other type except Integer.MIN_VALUE gets -1.
                if (itemType != 0) {
                    return -1;
                }
                return 1;
            }
        });
    }
}
