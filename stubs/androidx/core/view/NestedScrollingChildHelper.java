// Stand-in for androidx NestedScrollingChildHelper (not served by any reachable registry): finds a view's nested scrolling parent and passes scrolls to it.
package androidx.core.view;

import android.view.View;
import android.view.ViewParent;

public class NestedScrollingChildHelper {
    private final View mView;
    private ViewParent mParent;
    private boolean mEnabled;

    public NestedScrollingChildHelper(View view) {
        mView = view;
    }

    public void setNestedScrollingEnabled(boolean enabled) {
        if (mEnabled) {
            stopNestedScroll();
        }
        mEnabled = enabled;
    }

    public boolean isNestedScrollingEnabled() {
        return mEnabled;
    }

    public boolean hasNestedScrollingParent() {
        return mParent != null;
    }

    public boolean startNestedScroll(int axes) {
        if (mParent != null) {
            return true;
        }
        if (!mEnabled) {
            return false;
        }
        View child = mView;
        for (ViewParent p = mView.getParent(); p != null; p = p.getParent()) {
            if (p.onStartNestedScroll(child, mView, axes)) {
                mParent = p;
                p.onNestedScrollAccepted(child, mView, axes);
                return true;
            }
            if (p instanceof View) {
                child = (View) p;
            }
        }
        return false;
    }

    public void stopNestedScroll() {
        if (mParent != null) {
            mParent.onStopNestedScroll(mView);
            mParent = null;
        }
    }

    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        if (!mEnabled || mParent == null || (dxConsumed == 0 && dyConsumed == 0 && dxUnconsumed == 0 && dyUnconsumed == 0)) {
            if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
            return false;
        }
        int[] before = new int[2];
        mView.getLocationInWindow(before);
        mParent.onNestedScroll(mView, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        offset(before, offsetInWindow);
        return true;
    }

    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        if (!mEnabled || mParent == null || (dx == 0 && dy == 0)) {
            if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
            return false;
        }
        int[] before = new int[2];
        mView.getLocationInWindow(before);
        int[] used = consumed != null ? consumed : new int[2];
        used[0] = 0;
        used[1] = 0;
        mParent.onNestedPreScroll(mView, dx, dy, used);
        offset(before, offsetInWindow);
        return used[0] != 0 || used[1] != 0;
    }

    private void offset(int[] before, int[] offsetInWindow) {
        if (offsetInWindow != null) {
            mView.getLocationInWindow(offsetInWindow);
            offsetInWindow[0] -= before[0];
            offsetInWindow[1] -= before[1];
        }
    }

    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mEnabled && mParent != null && mParent.onNestedFling(mView, velocityX, velocityY, consumed);
    }

    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mEnabled && mParent != null && mParent.onNestedPreFling(mView, velocityX, velocityY);
    }
}
