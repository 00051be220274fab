/*
 * Computes the horizontal span of a TabLayout selection indicator and applies it to a Drawable,
 * keeping the drawable's current top and bottom. The span is the whole tab, unless the layout's
 * indicator is not full width and the view is a TabView. In that case it is a box centered on the
 * tab, sized by getTabContentBounds. The interpolated setter blends the spans of two tabs.
 */
package com.ixlefen;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Dimension;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

public class TabIndicatorHelper
{
  public static RectF getIndicatorBounds(TabLayout tabLayout, @Nullable View tab)
  {
    if (tab == null) {
      // A missing tab yields an all-zero rectangle, so the indicator collapses to x 0.
      return new RectF();
    }
    if ((!tabLayout.isTabIndicatorFullWidth()) && ((tab instanceof TabLayout.TabView)))
    {
      TabLayout.TabView tabView = (TabLayout.TabView)tab;
      return getTabContentBounds(tabView, 24);
    }
    return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
  }
  
  public static RectF getTabContentBounds(@NonNull TabLayout.TabView tabView, @Dimension(unit=0) int minWidthDp)
  {
    // Width is p() widened to at least minWidthDp in pixels, and height is o(). Example: p() 30
    // px, a minimum of 48 px and a tab from 100 to 200 give 126 to 174.
    int contentWidth = tabView.p();
    int contentHeight = tabView.o();
    int minWidth = DensityUtil2.dpToPx(tabView.getContext(), minWidthDp);
    int width;
    if (contentWidth >= minWidth) {
      width = contentWidth;
    } else {
      width = minWidth;
    }
    int centerX = (tabView.getLeft() + tabView.getRight()) / 2;
    int centerY = (tabView.getTop() + tabView.getBottom()) / 2;
    int halfWidth = width / 2;
    int top = centerY - contentHeight / 2;
    int bottom = centerY + contentHeight / 2;
    return new RectF(centerX - halfWidth, top, halfWidth + centerX, bottom);
  }
  
  public void setIndicatorBoundsInterpolated(TabLayout tabLayout, View startTab, View endTab, @FloatRange(from=0.0D, to=1.0D) float fraction, @NonNull Drawable indicator)
  {
    RectF startBounds = getIndicatorBounds(tabLayout, startTab);
    RectF endBounds = getIndicatorBounds(tabLayout, endTab);
    // Left and right are truncated to int before LerpUtils.lerp mixes them by fraction.
    indicator.setBounds(LerpUtils.lerp((int)startBounds.left, (int)endBounds.left, fraction), indicator.getBounds().top, LerpUtils.lerp((int)startBounds.right, (int)endBounds.right, fraction), indicator.getBounds().bottom);
  }
  
  public void setIndicatorBounds(TabLayout tabLayout, View tab, @NonNull Drawable indicator)
  {
    RectF bounds = getIndicatorBounds(tabLayout, tab);
    indicator.setBounds((int)bounds.left, indicator.getBounds().top, (int)bounds.right, indicator.getBounds().bottom);
  }
}
