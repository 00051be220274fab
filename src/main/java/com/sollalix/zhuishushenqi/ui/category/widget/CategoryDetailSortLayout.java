package com.sollalix.zhuishushenqi.ui.category.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlefen.CollectionUtils;
import com.ixlefen.FilterSelectListener;
import com.ixlefen.FilterViewHelper;
import com.sollalix.zhuishushenqi.ui.category.FilterCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of sort options over a category's book list; one option is chosen at a time.
 */
public class CategoryDetailSortLayout extends LinearLayout
{
  public CategoryDetailSortLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setOrientation(HORIZONTAL);
  }

  public void bindFilters(final List<FilterCondition> list, final FilterSelectListener listener)
  {
    removeAllViews();
    if (CollectionUtils.isEmpty(list)) {
      return;
    }
    final List<TextView> textViews = new ArrayList<>();
    for (int i = 0; i < list.size(); i++) {
      TextView view = FilterViewHelper.createFilterView(getContext(), false, list.get(i));
      textViews.add(view);
      addView(view);
      final int position = i;
      view.setOnClickListener(new OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          if (listener != null) {
            listener.onFilterSelected(list, position);
          }
          FilterViewHelper.bindFilterViews(false, list, textViews);
        }
      });
    }
  }
}
