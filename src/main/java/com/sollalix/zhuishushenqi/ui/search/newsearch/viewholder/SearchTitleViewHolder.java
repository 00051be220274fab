/*
 * Shows a plain heading row in the search results. bind runs the base bind, which does nothing,
 * and then puts the entity's title into the single TextView, so the entity must be non-null.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchTitleEntity;
import com.zhuishushenqi.R;

public class SearchTitleViewHolder extends SearchResultViewHolder<SearchTitleEntity> {

    public TextView titleView;

    public SearchTitleViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void bind(Context ctx, SearchTitleEntity entity, int position) {
        super.bind(ctx, entity, position);
        titleView.setText(entity.getTitle());
    }
}
