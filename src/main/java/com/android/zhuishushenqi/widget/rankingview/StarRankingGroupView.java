/*
 * Shows a vertical stack of five StarRankingItemView rows, from 5 stars at the top down to 1 star
 * at the bottom, each with a bar for its share. Both setters call removeAllViews first, so calling
 * them again replaces the rows instead of adding more.
 */
package com.android.zhuishushenqi.widget.rankingview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class StarRankingGroupView extends LinearLayout {

    public StarRankingGroupView(Context context) {
        super(context);
        init(context);
    }

    public StarRankingGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StarRankingGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public final void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
    }
    
    /**
     * Builds the same five rows with every bar at 0.
     */
    public void setDefaultRatingData() {
        removeAllViews();

        StarRankingItemView starRankingItemView0 = new StarRankingItemView(getContext());
        starRankingItemView0.setData(5, 0);
        addView(starRankingItemView0);

        StarRankingItemView starRankingItemView1 = new StarRankingItemView(getContext());
        starRankingItemView1.setData(4, 0);
        addView(starRankingItemView1);

        StarRankingItemView starRankingItemView2 = new StarRankingItemView(getContext());
        starRankingItemView2.setData(3, 0);
        addView(starRankingItemView2);

        StarRankingItemView starRankingItemView3 = new StarRankingItemView(getContext());
        starRankingItemView3.setData(2, 0);
        addView(starRankingItemView3);

        StarRankingItemView starRankingItemView4 = new StarRankingItemView(getContext());
        starRankingItemView4.setData(1, 0);
        addView(starRankingItemView4);
    }

    /**
     * The arguments are given in ascending star order but rows are added in descending order, so
     * `five` fills the top row. For example, setRatingData(10, 0, 0, 0, 60) gives the top row 60%
     * and the bottom row 10%.
     */
    public void setRatingData(int one, int two, int three, int four, int five) {
        removeAllViews();

        StarRankingItemView starRankingItemView0 = new StarRankingItemView(getContext());
        starRankingItemView0.setData(5, five);
        addView(starRankingItemView0);

        StarRankingItemView starRankingItemView1 = new StarRankingItemView(getContext());
        starRankingItemView1.setData(4, four);
        addView(starRankingItemView1);

        StarRankingItemView starRankingItemView2 = new StarRankingItemView(getContext());
        starRankingItemView2.setData(3, three);
        addView(starRankingItemView2);

        StarRankingItemView starRankingItemView3 = new StarRankingItemView(getContext());
        starRankingItemView3.setData(2, two);
        addView(starRankingItemView3);

        StarRankingItemView starRankingItemView4 = new StarRankingItemView(getContext());
        starRankingItemView4.setData(1, one);
        addView(starRankingItemView4);
    }

}
