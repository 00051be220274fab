/*
 * Lays out children in a grid of equal cells. The width is split evenly among columnCount columns
 * (default 2), and every row takes the height of the first child plus its vertical margins.
 * Children fill the rows left to right in child order. addChild records the child in the typed
 * children list and also adds it as a view. Views added only through addView are laid out but do
 * not appear in getChildren.
 */
package com.android.zhuishushenqi.module.homebookcity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SameChildGridLayout<T extends View> extends ViewGroup {
    public int columnCount = 2;
    public int cellWidth;
    public int cellHeight;
    public List<T> children = new ArrayList<T>();

    public SameChildGridLayout(Context context) {
        super(context);
    }

    public SameChildGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addChild(T child) {
        children.add(child);
        addView(child);
    }

    public List<T> getChildren() {
        return children;
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    ///用于向Chile传递自身的Margin属性，使其支持Margin属性的设置
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int top = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)
                    child.getLayoutParams();

            // A new row starts at column 0 after the first row. With 2 columns and a cellHeight of
            // 100, children 0 and 1 sit at top 0, and child 2 moves to top 100.
            int columnNumber = i % columnCount;
            if (i / columnCount != 0 && columnNumber == 0) {
                top += cellHeight;
            }
            // Each child's bounds come from its cell, not its measured size: left plus the left
            // margin, right minus the right margin, top plus the top margin, and bottom at the
            // cell's bottom edge.
            child.layout(columnNumber * cellWidth + lp.leftMargin,
                    top + lp.topMargin,
                    columnNumber * cellWidth + cellWidth - lp.rightMargin,
                    top + cellHeight);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int childCount = getChildCount();

        // Integer division drops leftover pixels: with a width of 301 and 2 columns, each cell is
        // 150.
        cellWidth = sizeWidth / columnCount;
        View childView = null;
        int line = 0;
        // measureChildWithMargins takes the child's horizontal margins out of this AT_MOST cell
        // width, so a child is measured no wider than its cell minus its margins.
        int cellExactlySize = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.AT_MOST);

        for (int i = 0; i < childCount; i++) {
            childView = getChildAt(i);
            measureChildWithMargins(childView, cellExactlySize, 0, heightMeasureSpec, 0);
            // Only the first child sets cellHeight. The row count is the child count divided by
            // columnCount, rounded up, so 5 children in 2 columns make 3 rows.
            if (i == 0) {
                ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
                cellHeight = childView.getMeasuredHeight()+lp.topMargin+lp.bottomMargin;
                line = childCount / columnCount;
                if (childCount % columnCount > 0) {
                    line++;
                }
            }
        }
        // The height ignores the height spec and is rows times cellHeight, so with no children it
        // is 0.
        setMeasuredDimension(sizeWidth, line * cellHeight);
    }


}
