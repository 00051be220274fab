/*
 * A CoordinatorLayout behavior that lays a child out below a dependency chosen by the subclass.
 * The child is then shifted up by an overlap equal to getOverlapRatio times maxOffset, clamped to
 * 0..maxOffset. For match_parent or wrap_content heights, measuring gives the child the parent's
 * available height plus the dependency's height. The header height is subtracted unless
 * isOverlapping, in which case the child is translated up instead. verticalOffset records the gap
 * left below the dependency after each layout.
 */
package com.ixlefen;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

public abstract class OverlapBehavior extends OffsetBehavior<View> {

    /**
     * Both rects are reused on every layout pass; layoutChild overwrites them before reading.
     */
    public final Rect childRect;
    public final Rect outRect;
    /**
     * Gap from the dependency's bottom to the child's top before the overlap shift; 0 when no
     * dependency is found.
     */
    public int verticalOffset;
    /**
     * Upper bound, in pixels, on the upward overlap; 0 turns overlap off.
     */
    public int maxOffset;

    public OverlapBehavior() {
        this.childRect = new Rect();
        this.outRect = new Rect();
        this.verticalOffset = 0;
    }

    public OverlapBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.childRect = new Rect();
        this.outRect = new Rect();
        this.verticalOffset = 0;
    }

    public static int getGravity(int gravity) {
        // Gravity 0 means unset and becomes start|top, so such a child sits at the top-start of
        // its frame.
        return gravity == 0 ? GravityCompat.START | Gravity.TOP: gravity;
    }

    @Nullable
    public abstract View findDependency(List<View> dependencies);

    public abstract float getOverlapRatio(View dependency);

    public final int getOverlapForView(View dependency) {
        // With maxOffset 0 the subclass ratio is never asked for.
        if (maxOffset == 0) {
            return 0;
        }
        // The cast truncates toward zero. Example: ratio 0.5 with maxOffset 120 gives 60, and
        // ratio 1.4 gives 168, clamped to 120. A negative ratio clamps to 0.
        int offset = (int) (getOverlapRatio(dependency) * maxOffset);
        return MathUtils.clamp(offset, 0, maxOffset);
    }

    public final int getMaxOffset() {
        return maxOffset;
    }

    public final void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public int getDependencyHeight(@NonNull View dependency) {
        return dependency.getMeasuredHeight();
    }


    @Override
    public void layoutChild(@NonNull CoordinatorLayout layout, @NonNull View child, int layoutDirection) {
        View dependency = findDependency(layout.getDependencies(child));
        if (dependency != null) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)child.getLayoutParams();
            final Rect childRect = this.childRect;
            // The frame starts at the dependency's bottom plus the top margin and is one layout
            // height tall, minus bottom padding and margin. Example: with bottom 200, height 1000
            // and zero padding and margins, top is 200 and bottom is 1200.
            childRect.set(layout.getPaddingLeft() + params.leftMargin,
                    dependency.getBottom() + params.topMargin,
                    layout.getWidth() - layout.getPaddingRight() - params.rightMargin,
                    (dependency.getBottom() + layout.getHeight()) - layout.getPaddingBottom() - params.bottomMargin);
            final WindowInsetsCompat insets = layout.getLastWindowInsets();
            // Horizontal insets are applied only when the layout fits system windows and the child
            // does not; vertical insets are not applied here.
            if (insets != null && ViewCompat.getFitsSystemWindows(layout) && !ViewCompat.getFitsSystemWindows(child)) {
                childRect.left += insets.getSystemWindowInsetLeft();
                childRect.right -= insets.getSystemWindowInsetRight();
            }
            final Rect outRect = this.outRect;
            // Places the child's measured size inside the frame by gravity, resolving start and
            // end with layoutDirection, and writes the result into outRect.
            GravityCompat.apply(getGravity(params.gravity), child.getMeasuredWidth(), child.getMeasuredHeight(), childRect, outRect, layoutDirection);
            final int overlap = getOverlapForView(dependency);
            // Example: overlap 60 with outRect.top 200 puts the child's top at 140.
            child.layout(outRect.left, outRect.top - overlap, outRect.right, outRect.bottom - overlap);
            // Taken before the overlap shift, so with top gravity it equals params.topMargin.
            this.verticalOffset = outRect.top - dependency.getBottom();
        } else {
            // With no dependency, the base layout places the child, and the offset resets.
            super.layoutChild(layout, child, layoutDirection);
            this.verticalOffset = 0;
        }
    }

    public final int getVerticalOffset() {
        return this.verticalOffset;
    }

    @Override
    public boolean onMeasureChild(@NonNull CoordinatorLayout parent, @NonNull View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        final int childLpHeight = child.getLayoutParams().height;
        if (childLpHeight == -1 || childLpHeight == -2) {
            // If the child's height is set to match_parent/wrap_content then measure it
            // with the maximum visible height
            final List<View> dependencies = parent.getDependencies(child);
            final View header = findDependency(dependencies);
            if (header != null) {
                int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                if (availableHeight > 0) {
                    // A header that fits system windows gets the top and bottom insets added back
                    // to the available height.
                    if (ViewCompat.getFitsSystemWindows(header)) {
                        final WindowInsetsCompat insets = parent.getLastWindowInsets();
                        if (insets != null) {
                            availableHeight += insets.getSystemWindowInsetTop()
                                    + insets.getSystemWindowInsetBottom();
                        }
                    }
                } else {
                    // If the measure spec doesn't specify a size, use the current height
                    availableHeight = parent.getHeight();
                }

                // Example: with available 1000 and a header of 200, the default gives 1200 - 200 =
                // 1000. Overlapping keeps 1200 and translates the child up by 200. An override of
                // getDependencyHeight changes only the added part.
                int height = availableHeight + getDependencyHeight(header);
                final int headerHeight = header.getMeasuredHeight();
                if (isOverlapping()) {
                    child.setTranslationY((float) -headerHeight);
                } else {
                    height -= headerHeight;
                }

                // Now measure the vertical space that we do want the child to use
                parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed,
                        View.MeasureSpec.makeMeasureSpec(height,
                                childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT
                                        ? View.MeasureSpec.EXACTLY
                                        : View.MeasureSpec.AT_MOST),
                        heightUsed);
                // true tells CoordinatorLayout this child is already measured.
                return true;
            }
        }
        // Fixed heights, or no dependency found, return false so the parent measures the child
        // normally.
        return false;
    }

    /**
     * A subclass returns true to keep the header height in the child's measure and move the child
     * up by translation instead.
     */
    public boolean isOverlapping() {
        return false;
    }
}
