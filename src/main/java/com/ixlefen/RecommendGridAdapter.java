package com.ixlefen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The grid of recommended items that TweetRecommendAdapterWrapper frames with a header and a
 * footer; subclasses make and bind the item rows.
 */
public abstract class RecommendGridAdapter extends RecyclerView.Adapter<RecommendGridAdapter.ItemViewHolder> {

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
