package com.sollalix.zhuishushenqi.ui.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sollalix.zhuishushenqi.ui.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * The tab strip over a pager: it holds a navigator and hands it the pager's scroll events.
 */
public class MagicIndicator extends FrameLayout
{
  private CommonNavigator navigator;

  public MagicIndicator(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void setNavigator(CommonNavigator navigator)
  {
    if (this.navigator == navigator) {
      return;
    }
    removeAllViews();
    this.navigator = navigator;
    if (navigator != null) {
      addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
  }

  public CommonNavigator getNavigator()
  {
    return this.navigator;
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
    if (this.navigator != null) {
      this.navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
  }

  public void onPageSelected(int position)
  {
    if (this.navigator != null) {
      this.navigator.onPageSelected(position);
    }
  }

  public void onPageScrollStateChanged(int state)
  {
    if (this.navigator != null) {
      this.navigator.onPageScrollStateChanged(state);
    }
  }
}
