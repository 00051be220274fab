// Stand-in for material AppBarLayout (not served by any reachable registry): a vertical bar whose scrolling children collapse as content scrolls, reporting its offset to listeners.
package com.google.android.material.appbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import java.util.ArrayList;

public class AppBarLayout extends LinearLayout implements CoordinatorLayout.AttachedBehavior {
    private final ArrayList<e> mListeners = new ArrayList<>();
    private int mOffset;

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public CoordinatorLayout.Behavior<AppBarLayout> getBehavior() {
        return new Behavior();
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        b(listener);
    }

    /** Adds an offset listener; the name is the one the callers use. */
    public void b(e listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnOffsetChangedListener(OnOffsetChangedListener listener) {
        mListeners.remove(listener);
    }

    public final int getTotalScrollRange() {
        int range = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if ((lp.mScrollFlags & LayoutParams.SCROLL_FLAG_SCROLL) == 0) {
                break;
            }
            range += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if ((lp.mScrollFlags & LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED) != 0) {
                range -= child.getMinimumHeight();
                break;
            }
        }
        return Math.max(0, range);
    }

    /** The total scroll range; the name is the one the callers use. */
    public final int m() {
        return getTotalScrollRange();
    }

    public void setExpanded(boolean expanded) {
        setOffset(expanded ? 0 : -getTotalScrollRange());
        if (getParent() instanceof View) {
            ((View) getParent()).requestLayout();
        }
    }

    void setOffset(int offset) {
        offsetTopAndBottom(offset - mOffset);
        boolean changed = offset != mOffset;
        mOffset = offset;
        if (changed) {
            dispatchOffset();
        }
    }

    void dispatchOffset() {
        for (e l : new ArrayList<>(mListeners)) {
            l.onOffsetChanged(this, mOffset);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    /** Told of the bar's offset: 0 when expanded, minus the total scroll range when collapsed. */
    public interface e {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    /** Told of the bar's offset: 0 when expanded, minus the total scroll range when collapsed. */
    public interface OnOffsetChangedListener extends e {
    }

    /** Layout params of a bar child: how it scrolls. */
    public static class LayoutParams extends LinearLayout.LayoutParams {
        public static final int SCROLL_FLAG_SCROLL = 1;
        public static final int SCROLL_FLAG_EXIT_UNTIL_COLLAPSED = 2;

        int mScrollFlags;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            int attr = c.getResources().getIdentifier("layout_scrollFlags", "attr", c.getPackageName());
            if (attr != 0) {
                TypedArray a = c.obtainStyledAttributes(attrs, new int[] {attr});
                mScrollFlags = a.getInt(0, 0);
                a.recycle();
            }
        }

        public void setScrollFlags(int flags) {
            mScrollFlags = flags;
        }

        public int getScrollFlags() {
            return mScrollFlags;
        }
    }

    /** Moves the bar up and down as the content below it scrolls. */
    public static class Behavior extends CoordinatorLayout.Behavior<AppBarLayout> {
        public Behavior() {
        }

        public Behavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public int getTopAndBottomOffset() {
            return mChild != null ? mChild.mOffset : 0;
        }

        private AppBarLayout mChild;

        @Override
        public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
            mChild = child;
            parent.onLayoutChild(child, layoutDirection);
            int offset = Math.max(-child.getTotalScrollRange(), Math.min(0, child.mOffset));
            child.offsetTopAndBottom(offset);
            child.mOffset = offset;
            child.dispatchOffset();
            return true;
        }

        @Override
        public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target,
                int axes, int type) {
            mChild = child;
            return (axes & View.SCROLL_AXIS_VERTICAL) != 0 && child.getTotalScrollRange() > 0;
        }

        @Override
        public void onNestedPreScroll(CoordinatorLayout parent, AppBarLayout child, View target, int dx, int dy, int[] consumed,
                int type) {
            if (dy > 0) {
                consumed[1] = scroll(child, dy);
            }
        }

        @Override
        public void onNestedScroll(CoordinatorLayout parent, AppBarLayout child, View target, int dxConsumed, int dyConsumed,
                int dxUnconsumed, int dyUnconsumed, int type) {
            if (dyUnconsumed < 0) {
                scroll(child, dyUnconsumed);
            }
        }

        private int scroll(AppBarLayout child, int dy) {
            int old = child.mOffset;
            child.setOffset(Math.max(-child.getTotalScrollRange(), Math.min(0, old - dy)));
            return old - child.mOffset;
        }
    }

    /** Places the scrolling content just below the bar and keeps it there as the bar moves. */
    public static class ScrollingViewBehavior extends CoordinatorLayout.Behavior<View> {
        public ScrollingViewBehavior() {
        }

        public ScrollingViewBehavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
            return dependency instanceof AppBarLayout;
        }

        private static AppBarLayout header(CoordinatorLayout parent) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof AppBarLayout) {
                    return (AppBarLayout) parent.getChildAt(i);
                }
            }
            return null;
        }

        @Override
        public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed,
                int parentHeightMeasureSpec, int heightUsed) {
            AppBarLayout header = header(parent);
            int size = View.MeasureSpec.getSize(parentHeightMeasureSpec);
            if (header == null || size == 0) {
                return false;
            }
            int height = size - header.getMeasuredHeight() + header.getTotalScrollRange();
            int mode = child.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST;
            parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, View.MeasureSpec.makeMeasureSpec(height, mode), heightUsed);
            return true;
        }

        @Override
        public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
            parent.onLayoutChild(child, layoutDirection);
            AppBarLayout header = header(parent);
            if (header != null) {
                onDependentViewChanged(parent, child, header);
            }
            return true;
        }

        @Override
        public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
            int top = dependency.getBottom() + ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).topMargin;
            child.offsetTopAndBottom(top - child.getTop());
            return true;
        }
    }
}
