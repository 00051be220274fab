/*
 * GridView that, when its height is wrap_content, measures tall enough to show every row instead
 * of scrolling inside its parent.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class HotSearchGridView extends GridView {
    public HotSearchGridView(Context context) {
        super(context);
    }

    // With wrap_content height, measure all rows so the grid is not scrollable.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // -2 is LayoutParams.WRAP_CONTENT; the spec becomes AT_MOST (Integer.MIN_VALUE is that
        // mode's bits) with size Integer.MAX_VALUE >> 2, a bound large enough that GridView sizes
        // itself to its full content height.
        if (getLayoutParams().height == -2) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public HotSearchGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotSearchGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
