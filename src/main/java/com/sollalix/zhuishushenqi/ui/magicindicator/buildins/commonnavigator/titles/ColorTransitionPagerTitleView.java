package com.sollalix.zhuishushenqi.ui.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.ixlefen.PagerTitleView;

/**
 * A tab title whose colour moves between the normal and the selected colour as the pager scrolls
 * towards or away from its page.
 */
public class ColorTransitionPagerTitleView extends TextView implements PagerTitleView
{
  private final ArgbEvaluator evaluator = new ArgbEvaluator();
  private int normalColor;
  private int selectedColor;

  public ColorTransitionPagerTitleView(Context context)
  {
    super(context);
    setGravity(Gravity.CENTER);
    setSingleLine(true);
  }

  public void setNormalColor(int normalColor)
  {
    this.normalColor = normalColor;
  }

  public void setSelectedColor(int selectedColor)
  {
    this.selectedColor = selectedColor;
  }

  @Override
  public void onScroll(int index, int totalCount, float enterPercent, boolean leftOrTop)
  {
    setTextColor((Integer) this.evaluator.evaluate(enterPercent, this.normalColor, this.selectedColor));
  }

  @Override
  public void onSettle(int index, int totalCount, float leavePercent, boolean leftToRight)
  {
    setTextColor((Integer) this.evaluator.evaluate(leavePercent, this.selectedColor, this.normalColor));
  }

  @Override
  public void onStart(int index, int totalCount)
  {
    setTextColor(this.normalColor);
  }

  @Override
  public void onEnd(int index, int totalCount)
  {
    setTextColor(this.selectedColor);
  }
}
