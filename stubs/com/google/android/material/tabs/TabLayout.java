// Stand-in for material TabLayout (not served by any reachable registry): the platform HorizontalScrollView under this name.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class TabLayout extends HorizontalScrollView {
    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The selection indicator spans the whole tab. */
    public boolean isTabIndicatorFullWidth() {
        return true;
    }

    /** One tab: its icon and text side by side. */
    public static class TabView extends LinearLayout {
        public TabView(Context context) {
            super(context);
        }

        /** Width of the content: from the first visible child's left to the last one's right. */
        public int p() {
            int left = Integer.MAX_VALUE;
            int right = Integer.MIN_VALUE;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == VISIBLE) {
                    left = Math.min(left, child.getLeft());
                    right = Math.max(right, child.getRight());
                }
            }
            return right > left ? right - left : 0;
        }

        /** Height of the content: from the first visible child's top to the last one's bottom. */
        public int o() {
            int top = Integer.MAX_VALUE;
            int bottom = Integer.MIN_VALUE;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == VISIBLE) {
                    top = Math.min(top, child.getTop());
                    bottom = Math.max(bottom, child.getBottom());
                }
            }
            return bottom > top ? bottom - top : 0;
        }
    }
}
