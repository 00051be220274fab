/*
 * Lets a pull-to-refresh start only when the content view is already at its top. On API 14 and
 * above, the view itself answers through canScrollVertically(-1); older versions check the list
 * position or scrollY.
 */
package com.ixlefen;

import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class RefreshScrollHandler implements PtrHandler {
    public static boolean canScrollUp(View view) {
        int currentApiVersion = Build.VERSION.SDK_INT;
        if (currentApiVersion < 14) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                // A list counts as scrolled when its first visible row is past position 0 or that
                // row's top lies above the top padding. An empty list counts as at the top.
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else {
                return view.getScrollY() > 0;
            }
        }
        return view.canScrollVertically(-1);
    }

    /**
     * 检查内容是否已滑到顶部
     *
     * @param frame       下拉刷新布局
     * @param content     检查滑动的view
     * @param scrollChild 未使用
     */
    public static boolean canDoRefresh(PtrFrameLayout frame, View content, View scrollChild) {
        return !canScrollUp(content);
    }
}
