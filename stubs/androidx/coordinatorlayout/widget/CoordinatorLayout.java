// Stand-in for androidx CoordinatorLayout (not served by any reachable registry): stacks its children like a FrameLayout and lets their behaviors measure, place and scroll them.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import androidx.core.view.WindowInsetsCompat;
import java.util.ArrayList;
import java.util.List;

public class CoordinatorLayout extends ViewGroup {
    private static final int TYPE_TOUCH = 0;

    public CoordinatorLayout(Context context) {
        this(context, null);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The children, those that depend on no sibling first. */
    private ArrayList<View> ordered() {
        ArrayList<View> first = new ArrayList<>();
        ArrayList<View> later = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            if (lp.mBehavior == null && c instanceof AttachedBehavior) {
                lp.mBehavior = ((AttachedBehavior) c).getBehavior();
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            (dependsOnAny(c) ? later : first).add(c);
        }
        first.addAll(later);
        return first;
    }

    @SuppressWarnings("unchecked")
    private boolean dependsOnAny(View child) {
        Behavior b = ((LayoutParams) child.getLayoutParams()).mBehavior;
        for (int i = 0; b != null && i < getChildCount(); i++) {
            if (getChildAt(i) != child && b.layoutDependsOn(this, child, getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0;
        int h = 0;
        for (View c : ordered()) {
            if (c.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            if (lp.mBehavior == null || !lp.mBehavior.onMeasureChild(this, c, widthMeasureSpec, 0, heightMeasureSpec, 0)) {
                onMeasureChild(c, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
            w = Math.max(w, c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            h = Math.max(h, c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        w += getPaddingLeft() + getPaddingRight();
        h += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    public void onMeasureChild(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (View c : ordered()) {
            if (c.getVisibility() == GONE) {
                continue;
            }
            Behavior behavior = ((LayoutParams) c.getLayoutParams()).mBehavior;
            if (behavior == null || !behavior.onLayoutChild(this, c, getLayoutDirection())) {
                onLayoutChild(c, getLayoutDirection());
            }
        }
    }

    /** Places the child by its gravity and margins, as a FrameLayout would. */
    public void onLayoutChild(View child, int layoutDirection) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        int gravity = Gravity.getAbsoluteGravity(lp.gravity == Gravity.NO_GRAVITY ? Gravity.TOP | Gravity.START : lp.gravity, layoutDirection);
        int w = child.getMeasuredWidth();
        int h = child.getMeasuredHeight();
        int left;
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - w) / 2 + lp.leftMargin - lp.rightMargin;
                break;
            case Gravity.RIGHT:
                left = getWidth() - getPaddingRight() - w - lp.rightMargin;
                break;
            default:
                left = getPaddingLeft() + lp.leftMargin;
                break;
        }
        int top;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.CENTER_VERTICAL:
                top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2 + lp.topMargin - lp.bottomMargin;
                break;
            case Gravity.BOTTOM:
                top = getHeight() - getPaddingBottom() - h - lp.bottomMargin;
                break;
            default:
                top = getPaddingTop() + lp.topMargin;
                break;
        }
        child.layout(left, top, left + w, top + h);
    }

    /** Tells every behavior that depends on the given view that it moved or changed size. */
    @SuppressWarnings("unchecked")
    public void dispatchDependentViewsChanged(View view) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            Behavior b = ((LayoutParams) c.getLayoutParams()).mBehavior;
            if (c != view && b != null && b.layoutDependsOn(this, c, view)) {
                b.onDependentViewChanged(this, c, view);
            }
        }
    }

    /** The siblings that the child's behavior depends on. */
    @SuppressWarnings("unchecked")
    public List<View> getDependencies(View child) {
        ArrayList<View> list = new ArrayList<>();
        Behavior b = ((LayoutParams) child.getLayoutParams()).mBehavior;
        for (int i = 0; b != null && i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c != child && b.layoutDependsOn(this, child, c)) {
                list.add(c);
            }
        }
        return list;
    }

    /** The insets last dispatched to this layout, or null. */
    public WindowInsetsCompat getLastWindowInsets() {
        WindowInsets insets = getRootWindowInsets();
        return insets == null ? null : WindowInsetsCompat.toWindowInsetsCompat(insets);
    }

    private void dispatchAllDependents() {
        for (int i = 0; i < getChildCount(); i++) {
            dispatchDependentViewsChanged(getChildAt(i));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onStartNestedScroll(View child, View target, int axes) {
        boolean any = false;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            lp.mNestedScrollAccepted = c.getVisibility() != GONE && lp.mBehavior != null
                    && lp.mBehavior.onStartNestedScroll(this, c, child, target, axes, TYPE_TOUCH);
            any |= lp.mNestedScrollAccepted;
        }
        return any;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNestedScrollAccepted(View child, View target, int axes) {
        for (View c : accepted()) {
            behavior(c).onNestedScrollAccepted(this, c, child, target, axes, TYPE_TOUCH);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        int x = 0;
        int y = 0;
        for (View c : accepted()) {
            int[] used = new int[2];
            behavior(c).onNestedPreScroll(this, c, target, dx, dy, used, TYPE_TOUCH);
            x = dx > 0 ? Math.max(x, used[0]) : Math.min(x, used[0]);
            y = dy > 0 ? Math.max(y, used[1]) : Math.min(y, used[1]);
        }
        consumed[0] = x;
        consumed[1] = y;
        dispatchAllDependents();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        for (View c : accepted()) {
            behavior(c).onNestedScroll(this, c, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, TYPE_TOUCH);
        }
        dispatchAllDependents();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onStopNestedScroll(View target) {
        for (View c : accepted()) {
            behavior(c).onStopNestedScroll(this, c, target, TYPE_TOUCH);
            ((LayoutParams) c.getLayoutParams()).mNestedScrollAccepted = false;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        boolean handled = false;
        for (View c : accepted()) {
            handled |= behavior(c).onNestedFling(this, c, target, velocityX, velocityY, consumed);
        }
        return handled;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        boolean handled = false;
        for (View c : accepted()) {
            handled |= behavior(c).onNestedPreFling(this, c, target, velocityX, velocityY);
        }
        return handled;
    }

    private ArrayList<View> accepted() {
        ArrayList<View> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (((LayoutParams) getChildAt(i).getLayoutParams()).mNestedScrollAccepted) {
                list.add(getChildAt(i));
            }
        }
        return list;
    }

    private static Behavior behavior(View c) {
        return ((LayoutParams) c.getLayoutParams()).mBehavior;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    /** Layout params of a child: its gravity and its behavior. */
    public static class LayoutParams extends MarginLayoutParams {
        public int gravity = Gravity.NO_GRAVITY;
        Behavior mBehavior;
        boolean mNestedScrollAccepted;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.layout_gravity});
            gravity = a.getInt(0, Gravity.NO_GRAVITY);
            a.recycle();
            int attr = context.getResources().getIdentifier("layout_behavior", "attr", context.getPackageName());
            if (attr != 0) {
                a = context.obtainStyledAttributes(attrs, new int[] {attr});
                String name = a.getString(0);
                a.recycle();
                if (name != null && !name.isEmpty()) {
                    mBehavior = parseBehavior(context, attrs, name);
                }
            }
        }

        private static Behavior parseBehavior(Context context, AttributeSet attrs, String name) {
            String full = name.startsWith(".") ? context.getPackageName() + name : name;
            try {
                return (Behavior) Class.forName(full, true, context.getClassLoader())
                        .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not inflate Behavior subclass " + full, e);
            }
        }

        public Behavior getBehavior() {
            return mBehavior;
        }

        public void setBehavior(Behavior behavior) {
            mBehavior = behavior;
        }
    }

    /** A view that brings its own behavior. */
    public interface AttachedBehavior {
        Behavior getBehavior();
    }

    /** Lets a child take part in its parent's measuring, placing and nested scrolling. */
    public abstract static class Behavior<V extends View> {
        public Behavior() {
        }

        public Behavior(Context context, AttributeSet attrs) {
        }

        public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
            return false;
        }

        public boolean onDependentViewChanged(CoordinatorLayout parent, V child, View dependency) {
            return false;
        }

        public boolean onMeasureChild(CoordinatorLayout parent, V child, int parentWidthMeasureSpec, int widthUsed,
                int parentHeightMeasureSpec, int heightUsed) {
            return false;
        }

        public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
            return false;
        }

        public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target,
                int axes, int type) {
            return false;
        }

        public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target,
                int axes, int type) {
        }

        public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed,
                int type) {
        }

        public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed, int dyConsumed,
                int dxUnconsumed, int dyUnconsumed, int type) {
        }

        public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int type) {
        }

        public boolean onNestedFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY,
                boolean consumed) {
            return false;
        }

        public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
            return false;
        }
    }
}
