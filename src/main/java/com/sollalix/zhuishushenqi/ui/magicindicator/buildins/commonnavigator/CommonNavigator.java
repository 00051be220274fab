package com.sollalix.zhuishushenqi.ui.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.ixlefen.IndicatorView;
import com.ixlefen.LayoutItem;
import com.ixlefen.PagerTitleView;
import com.ixlefen.PagerAdapterBase;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tab titles (made by the adapter) with an indicator under them. It marks the selected
 * title, tells the titles how far the pager has scrolled between them, and keeps the selected one
 * in view at the scroll pivot. In adjust mode the titles share the width instead of scrolling.
 */
public class CommonNavigator extends FrameLayout
{
  private PagerAdapterBase adapter;
  private LinearLayout titleContainer;
  private HorizontalScrollView scrollView;
  private IndicatorView indicator;
  private final List<LayoutItem> layoutItems = new ArrayList<>();
  private boolean adjustMode;
  private float scrollPivotX = 0.5f;
  private int leftPadding;
  private int rightPadding;
  private int selectedIndex;

  private final DataSetObserver observer = new DataSetObserver()
  {
    @Override
    public void onChanged()
    {
      rebuild();
    }
  };

  public CommonNavigator(Context context)
  {
    super(context);
  }

  public void setAdapter(PagerAdapterBase adapter)
  {
    if (this.adapter == adapter) {
      return;
    }
    if (this.adapter != null) {
      this.adapter.unregisterDataObserver(this.observer);
    }
    this.adapter = adapter;
    if (adapter != null) {
      adapter.registerDataObserver(this.observer);
    }
    rebuild();
  }

  public void setAdjustMode(boolean adjustMode)
  {
    this.adjustMode = adjustMode;
  }

  public void setScrollPivotX(float scrollPivotX)
  {
    this.scrollPivotX = scrollPivotX;
  }

  public void setLeftPadding(int leftPadding)
  {
    this.leftPadding = leftPadding;
  }

  public void setRightPadding(int rightPadding)
  {
    this.rightPadding = rightPadding;
  }

  /** Builds the titles and the indicator again from the adapter. */
  public void rebuild()
  {
    removeAllViews();
    this.titleContainer = new LinearLayout(getContext());
    this.titleContainer.setPadding(this.leftPadding, 0, this.rightPadding, 0);
    if (this.adjustMode) {
      addView(this.titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      this.scrollView = null;
    } else {
      this.scrollView = new HorizontalScrollView(getContext());
      this.scrollView.setHorizontalScrollBarEnabled(false);
      FrameLayout content = new FrameLayout(getContext());
      content.addView(this.titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
      this.scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
      addView(this.scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
    if (this.adapter == null) {
      return;
    }
    int count = this.adapter.getCount();
    for (int i = 0; i < count; i++) {
      PagerTitleView page = this.adapter.createPageView(getContext(), i);
      if (page instanceof View) {
        LinearLayout.LayoutParams params = this.adjustMode
            ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, this.adapter.getPageWidth(getContext(), i))
            : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        this.titleContainer.addView((View) page, params);
      }
    }
    this.indicator = this.adapter.createIndicator(getContext());
    if (this.indicator instanceof View) {
      ((ViewGroup) this.titleContainer.getParent()).addView((View) this.indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
    this.selectedIndex = Math.min(this.selectedIndex, Math.max(count - 1, 0));
    markSelected();
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    if (this.titleContainer == null) {
      return;
    }
    this.layoutItems.clear();
    for (int i = 0; i < this.titleContainer.getChildCount(); i++) {
      View child = this.titleContainer.getChildAt(i);
      LayoutItem item = new LayoutItem();
      item.firstPosition = child.getLeft();
      item.firstSpan = child.getTop();
      item.secondPosition = child.getRight();
      item.secondSpan = child.getBottom();
      item.thirdPosition = child.getLeft() + child.getPaddingLeft();
      item.thirdSpan = child.getTop() + child.getPaddingTop();
      item.fourthPosition = child.getRight() - child.getPaddingRight();
      item.fourthSpan = child.getBottom() - child.getPaddingBottom();
      this.layoutItems.add(item);
    }
    if (this.indicator != null) {
      this.indicator.onPagesLoaded(this.layoutItems);
    }
    scrollToSelected();
  }

  private PagerTitleView page(int index)
  {
    if (this.titleContainer == null || index < 0 || index >= this.titleContainer.getChildCount()) {
      return null;
    }
    View child = this.titleContainer.getChildAt(index);
    return child instanceof PagerTitleView ? (PagerTitleView) child : null;
  }

  /** onEnd marks the selected title, onStart every other one. */
  private void markSelected()
  {
    int count = this.titleContainer.getChildCount();
    for (int i = 0; i < count; i++) {
      PagerTitleView page = page(i);
      if (page == null) {
        continue;
      }
      if (i == this.selectedIndex) {
        page.onEnd(i, count);
      } else {
        page.onStart(i, count);
      }
    }
  }

  private void scrollToSelected()
  {
    if (this.scrollView == null || this.selectedIndex >= this.layoutItems.size()) {
      return;
    }
    LayoutItem item = this.layoutItems.get(this.selectedIndex);
    int center = (item.firstPosition + item.secondPosition) / 2;
    this.scrollView.smoothScrollTo((int) (center - getWidth() * this.scrollPivotX), 0);
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
    if (this.indicator != null) {
      this.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
    if (this.titleContainer == null) {
      return;
    }
    int count = this.titleContainer.getChildCount();
    PagerTitleView leaving = page(position);
    PagerTitleView entering = page(position + 1);
    if (leaving != null) {
      leaving.onSettle(position, count, positionOffset, true);
    }
    if (entering != null) {
      entering.onScroll(position + 1, count, positionOffset, true);
    }
  }

  public void onPageSelected(int position)
  {
    this.selectedIndex = position;
    if (this.indicator != null) {
      this.indicator.onPageSelected(position);
    }
    if (this.titleContainer != null) {
      markSelected();
      scrollToSelected();
    }
  }

  public void onPageScrollStateChanged(int state)
  {
    if (this.indicator != null) {
      this.indicator.onPageScrollStateChanged(state);
    }
  }
}
