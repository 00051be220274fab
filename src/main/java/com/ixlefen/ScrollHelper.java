/*
 * Answers vertical-scroll questions for a view hierarchy at a touch point. The AtPoint methods
 * walk down from a view to the visible child that contains the point, translating the point into
 * that child's coordinates through isPointInChild. canScrollDown and canScrollUp use
 * canScrollVertically on API 14 and later, and a list-position or scrollY check below that.
 */
package com.ixlefen;

import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

public class ScrollHelper {

    /**
     * Returns false as soon as a visible view on the path can still scroll down, or when the child
     * under the point is tagged "fixed". Otherwise it recurses into the first child, in index
     * order, that contains the point. At a leaf, or when ViewTagUtil says to skip children, it
     * returns fallback or whether that view can scroll up.
     */
    public static boolean canScrollDownAtPoint(@NonNull View view, PointF point, boolean fallback) {
        if (canScrollDown(view) && view.getVisibility() == 0) {
            return false;
        }
        if (view instanceof ViewGroup && point != null && !ViewTagUtil.shouldSkipChildren(view)) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            PointF offset = new PointF();
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                if (isPointInChild(viewGroup, childAt, point.x, point.y, offset)) {
                    if ("fixed".equals(childAt.getTag())) {
                        return false;
                    }
                    // The point is shifted into the child's coordinates for the recursive call and
                    // shifted back afterwards, so the caller's PointF ends up unchanged.
                    point.offset(offset.x, offset.y);
                    boolean canScrollDownAtPoint = canScrollDownAtPoint(childAt, point, fallback);
                    point.offset(-offset.x, -offset.y);
                    return canScrollDownAtPoint;
                }
            }
        }
        return fallback || canScrollUp(view);
    }

    /**
     * Children are tested from the highest index down. Unlike the downward check, there is no
     * skip-children test, and the leaf result is always true.
     */
    public static boolean canScrollUpAtPoint(@NonNull View view, PointF point) {
        if (canScrollUp(view) && view.getVisibility() == 0) {
            return false;
        }
        if (view instanceof ViewGroup && point != null) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            PointF offset = new PointF();
            while (childCount > 0) {
                View childAt = viewGroup.getChildAt(childCount - 1);
                if (isPointInChild(viewGroup, childAt, point.x, point.y, offset)) {
                    if ("fixed".equals(childAt.getTag())) {
                        return false;
                    }
                    point.offset(offset.x, offset.y);
                    boolean canScrollUpAtPoint = canScrollUpAtPoint(childAt, point);
                    point.offset(-offset.x, -offset.y);
                    return canScrollUpAtPoint;
                }
                childCount--;
            }
        }
        return true;
    }

    public static boolean canScrollDown(@NonNull View view) {
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                AbsListView absListView = (AbsListView) view;
                int childCount = absListView.getChildCount();
                return childCount > 0 && (absListView.getLastVisiblePosition() < childCount - 1 || absListView.getChildAt(childCount - 1).getBottom() > absListView.getPaddingBottom());
            }
            return view.getScrollY() < 0;
        }
        return view.canScrollVertically(1);
    }

    public static boolean canScrollUp(@NonNull View view) {
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                AbsListView absListView = (AbsListView) view;
                return absListView.getChildCount() > 0 && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0).getTop() < absListView.getPaddingTop());
            }
            return view.getScrollY() > 0;
        }
        return view.canScrollVertically(-1);
    }

    /**
     * Converts the parent-space point to child space by adding the parent's scroll and subtracting
     * the child's left and top. For example, x 50, scrollX 0 and left 30 give 20, which is inside
     * if it is below the width; the offset written out is then -30. Invisible children never
     * match.
     */
    public static boolean isPointInChild(@NonNull View parent, @NonNull View child, float x, float y, PointF outOffset) {
        if (child.getVisibility() != 0) {
            return false;
        }
        float[] localPoint = {x, y};
        localPoint[0] = localPoint[0] + (parent.getScrollX() - child.getLeft());
        localPoint[1] = localPoint[1] + (parent.getScrollY() - child.getTop());
        boolean inside = localPoint[0] >= 0.0f && localPoint[1] >= 0.0f && localPoint[0] < ((float) child.getWidth()) && localPoint[1] < ((float) child.getHeight());
        if (inside && outOffset != null) {
            outOffset.set(localPoint[0] - x, localPoint[1] - y);
        }
        return inside;
    }
}
