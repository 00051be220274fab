/*
 * Callbacks a page indicator receives: the loaded layout items, page selection, scroll progress
 * and scroll-state changes.
 */
package com.ixlefen;

import java.util.List;

public interface IndicatorView {
  void onPagesLoaded(List<LayoutItem> layoutItems);

  void onPageSelected(int position);

  void onPageScrolled(int position, float positionOffset,
                      int positionOffsetPixels);

  void onPageScrollStateChanged(int state);
}
