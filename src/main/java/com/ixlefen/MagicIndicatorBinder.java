/*
 * Forwards a ViewPager's scroll, scroll-state and selection callbacks unchanged to a
 * MagicIndicator, so the indicator follows the paging.
 */
package com.ixlefen;

import androidx.viewpager.widget.ViewPager;

import com.sollalix.zhuishushenqi.ui.magicindicator.MagicIndicator;

public class MagicIndicatorBinder {

    /**
     * Adds a listener rather than replacing one, so binding the same pager twice delivers each
     * event twice.
     */
    public static void bindViewPager(final MagicIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
    }
}
