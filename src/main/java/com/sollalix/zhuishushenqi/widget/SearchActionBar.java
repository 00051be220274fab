package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * search_action_bar's row. Two search pages inflate it and bind different controls (one the back arrow and 搜索, the
 * other 取消), so once the bar is shown each control marked clickable that its page gave no click stays hidden.
 */
public class SearchActionBar extends LinearLayout {
    public SearchActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.isClickable() && !child.hasOnClickListeners()) {
                child.setVisibility(GONE);
            }
        }
    }
}
