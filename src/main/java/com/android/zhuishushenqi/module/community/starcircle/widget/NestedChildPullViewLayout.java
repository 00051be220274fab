/*
 * A pull-to-refresh list whose inner list is a NestedListView, so the list can take part in nested
 * scrolling.
 */
package com.android.zhuishushenqi.module.community.starcircle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class NestedChildPullViewLayout extends PullToRefreshListView {


    public NestedChildPullViewLayout(Context context) {
        super(context);
    }

    public NestedChildPullViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The library calls this to build the inner list; the XML attributes are passed through
        // unchanged.
        return new NestedListView(context,attrs);
    }
}
