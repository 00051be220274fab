/*
 * Wraps a RecommendGridAdapter so the list shows a header view at position 0 and a footer view
 * after the wrapped items. Every other position is handed to the wrapped adapter shifted down by
 * one. The count is always the inner count plus two, so setHeaderView and setFooterView must be
 * called before holders are created. RecyclerView.ViewHolder rejects a null itemView.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlefen.RecommendGridAdapter;

public class TweetRecommendAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public RecommendGridAdapter adapter;
    public View headerView;
    public View footerView;

    public TweetRecommendAdapterWrapper(RecommendGridAdapter adapter) {
        this.adapter = adapter;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    @Override
    public int getItemCount() {
        // Example: with 5 inner items the count is 7, where position 0 is the header, positions 1
        // to 5 are items and position 6 is the footer.
        return adapter.getItemCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            // The wrapped adapter's own view types are never consulted, so every middle row is
            // reported as NORMAL.
            return ITEM_TYPE.HEADER.ordinal();
        } else if (position == adapter.getItemCount() + 1) {
            return ITEM_TYPE.FOOTER.ordinal();
        } else {
            return ITEM_TYPE.NORMAL.ordinal();
        }
    }

    /**
     * The order of the constants sets their ordinals (HEADER 0, FOOTER 1, NORMAL 2), which are the
     * view type values. Reordering them changes the value passed to the wrapped adapter.
     */
    public enum ITEM_TYPE {
        HEADER,
        FOOTER,
        NORMAL,
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is only installed for grid managers. The header spans the full row,
        // while the footer and each item take a single span. With a span count of 3, for example,
        // the header is 3 cells wide and the footer is 1.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == ITEM_TYPE.HEADER.ordinal()
                            ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Inner positions are shifted by one, so wrapper position 1 binds inner item 0.
        if (position == 0) {
            //header 不绑定数据
            return;
        } else if (position == adapter.getItemCount() + 1) {
            //footer 不绑定数据
            return;
        }
        //RecommendGridAdapter原逻辑进行数据绑定
        adapter.onBindViewHolder((RecommendGridAdapter.ItemViewHolder) holder, position - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE.HEADER.ordinal()) {
            return new RecyclerView.ViewHolder(headerView) {
            };
        } else if (viewType == ITEM_TYPE.FOOTER.ordinal()) {
            return new RecyclerView.ViewHolder(footerView) {
            };
        } else {
            //RecommendGridAdapter原逻辑创建ViewHolder
            return adapter.onCreateViewHolder(parent, viewType);
        }
    }
}
