package com.ixlefen;

import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class OffsetBehavior<T> {

    public abstract void layoutChild(CoordinatorLayout layout, View child, int layoutDirection);

    public abstract boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed);
}
