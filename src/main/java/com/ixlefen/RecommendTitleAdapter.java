package com.ixlefen;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.sollalix.zhuishushenqi.ui.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.sollalix.zhuishushenqi.ui.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.zhuishushenqi.R;

import java.util.List;

/** The tab titles above a pager: a short red line under the chosen title; a title selects its page. */
public class RecommendTitleAdapter extends PagerAdapterBase {
    private final ViewPager viewPager;
    private final List<String> titles;

    public RecommendTitleAdapter(ViewPager viewPager, List<String> titles) {
        this.viewPager = viewPager;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IndicatorView createIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        indicator.setLineHeight(DensityUtil2.dip2px(context, 2.0F));
        indicator.setLineWidth(DensityUtil2.dip2px(context, 12.0F));
        indicator.setRoundRadius(DensityUtil2.dip2px(context, 1.0F));
        indicator.setColors(ContextCompat.getColor(context, R.color.text_red_EE));
        return indicator;
    }

    @Override
    public PagerTitleView createPageView(Context context, final int position) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setNormalColor(ContextCompat.getColor(context, R.color.text_gray_39));
        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.text_red_EE));
        titleView.setText(titles.get(position));
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView.setTextSize(14.0F);
        int padding = DensityUtil2.dip2px(context, 10.0F);
        titleView.setPadding(padding, 0, padding, 0);
        titleView.setOnClickListener(v -> viewPager.setCurrentItem(position));
        return titleView;
    }
}
