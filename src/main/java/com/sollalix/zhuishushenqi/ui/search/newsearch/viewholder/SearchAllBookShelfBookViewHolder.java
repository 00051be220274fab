/*
 * Shows one collapsed search-result row that stands for all matching bookshelf books, and expands
 * it when tapped. bind shows the divider and keeps the entity's shelf list for the click listener.
 * On click, that one row is swapped in the adapter's list for one row per shelf book. The adapter
 * is then refreshed and the click is reported with the current keyword.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.viewholder;

import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchAllBookShelfBookEntity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchBookShelfBookEntity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchResultEntity;
import com.ixlefen.SearchExposureStats;
import com.zhuishushenqi.R;

import java.util.List;

/**
 * 所有在书架上的书
 */
public class SearchAllBookShelfBookViewHolder extends SearchResultViewHolder<SearchAllBookShelfBookEntity> {

  public SearchAllBookShelfBookViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void bind(Context context, SearchAllBookShelfBookEntity entity, int position) {
    super.bind(context, entity, position);
    View lineView = itemView.findViewById(R.id.v_line);
    lineView.setVisibility(View.VISIBLE);

    final List bookShelfList = entity.getBookShelfList();
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        // Expand the collapsed entry into one row per shelf book
        List<SearchResultEntity> data = getAdapter().getData();
        // Read at click time, so it is where the row sits now, not the position passed to bind.
        int pos = getAdapterPosition();
        // Removing first and then inserting at the same index puts the expanded rows in the
        // collapsed row's place. With the row at 3 and two shelf books, they fill 3 and 4, and the
        // old row 4 moves to 5.
        data.remove(pos);
        List<? extends SearchResultEntity> entities = SearchBookShelfBookEntity
            .createSearchBookShelfBookEntities(bookShelfList);
        data.addAll(pos, entities);
        // A full refresh covers both the removal and the insertion.
        getAdapter().notifyDataSetChanged();
        SearchExposureStats.reportBookClick("2", getSearchKeyword());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
  }

  /**
   * Returns the adapter's keyword, or an empty string while no adapter is attached.
   */
  private String getSearchKeyword() {
    if (getAdapter() != null) {
      return getAdapter().getKeyword();
    }
    return "";
  }
}
