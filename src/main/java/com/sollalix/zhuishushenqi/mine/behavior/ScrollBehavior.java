package com.sollalix.zhuishushenqi.mine.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.sollalix.zhuishushenqi.widget.NestedScrollWebView;
import com.ixlefen.DensityUtil2;
import com.zhuishushenqi.R;

/**
 * This behavior joins vertical nested scrolls and records state. It consumes none of the scroll.
 */
public class ScrollBehavior extends CoordinatorLayout.Behavior<View> {

    public Context context;
    public int scrollOffset = 0;
    public int pendingScroll = 0;
    public int threshold = 0;

    public ScrollBehavior() {
    }

    public ScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
        @NonNull View child,
        @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Horizontal-only scrolls return false, so no further nested callbacks of that scroll
        // reach this behavior.
        return ((axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull final View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        pendingScroll = 0;
        // The threshold is recomputed on each pre-scroll. For example, 150 dp at density 3 is 450
        // px.
        threshold = DensityUtil2.dp2px(150.0F);
        NestedScrollWebView nestedScrollWebView = (NestedScrollWebView) coordinatorLayout.findViewById(R.id.wv_web_page);
        Log.i("ScrollBehavior",scrollOffset+"");
    }
}
