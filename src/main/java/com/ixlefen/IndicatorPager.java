/*
 * Page-change listener that also accepts indicator options and refreshes its indicator.
 */
package com.ixlefen;

import androidx.viewpager.widget.ViewPager;

public interface IndicatorPager extends ViewPager.OnPageChangeListener {
    public void setIndicatorOptions(IndicatorOptions options);

    public void refreshIndicator();
}
